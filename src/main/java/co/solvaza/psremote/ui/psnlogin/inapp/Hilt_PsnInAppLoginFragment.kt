/*
 * Base class for the in-app login fragment. It adds Hilt setup: a lazily built component, a
 * context wrapper scoped to the fragment, and a view model factory and layout inflater routed
 * through that component. Both onAttach overloads first make sure the context wrapper exists and
 * then inject the fields once. Injection needs the component, which is created on first use under
 * a lock. getContext hands out the wrapper rather than the host's raw context.
 */
package co.solvaza.psremote.ui.psnlogin.inapp

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import co.solvaza.psremote.databinding.FragmentPsnLoginInappBinding
import co.solvaza.psremote.ui.psnlogin.BasePsnLoginFragment
import unnamed.AdsManager
import unnamed.AppPreferences
import unnamed.createHiltViewModelFactory
import unnamed.FragmentScopedContext
import unnamed.ComponentFactory
import unnamed.FragmentComponentProvider
import unnamed.GeneratedComponentOwner
import androidx.viewbinding.ViewBinding
import dagger.hilt.internal.Preconditions
import unnamed.ViewModelFactory

/**
 * Base for the in-app login fragment: wires its context, view model factory and inflater to its
 * component and injects adsManager and preferences once.
 */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_PsnInAppLoginFragment<T : ViewBinding> :
    BasePsnLoginFragment<T>(FragmentPsnLoginInappBinding::class.java as Class<T>), GeneratedComponentOwner {

    /**
     * Guards injectOnce, so the second onAttach overload does not inject again.
     */
    var injected = false
    /**
     * Lock object for the double-checked creation in generatedComponent.
     */
    val componentLock = Any()
    /**
     * Volatile, so the unlocked first null check sees a component that another thread has already
     * published.
     */
    @Volatile
    var componentManager: FragmentComponentProvider? = null
    /**
     * Wrapper around the host context. It is built on the first attach or on the first getContext
     * call, and is kept for the fragment's lifetime.
     */
    var contextWrapper: FragmentScopedContext? = null
    /**
     * When true, getContext keeps returning the wrapper even after the host context is gone. Its
     * value is captured only when the wrapper is created.
     */
    var contextInitialized = false

    /**
     * Builds the wrapper before injecting, so injected objects can read it.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        injectOnce()
    }

    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val contextWrapper = contextWrapper
        // Fails when a wrapper from an earlier attach belongs to a different activity, because
        // reusing that wrapper would leak the old activity.
        Preconditions.checkState(
            contextWrapper == null ||
                    FragmentComponentProvider.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        injectOnce()
    }

    final override fun getContext(): Context? {
        // Before attach or after detach this returns null, unless the flag was set when the
        // wrapper was built.
        if (super.getContext() == null && !contextInitialized) {
            return null
        }
        ensureContextWrapper()
        return contextWrapper
    }

    /**
     * Wraps the default factory, so viewModels() can build the Hilt-injected view models.
     */
    final override val defaultViewModelProviderFactory: ViewModelFactory
        get() = createHiltViewModelFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Does nothing once the wrapper exists, so later calls keep the first context.
     */
    fun ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentScopedContext(super.getContext(), this)
            contextInitialized = FragmentComponentProvider.isGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Double-checked locking: the lock is taken only while the component is still null.
     */
    final override fun generatedComponent(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentProvider(this)
                }
            }
        }
        // The component is non-null here, because the block above either found it or created it.
        return componentManager!!.generatedComponent()
    }

    /**
     * Casts to PsnInAppLoginFragment, so it works only for that subclass. Any other subclass would
     * fail with ClassCastException on attach.
     */
    fun injectOnce() { // Called from onAttach.
        if (!injected) {
            injected = true
            val componentEntryPoint = generatedComponent() as ComponentFactory
            val fragment = this as PsnInAppLoginFragment
            fragment.adsManager =
                componentEntryPoint.component.adsManagerProvider.get() as AdsManager
            fragment.preferences =
                componentEntryPoint.component.appPreferencesProvider.get() as AppPreferences
        }
    }

    /**
     * Clones the host inflater with a fragment-scoped context, so views inflated here get the
     * wrapper rather than the activity context.
     */
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val superLayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return superLayoutInflater.cloneInContext(
            FragmentScopedContext(
                superLayoutInflater, this
            )
        )
    }
}
