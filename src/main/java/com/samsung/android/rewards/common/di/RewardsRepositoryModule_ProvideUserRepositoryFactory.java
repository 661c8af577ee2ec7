/*
 * Adapts RewardsRepositoryModule.provideUserRepository() to Dagger's Factory interface and refuses
 * null results. The root component caches the instance from create() behind DoubleCheck, so each
 * component creates at most one UserRepository.
 */
package com.samsung.android.rewards.common.di;

import com.samsung.android.rewards.common.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardsRepositoryModule_ProvideUserRepositoryFactory implements
    Factory<UserRepository> {
  private final RewardsRepositoryModule module;

  public RewardsRepositoryModule_ProvideUserRepositoryFactory(RewardsRepositoryModule module) {
    this.module = module;
  }

  @Override
  public UserRepository get() {
    // Shares the static method's null check rather than calling the module directly.
    return provideUserRepository(module);
  }

  public static RewardsRepositoryModule_ProvideUserRepositoryFactory create(
      RewardsRepositoryModule module) {
    return new RewardsRepositoryModule_ProvideUserRepositoryFactory(module);
  }

  /**
   * Throws a NullPointerException carrying the message if the module method returns null.
   */
  public static UserRepository provideUserRepository(RewardsRepositoryModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUserRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
