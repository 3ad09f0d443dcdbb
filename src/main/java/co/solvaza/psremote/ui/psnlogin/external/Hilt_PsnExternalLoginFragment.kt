/*
 * Supplies dependency injection for PsnExternalLoginFragment through Hilt-style plumbing. On
 * attach it creates a fragment-scoped context wrapper and then fills the preferences and
 * adsManager fields from the component once. getContext and the layout inflater both return that
 * wrapper, so views and lookups see the fragment's component. The ViewModel factory is also
 * wrapped so Hilt view models can be created.
 */
package co.solvaza.psremote.ui.psnlogin.external

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import co.solvaza.psremote.databinding.FragmentPsnLoginExternalBinding
import co.solvaza.psremote.ui.psnlogin.BasePsnLoginFragment
import androidx.lifecycle.ViewModelProvider
import unnamed.AdsManager
import unnamed.AppPreferences
import unnamed.ComponentFactory
import unnamed.FragmentScopedContext
import unnamed.PsnExternalLoginFragment_GeneratedInjector
import unnamed.createHiltViewModelFactory
import unnamed.FragmentComponentProvider
import dagger.hilt.internal.Preconditions
import unnamed.GeneratedComponentOwner
import androidx.viewbinding.ViewBinding

abstract class Hilt_PsnExternalLoginFragment<T : ViewBinding> :
    BasePsnLoginFragment<T>, GeneratedComponentOwner {
  /**
   * Fragment-scoped wrapper around the host context, created lazily by initComponentManager and
   * returned from getContext.
   */
  private var componentManager: FragmentScopedContext? = null

  /**
   * Holds the result of isGetContextFixDisabled; when true, getContext still returns the wrapper
   * after the real context is gone.
   */
  private var contextFixEnabled: Boolean = false

  /**
   * Volatile so the lock-free first check in generatedComponent sees a fully built provider.
   */
  @Volatile
  private var componentSupplier: FragmentComponentProvider? = null

  private val componentLock: Any = Any()

  private var injected: Boolean = false

  /**
   * The binding class is fixed to FragmentPsnLoginExternalBinding and cast to T, so T must be that
   * type.
   */
  @Suppress("UNCHECKED_CAST")
  constructor() : super(FragmentPsnLoginExternalBinding::class.java as Class<T>)

  override fun onAttach(context: Context) {
    super.onAttach(context)
    initComponentManager()
    inject()
  }

  /**
   * A second attach is accepted only if it reaches the same activity the wrapper was built for.
   */
  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val componentManager = componentManager
    Preconditions.checkState(
        componentManager == null || FragmentComponentProvider.findActivity(componentManager) ===
            activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
    initComponentManager()
    inject()
  }

  override
      /**
       * Cloning the inflater into the wrapper makes inflated views get the fragment-scoped
       * context.
       */
      fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val inflater = super.onGetLayoutInflater(savedInstanceState)
    return inflater.cloneInContext(FragmentScopedContext(inflater, this))
  }

  /**
   * While detached this returns null, unless the flag is set, in which case it returns the
   * existing wrapper.
   */
  override fun getContext(): Context? {
    if (super.getContext() == null && !contextFixEnabled) {
      return null
    }
    initComponentManager()
    return componentManager
  }

  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
      get() = createHiltViewModelFactory(this, super.defaultViewModelProviderFactory)

  /**
   * Only the first call builds the wrapper and reads the flag; later calls do nothing.
   */
  fun initComponentManager() {
    if (componentManager == null) {
      componentManager = FragmentScopedContext(super.getContext(), this)
      contextFixEnabled = FragmentComponentProvider.isGetContextFixDisabled(super.getContext())
    }
  }

  fun inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated onAttach never reassigns the fields.
      injected = true
      // Casts this to PsnExternalLoginFragment, so this base works only for that subclass.
      val injector = generatedComponent() as PsnExternalLoginFragment_GeneratedInjector
      (this as PsnExternalLoginFragment).preferences =
          (injector as ComponentFactory).component.appPreferencesProvider.get() as AppPreferences
      adsManager = injector.component.adsManagerProvider.get() as AdsManager
    }
  }

  /**
   * Double-checked locking builds the provider at most once, even across threads.
   */
  override fun generatedComponent(): Any {
    if (componentSupplier == null) {
      synchronized(componentLock) {
          if (componentSupplier == null) {
            componentSupplier = FragmentComponentProvider(this)
          }
        }
    }
    return componentSupplier!!.generatedComponent()
  }
}
