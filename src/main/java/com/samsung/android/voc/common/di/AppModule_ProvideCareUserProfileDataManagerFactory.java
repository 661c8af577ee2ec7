/*
 * Produces a CareUserProfileDataManager by fetching a GlobalDataManager from dataManagerProvider
 * and handing it to AppModule.provideCareUserProfileDataManager. The static provideInstance and
 * proxy methods let a caller run the same steps without a factory object. The proxy alone skips
 * the provider and takes the GlobalDataManager directly.
 */
package com.samsung.android.voc.common.di;

import com.samsung.android.voc.data.care.userprofile.CareUserProfileDataManager;
import com.samsung.android.voc.data.common.GlobalDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCareUserProfileDataManagerFactory implements Factory<CareUserProfileDataManager> {
  private final AppModule module;

  private final Provider<GlobalDataManager> dataManagerProvider;

  public AppModule_ProvideCareUserProfileDataManagerFactory(AppModule module,
      Provider<GlobalDataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CareUserProfileDataManager get() {
    // No result is stored, so two get() calls run the module method twice.
    return provideInstance(module, dataManagerProvider);
  }

  public static CareUserProfileDataManager provideInstance(AppModule module,
      Provider<GlobalDataManager> dataManagerProvider) {
    return proxyProvideCareUserProfileDataManager(module, dataManagerProvider.get());
  }

  public static AppModule_ProvideCareUserProfileDataManagerFactory create(AppModule module,
      Provider<GlobalDataManager> dataManagerProvider) {
    return new AppModule_ProvideCareUserProfileDataManagerFactory(module, dataManagerProvider);
  }

  public static CareUserProfileDataManager proxyProvideCareUserProfileDataManager(AppModule instance,
      GlobalDataManager dataManager) {
    // checkNotNull returns the value unchanged when it is non-null and otherwise throws
    // NullPointerException with the message.
    return Preconditions.checkNotNull(instance.provideCareUserProfileDataManager(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
