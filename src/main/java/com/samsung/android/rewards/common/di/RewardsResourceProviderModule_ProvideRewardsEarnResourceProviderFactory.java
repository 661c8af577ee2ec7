/*
 * Wraps the module's provideRewardsEarnResourceProvider() as a Factory of
 * RewardsEarnResourceProvider that refuses null. The subcomponent calls the static method directly
 * when injecting an earn view model, so each injection asks the module again instead of reusing an
 * earlier result.
 */
package com.samsung.android.rewards.common.di;

import com.samsung.android.rewards.ui.earn.RewardsEarnResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardsResourceProviderModule_ProvideRewardsEarnResourceProviderFactory
    implements Factory<RewardsEarnResourceProvider> {
  private RewardsResourceProviderModule module;

  public RewardsResourceProviderModule_ProvideRewardsEarnResourceProviderFactory(
      RewardsResourceProviderModule module) {
    this.module = module;
  }

  @Override
  public RewardsEarnResourceProvider get() {
    // Uses the static method, so the factory instance and the direct static calls share one null
    // check.
    return provideRewardsEarnResourceProvider(module);
  }

  /**
   * Binds the factory to the given module; get() then asks that module on every call, since
   * nothing caches the result here.
   */
  public static RewardsResourceProviderModule_ProvideRewardsEarnResourceProviderFactory create(
      RewardsResourceProviderModule module) {
    return new RewardsResourceProviderModule_ProvideRewardsEarnResourceProviderFactory(module);
  }

  /**
   * Throws a NullPointerException with the message if the module returns null, so an earn view
   * model never receives a null provider.
   */
  public static RewardsEarnResourceProvider provideRewardsEarnResourceProvider(
      RewardsResourceProviderModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRewardsEarnResourceProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
