package co.solvaza.psremote.ui.alertdialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import co.solvaza.psremote.databinding.FragmentPinRequestBinding
import co.solvaza.psremote.ui.BaseDialogFragment
import unnamed.ComponentContext
import unnamed.ComponentManager
import unnamed.GeneratedComponentOwner
import unnamed.Guard
import unnamed.PinRequestInjector
import unnamed.RectConverter
import unnamed.ViewBinding
import unnamed.ViewModelFactories
import unnamed.ViewModelFactory

/**
 * Base for PinRequestDialogFragment that gives it a component context and fetches its
 * PinRequestInjector once on attach. It always binds FragmentPinRequestBinding, whatever T is.
 */
abstract class Hilt_PinRequestDialogFragment<T : ViewBinding> :
    BaseDialogFragment<T>(FragmentPinRequestBinding::class.java as Class<T>), GeneratedComponentOwner {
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
        // Before attach, with no component context set up yet, this returns null as a plain
        // fragment would. Afterwards it returns the wrapping ComponentContext, not the raw host
        // context.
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
        // Both onAttach overloads can run for one attach, so the flag keeps this step to a single
        // run.
        if (!injected) {
            injected = true
            val injectable: PinRequestInjector = generatedComponent() as PinRequestInjector
            this as PinRequestDialogFragment
        }
    }

    public override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentContext = this.componentContext
        // The component context is built once and kept. Attaching again to a different activity
        // fails this check rather than using the old context.
        Guard.check(
            componentContext == null || ComponentManager.unwrap(componentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentContext()
        if (!injected) {
            injected = true
            val injectable: PinRequestInjector = generatedComponent() as PinRequestInjector
            this as PinRequestDialogFragment
        }
    }

    fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = ComponentContext(super.getContext(), this)
            // getContext uses this flag to keep returning the wrapper after the base context goes
            // away.
            contextInjected = RectConverter.isActivityContext(super.getContext())
        }
    }

    public override fun generatedComponent(): Any {
        if (componentManager == null) {
            // Double-checked locking: the field is @Volatile, so the inner re-check sees another
            // thread's write and only one ComponentManager is ever created.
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
        // Views inflated through this inflater see the component context, not just the host's.
        return original.cloneInContext(ComponentContext(original, this))
    }
}
