package co.solvaza.psremote.ui.registerdevice;

import android.app.Activity;
import android.os.Bundle;

import co.solvaza.psremote.databinding.ActivityRegisterBinding;
import co.solvaza.psremote.ui.PsBaseActivity;

import unnamed.ActivityComponentHolder;
import unnamed.AnnotationUtils;
import unnamed.BaseViewBinding;
import unnamed.ContextAvailableListener;
import unnamed.DelegateWrapper;
import unnamed.GeneratedComponentOwner;
import unnamed.ViewModelFactory;

/**
 * Base for the activity: holds its component lazily and links saved-state extras to the activity
 * lifecycle.
 */
public abstract class Hilt_RegisterActivity<T extends BaseViewBinding> extends PsBaseActivity<T> implements GeneratedComponentOwner {
    public volatile ActivityComponentHolder activityComponentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_RegisterActivity() {
        super(ActivityRegisterBinding.class);
        // Registered in the constructor so the listener runs as soon as a context exists, before
        // subclass code in onCreate.
        addOnContextAvailableListener(new ContextAvailableListener((RegisterActivity) this, 22));
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        return AnnotationUtils.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the volatile field plus the lock make concurrent first calls share
     * one holder.
     */
    public final ActivityComponentHolder componentManager() {
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentHolder((Activity) this);
                }
            }
        }
        return activityComponentManager;
    }

    public DelegateWrapper savedStateHandleHolder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only when the application owns a generated component; otherwise the holder stays null
        // and onDestroy does nothing.
        if (getApplication() instanceof GeneratedComponentOwner) {
            savedStateHandleHolder = componentManager().getDelegateWrapper();
            if (savedStateHandleHolder.needsExtras()) {
                savedStateHandleHolder.delegate = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            // Drops the extras so they are not held past this activity's lifetime.
            savedStateHandleHolder.delegate = null;
        }
    }
}
