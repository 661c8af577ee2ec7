/*
 * Supplies a CareAuthDataManager built by AppModule.provideCareAuthDataManager from a
 * GlobalDataManager taken from dataManagerProvider at call time. The factory holds only the module
 * and the provider. get(), provideInstance and proxyProvideCareAuthDataManager form one chain, and
 * create() is the same as calling the constructor.
 */
package com.samsung.android.voc.common.di;

import com.samsung.android.voc.data.care.auth.CareAuthDataManager;
import com.samsung.android.voc.data.common.GlobalDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCareAuthDataManagerFactory implements Factory<CareAuthDataManager> {
  private final AppModule module;

  /**
   * Kept as a provider so the GlobalDataManager is fetched on each get(), not when the factory is
   * built.
   */
  private final Provider<GlobalDataManager> dataManagerProvider;

  public AppModule_ProvideCareAuthDataManagerFactory(AppModule module,
      Provider<GlobalDataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CareAuthDataManager get() {
    return provideInstance(module, dataManagerProvider);
  }

  public static CareAuthDataManager provideInstance(AppModule module,
      Provider<GlobalDataManager> dataManagerProvider) {
    return proxyProvideCareAuthDataManager(module, dataManagerProvider.get());
  }

  public static AppModule_ProvideCareAuthDataManagerFactory create(AppModule module,
      Provider<GlobalDataManager> dataManagerProvider) {
    return new AppModule_ProvideCareAuthDataManagerFactory(module, dataManagerProvider);
  }

  public static CareAuthDataManager proxyProvideCareAuthDataManager(AppModule instance,
      GlobalDataManager dataManager) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideCareAuthDataManager(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
