/*
 * Supplies the GlobalDataManager by calling AppModule.provideGlobalDataManager with a Context from
 * contextProvider. The other data manager factories in this package take a
 * Provider<GlobalDataManager>, and this class is one through Factory, so an instance of it can
 * feed them.
 */
package com.samsung.android.voc.common.di;

import android.content.Context;

import com.samsung.android.voc.data.common.GlobalDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGlobalDataManagerFactory implements Factory<GlobalDataManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideGlobalDataManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GlobalDataManager get() {
    return provideInstance(module, contextProvider);
  }

  public static GlobalDataManager provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    // The Context is taken from the provider on every call rather than once at construction.
    return proxyProvideGlobalDataManager(module, contextProvider.get());
  }

  public static AppModule_ProvideGlobalDataManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideGlobalDataManagerFactory(module, contextProvider);
  }

  public static GlobalDataManager proxyProvideGlobalDataManager(AppModule instance, Context context) {
    // A null GlobalDataManager is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGlobalDataManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
