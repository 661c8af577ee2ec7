/*
 * Dagger factory whose get() calls the AppModule's provideUsAuthManager each time and throws
 * NullPointerException with the shown message if that returns null; it takes no other
 * dependencies.
 */
package com.samsung.android.voc.common.di;

import com.samsung.android.voc.data.auth.UsAuthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUsAuthManagerFactory implements Factory<UsAuthManager> {
  private final AppModule module;

  public AppModule_ProvideUsAuthManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UsAuthManager get() {
    // No instance is kept here, so any sharing depends on what the module returns.
    return provideUsAuthManager(module);
  }

  public static AppModule_ProvideUsAuthManagerFactory create(AppModule module) {
    return new AppModule_ProvideUsAuthManagerFactory(module);
  }

  public static UsAuthManager provideUsAuthManager(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideUsAuthManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
