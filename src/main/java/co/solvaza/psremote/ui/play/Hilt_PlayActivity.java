/*
 * The play screen's dependency-injection plumbing, in the same shape as the onboarding base. It
 * has an injector queued in the constructor, a component manager made on first need, and a wrapped
 * view-model factory. Creation extras are attached in onCreate and released in onDestroy.
 */
package co.solvaza.psremote.ui.play;

import android.app.Activity;
import android.os.Bundle;

import co.solvaza.psremote.databinding.ActivityPlayBinding;
import co.solvaza.psremote.ui.PsBaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.ActivityInjector;
import unnamed.HiltViewModelFactory;
import unnamed.ModelWrapper;
import unnamed.GeneratedComponentOwner;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewModelFactory;

/**
 * Base for PlayActivity that binds ActivityPlayBinding and lazily owns one component manager per activity instance.
 */
public abstract class Hilt_PlayActivity<T extends ViewBinding> extends PsBaseActivity<T> implements GeneratedComponentOwner {
  /**
   * volatile, so the unlocked null check in componentManager sees a manager that another thread
   * stored under the lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public ModelWrapper creationExtrasHolder;

  public boolean injected = false;

  /**
   * The cast means only PlayActivity may extend this class; any other subclass fails with
   * ClassCastException while being constructed.
   */
  public Hilt_PlayActivity() {
    super(ActivityPlayBinding.class);
    // Injection is queued for when a context becomes available, so it runs before any subclass
    // code that needs injected members.
    addOnContextAvailableListener(new ActivityInjector((PlayActivity) this, 18));
  }

  @Override
  public final ViewModelFactory getDefaultViewModelProviderFactory() {
    // Wraps whatever factory the superclass provides, so view models created through it can
    // receive injected dependencies.
    return HiltViewModelFactory.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without a generated component on the application, the holder stays null and onDestroy skips
    // it.
    if (getApplication() instanceof GeneratedComponentOwner) {
      creationExtrasHolder = componentManager().createSavedStateHandleHolder();
      // Extras are attached only to a cleared holder, so a holder that already has extras is left
      // untouched.
      if (creationExtrasHolder.isCleared()) {
        creationExtrasHolder.delegate = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (creationExtrasHolder != null) {
    	creationExtrasHolder.delegate = null;
    }
  }

  public final ActivityComponentManager componentManager() {
    // The unlocked check keeps every call after the first cheap; the second check under the lock
    // stops two threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return componentManager;
  }
}
