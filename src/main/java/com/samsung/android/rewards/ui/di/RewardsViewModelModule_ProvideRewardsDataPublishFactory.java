/*
 * Supplies the RewardsDataPublisher from a RewardsViewModelModule, either through a Factory
 * instance whose get delegates to the static method or through that static method, which the
 * component calls directly without creating a factory.
 */
package com.samsung.android.rewards.ui.di;

import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardsViewModelModule_ProvideRewardsDataPublishFactory implements Factory<RewardsDataPublisher> {
  private RewardsViewModelModule module;

  public RewardsViewModelModule_ProvideRewardsDataPublishFactory(RewardsViewModelModule module) {
    this.module = module;
  }

  @Override
  public RewardsDataPublisher get() {
    return provideRewardsDataPublish(module);
  }

  public static RewardsDataPublisher provideRewardsDataPublish(RewardsViewModelModule instance) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRewardsDataPublish(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
