/*
 * Exposes the module's provideRewardsDataPublish() as a Factory of RewardsDataPublisher with a
 * null check. The subcomponent calls the static method on each main view model injection, so every
 * injection asks the module again.
 */
package com.samsung.android.rewards.common.di;

import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardsResourceProviderModule_ProvideRewardsDataPublishFactory implements
    Factory<RewardsDataPublisher> {
  private RewardsResourceProviderModule module;

  public RewardsResourceProviderModule_ProvideRewardsDataPublishFactory(
      RewardsResourceProviderModule module) {
    this.module = module;
  }

  @Override
  public RewardsDataPublisher get() {
    // Routes through the static method so the null check applies here too.
    return provideRewardsDataPublish(module);
  }

  /**
   * Throws a NullPointerException with the message when the module method returns null.
   */
  public static RewardsDataPublisher provideRewardsDataPublish(
      RewardsResourceProviderModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRewardsDataPublish(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
