package co.solvaza.psremote.ui.home;

import android.app.Application;
import android.os.Bundle;

import co.solvaza.psremote.databinding.ActivityHomeBinding;
import co.solvaza.psremote.ui.PsBaseActivity;

import unnamed.ActivityInjector;
import unnamed.AnnotationUtils;
import unnamed.DelegateWrapper;
import unnamed.GeneratedComponentOwner;
import unnamed.U2;
import unnamed.ViewModelFactory;
import unnamed.uq1;

/**
 * Abstract base that binds ActivityHomeBinding and routes view-model creation and lifecycle
 * through the component manager.
 */
public abstract class Hilt_HomeActivity<T extends uq1> extends PsBaseActivity<T> implements GeneratedComponentOwner {
    /**
     * Volatile so the unlocked null check in getComponentManager never sees a partly built
     * instance.
     */
    public volatile U2 componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_HomeActivity() {
        super(ActivityHomeBinding.class);
        // Registered in the constructor so the listener is in place before any context-available
        // callback.
        addOnContextAvailableListener(new ActivityInjector((HomeActivity) this, 14));
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        return AnnotationUtils.activityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().getActivityComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application app = getApplication();
        // Extras are wired only when the Application is a GeneratedComponentOwner; otherwise
        // extrasHolder stays null.
        if (app instanceof GeneratedComponentOwner) {
            extrasHolder = getComponentManager().getExtrasHolder();
            if (extrasHolder.needsDelegate()) {
                extrasHolder.delegate = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DelegateWrapper extrasHolder = this.extrasHolder;
        if (extrasHolder != null) {
            extrasHolder.delegate = null;
        }
    }

    public final U2 getComponentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                // The second check under the lock makes concurrent first calls create only one U2.
                if (componentManagerInstance == null) {
                    componentManagerInstance = new U2(this);
                }
            }
        }
        return componentManagerInstance;
    }

    public DelegateWrapper extrasHolder;


}
