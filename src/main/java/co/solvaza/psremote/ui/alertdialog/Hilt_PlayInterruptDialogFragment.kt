package co.solvaza.psremote.ui.alertdialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import co.solvaza.psremote.databinding.FragmentPlayInterruptBinding
import co.solvaza.psremote.ui.BaseDialogFragment
import unnamed.AdsManager
import unnamed.createHiltViewModelFactory
import unnamed.BillingClientManager
import unnamed.ComponentFactory
import dagger.hilt.internal.Preconditions
import unnamed.FragmentComponentProvider
import unnamed.FragmentScopedContext
import unnamed.GeneratedComponentOwner


/**
 * Base of PlayInterruptDialogFragment: gives it a component context and fills its injected fields once, on the first
 * attach. It always binds FragmentPlayInterruptBinding, whatever T is.
 */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_PlayInterruptDialogFragment<T : ViewBinding> :
    BaseDialogFragment<T>(FragmentPlayInterruptBinding::class.java as Class<T>), GeneratedComponentOwner {
    @Volatile
    @JvmField
    var componentManager: FragmentComponentProvider? = null

    @JvmField
    var componentContext: FragmentScopedContext? = null

    @JvmField
    var contextFromParent: Boolean = false

    @JvmField
    val componentLock: Any = Any()

    @JvmField
    var injected: Boolean = false

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = createHiltViewModelFactory(this, super.defaultViewModelProviderFactory)

    override fun getContext(): Context? {
        // Before attach, with no component context set up yet, this returns null as a plain
        // fragment would. Afterwards it returns the wrapping context, not the raw host context.
        if (super.getContext() == null && !contextFromParent) {
            return null
        }
        ensureComponentContext()
        return componentContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        inject()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentContext = this.componentContext
        // The component context is built once and kept. Attaching again to a different activity
        // fails this check rather than using the old context.
        Preconditions.checkState(
            componentContext == null || FragmentComponentProvider.findActivity(componentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentContext()
        inject()
    }

    fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentScopedContext(super.getContext(), this)
            contextFromParent = FragmentComponentProvider.isGetContextFixDisabled(super.getContext())
        }
    }

    // Sets the fragment's injected fields from the application component, once (both onAttach
    // overloads can run for one attach).
    fun inject() {
        if (!injected) {
            injected = true
            val component = (generatedComponent() as ComponentFactory).component
            val fragment = this as PlayInterruptDialogFragment
            fragment.adsManager = component.adsManagerProvider.get() as AdsManager
            fragment.billingClientManager = component.billingClientManagerProvider.get() as BillingClientManager
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            // Double-checked locking: the field is @Volatile, so only one manager is ever created.
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentProvider(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val original: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater see the component context, not just the host's.
        return original.cloneInContext(FragmentScopedContext(original, this))
    }
}
