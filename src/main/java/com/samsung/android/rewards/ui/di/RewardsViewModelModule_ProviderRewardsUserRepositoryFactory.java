/*
 * Supplies the RewardsUserRepository from a RewardsViewModelModule; get forwards to the static
 * method, which the component calls directly, so both routes share the same non-null check.
 */
package com.samsung.android.rewards.ui.di;

import com.samsung.android.rewards.common.repository.RewardsUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardsViewModelModule_ProviderRewardsUserRepositoryFactory implements Factory<RewardsUserRepository> {
  private RewardsViewModelModule module;

  public RewardsViewModelModule_ProviderRewardsUserRepositoryFactory(
      RewardsViewModelModule module) {
    this.module = module;
  }

  @Override
  public RewardsUserRepository get() {
    return providerRewardsUserRepository(module);
  }

  public static RewardsUserRepository providerRewardsUserRepository(
      RewardsViewModelModule instance) {
    // A null from the module throws NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.providerRewardsUserRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
