/*
 * Connects the tier history activity to its dependency component. The component manager is created
 * on first use, and through it the activity gets both the component and the view-model holder.
 * onCreate initializes the holder only when it needs it, and onDestroy sets the holder's creation
 * extras to null once the activity is torn down.
 */
package com.samsung.android.rewards.tier;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.rewards.base.RewardsBaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.ContextAvailableListener;
import unnamed.GeneratedComponent;
import unnamed.ViewModelFactoryWrapper;
import unnamed.ViewModelHolder;

public abstract class Hilt_RewardsTierHistoryActivity extends RewardsBaseActivity implements GeneratedComponent {
  public ViewModelHolder viewModelHolder;

  /**
   * Volatile so that a manager published inside the lock is fully visible to threads that read it
   * without the lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_RewardsTierHistoryActivity() {
    addOnContextAvailableListener(new ContextAvailableListener(this, 29));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryWrapper.wrap(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is initialized with creation extras only when needsInit() returns true.
    if ((viewModelHolder = componentManager().getViewModelHolder()).needsInit()) {
      viewModelHolder.initialize(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    ViewModelHolder viewModelHolder = this.viewModelHolder;
    // viewModelHolder stays null if onCreate never reached the point where it is assigned.
    if (viewModelHolder != null) {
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
    // If the manager does not exist yet, this call creates it before the component is returned.
    return componentManager().generatedComponent();
  }
}
