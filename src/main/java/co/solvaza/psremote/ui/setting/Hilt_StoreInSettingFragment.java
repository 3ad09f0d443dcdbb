/*
 * Injects a BillingClientManager into StoreInSettingFragment and gives the fragment a wrapped
 * context. Either onAttach overload first wraps the host context in a FragmentScopedContext. It
 * then injects once, from the component of a lazily built FragmentComponentProvider. getContext
 * and onGetLayoutInflater hand out wrapped contexts, so code using this fragment's context or
 * inflater sees the wrapper instead of the raw host.
 */
package co.solvaza.psremote.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.solvaza.library.views.base.CommonBaseFragment;
import co.solvaza.psremote.databinding.FragmentStoreInSettingBinding;

import unnamed.HiltViewModelFactory;
import unnamed.BillingClientManager;
import unnamed.FragmentComponentProvider;
import unnamed.ComponentFactory;
import unnamed.FragmentComponentProvider;
import unnamed.FragmentScopedContext;
import unnamed.FragmentEntryPoint;
import unnamed.GeneratedComponentOwner;
import dagger.hilt.internal.Preconditions;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewModelFactory;

public abstract class Hilt_StoreInSettingFragment<T extends ViewBinding> extends CommonBaseFragment<T> implements GeneratedComponentOwner {
  public volatile FragmentComponentProvider componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_StoreInSettingFragment() {
    super(FragmentStoreInSettingBinding.class);
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    attachContextWrapper();
    injectFragment();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentScopedContext fragmentContextWrapper = injectionContext;
    // Throws IllegalArgumentException if an earlier attach left a wrapper around a different
    // activity, so a fragment instance cannot be attached to a new host.
    Preconditions.checkArgument(fragmentContextWrapper == null || FragmentComponentProvider.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
    injectFragment();
  }

  public FragmentScopedContext injectionContext;

  public boolean hasInjectedContext;

  public final void attachContextWrapper() {
    // The wrapper is built once and never reset, so later calls, even after detach, return the
    // same object bound to the first host context.
    if (injectionContext == null) {
      injectionContext = new FragmentScopedContext(super.getContext(), this);
      hasInjectedContext = FragmentComponentProvider.isGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    if (!injected) {
      // The flag is set before the lookup, so if the provider lookup throws, a later attach will
      // not retry it.
      injected = true;
      FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
      // Takes the billing manager from the component's singleton provider.
      ((StoreInSettingFragment) this).billingClientManager = (BillingClientManager) ((ComponentFactory) entryPoint).component.billingClientManagerProvider.get();
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only when the host context is gone and the flag from attachContextWrapper is
    // false; with the flag true, callers keep getting the old wrapper.
    if (super.getContext() == null && !hasInjectedContext) {
      return null;
    }
    attachContextWrapper();
    return injectionContext;
  }

  @Override
  public final ViewModelFactory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactory.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Volatile check, then a locked recheck, so only one FragmentComponentProvider is ever created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentProvider(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a FragmentScopedContext, so views inflated through it get the wrapped
    // context.
    return layoutInflater.cloneInContext(new FragmentScopedContext(layoutInflater, this));
  }
}
