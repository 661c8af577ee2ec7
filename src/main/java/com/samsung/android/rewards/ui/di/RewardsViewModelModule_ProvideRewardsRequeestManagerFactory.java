/*
 * Dagger factory that supplies a RewardsRequestManager by calling the module's provide method on
 * every get, with no caching.
 */
package com.samsung.android.rewards.ui.di;

import com.samsung.android.rewards.common.controller.RewardsRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardsViewModelModule_ProvideRewardsRequeestManagerFactory implements Factory<RewardsRequestManager> {
  private RewardsViewModelModule module;

  public RewardsViewModelModule_ProvideRewardsRequeestManagerFactory(
      RewardsViewModelModule module) {
    this.module = module;
  }

  @Override
  public RewardsRequestManager get() {
    return provideRewardsRequeestManager(module);
  }

  public static RewardsRequestManager provideRewardsRequeestManager(RewardsViewModelModule module) {
    // Fails fast with this message if the module returns null, because the provider is not
    // declared nullable.
    return Preconditions.checkNotNull(module.provideRewardsRequeestManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
