/*
 * Turns the module's providePropertyPlanUtil() into a Factory of PropertyPlainUtil with a null
 * check. The subcomponent calls the static method directly each time it injects a main view model,
 * so nothing here is cached.
 */
package com.samsung.android.rewards.common.di;

import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardsResourceProviderModule_ProvidePropertyPlanUtilFactory implements
    Factory<PropertyPlainUtil> {
  private RewardsResourceProviderModule module;

  public RewardsResourceProviderModule_ProvidePropertyPlanUtilFactory(
      RewardsResourceProviderModule module) {
    this.module = module;
  }

  @Override
  public PropertyPlainUtil get() {
    // Delegates to the static method, the same path the subcomponent calls directly.
    return providePropertyPlanUtil(module);
  }

  /**
   * Throws a NullPointerException with the message if the module yields null, so the injected
   * property util is never null.
   */
  public static PropertyPlainUtil providePropertyPlanUtil(RewardsResourceProviderModule instance) {
    return Preconditions.checkNotNull(
        instance.providePropertyPlanUtil(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
