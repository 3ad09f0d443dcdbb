package co.solvaza.psremote.ui.alertdialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import co.solvaza.psremote.databinding.FragmentPlayInterruptBinding
import co.solvaza.psremote.ui.BaseDialogFragment
import unnamed.AdsManager
import unnamed.BillingClientManager
import unnamed.ComponentContext
import unnamed.ComponentHolder
import unnamed.ComponentManager
import unnamed.GeneratedComponentOwner
import unnamed.Guard
import unnamed.InjectorImpl
import unnamed.PlayInterruptInjector
import unnamed.RectConverter
import unnamed.ViewBinding
import unnamed.ViewModelFactories
import unnamed.ViewModelFactory

/**
 * Base for PlayInterruptDialogFragment that wraps its context and fills its AdsManager and
 * BillingClientManager fields once on attach.
 */
abstract class Hilt_PlayInterruptDialogFragment<T : ViewBinding> :
    BaseDialogFragment<T>(FragmentPlayInterruptBinding::class.java as Class<T>), GeneratedComponentOwner {
    @Volatile
    @JvmField
    var componentManager: ComponentManager? = null

    @JvmField
    var componentContext: ComponentContext? = null

    @JvmField
    var contextInjected: Boolean = false

    public override val defaultViewModelProviderFactory: ViewModelFactory
        get() = ViewModelFactories.createHiltViewModelFactory(this, super.defaultViewModelProviderFactory)

    override fun getContext(): Context? {
        // Returns null before attach unless a component context was already built. After that it
        // always hands out the wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null
        }
        ensureComponentContext()
        return componentContext
    }

    @JvmField
    val componentLock: Any = Any()

    @JvmField
    var injected: Boolean = false

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        // Fields are injected during attach, so they are set before setupViews or onStart read
        // them.
        inject()
    }

    public override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentContext = this.componentContext
        // The component context is created only once. A later attach to a different activity fails
        // here.
        Guard.check(
            componentContext == null || ComponentManager.unwrap(componentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentContext()
        inject()
    }

    fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = ComponentContext(super.getContext(), this)
            // Kept so getContext can keep returning the wrapper when the base context is gone.
            contextInjected = RectConverter.isActivityContext(super.getContext())
        }
    }

    // Sets the fragment's injected fields from the singleton component, once.
    fun inject() {
        if (!injected) {
            // Set before the casts, so a failed cast is not retried on the second onAttach
            // overload.
            injected = true
            val injectable: PlayInterruptInjector = generatedComponent() as PlayInterruptInjector
            val fragment = this as PlayInterruptDialogFragment
            // The injector must be an InjectorImpl, whose component holds the providers. Any other
            // implementation throws ClassCastException.
            val component: ComponentHolder = (injectable as InjectorImpl).component
            fragment.adsManager = component.adsManagerProvider.get() as AdsManager
            fragment.billingClientManager = component.billingClientManagerProvider.get() as BillingClientManager
        }
    }

    public override fun generatedComponent(): Any {
        if (componentManager == null) {
            // Only one thread creates the manager. The @Volatile field lets the unlocked first
            // check skip the lock later.
            synchronized(componentLock, {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            })
        }
        return componentManager!!.generatedComponent()
    }

    public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val original: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated for this fragment get the component context.
        return original.cloneInContext(ComponentContext(original, this))
    }
}
