/*
 * Wires the firmware-selection activity into Hilt injection and view-model creation. The
 * constructor registers an ActivityInjector. One ActivityComponentManager is built lazily and
 * shared by generatedComponent and onCreate. onCreate fills a creation-extras holder, and
 * onDestroy clears that holder's delegate.
 */
package co.solvaza.psremote.ui.selectfirmware;

import android.app.Activity;
import android.os.Bundle;

import co.solvaza.psremote.databinding.ActivitySelectFirmwareBinding;
import co.solvaza.psremote.ui.PsBaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.ActivityInjector;
import unnamed.HiltViewModelFactory;
import unnamed.ModelWrapper;
import unnamed.GeneratedComponentOwner;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewModelFactory;

public abstract class Hilt_SelectFirmwareActivity<T extends ViewBinding> extends PsBaseActivity<T> implements GeneratedComponentOwner {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public ModelWrapper creationExtrasHolder;

  public boolean injected = false;

  public Hilt_SelectFirmwareActivity() {
    super(ActivitySelectFirmwareBinding.class);
    // The cast throws ClassCastException unless this object is a SelectFirmwareActivity.
    addOnContextAvailableListener(new ActivityInjector((SelectFirmwareActivity) this, 23));
  }

  @Override
  public final ViewModelFactory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactory.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When the application is not a GeneratedComponentOwner, no holder is made and the field stays
    // null, which onDestroy's null check allows for.
    if (getApplication() instanceof GeneratedComponentOwner) {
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
    	creationExtrasHolder.delegate = null;
    }
  }

  public final ActivityComponentManager componentManager() {
    // The unlocked check skips locking once the volatile field is set, and the recheck under
    // componentLock stops two threads from each building a manager.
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
