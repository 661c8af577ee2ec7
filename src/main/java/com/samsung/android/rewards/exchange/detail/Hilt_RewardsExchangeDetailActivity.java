/*
 * Adds exchange-detail injection on top of RewardsHandleCiBaseActivity. The constructor registers
 * a context-available listener that calls inject(). inject() treats this instance as a
 * GeneratedComponentManager, takes its component and injects it as RewardsExchangeDetailActivity.
 */
package com.samsung.android.rewards.exchange.detail;

import android.content.Context;

import com.samsung.android.rewards.base.RewardsHandleCiBaseActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import unnamed.RewardsExchangeDetailActivity_GeneratedInjector;

public abstract class Hilt_RewardsExchangeDetailActivity extends RewardsHandleCiBaseActivity {
  /**
   * Its own once-only flag for this level's injection.
   */
  public boolean injected2 = false;

  public Hilt_RewardsExchangeDetailActivity() {
    registerContextListener();
  }


  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public void inject() {
    // Returns early after the first run, so injection happens at most once per instance, whichever
    // caller gets here first.
    if (injected2) return;
    injected2 = true;
    ((RewardsExchangeDetailActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRewardsExchangeDetailActivity(UnsafeCasts.<RewardsExchangeDetailActivity>unsafeCast(this));
  }
}
