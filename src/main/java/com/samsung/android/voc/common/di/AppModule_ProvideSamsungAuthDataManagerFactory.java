/*
 * Supplies a SamsungAccountAuthDataManager from AppModule.provideSamsungAuthDataManager, fed with
 * the GlobalDataManager that dataManagerProvider returns at the moment of the call. get()
 * delegates to provideInstance, which delegates to proxyProvideSamsungAuthDataManager, and nothing
 * is cached along the way.
 */
package com.samsung.android.voc.common.di;

import com.samsung.android.voc.data.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.data.common.GlobalDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so it can be handed wherever a
 * Provider<SamsungAccountAuthDataManager> is expected.
 */
public final class AppModule_ProvideSamsungAuthDataManagerFactory implements Factory<SamsungAccountAuthDataManager> {
  private final AppModule module;

  private final Provider<GlobalDataManager> dataManagerProvider;

  public AppModule_ProvideSamsungAuthDataManagerFactory(AppModule module,
      Provider<GlobalDataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SamsungAccountAuthDataManager get() {
    return provideInstance(module, dataManagerProvider);
  }

  public static SamsungAccountAuthDataManager provideInstance(AppModule module,
      Provider<GlobalDataManager> dataManagerProvider) {
    return proxyProvideSamsungAuthDataManager(module, dataManagerProvider.get());
  }

  public static AppModule_ProvideSamsungAuthDataManagerFactory create(AppModule module,
      Provider<GlobalDataManager> dataManagerProvider) {
    return new AppModule_ProvideSamsungAuthDataManagerFactory(module, dataManagerProvider);
  }

  public static SamsungAccountAuthDataManager proxyProvideSamsungAuthDataManager(AppModule instance,
      GlobalDataManager dataManager) {
    // A null return from the module method stops here with a NullPointerException rather than
    // being handed on.
    return Preconditions.checkNotNull(instance.provideSamsungAuthDataManager(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
