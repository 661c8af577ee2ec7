/*
 * Connects a coupon list activity to its dependency component. A manager built on first use
 * supplies both the component and the view-model holder. onCreate initializes that holder only
 * when it reports that it needs initialization, and onDestroy clears its creation extras. Any call
 * to componentManager() or generatedComponent() before onCreate also creates the manager.
 */
package com.samsung.android.rewards.coupons.redeem;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.rewards.base.RewardsBaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.ContextAvailableListener;
import unnamed.GeneratedComponent;
import unnamed.ViewModelFactoryWrapper;
import unnamed.ViewModelHolder;

public abstract class Hilt_RewardsCouponsListActivity extends RewardsBaseActivity implements GeneratedComponent {
  public ViewModelHolder viewModelHolder;

  public volatile ActivityComponentManager componentManager;

  /**
   * Guards only the creation of componentManager; once the manager exists, reads of it take no
   * lock.
   */
  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_RewardsCouponsListActivity() {
    addOnContextAvailableListener(new ContextAvailableListener(this, 22));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryWrapper.wrap(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if ((viewModelHolder = componentManager().getViewModelHolder()).needsInit()) {
      viewModelHolder.initialize(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    ViewModelHolder viewModelHolder = this.viewModelHolder;
    if (viewModelHolder != null) {
      // Only the reference to the extras is dropped; the holder itself stays referenced by
      // viewModelHolder.
      viewModelHolder.creationExtras = null;
    }
  }

  /**
   * Lazily creates the component manager. This never returns {@code null}.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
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
    // Delegates to the manager, and creates the manager first if this is the first request.
    return componentManager().generatedComponent();
  }
}
