/*
 * Adds partner-auth injection on top of RewardsHandleCiBaseActivity. The constructor registers a
 * context-available listener that triggers inject(). inject() takes the component from this
 * instance viewed as a GeneratedComponentManager and injects it as
 * RewardsExchangePartnerAuthActivity.
 */
package com.samsung.android.rewards.exchange.login;

import android.content.Context;

import com.samsung.android.rewards.base.RewardsHandleCiBaseActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import unnamed.RewardsExchangePartnerAuthActivity_GeneratedInjector;

public abstract class Hilt_RewardsExchangePartnerAuthActivity extends RewardsHandleCiBaseActivity {
  public boolean injected4 = false;

  public Hilt_RewardsExchangePartnerAuthActivity() {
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
    // Skips the work once done. The flag is set before the injector call, so re-entry cannot
    // inject twice.
    if (injected4) return;
    injected4 = true;
    ((RewardsExchangePartnerAuthActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRewardsExchangePartnerAuthActivity(UnsafeCasts.<RewardsExchangePartnerAuthActivity>unsafeCast(this));
  }
}
