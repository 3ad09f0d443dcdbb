/*
 * Gives DefaultTouchControlsFragment its injected services, plus a context and an inflater wrapped
 * for the fragment's component. The first onAttach builds the wrapper context. It then injects the
 * ads, theme, billing and preferences objects taken from the component, which generatedComponent
 * creates lazily and only once. getContext hands out the wrapper, and onGetLayoutInflater wraps
 * the inflater the same way so inflated views get it too.
 */
package co.solvaza.psremote.ui.touchcontrols;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import unnamed.AdsManager;
import unnamed.HiltViewModelFactory;
import unnamed.AppPreferences;
import unnamed.BillingClientManager;
import unnamed.ComponentFactory;
import unnamed.ComponentHolder;
import dagger.hilt.internal.Preconditions;
import unnamed.FragmentComponentProvider;
import unnamed.FragmentScopedContext;
import unnamed.GeneratedComponentOwner;
import unnamed.ThemeProvider;

/**
 * Base of DefaultTouchControlsFragment: hands out a wrapped context and fills the fragment's injected fields once, on the
 * first attach, from the application component.
 */
public abstract class Hilt_DefaultTouchControlsFragment extends TouchControlsFragment implements GeneratedComponentOwner {
    public FragmentScopedContext componentContext;
    public boolean contextFromParent;
    /**
     * Volatile for the double-checked creation in generatedComponent, so the unlocked check always
     * sees a fully built provider.
     */
    public volatile FragmentComponentProvider componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initComponentContext() {
        // Runs once. The wrapper and the flag are set together on the first call and kept after
        // that, even across detach.
        if (componentContext == null) {
            componentContext = new FragmentScopedContext(super.getContext(), this);
            contextFromParent = FragmentComponentProvider.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While detached, this returns null like the base does, unless the flag set in
        // initComponentContext says to keep returning the wrapper.
        if (super.getContext() == null && !contextFromParent) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    public final void inject() {
        // Both onAttach overloads can run for one attach. Setting the flag before the lookup makes
        // it happen once.
        if (!injected) {
            injected = true;
            ComponentHolder component = ((ComponentFactory) generatedComponent()).component;
            DefaultTouchControlsFragment fragment = (DefaultTouchControlsFragment) this;
            // Each service comes from its provider in the component and reaches the fragment
            // through a setter before onAttach returns, so later lifecycle methods can use it.
            fragment.setAdsManager((AdsManager) component.adsManagerProvider.get());
            fragment.set_quotaManager((ThemeProvider) component.themeProviderProvider.get());
            fragment.setBillingClientManager((BillingClientManager) component.billingClientManagerProvider.get());
            fragment.set_preferences((AppPreferences) component.appPreferencesProvider.get());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentScopedContext wrapper = componentContext;
        // If a wrapper already exists, its activity must be the one now attaching. A fragment
        // re-attached to a different activity fails here with IllegalStateException, before any
        // injection.
        Preconditions.checkState(wrapper == null || FragmentComponentProvider.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    // Built at most once: this second null check under the lock stops two threads
                    // that both passed the first check from each creating a provider.
                    componentManagerInstance = new FragmentComponentProvider(this);
                }
            }
        }
        return componentManagerInstance.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone gets a new wrapper around the inflater, so views inflated for this fragment
        // receive a fragment-scoped context.
        return inflater.cloneInContext(new FragmentScopedContext(inflater, this));
    }
}
