/*
 * Provides the dependency-injection plumbing for the third onboarding fragment. A single
 * FragmentScopedContext around the host context is returned from getContext, and inflaters are
 * cloned onto fresh wrappers. The component comes from a FragmentComponentProvider that is created
 * on the first request under componentLock. The onAttach overloads share the injected flag, so the
 * component is fetched and cast once, and the Activity overload also refuses an attach to a
 * different activity.
 */
package co.solvaza.psremote.ui.onboard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.solvaza.library.views.base.CommonBaseFragment;
import co.solvaza.psremote.databinding.FragmentThreeOnboardBinding;

import unnamed.ViewModelFactory;
import unnamed.OnboardThreeFragmentInjector;
import unnamed.FragmentScopedContext;
import unnamed.FragmentComponentProvider;
import unnamed.HiltViewModelFactory;
import unnamed.FragmentComponentProvider;
import dagger.hilt.internal.Preconditions;
import unnamed.GeneratedComponentOwner;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_OnboardThreeFragment<T extends ViewBinding> extends CommonBaseFragment<T> implements GeneratedComponentOwner {
    /**
     * Lazily created by initComponentContext and kept for the life of the instance.
     */
    public FragmentScopedContext componentContext;
    /**
     * When true, getContext returns the existing or a newly made wrapper even while the base
     * context is null.
     */
    public boolean contextFromParent;
    public volatile FragmentComponentProvider componentManagerInstance;
    public final Object componentLock = new Object();
    /**
     * Guards the injection block shared by both onAttach overloads so that it runs only once.
     */
    public boolean injected = false;

    public Hilt_OnboardThreeFragment() {
        super(FragmentThreeOnboardBinding.class);
    }

    /**
     * Both fields are written together and only while componentContext is null, so later calls
     * keep the first base context.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = new FragmentScopedContext(super.getContext(), this);
            contextFromParent = FragmentComponentProvider.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: with no base context and contextFromParent false, callers get null, just as an
        // unattached fragment would.
        if (super.getContext() == null && !contextFromParent) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component does not implement
            // OnboardThreeFragmentInjector.
            OnboardThreeFragmentInjector component = (OnboardThreeFragmentInjector) generatedComponent();
            OnboardThreeFragment fragment = (OnboardThreeFragment) this;
            // only a null check of the component remains
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentScopedContext wrapper = componentContext;
        // Passes when no wrapper exists yet or the wrapper resolves to the same activity; an
        // attach to a different activity fails with the message.
        Preconditions.checkState(wrapper == null || FragmentComponentProvider.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            OnboardThreeFragmentInjector component = (OnboardThreeFragmentInjector) generatedComponent();
            OnboardThreeFragment fragment = (OnboardThreeFragment) this;
            // only a null check of the component remains
            component.getClass();
        }
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field is read without the lock and checked again
        // under it, so only one provider is built.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new FragmentComponentProvider(this);
                }
            }
        }
        return componentManagerInstance.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper per call, built from the inflater, so views inflated by the clone carry
        // the fragment-scoped context.
        return inflater.cloneInContext(new FragmentScopedContext(inflater, this));
    }
}
