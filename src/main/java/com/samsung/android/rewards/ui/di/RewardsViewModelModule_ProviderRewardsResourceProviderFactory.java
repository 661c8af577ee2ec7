/*
 * Supplies the RewardsResourceProvider from a RewardsViewModelModule; get forwards to the static
 * method, which the component calls directly, so both routes share one non-null check.
 */
package com.samsung.android.rewards.ui.di;

import com.samsung.android.rewards.ui.RewardsResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardsViewModelModule_ProviderRewardsResourceProviderFactory implements Factory<RewardsResourceProvider> {
  private RewardsViewModelModule module;

  public RewardsViewModelModule_ProviderRewardsResourceProviderFactory(
      RewardsViewModelModule module) {
    this.module = module;
  }

  @Override
  public RewardsResourceProvider get() {
    return providerRewardsResourceProvider(module);
  }

  public static RewardsResourceProvider providerRewardsResourceProvider(
      RewardsViewModelModule instance) {
    // A null from the module throws NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.providerRewardsResourceProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
