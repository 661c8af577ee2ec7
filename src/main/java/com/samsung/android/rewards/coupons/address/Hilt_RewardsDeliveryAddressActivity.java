/*
 * Connects a delivery-address activity to its dependency component. The constructor registers a
 * context listener, onCreate gets a view-model holder from the component manager and initializes
 * it only when needed, and onDestroy clears that holder's creation extras. The manager is created
 * lazily, at most once per activity, and both the holder lookup and generatedComponent() obtain it
 * through componentManager().
 */
package com.samsung.android.rewards.coupons.address;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.rewards.base.RewardsBaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.ContextAvailableListener;
import unnamed.GeneratedComponent;
import unnamed.ViewModelFactoryWrapper;
import unnamed.ViewModelHolder;

public abstract class Hilt_RewardsDeliveryAddressActivity extends RewardsBaseActivity implements GeneratedComponent {
  public ViewModelHolder viewModelHolder;

  /**
   * Volatile so that a thread which skips the lock in componentManager() sees a fully constructed
   * manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_RewardsDeliveryAddressActivity() {
    addOnContextAvailableListener(new ContextAvailableListener(this, 23));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryWrapper.wrap(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is initialized only when needsInit() is true, using the creation extras that are
    // available after super.onCreate.
    if ((viewModelHolder = componentManager().getViewModelHolder()).needsInit()) {
      viewModelHolder.initialize(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    ViewModelHolder viewModelHolder = this.viewModelHolder;
    if (viewModelHolder != null) {
      viewModelHolder.creationExtras = null;
    }
  }

  /**
   * Lazily creates the component manager. This never returns {@code null}.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // If two threads both see null, only the first to take the lock builds the manager; the
      // second checks again and reuses it.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
