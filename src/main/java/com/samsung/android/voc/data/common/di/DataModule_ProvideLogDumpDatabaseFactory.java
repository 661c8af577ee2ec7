/*
 * Opens the path to the LogDumpDatabase: a Context comes from the provider and goes into
 * DataModule.provideLogDumpDatabase. get() repeats this on every call and holds no database
 * itself, so whether one instance is shared is up to the module. A null from the module is turned
 * into a NullPointerException.
 */
package com.samsung.android.voc.data.common.di;

import android.content.Context;

import com.samsung.android.voc.data.log.LogDumpDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideLogDumpDatabaseFactory implements Factory<LogDumpDatabase> {
    private final DataModule module;

    private final Provider<Context> contextProvider;

    public DataModule_ProvideLogDumpDatabaseFactory(DataModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public LogDumpDatabase get() {
        // No result is kept between calls, so every get() reaches the module again.
        return provideLogDumpDatabase(module, contextProvider.get());
    }

    public static DataModule_ProvideLogDumpDatabaseFactory create(DataModule module,
            Provider<Context> contextProvider) {
        return new DataModule_ProvideLogDumpDatabaseFactory(module, contextProvider);
    }

    public static LogDumpDatabase provideLogDumpDatabase(DataModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideLogDumpDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
