/*
 * Gives a BaseDirectStoreActivity subclass with the DirectStoreSeptV1ViewBinding layout its
 * injection support. An ActivityInjector is registered in the constructor to run when the context
 * becomes available. One lazily created ActivityComponentManager serves both generatedComponent
 * and onCreate. The saved-state holder receives creation extras in onCreate and loses them in
 * onDestroy.
 */
package co.solvaza.psremote.ui.store.sept;

import android.app.Activity;
import android.os.Bundle;

import co.solvaza.psremote.databinding.DirectStoreSeptV1ViewBinding;
import co.solvaza.psremote.ui.store.BaseDirectStoreActivity;

import unnamed.ActivityInjector;
import unnamed.HiltViewModelFactory;
import unnamed.ModelWrapper;
import unnamed.GeneratedComponentOwner;
import unnamed.ActivityComponentManager;
import unnamed.ViewModelFactory;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_DirectStoreSeptV1View<T extends ViewBinding> extends BaseDirectStoreActivity<T> implements GeneratedComponentOwner {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Stays null unless onCreate ran with an application that is a GeneratedComponentOwner.
     */
    public ModelWrapper viewModelHolder;
    public boolean injected;

    public Hilt_DirectStoreSeptV1View() {
        super(DirectStoreSeptV1ViewBinding.class);
        this.injected = false;
        // Casting this to DirectStoreSeptV1View means only that subclass, or one below it, can be
        // constructed without a ClassCastException.
        this.addOnContextAvailableListener(new ActivityInjector((DirectStoreSeptV1View)this, 7));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. The volatile field lets the second check inside the lock see
        // another thread's write, so only one ActivityComponentManager is ever built.
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity)this);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        // The default factory from the superclass is passed into createHiltViewModelFactory along
        // with this activity; ViewModel lookups here use whatever that returns.
        return HiltViewModelFactory.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to getComponentManager, so the manager is created on the first call here if it
        // does not exist yet.
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getApplication() instanceof GeneratedComponentOwner) {
            this.viewModelHolder = this.getComponentManager().createSavedStateHandleHolder();
            // Only a cleared holder is given the default creation extras as its delegate;
            // otherwise its current delegate is left in place.
            if (this.viewModelHolder.isCleared()) {
                this.viewModelHolder.delegate = this.getDefaultViewModelCreationExtras();
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the delegate releases the creation extras; the holder is null when onCreate
        // skipped it.
        if (this.viewModelHolder != null) {
            this.viewModelHolder.delegate = null;
        }

    }
}
