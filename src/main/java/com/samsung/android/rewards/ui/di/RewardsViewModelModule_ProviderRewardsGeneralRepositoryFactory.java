/*
 * Supplies the RewardsGeneralRepository from a RewardsViewModelModule; get just forwards to the
 * static method, which the component also calls directly, so both routes apply the same non-null
 * check.
 */
package com.samsung.android.rewards.ui.di;

import com.samsung.android.rewards.common.repository.RewardsGeneralRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardsViewModelModule_ProviderRewardsGeneralRepositoryFactory implements Factory<RewardsGeneralRepository> {
  private RewardsViewModelModule module;

  public RewardsViewModelModule_ProviderRewardsGeneralRepositoryFactory(
      RewardsViewModelModule module) {
    this.module = module;
  }

  @Override
  public RewardsGeneralRepository get() {
    return providerRewardsGeneralRepository(module);
  }

  public static RewardsGeneralRepository providerRewardsGeneralRepository(
      RewardsViewModelModule instance) {
    // If the module returns null this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.providerRewardsGeneralRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
