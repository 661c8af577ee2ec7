/*
 * Produces a LithiumUserInfoDataManager by calling AppModule.provideLithiumUserInfoDataManager
 * with a GlobalDataManager drawn from dataManagerProvider. The factory keeps no state beyond its
 * two final fields. The static methods let the steps run without an instance: create() builds the
 * factory, provideInstance reads the provider, and the proxy calls the module.
 */
package com.samsung.android.voc.common.di;

import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLithiumUserInfoDataManagerFactory implements Factory<LithiumUserInfoDataManager> {
  private final AppModule module;

  private final Provider<GlobalDataManager> dataManagerProvider;

  public AppModule_ProvideLithiumUserInfoDataManagerFactory(AppModule module,
      Provider<GlobalDataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LithiumUserInfoDataManager get() {
    return provideInstance(module, dataManagerProvider);
  }

  public static LithiumUserInfoDataManager provideInstance(AppModule module,
      Provider<GlobalDataManager> dataManagerProvider) {
    // dataManagerProvider.get() runs before the module method, so a failure in the provider
    // surfaces here and the module method is never called.
    return proxyProvideLithiumUserInfoDataManager(module, dataManagerProvider.get());
  }

  public static AppModule_ProvideLithiumUserInfoDataManagerFactory create(AppModule module,
      Provider<GlobalDataManager> dataManagerProvider) {
    return new AppModule_ProvideLithiumUserInfoDataManagerFactory(module, dataManagerProvider);
  }

  public static LithiumUserInfoDataManager proxyProvideLithiumUserInfoDataManager(AppModule instance,
      GlobalDataManager dataManager) {
    return Preconditions.checkNotNull(instance.provideLithiumUserInfoDataManager(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
