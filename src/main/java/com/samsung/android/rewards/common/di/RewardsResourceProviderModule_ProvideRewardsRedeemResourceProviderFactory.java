/*
 * Wraps the module's provideRewardsRedeemResourceProvider() as a Factory of
 * RewardsRedeemResourceProvider that refuses null. The subcomponent calls the static method
 * directly while injecting a redeem view model, so each injection gets whatever the module returns
 * at that moment.
 */
package com.samsung.android.rewards.common.di;

import com.samsung.android.rewards.ui.redeem.RewardsRedeemResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardsResourceProviderModule_ProvideRewardsRedeemResourceProviderFactory
    implements Factory<RewardsRedeemResourceProvider> {
  private RewardsResourceProviderModule module;

  public RewardsResourceProviderModule_ProvideRewardsRedeemResourceProviderFactory(
      RewardsResourceProviderModule module) {
    this.module = module;
  }

  /**
   * Ties a new factory to the module; every later get() goes back to that module, since nothing
   * stores the result.
   */
  public static RewardsResourceProviderModule_ProvideRewardsRedeemResourceProviderFactory create(
      RewardsResourceProviderModule module) {
    return new RewardsResourceProviderModule_ProvideRewardsRedeemResourceProviderFactory(module);
  }

  @Override
  public RewardsRedeemResourceProvider get() {
    // Passes through the static method so its null check covers this path as well.
    return provideRewardsRedeemResourceProvider(module);
  }

  /**
   * Throws a NullPointerException with the message when the module returns null, so a redeem view
   * model never receives a null provider.
   */
  public static RewardsRedeemResourceProvider provideRewardsRedeemResourceProvider(
      RewardsResourceProviderModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRewardsRedeemResourceProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
