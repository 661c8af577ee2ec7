/*
 * Connects the tier benefit activity to its dependency component and gives the subclass its
 * usability logger. The component manager is created lazily and supplies the view-model holder,
 * which onCreate initializes when it needs it and onDestroy clears of its creation extras.
 * inject() assigns the logger only on its first call, which the injected flag enforces.
 */
package com.samsung.android.rewards.tier;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.rewards.base.RewardsBaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.ContextAvailableListener;
import unnamed.ContextInjectListener;
import unnamed.GeneratedComponent;
import unnamed.UsabilityLogger;
import unnamed.ViewModelFactoryWrapper;
import unnamed.ViewModelHolder;

public abstract class Hilt_RewardsTierBenefitActivity extends RewardsBaseActivity implements GeneratedComponent, ContextInjectListener.Target {
  public ViewModelHolder viewModelHolder;

  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set to true on the first call to inject(); later calls keep the logger that is already
   * assigned.
   */
  public boolean injected = false;

  public Hilt_RewardsTierBenefitActivity() {
    addOnContextAvailableListener(new ContextAvailableListener(this, 28));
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

  /**
   * onDestroy is not final, so a subclass may override it; an override that skips super leaves the
   * holder's creation extras set.
   */
  @Override
  public void onDestroy() {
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

  @Override
  public final void inject() {
    if (!injected) {
      // The flag is set before the assignment. The cast throws ClassCastException unless this
      // object is a RewardsTierBenefitActivity.
      injected = true;
      // The screen's usability log (unscoped: a new one for each screen).
      ((RewardsTierBenefitActivity) this).usabilityLogger = new UsabilityLogger();
    }
  }
}
