/*
 * Dagger factory that yields a BannerVideoDatabase by calling the AppModule's provideBannerVideoDb
 * with a Context taken from the injected provider. It keeps no instance itself, so each get()
 * calls the module again. A null result from the module is turned into a NullPointerException
 * carrying the shown message.
 */
package com.samsung.android.voc.common.di;

import android.content.Context;

import com.samsung.android.voc.home.banner.video.BannerVideoDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBannerVideoDbFactory implements Factory<BannerVideoDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideBannerVideoDbFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BannerVideoDatabase get() {
    // The Context is pulled from its provider at each get(), not at construction.
    return provideBannerVideoDb(module, contextProvider.get());
  }

  public static AppModule_ProvideBannerVideoDbFactory create(AppModule module,
      Provider<Context> contextProvider) {
    // Only wraps the constructor; neither argument is checked here.
    return new AppModule_ProvideBannerVideoDbFactory(module, contextProvider);
  }

  public static BannerVideoDatabase provideBannerVideoDb(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideBannerVideoDb(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
