/*
 * Wires injection into a BaseDirectStoreActivity subclass using the ActivityDirectStoreV3Binding
 * layout. The constructor adds an ActivityInjector to run when the context becomes available.
 * getComponentManager lazily creates one ActivityComponentManager for generatedComponent and
 * onCreate. onCreate fills a saved-state holder with creation extras, and onDestroy clears them.
 */
package co.solvaza.psremote.ui.store.v3;

import android.app.Activity;
import android.os.Bundle;

import co.solvaza.psremote.databinding.ActivityDirectStoreV3Binding;
import co.solvaza.psremote.ui.store.BaseDirectStoreActivity;

import unnamed.ActivityInjector;
import unnamed.HiltViewModelFactory;
import unnamed.ModelWrapper;
import unnamed.GeneratedComponentOwner;
import unnamed.ActivityComponentManager;
import unnamed.ViewModelFactory;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_DirectStoreV3Activity<T extends ViewBinding> extends BaseDirectStoreActivity<T> implements GeneratedComponentOwner {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Remains null unless onCreate ran with an application that is a GeneratedComponentOwner.
     */
    public ModelWrapper viewModelHolder;
    public boolean injected;

    public Hilt_DirectStoreV3Activity() {
        super(ActivityDirectStoreV3Binding.class);
        this.injected = false;
        // If the concrete subclass is not a DirectStoreV3Activity, this cast throws
        // ClassCastException while the activity is being built.
        this.addOnContextAvailableListener(new ActivityInjector((DirectStoreV3Activity)this, 11));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. The volatile field lets the second check see a manager created
        // by another thread, so a single ActivityComponentManager is built.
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
        // Feeds this activity and the superclass's default factory to createHiltViewModelFactory
        // and returns the factory it builds.
        return HiltViewModelFactory.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The manager is created on demand by getComponentManager if this is the first use.
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getApplication() instanceof GeneratedComponentOwner) {
            this.viewModelHolder = this.getComponentManager().createSavedStateHandleHolder();
            // Only a cleared holder is given the default creation extras as its delegate; a holder
            // that is not cleared keeps its delegate.
            if (this.viewModelHolder.isCleared()) {
                this.viewModelHolder.delegate = this.getDefaultViewModelCreationExtras();
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder is null whenever onCreate did not create it, so it is checked before the
        // extras are released.
        if (this.viewModelHolder != null) {
            this.viewModelHolder.delegate = null;
        }

    }
}
