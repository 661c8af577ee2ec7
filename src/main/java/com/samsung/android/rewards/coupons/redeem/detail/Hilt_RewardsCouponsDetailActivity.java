/*
 * Connects a coupon redemption detail activity to its dependency component. A manager created once
 * and lazily supplies the component and the view-model holder. onCreate initializes the holder
 * only when it reports that it needs initialization, with the default creation extras. onDestroy
 * then sets the holder's creation extras to null, provided onCreate has stored a holder.
 */
package com.samsung.android.rewards.coupons.redeem.detail;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.rewards.base.RewardsBaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.ContextAvailableListener;
import unnamed.GeneratedComponent;
import unnamed.ViewModelFactoryWrapper;
import unnamed.ViewModelHolder;

public abstract class Hilt_RewardsCouponsDetailActivity extends RewardsBaseActivity implements GeneratedComponent {
  public ViewModelHolder viewModelHolder;

  /**
   * Volatile so that the unlocked null check in componentManager() never sees a half-built
   * manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_RewardsCouponsDetailActivity() {
    addOnContextAvailableListener(new ContextAvailableListener(this, 21));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryWrapper.wrap(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is assigned and tested in one expression; initialize runs only when needsInit()
    // returns true.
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
    // With two threads that both see null, only the thread holding componentLock constructs the
    // manager; the other one finds it already set.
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
    return componentManager().generatedComponent();
  }
}
