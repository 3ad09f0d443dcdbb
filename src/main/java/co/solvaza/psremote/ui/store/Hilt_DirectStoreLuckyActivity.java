/*
 * Connects DirectStoreLuckyActivity to Hilt on top of CommonDirectStoreActivity, using
 * ActivityDirectStoreOfferBinding as its binding. The constructor queues an ActivityInjector for
 * when the context is ready. After that, a single ActivityComponentManager, built on the first
 * call to componentManager, provides the component and a holder for view-model creation extras
 * that lives from onCreate to onDestroy.
 */
package co.solvaza.psremote.ui.store;

import android.app.Activity;
import android.os.Bundle;

import co.solvaza.library.views.directStore.CommonDirectStoreActivity;
import co.solvaza.psremote.databinding.ActivityDirectStoreOfferBinding;

import unnamed.ActivityComponentManager;
import unnamed.ActivityInjector;
import unnamed.HiltViewModelFactory;
import unnamed.ModelWrapper;
import unnamed.GeneratedComponentOwner;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewModelFactory;

public abstract class Hilt_DirectStoreLuckyActivity<T extends ViewBinding> extends CommonDirectStoreActivity<T> implements GeneratedComponentOwner {
  /**
   * Volatile, so a thread that sees it non-null in componentManager also sees the finished
   * manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public ModelWrapper creationExtrasHolder;

  public boolean injected = false;

  public Hilt_DirectStoreLuckyActivity() {
    super(ActivityDirectStoreOfferBinding.class);
    addOnContextAvailableListener(new ActivityInjector((DirectStoreLuckyActivity) this, 5));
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
    // The holder is only created for an application that implements GeneratedComponentOwner;
    // otherwise creationExtrasHolder stays null.
    if (getApplication() instanceof GeneratedComponentOwner) {
      creationExtrasHolder = componentManager().createSavedStateHandleHolder();
      // If isCleared is false, the existing delegate is left alone.
      if (creationExtrasHolder.isCleared()) {
        creationExtrasHolder.delegate = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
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
