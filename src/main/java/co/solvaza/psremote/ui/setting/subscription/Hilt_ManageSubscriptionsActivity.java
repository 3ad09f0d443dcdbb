/*
 * Prepares the subscription-management activity for Hilt. The constructor supplies
 * ActivitySubscriptionBinding and registers an ActivityInjector, and the view-model factory is
 * wrapped by HiltViewModelFactory. One ActivityComponentManager, created on first use, supplies
 * the component and the creation-extras holder that onCreate fills and onDestroy empties.
 */
package co.solvaza.psremote.ui.setting.subscription;

import android.app.Activity;
import android.os.Bundle;

import co.solvaza.library.views.base.CommonBaseActivity;
import co.solvaza.psremote.databinding.ActivitySubscriptionBinding;

import unnamed.ActivityComponentManager;
import unnamed.ActivityInjector;
import unnamed.HiltViewModelFactory;
import unnamed.ModelWrapper;
import unnamed.GeneratedComponentOwner;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewModelFactory;

public abstract class Hilt_ManageSubscriptionsActivity<T extends ViewBinding> extends CommonBaseActivity<T> implements GeneratedComponentOwner {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public ModelWrapper creationExtrasHolder;

  public boolean injected = false;

  public Hilt_ManageSubscriptionsActivity() {
    super(ActivitySubscriptionBinding.class);
    // The listener runs once the context becomes available; the cast fails with ClassCastException
    // if the object is not a ManageSubscriptionsActivity.
    addOnContextAvailableListener(new ActivityInjector((ManageSubscriptionsActivity) this, 15));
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
      if (creationExtrasHolder.isCleared()) {
        creationExtrasHolder.delegate = getDefaultViewModelCreationExtras();
      }
    }
  }

  /**
   * onDestroy is final here while onCreate is not, so subclasses can extend creation but not
   * destruction.
   */
  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (creationExtrasHolder != null) {
    	creationExtrasHolder.delegate = null;
    }
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Inside componentLock, the second null test catches a manager built by a thread that held
        // the lock first.
        if (componentManager == null) {
          componentManager = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return componentManager;
  }
}
