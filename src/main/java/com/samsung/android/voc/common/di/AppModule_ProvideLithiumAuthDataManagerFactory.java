/*
 * Builds a LithiumAuthDataManager through AppModule.provideLithiumAuthDataManager, giving it the
 * GlobalDataManager returned by dataManagerProvider. Each get() repeats the whole chain through
 * provideInstance and proxyProvideLithiumAuthDataManager without caching, and a null result is
 * rejected.
 */
package com.samsung.android.voc.common.di;

import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.lithium.auth.LithiumAuthDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLithiumAuthDataManagerFactory implements Factory<LithiumAuthDataManager> {
  private final AppModule module;

  private final Provider<GlobalDataManager> dataManagerProvider;

  /**
   * The constructor only stores its arguments; no provider is queried until get().
   */
  public AppModule_ProvideLithiumAuthDataManagerFactory(AppModule module,
      Provider<GlobalDataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LithiumAuthDataManager get() {
    return provideInstance(module, dataManagerProvider);
  }

  public static LithiumAuthDataManager provideInstance(AppModule module,
      Provider<GlobalDataManager> dataManagerProvider) {
    return proxyProvideLithiumAuthDataManager(module, dataManagerProvider.get());
  }

  public static AppModule_ProvideLithiumAuthDataManagerFactory create(AppModule module,
      Provider<GlobalDataManager> dataManagerProvider) {
    return new AppModule_ProvideLithiumAuthDataManagerFactory(module, dataManagerProvider);
  }

  public static LithiumAuthDataManager proxyProvideLithiumAuthDataManager(AppModule instance,
      GlobalDataManager dataManager) {
    // Throws NullPointerException with this message if the module method returns null, and
    // otherwise returns its result unchanged.
    return Preconditions.checkNotNull(instance.provideLithiumAuthDataManager(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
