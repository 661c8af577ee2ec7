/*
 * Supplies injection for the coupon delivery info activity. The constructor registers a
 * context-available listener whose only job is to call inject(). inject() asks the lazily created
 * component manager for the generated component and injects this instance as
 * RewardsCouponsDeliveryInfoActivity. getDefaultViewModelProviderFactory() passes the superclass
 * factory to HiltViewModelFactory.
 */
package com.samsung.android.rewards.coupons.detail;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.rewards.base.RewardsBaseActivity;

import dagger.hilt.internal.UnsafeCasts;
import unnamed.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.HiltViewModelFactory;
import androidx.activity.contextaware.OnContextAvailableListener;
import unnamed.RewardsCouponsDeliveryInfoActivity_GeneratedInjector;

public abstract class Hilt_RewardsCouponsDeliveryInfoActivity extends RewardsBaseActivity implements
    GeneratedComponentManager{
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_RewardsCouponsDeliveryInfoActivity() {
    // Registration must happen at construction so the listener is in place before the context
    // becomes available.
    registerInjectionListener();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactory.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void registerInjectionListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking on componentManagerLock: at most one manager is created even if
    // several threads ask at once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Not final, so a subclass can supply a different manager. It is called only from inside the
   * lock.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      // The flag flips before injecting, so later callbacks are no-ops.
      injected = true;
      ((RewardsCouponsDeliveryInfoActivity_GeneratedInjector) generatedComponent()).injectRewardsCouponsDeliveryInfoActivity(UnsafeCasts.<RewardsCouponsDeliveryInfoActivity>unsafeCast(this));
    }
  }
}
