/*
 * Supplies dependency injection for HomeActivity on top of PsBaseActivity. The constructor passes
 * ActivityHomeBinding up and registers an ActivityInjector as a context-available listener. The
 * component is served through an ActivityComponentManager that is built once under a lock.
 * onCreate creates and fills a ModelWrapper holder from the manager, and onDestroy removes its
 * delegate.
 */
package co.solvaza.psremote.ui.home;

import android.app.Application;
import android.os.Bundle;

import co.solvaza.psremote.databinding.ActivityHomeBinding;
import co.solvaza.psremote.ui.PsBaseActivity;

import unnamed.ActivityInjector;
import unnamed.HiltViewModelFactory;
import unnamed.ModelWrapper;
import unnamed.GeneratedComponentOwner;
import unnamed.ActivityComponentManager;
import unnamed.ViewModelFactory;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_HomeActivity<T extends ViewBinding> extends PsBaseActivity<T> implements GeneratedComponentOwner {
    /**
     * Volatile so that the lock-free first read in getComponentManager sees only a fully
     * constructed manager.
     */
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_HomeActivity() {
        super(ActivityHomeBinding.class);
        // The cast throws ClassCastException unless the runtime class is HomeActivity.
        addOnContextAvailableListener(new ActivityInjector((HomeActivity) this, 14));
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application app = getApplication();
        // Skipped when the application is not a GeneratedComponentOwner, leaving extrasHolder
        // null.
        if (app instanceof GeneratedComponentOwner) {
            extrasHolder = getComponentManager().createSavedStateHandleHolder();
            if (extrasHolder.isCleared()) {
                extrasHolder.delegate = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ModelWrapper extrasHolder = this.extrasHolder;
        if (extrasHolder != null) {
            extrasHolder.delegate = null;
        }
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

    /**
     * Set in onCreate; read in onDestroy through a local copy.
     */
    public ModelWrapper extrasHolder;


}
