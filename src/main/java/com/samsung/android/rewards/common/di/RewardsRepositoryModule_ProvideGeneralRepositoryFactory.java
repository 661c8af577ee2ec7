/*
 * Adapts RewardsRepositoryModule.provideGeneralRepository() to Dagger's Factory interface and
 * refuses null results. The root component wraps the instance from create() in DoubleCheck, so
 * this factory's get() runs at most once per component.
 */
package com.samsung.android.rewards.common.di;

import com.samsung.android.rewards.common.repository.GeneralRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardsRepositoryModule_ProvideGeneralRepositoryFactory implements
    Factory<GeneralRepository> {
  private final RewardsRepositoryModule module;

  public RewardsRepositoryModule_ProvideGeneralRepositoryFactory(RewardsRepositoryModule module) {
    this.module = module;
  }

  @Override
  public GeneralRepository get() {
    // Goes through the static method, so both the instance path and the static path share the same
    // null check.
    return provideGeneralRepository(module);
  }

  public static RewardsRepositoryModule_ProvideGeneralRepositoryFactory create(
      RewardsRepositoryModule module) {
    return new RewardsRepositoryModule_ProvideGeneralRepositoryFactory(module);
  }

  /**
   * Throws a NullPointerException with the given message when the module returns null, so a
   * GeneralRepository from here is never null.
   */
  public static GeneralRepository provideGeneralRepository(RewardsRepositoryModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGeneralRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
