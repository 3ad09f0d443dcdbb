/*
 * Base for LogoutAlertDialogFragment, which binds FragmentLogoutAlertBinding. It wraps the host
 * context in a FragmentScopedContext and fills the subclass's adsManager and billingClientManager
 * on the first attach. The component provider is created lazily and shared, and inflaters are
 * cloned onto the wrapping context. The order matters: initComponentManager must run before
 * getContext hands out the wrapper, and injectOnce casts to LogoutAlertDialogFragment, so only
 * that subclass can extend it.
 */
package co.solvaza.psremote.ui.alertdialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import co.solvaza.psremote.databinding.FragmentLogoutAlertBinding
import co.solvaza.psremote.ui.BaseDialogFragment
import unnamed.AdsManager
import unnamed.BillingClientManager
import unnamed.FragmentComponentProvider
import unnamed.ComponentFactory
import unnamed.GeneratedComponentOwner
import unnamed.FragmentScopedContext
import androidx.viewbinding.ViewBinding
import dagger.hilt.internal.Preconditions
import unnamed.createHiltViewModelFactory
import unnamed.ViewModelFactory

abstract class Hilt_LogoutAlertDialogFragment<T : ViewBinding> : BaseDialogFragment<T>(FragmentLogoutAlertBinding::class.java), GeneratedComponentOwner {

    /**
     * Despite its name, this holds the wrapping context returned by getContext. It is created once
     * and stays null until attach or a non-null getContext call.
     */
    private var componentManager: FragmentScopedContext? = null

    /**
     * Lets getContext return the wrapper even when the host context is null; the value is taken
     * from isGetContextFixDisabled when the wrapper is created.
     */
    private var contextReady: Boolean = false

    @Volatile
    private var componentCache: FragmentComponentProvider? = null

    private val componentLock = Any()

    private var injected = false

    /**
     * Both onAttach overloads may run for one attach; the null and injected guards keep the setup
     * and injection to a single run.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentManager()
        injectOnce()
    }

    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val manager = this.componentManager
        // A second attach to a different activity fails this check, so an instance can't be reused
        // across hosts.
        Preconditions.checkState(manager == null || FragmentComponentProvider.findActivity(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initComponentManager()
        injectOnce()
    }

    private fun initComponentManager() {
        if (componentManager == null) {
            val context = super.getContext()
            componentManager = FragmentScopedContext(context, this)
            contextReady = FragmentComponentProvider.isGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * The injected flag is set before the fields are read, so a second onAttach call skips the
     * provider lookups.
     */
    private fun injectOnce() {
        if (!injected) {
            injected = true
            val component = generatedComponent() as ComponentFactory
            val fragment = this as LogoutAlertDialogFragment
            val componentImpl = component
            val holder = componentImpl.component
            fragment.adsManager = holder.adsManagerProvider.get() as AdsManager
            fragment.billingClientManager = holder.billingClientManagerProvider.get() as BillingClientManager
        }
    }

    /**
     * Before attach, with no wrapper allowed, this returns null as a plain fragment would;
     * afterwards it returns the wrapper, not the raw host context.
     */
    final override fun getContext(): Context? {
        if (super.getContext() == null && !contextReady) {
            return null
        }
        initComponentManager()
        return componentManager
    }

    final override val defaultViewModelProviderFactory: ViewModelFactory
        get() = createHiltViewModelFactory(this, super.defaultViewModelProviderFactory)

    final override fun generatedComponent(): Any {
        // The volatile field plus the re-check under the lock make concurrent callers create only
        // one FragmentComponentProvider.
        if (componentCache == null) {
            synchronized(componentLock) {
                if (componentCache == null) {
                    componentCache = FragmentComponentProvider(this)
                }
            }
        }
        return componentCache!!.generatedComponent()
    }

    /**
     * Inflated views get a FragmentScopedContext around the inflater, so they see the fragment's
     * component context rather than the bare activity.
     */
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentScopedContext(inflater, this))
    }

    
}
