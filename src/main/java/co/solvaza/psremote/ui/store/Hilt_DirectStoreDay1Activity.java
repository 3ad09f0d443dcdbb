/*
 * Hooks DirectStoreDay1Activity into Hilt on top of BaseDirectStoreActivity. Its ActivityInjector
 * is attached in the constructor. generatedComponent, onCreate and onDestroy share one
 * ActivityComponentManager created lazily. onCreate fills a creation-extras holder, and onDestroy
 * sets its delegate back to null.
 */
package co.solvaza.psremote.ui.store;

import android.app.Activity;
import android.os.Bundle;

import co.solvaza.psremote.databinding.ActivityDirectStoreDay1Binding;

import unnamed.ActivityComponentManager;
import unnamed.ActivityInjector;
import unnamed.HiltViewModelFactory;
import unnamed.ModelWrapper;
import unnamed.GeneratedComponentOwner;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewModelFactory;

public abstract class Hilt_DirectStoreDay1Activity<T extends ViewBinding> extends BaseDirectStoreActivity<T> implements GeneratedComponentOwner {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public ModelWrapper creationExtrasHolder;

  public boolean injected = false;

  public Hilt_DirectStoreDay1Activity() {
    super(ActivityDirectStoreDay1Binding.class);
    addOnContextAvailableListener(new ActivityInjector((DirectStoreDay1Activity) this, 3));
  }

  @Override
  public final ViewModelFactory getDefaultViewModelProviderFactory() {
    // Passes this activity and the superclass default factory to HiltViewModelFactory and returns
    // its result as the activity's default factory.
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
      // The holder comes from the same manager that generatedComponent uses, so both refer to one
      // manager per activity.
      creationExtrasHolder = componentManager().createSavedStateHandleHolder();
      if (creationExtrasHolder.isCleared()) {
        creationExtrasHolder.delegate = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releasing the delegate after super.onDestroy drops the holder's hold on this activity's
    // creation extras.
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
