/*
 * Adds injection for the exchange list activity above RewardsHandleCiBaseActivity. A listener
 * registered in the constructor calls inject() when the context is available. inject() gets the
 * generated component through the GeneratedComponentManager view of this instance and injects it
 * as RewardsExchangeActivity.
 */
package com.samsung.android.rewards.exchange.list;

import android.content.Context;

import com.samsung.android.rewards.base.RewardsHandleCiBaseActivity;

import unnamed.RewardsExchangeActivity_GeneratedInjector;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_RewardsExchangeActivity extends RewardsHandleCiBaseActivity {
  public boolean injected3 = false;

  public Hilt_RewardsExchangeActivity() {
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
    // The flag is checked and set before injecting, so later calls, from any listener or directly,
    // return at once.
    if (injected3) return;
    injected3 = true;
    ((RewardsExchangeActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRewardsExchangeActivity(UnsafeCasts.<RewardsExchangeActivity>unsafeCast(this));
  }
}
