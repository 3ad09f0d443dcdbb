/*
 * Equips a BaseDirectStoreActivity subclass using the DirectStoreSeptV3ViewBinding layout with
 * injection support. An ActivityInjector is registered in the constructor to run when the context
 * is available. getComponentManager builds one ActivityComponentManager on demand for
 * generatedComponent and onCreate. onCreate attaches creation extras to the saved-state holder,
 * and onDestroy removes them.
 */
package co.solvaza.psremote.ui.store.sept;

import android.app.Activity;
import android.os.Bundle;

import co.solvaza.psremote.databinding.DirectStoreSeptV3ViewBinding;
import co.solvaza.psremote.ui.store.BaseDirectStoreActivity;

import unnamed.ActivityInjector;
import unnamed.HiltViewModelFactory;
import unnamed.ModelWrapper;
import unnamed.GeneratedComponentOwner;
import unnamed.ActivityComponentManager;
import unnamed.ViewModelFactory;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_DirectStoreSeptV3View<T extends ViewBinding> extends BaseDirectStoreActivity<T> implements GeneratedComponentOwner {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Null until onCreate runs with an application implementing GeneratedComponentOwner, and null
     * for good otherwise.
     */
    public ModelWrapper viewModelHolder;
    public boolean injected;

    public Hilt_DirectStoreSeptV3View() {
        super(DirectStoreSeptV3ViewBinding.class);
        this.injected = false;
        // Construction fails with ClassCastException unless the concrete subclass is a
        // DirectStoreSeptV3View.
        this.addOnContextAvailableListener(new ActivityInjector((DirectStoreSeptV3View)this, 9));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. The volatile read inside the lock sees another thread's
        // assignment, so exactly one ActivityComponentManager is created.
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
        // Combines this activity with the superclass's default factory through
        // createHiltViewModelFactory; ViewModels for this activity come from the returned factory.
        return HiltViewModelFactory.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The first call lazily creates the manager through getComponentManager before asking it
        // for the component.
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getApplication() instanceof GeneratedComponentOwner) {
            this.viewModelHolder = this.getComponentManager().createSavedStateHandleHolder();
            // Creation extras are attached only if the holder is cleared; otherwise the delegate
            // already present stays.
            if (this.viewModelHolder.isCleared()) {
                this.viewModelHolder.delegate = this.getDefaultViewModelCreationExtras();
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the extras reference at destruction; the holder may be null if onCreate never
        // created it.
        if (this.viewModelHolder != null) {
            this.viewModelHolder.delegate = null;
        }

    }
}
