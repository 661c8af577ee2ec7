/*
 * Exposes the module's providerRewardsResourceProvider() as a Factory of RewardsResourceProvider
 * with a null check. The subcomponent calls the static method directly on each main view model
 * injection, so no value is cached between injections.
 */
package com.samsung.android.rewards.common.di;

import com.samsung.android.rewards.ui.RewardsResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardsResourceProviderModule_ProviderRewardsResourceProviderFactory implements
    Factory<RewardsResourceProvider> {
  private RewardsResourceProviderModule module;

  public RewardsResourceProviderModule_ProviderRewardsResourceProviderFactory(
      RewardsResourceProviderModule module) {
    this.module = module;
  }

  @Override
  public RewardsResourceProvider get() {
    // Delegates to the static method so the null check also covers get().
    return providerRewardsResourceProvider(module);
  }

  /**
   * Throws a NullPointerException with the message when the module returns null, so the main view
   * model's resource provider is never null.
   */
  public static RewardsResourceProvider providerRewardsResourceProvider(
      RewardsResourceProviderModule instance) {
    return Preconditions.checkNotNull(
        instance.providerRewardsResourceProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
