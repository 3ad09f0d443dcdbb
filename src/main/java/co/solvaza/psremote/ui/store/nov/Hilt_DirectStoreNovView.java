/*
 * Adds dependency-injection plumbing to a store activity built on BaseDirectStoreActivity with the
 * DirectStoreNovViewBinding layout. The constructor queues an ActivityInjector to run once a
 * context is available. getComponentManager lazily builds a single ActivityComponentManager, which
 * generatedComponent and onCreate share. onCreate then attaches creation extras to a saved-state
 * holder, and onDestroy detaches them.
 */
package co.solvaza.psremote.ui.store.nov;

import android.app.Activity;
import android.os.Bundle;

import co.solvaza.psremote.databinding.DirectStoreNovViewBinding;
import co.solvaza.psremote.ui.store.BaseDirectStoreActivity;

import unnamed.ActivityInjector;
import unnamed.HiltViewModelFactory;
import unnamed.ModelWrapper;
import unnamed.GeneratedComponentOwner;
import unnamed.ActivityComponentManager;
import unnamed.ViewModelFactory;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_DirectStoreNovView<T extends ViewBinding> extends BaseDirectStoreActivity<T> implements GeneratedComponentOwner {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Assigned only in onCreate, and only when the application is a GeneratedComponentOwner, so
     * otherwise it stays null.
     */
    public ModelWrapper viewModelHolder;
    public boolean injected;

    public Hilt_DirectStoreNovView() {
        super(DirectStoreNovViewBinding.class);
        this.injected = false;
        // The cast needs the concrete subclass to be a DirectStoreNovView; any other subclass
        // makes construction fail with ClassCastException.
        this.addOnContextAvailableListener(new ActivityInjector((DirectStoreNovView)this, 6));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. The volatile field makes the second null check inside the lock
        // see a manager published by another thread, so only one ActivityComponentManager is ever created.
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
        // Hands this activity and the superclass's default factory to createHiltViewModelFactory,
        // and returns the result as the factory for ViewModel lookups on this activity.
        return HiltViewModelFactory.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Goes through getComponentManager, so a first call here also creates the manager.
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getApplication() instanceof GeneratedComponentOwner) {
            this.viewModelHolder = this.getComponentManager().createSavedStateHandleHolder();
            // A cleared holder gets this activity's default creation extras as its delegate; a
            // holder that is not cleared keeps the delegate it has.
            if (this.viewModelHolder.isCleared()) {
                this.viewModelHolder.delegate = this.getDefaultViewModelCreationExtras();
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate skipped the holder because the application
        // was not a GeneratedComponentOwner.
        if (this.viewModelHolder != null) {
            this.viewModelHolder.delegate = null;
        }

    }
}
