package co.solvaza.psremote.ui.store.v3;

import android.app.Activity;
import android.os.Bundle;

import co.solvaza.psremote.databinding.ActivityDirectStoreV3Binding;
import co.solvaza.psremote.ui.store.BaseDirectStoreActivity;

import unnamed.ActivityInjector;
import unnamed.AnnotationUtils;
import unnamed.DelegateWrapper;
import unnamed.GeneratedComponentOwner;
import unnamed.U2;
import unnamed.ViewModelFactory;
import unnamed.uq1;

/**
 * Hilt base for DirectStoreV3Activity. Unlike its siblings, onCreate is not final, so subclasses
 * may override it but must call super to keep the holder set up.
 */
public abstract class Hilt_DirectStoreV3Activity<T extends uq1> extends BaseDirectStoreActivity<T> implements GeneratedComponentOwner {
    public volatile U2 componentManager;
    public final Object componentManagerLock = new Object();
    public DelegateWrapper viewModelHolder;
    public boolean injected;

    public Hilt_DirectStoreV3Activity() {
        super(ActivityDirectStoreV3Binding.class);
        this.injected = false;
        this.addOnContextAvailableListener(new ActivityInjector((DirectStoreV3Activity)this, 11));
    }

    public final U2 getComponentManager() {
        // Double-checked locking. The volatile field lets the second check see a manager created
        // by another thread, so a single U2 is built.
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new U2((Activity)this);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so injected view models are built through this activity's
        // component.
        return AnnotationUtils.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().i0();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the Application does not implement GeneratedComponentOwner. viewModelHolder
        // then stays null, which onDestroy guards against.
        if (this.getApplication() instanceof GeneratedComponentOwner) {
            this.viewModelHolder = this.getComponentManager().b();
            // Extras are set only on a cleared holder, so a retained holder keeps its delegate.
            if (this.viewModelHolder.isCleared()) {
                this.viewModelHolder.delegate = this.getDefaultViewModelCreationExtras();
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the extras reference on destroy. It is null if onCreate skipped setup.
        if (this.viewModelHolder != null) {
            this.viewModelHolder.delegate = null;
        }

    }
}
