/*
 * Prepares the device registration activity for injection. An injector listener is registered at
 * construction, one component manager is lazily shared by generatedComponent and onCreate, and the
 * saved-state holder set up in onCreate has its delegate cleared in onDestroy.
 */
package co.solvaza.psremote.ui.registerdevice;

import android.app.Activity;
import android.os.Bundle;

import co.solvaza.psremote.databinding.ActivityRegisterBinding;
import co.solvaza.psremote.ui.PsBaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.HiltViewModelFactory;
import androidx.viewbinding.ViewBinding;
import unnamed.ActivityInjector;
import unnamed.ModelWrapper;
import unnamed.GeneratedComponentOwner;
import unnamed.ViewModelFactory;

public abstract class Hilt_RegisterActivity<T extends ViewBinding> extends PsBaseActivity<T> implements GeneratedComponentOwner {
    public volatile ActivityComponentManager activityComponentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_RegisterActivity() {
        super(ActivityRegisterBinding.class);
        // The listener is attached in the constructor so it is already registered when the
        // activity's context becomes available during creation.
        addOnContextAvailableListener(new ActivityInjector((RegisterActivity) this, 22));
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Volatile field plus double-checked locking gives exactly one manager per activity,
        // without locking after the first call.
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return activityComponentManager;
    }

    public ModelWrapper savedStateHandleHolder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Holder setup depends on the application owning a component; without one the field stays
        // null. A cleared holder receives the default creation extras.
        if (getApplication() instanceof GeneratedComponentOwner) {
            savedStateHandleHolder = componentManager().createSavedStateHandleHolder();
            if (savedStateHandleHolder.isCleared()) {
                savedStateHandleHolder.delegate = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            // Guards the case where no holder was made. Nulling the delegate lets the extras be
            // released along with the activity.
            savedStateHandleHolder.delegate = null;
        }
    }
}
