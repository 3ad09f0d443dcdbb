/*
 * Connects the settings activity to Hilt. The constructor hands ActivitySettingBinding to
 * CommonBaseActivity and registers an ActivityInjector, and view models come from a Hilt-wrapped
 * factory. A single lazily built ActivityComponentManager backs both generatedComponent and the
 * creation-extras holder that onCreate sets up and onDestroy releases.
 */
package co.solvaza.psremote.ui.setting;

import android.app.Activity;
import android.os.Bundle;

import co.solvaza.library.views.base.CommonBaseActivity;
import co.solvaza.psremote.databinding.ActivitySettingBinding;

import unnamed.ActivityComponentManager;
import unnamed.ActivityInjector;
import unnamed.HiltViewModelFactory;
import unnamed.ModelWrapper;
import unnamed.GeneratedComponentOwner;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewModelFactory;

public abstract class Hilt_SettingActivity<T extends ViewBinding> extends CommonBaseActivity<T> implements GeneratedComponentOwner {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public ModelWrapper creationExtrasHolder;

  public boolean injected = false;

  public Hilt_SettingActivity() {
    super(ActivitySettingBinding.class);
    addOnContextAvailableListener(new ActivityInjector((SettingActivity) this, 25));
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
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof GeneratedComponentOwner) {
      creationExtrasHolder = componentManager().createSavedStateHandleHolder();
      // The default creation extras are assigned only when isCleared returns true; otherwise the
      // holder keeps its current delegate.
      if (creationExtrasHolder.isCleared()) {
        creationExtrasHolder.delegate = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when onCreate skipped the holder because the application is not a
    // GeneratedComponentOwner.
    if (creationExtrasHolder != null) {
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
