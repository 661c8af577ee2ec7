/*
 * Creates an AuthDatabase by passing a Context from contextProvider to AppModule.provideUsAuthDb.
 * Like the other factories here, get() runs provideInstance and then proxyProvideUsAuthDb on every
 * call, and a null database is rejected with a NullPointerException.
 */
package com.samsung.android.voc.common.di;

import android.content.Context;

import com.samsung.android.voc.data.auth.AuthDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUsAuthDbFactory implements Factory<AuthDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideUsAuthDbFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthDatabase get() {
    return provideInstance(module, contextProvider);
  }

  public static AuthDatabase provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    // The Context is fetched per call. Whether repeated calls share one AuthDatabase depends on
    // provideUsAuthDb, not on this class.
    return proxyProvideUsAuthDb(module, contextProvider.get());
  }

  public static AppModule_ProvideUsAuthDbFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideUsAuthDbFactory(module, contextProvider);
  }

  public static AuthDatabase proxyProvideUsAuthDb(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideUsAuthDb(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
