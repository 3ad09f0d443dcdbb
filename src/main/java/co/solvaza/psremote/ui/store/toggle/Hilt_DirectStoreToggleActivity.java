/*
 * Provides injection support for a CommonDirectStoreActivity subclass that uses the
 * ActivityDsToggleBinding layout. The constructor registers an ActivityInjector to run once a
 * context is available. A lazily built, single ActivityComponentManager supplies
 * generatedComponent and creates the saved-state holder in onCreate. That holder holds creation
 * extras from onCreate until onDestroy clears them.
 */
package co.solvaza.psremote.ui.store.toggle;

import android.app.Activity;
import android.os.Bundle;

import co.solvaza.library.views.directStore.CommonDirectStoreActivity;
import co.solvaza.psremote.databinding.ActivityDsToggleBinding;

import unnamed.ActivityInjector;
import unnamed.HiltViewModelFactory;
import unnamed.ModelWrapper;
import unnamed.GeneratedComponentOwner;
import unnamed.ActivityComponentManager;
import unnamed.ViewModelFactory;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_DirectStoreToggleActivity<T extends ViewBinding> extends CommonDirectStoreActivity<T> implements GeneratedComponentOwner {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set in onCreate only when the application is a GeneratedComponentOwner, so code reading it
     * must allow for null.
     */
    public ModelWrapper viewModelHolder;
    public boolean injected;

    public Hilt_DirectStoreToggleActivity() {
        super(ActivityDsToggleBinding.class);
        this.injected = false;
        // The concrete subclass must be a DirectStoreToggleActivity, or this cast throws
        // ClassCastException during construction.
        this.addOnContextAvailableListener(new ActivityInjector((DirectStoreToggleActivity)this, 10));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. The volatile field ensures the inner null check sees another
        // thread's write, so only one ActivityComponentManager exists.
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
        // The superclass's default factory and this activity go into createHiltViewModelFactory,
        // and that result serves ViewModel requests for this activity.
        return HiltViewModelFactory.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Uses getComponentManager, so asking for the component first also triggers creation of
        // the manager.
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getApplication() instanceof GeneratedComponentOwner) {
            this.viewModelHolder = this.getComponentManager().createSavedStateHandleHolder();
            // A cleared holder receives the default creation extras; if it is not cleared, its
            // delegate is not touched.
            if (this.viewModelHolder.isCleared()) {
                this.viewModelHolder.delegate = this.getDefaultViewModelCreationExtras();
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped holder creation; otherwise the extras reference is dropped
        // here.
        if (this.viewModelHolder != null) {
            this.viewModelHolder.delegate = null;
        }

    }
}
