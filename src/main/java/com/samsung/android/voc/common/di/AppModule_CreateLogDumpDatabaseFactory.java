/*
 * Supplies a LogDumpDatabase by asking contextProvider for a Context and passing it to
 * AppModule.createLogDumpDatabase. get() goes through provideInstance to
 * proxyCreateLogDumpDatabase, and nothing is cached, so each get() queries the provider and calls
 * the module method again.
 */
package com.samsung.android.voc.common.di;

import android.content.Context;

import com.samsung.android.voc.data.log.LogDumpDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_CreateLogDumpDatabaseFactory implements Factory<LogDumpDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_CreateLogDumpDatabaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LogDumpDatabase get() {
    return provideInstance(module, contextProvider);
  }

  public static LogDumpDatabase provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    return proxyCreateLogDumpDatabase(module, contextProvider.get());
  }

  public static AppModule_CreateLogDumpDatabaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_CreateLogDumpDatabaseFactory(module, contextProvider);
  }

  public static LogDumpDatabase proxyCreateLogDumpDatabase(AppModule instance, Context context) {
    // A null from createLogDumpDatabase fails here with a NullPointerException carrying this
    // message instead of reaching the caller.
    return Preconditions.checkNotNull(instance.createLogDumpDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
