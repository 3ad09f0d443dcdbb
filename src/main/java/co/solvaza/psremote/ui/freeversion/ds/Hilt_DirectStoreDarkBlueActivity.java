/*
 * Sets up dependency injection for the dark blue direct store activity on top of
 * BaseDirectStoreActivity. Construction binds ActivityDsFreeDarkBlueBinding and registers an
 * ActivityInjector to run when the context becomes available. The component is resolved through a
 * lazily created ActivityComponentManager, and onCreate and onDestroy attach and then clear
 * creation extras on a ModelWrapper holder obtained from that manager.
 */
package co.solvaza.psremote.ui.freeversion.ds;

import android.app.Application;
import android.os.Bundle;

import co.solvaza.psremote.databinding.ActivityDsFreeDarkBlueBinding;
import co.solvaza.psremote.ui.store.BaseDirectStoreActivity;

import unnamed.ActivityInjector;
import unnamed.HiltViewModelFactory;
import unnamed.ModelWrapper;
import unnamed.GeneratedComponentOwner;
import unnamed.ActivityComponentManager;
import unnamed.ViewModelFactory;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_DirectStoreDarkBlueActivity<T extends ViewBinding> extends BaseDirectStoreActivity<T> implements GeneratedComponentOwner {
   /**
    * Volatile so that the double-checked creation below publishes a complete manager to other
    * threads.
    */
   public volatile ActivityComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_DirectStoreDarkBlueActivity() {
        super(ActivityDsFreeDarkBlueBinding.class);
        // The cast throws ClassCastException if this object is not a DirectStoreDarkBlueActivity.
        addOnContextAvailableListener(new ActivityInjector((DirectStoreDarkBlueActivity) this, 2));
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                // The second check under the lock makes concurrent first calls create only one ActivityComponentManager.
                if (componentManagerInstance == null) {
                    componentManagerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The first call goes through getComponentManager and so creates the manager if needed.
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application app = getApplication();
        if (app instanceof GeneratedComponentOwner) {
            extrasHolder = getComponentManager().createSavedStateHandleHolder();
            // A holder that is already populated keeps its delegate; only a cleared one gets the
            // default extras.
            if (extrasHolder.isCleared()) {
                extrasHolder.delegate = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ModelWrapper extrasHolder = this.extrasHolder;
        // The null check covers an application that is not a GeneratedComponentOwner, where
        // onCreate never set the holder.
        if (extrasHolder != null) {
            extrasHolder.delegate = null;
        }
    }

    public ModelWrapper extrasHolder;
}
