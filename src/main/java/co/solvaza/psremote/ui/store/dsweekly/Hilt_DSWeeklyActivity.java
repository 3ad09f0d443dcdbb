/*
 * Connects DSWeeklyActivity to Hilt on top of CommonBaseActivity with ActivityDsWeeklyBinding. The
 * constructor registers an ActivityInjector. componentManager lazily builds the one
 * ActivityComponentManager used by generatedComponent and onCreate. onCreate sets up a
 * creation-extras holder that onDestroy releases, and because both methods are final, subclasses
 * cannot change this order.
 */
package co.solvaza.psremote.ui.store.dsweekly;

import android.app.Activity;
import android.os.Bundle;

import co.solvaza.library.views.base.CommonBaseActivity;
import co.solvaza.psremote.databinding.ActivityDsWeeklyBinding;

import unnamed.ActivityComponentManager;
import unnamed.ActivityInjector;
import unnamed.HiltViewModelFactory;
import unnamed.ModelWrapper;
import unnamed.GeneratedComponentOwner;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewModelFactory;

public abstract class Hilt_DSWeeklyActivity<T extends ViewBinding> extends CommonBaseActivity<T> implements GeneratedComponentOwner {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public ModelWrapper creationExtrasHolder;

  public boolean injected = false;

  public Hilt_DSWeeklyActivity() {
    super(ActivityDsWeeklyBinding.class);
    // Throws ClassCastException at construction unless the object is a DSWeeklyActivity.
    addOnContextAvailableListener(new ActivityInjector((DSWeeklyActivity) this, 1));
  }

  @Override
  public final ViewModelFactory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactory.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Each call goes through componentManager, so the first call also creates the manager.
    return componentManager().generatedComponent();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof GeneratedComponentOwner) {
      // Runs after super.onCreate, so the base activity's creation has finished before the holder
      // is requested.
      creationExtrasHolder = componentManager().createSavedStateHandleHolder();
      if (creationExtrasHolder.isCleared()) {
        creationExtrasHolder.delegate = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (creationExtrasHolder != null) {
    	// Skipped when onCreate never created a holder.
    	creationExtrasHolder.delegate = null;
    }
  }

  public final ActivityComponentManager componentManager() {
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
