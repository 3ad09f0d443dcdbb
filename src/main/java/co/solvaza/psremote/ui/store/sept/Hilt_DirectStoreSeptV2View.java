/*
 * Supplies injection support to a BaseDirectStoreActivity subclass that uses the
 * DirectStoreSeptV2ViewBinding layout. The constructor registers an ActivityInjector for the
 * moment a context is available. A single, lazily built ActivityComponentManager backs
 * generatedComponent and the holder setup in onCreate. That holder gets creation extras in
 * onCreate and drops them in onDestroy.
 */
package co.solvaza.psremote.ui.store.sept;

import android.app.Activity;
import android.os.Bundle;

import co.solvaza.psremote.databinding.DirectStoreSeptV2ViewBinding;
import co.solvaza.psremote.ui.store.BaseDirectStoreActivity;

import unnamed.ActivityInjector;
import unnamed.HiltViewModelFactory;
import unnamed.ModelWrapper;
import unnamed.GeneratedComponentOwner;
import unnamed.ActivityComponentManager;
import unnamed.ViewModelFactory;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_DirectStoreSeptV2View<T extends ViewBinding> extends BaseDirectStoreActivity<T> implements GeneratedComponentOwner {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Filled in by onCreate only for a GeneratedComponentOwner application; in every other case it
     * remains null.
     */
    public ModelWrapper viewModelHolder;
    public boolean injected;

    public Hilt_DirectStoreSeptV2View() {
        super(DirectStoreSeptV2ViewBinding.class);
        this.injected = false;
        // The cast to DirectStoreSeptV2View throws ClassCastException if the concrete subclass is
        // not that type.
        this.addOnContextAvailableListener(new ActivityInjector((DirectStoreSeptV2View)this, 8));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. Because the field is volatile, the check inside the lock sees a
        // manager created by another thread, giving a single ActivityComponentManager.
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
        // Wraps nothing itself: it passes this activity and super's default factory to
        // createHiltViewModelFactory and returns that factory.
        return HiltViewModelFactory.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Calling getComponentManager here means the first request for the component also creates
        // the manager.
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getApplication() instanceof GeneratedComponentOwner) {
            this.viewModelHolder = this.getComponentManager().createSavedStateHandleHolder();
            // When the holder reports it is cleared, its delegate becomes this activity's default
            // creation extras; a non-cleared holder keeps its existing delegate.
            if (this.viewModelHolder.isCleared()) {
                this.viewModelHolder.delegate = this.getDefaultViewModelCreationExtras();
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guards against a null holder, which happens when onCreate did not create one, before
        // releasing the extras.
        if (this.viewModelHolder != null) {
            this.viewModelHolder.delegate = null;
        }

    }
}
