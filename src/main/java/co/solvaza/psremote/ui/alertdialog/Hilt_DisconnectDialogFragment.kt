package co.solvaza.psremote.ui.alertdialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import co.solvaza.psremote.databinding.FragmentDisconnectBinding
import co.solvaza.psremote.ui.BaseDialogFragment
import unnamed.AdsManager
import unnamed.BillingClientManager
import unnamed.ComponentCache
import unnamed.ComponentImpl
import unnamed.DisconnectComponent
import unnamed.GeneratedComponentOwner
import unnamed.HiltFragmentContext
import unnamed.LayoutBinding
import unnamed.StateChecks
import unnamed.Tracker2
import unnamed.ViewModelFactory
import unnamed.ViewUtils

abstract class Hilt_DisconnectDialogFragment<T : LayoutBinding> : BaseDialogFragment<T>(FragmentDisconnectBinding::class.java), GeneratedComponentOwner {

    private var componentManager: HiltFragmentContext? = null

    private var contextReady: Boolean = false

    @Volatile
    private var componentCache: ComponentCache? = null

    private val componentLock = Any()

    private var injected = false

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentManager()
        injectOnce()
    }

    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val manager = this.componentManager
        // A second attach must target the same activity. A retained fragment moved to another
        // activity fails this check.
        StateChecks.checkState(manager == null || ComponentCache.findActivity(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initComponentManager()
        injectOnce()
    }

    private fun initComponentManager() {
        // The wrapping context is built only once, and contextReady records
        // ViewUtils.isContextFixDisabled for the base context.
        if (componentManager == null) {
            val context = super.getContext()
            componentManager = HiltFragmentContext(context, this)
            contextReady = ViewUtils.isContextFixDisabled(super.getContext())
        }
    }

    private fun injectOnce() {
        if (!injected) {
            // The flag is set before injecting because both onAttach overloads call this method,
            // and injection must happen only once.
            injected = true
            val component = generatedComponent() as DisconnectComponent
            val fragment = this as DisconnectDialogFragment
            val componentImpl = component as ComponentImpl
            val holder = componentImpl.componentHolder
            // The fields are filled from the holder's providers. sessionStore supplies adsManager
            // and authService supplies billingClientManager.
            fragment.adsManager = holder.sessionStore.get() as AdsManager
            fragment.billingClientManager = holder.authService.get() as BillingClientManager
        }
    }

    final override fun getContext(): Context? {
        // Before attach this returns null unless contextReady. Otherwise it returns the wrapping
        // context, creating it if needed.
        if (super.getContext() == null && !contextReady) {
            return null
        }
        initComponentManager()
        return componentManager
    }

    final override val defaultViewModelProviderFactory: ViewModelFactory
        get() = Tracker2.createViewModelFactory(this, super.getDefaultViewModelProviderFactory())

    final override fun generatedComponent(): Any {
        // Double-checked locking on the volatile field makes concurrent callers share one
        // ComponentCache.
        if (componentCache == null) {
            synchronized(componentLock) {
                if (componentCache == null) {
                    componentCache = ComponentCache(this)
                }
            }
        }
        return componentCache!!.generatedComponent()
    }

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this clone see the wrapping context tied to this fragment.
        return inflater.cloneInContext(HiltFragmentContext(inflater, this))
    }

    
}
