/*
 * Prepares the onboarding fragment for injection. On attach it wraps the host context in a
 * fragment-scoped context, builds the fragment component lazily and fills the subclass's ads and
 * billing fields once. Both onAttach overloads run context setup before injection, because
 * injection needs the component. getContext and the layout inflater then hand out that
 * fragment-scoped context.
 */
package co.solvaza.psremote.ui.onboard.nativeads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.solvaza.library.views.base.CommonBaseFragment;
import co.solvaza.psremote.databinding.FragmentOnboardNativeOneBinding;

import unnamed.AdsManager;
import unnamed.HiltViewModelFactory;
import androidx.viewbinding.ViewBinding;
import unnamed.BillingClientManager;
import unnamed.ComponentHolder;
import unnamed.ComponentFactory;
import unnamed.FragmentComponentProvider;
import unnamed.FragmentScopedContext;
import unnamed.FragmentComponentProvider;
import unnamed.GeneratedComponentOwner;
import unnamed.OnboardNativeOneFragmentComponent;
import dagger.hilt.internal.Preconditions;
import unnamed.ViewModelFactory;

public abstract class Hilt_OnboardNativeOneFragment<T extends ViewBinding> extends CommonBaseFragment<T> implements GeneratedComponentOwner {
    public FragmentScopedContext componentManager;

    /**
     * Computed once, together with the wrapper. When true, getContext keeps returning the cached
     * wrapper even after the host context is gone.
     */
    public boolean disableGetContextFix;

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * provider to other threads.
     */
    public volatile FragmentComponentProvider fragmentComponentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentScopedContext contextWrapper = componentManager;
        // The first attach passes because the wrapper is still null. A later attach passes only if
        // the existing wrapper resolves to this same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentProvider.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public Hilt_OnboardNativeOneFragment() {
        super(FragmentOnboardNativeOneBinding.class);
    }

    public final void initializeComponentContext() {
        if (componentManager == null) {
            Context parentContext = super.getContext();
            componentManager = new FragmentScopedContext(parentContext, this);
            disableGetContextFix = FragmentComponentProvider.isGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // The flag is set before the provider lookups, so any later onAttach call returns at
            // once and never asks the providers again.
            injected = true;
            // Fields are filled from the application-wide component's providers.
            OnboardNativeOneFragmentComponent component = (OnboardNativeOneFragmentComponent) generatedComponent();
            OnboardNativeOneFragment fragment = (OnboardNativeOneFragment) this;
            ComponentHolder holder = ((ComponentFactory) component).component;
            fragment.adsManager = (AdsManager) holder.adsManagerProvider.get();
            fragment.billingClientManager = (BillingClientManager) holder.billingClientManagerProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach, both the host context and the flag are unset, so this returns
        // null. After detach it is also null unless the flag was set at attach, in which case the
        // old wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked read skips the lock once the provider exists. The second check inside the
        // lock stops two racing threads from each creating one.
        if (fragmentComponentManager == null) {
            synchronized (componentManagerLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new FragmentComponentProvider(this);
                }
            }
        }
        return fragmentComponentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new fragment-scoped wrapper is made on each call, so views inflated through the clone
        // get a context tied to this fragment.
        return inflater.cloneInContext(new FragmentScopedContext(inflater, this));
    }
}
