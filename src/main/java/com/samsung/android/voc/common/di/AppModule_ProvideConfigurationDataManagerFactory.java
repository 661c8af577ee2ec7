/*
 * Creates a ConfigurationDataManager from AppModule.provideConfigurationDataManager, passing the
 * GlobalDataManager that dataManagerProvider yields when get() runs. Control flows from get() to
 * provideInstance to proxyProvideConfigurationDataManager, and the last step rejects a null
 * result.
 */
package com.samsung.android.voc.common.di;

import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.config.ConfigurationDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideConfigurationDataManagerFactory implements Factory<ConfigurationDataManager> {
  private final AppModule module;

  private final Provider<GlobalDataManager> dataManagerProvider;

  /**
   * Stores both references without checking them; a null module or provider only fails once get()
   * is called.
   */
  public AppModule_ProvideConfigurationDataManagerFactory(AppModule module,
      Provider<GlobalDataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ConfigurationDataManager get() {
    return provideInstance(module, dataManagerProvider);
  }

  public static ConfigurationDataManager provideInstance(AppModule module,
      Provider<GlobalDataManager> dataManagerProvider) {
    // The provider is read here, inside each call, so the GlobalDataManager used can differ
    // between calls if the provider returns different objects.
    return proxyProvideConfigurationDataManager(module, dataManagerProvider.get());
  }

  public static AppModule_ProvideConfigurationDataManagerFactory create(AppModule module,
      Provider<GlobalDataManager> dataManagerProvider) {
    return new AppModule_ProvideConfigurationDataManagerFactory(module, dataManagerProvider);
  }

  public static ConfigurationDataManager proxyProvideConfigurationDataManager(AppModule instance,
      GlobalDataManager dataManager) {
    return Preconditions.checkNotNull(instance.provideConfigurationDataManager(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
