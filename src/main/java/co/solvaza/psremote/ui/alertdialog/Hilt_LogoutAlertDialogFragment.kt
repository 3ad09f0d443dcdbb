package co.solvaza.psremote.ui.alertdialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import co.solvaza.psremote.databinding.FragmentLogoutAlertBinding
import co.solvaza.psremote.ui.BaseDialogFragment
import unnamed.AdsManager
import unnamed.BillingClientManager
import unnamed.ComponentCache
import unnamed.ComponentImpl
import unnamed.GeneratedComponentOwner
import unnamed.HiltFragmentContext
import unnamed.LayoutBinding
import unnamed.LogoutComponent
import unnamed.StateChecks
import unnamed.Tracker2
import unnamed.ViewModelFactory
import unnamed.ViewUtils

abstract class Hilt_LogoutAlertDialogFragment<T : LayoutBinding> : BaseDialogFragment<T>(FragmentLogoutAlertBinding::class.java), GeneratedComponentOwner {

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
        // Attaching again to a different activity fails this check. Retained fragments cannot be
        // moved between activities here.
        StateChecks.checkState(manager == null || ComponentCache.findActivity(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initComponentManager()
        injectOnce()
    }

    private fun initComponentManager() {
        // Created once per instance. contextReady stores ViewUtils.isContextFixDisabled for the
        // base context.
        if (componentManager == null) {
            val context = super.getContext()
            componentManager = HiltFragmentContext(context, this)
            contextReady = ViewUtils.isContextFixDisabled(super.getContext())
        }
    }

    private fun injectOnce() {
        if (!injected) {
            // Both onAttach overloads reach here. Setting the flag first makes injection happen
            // only once.
            injected = true
            val component = generatedComponent() as LogoutComponent
            val fragment = this as LogoutAlertDialogFragment
            val componentImpl = component as ComponentImpl
            val holder = componentImpl.componentHolder
            // sessionStore provides adsManager and authService provides billingClientManager, both
            // cast to the field types.
            fragment.adsManager = holder.sessionStore.get() as AdsManager
            fragment.billingClientManager = holder.authService.get() as BillingClientManager
        }
    }

    final override fun getContext(): Context? {
        // Returns null before attach unless contextReady is set. Otherwise it returns the wrapping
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
        // The volatile field plus the re-check under the lock make concurrent callers create only
        // one ComponentCache.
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
        // The cloned inflater carries the wrapping context tied to this fragment into inflated
        // views.
        return inflater.cloneInContext(HiltFragmentContext(inflater, this))
    }

    
}
