/*
 * Gets the AuthDatabase from DataModule.provideUsAuthDb, passing in a Context taken from the
 * provider. Each get() runs this again and stores nothing, so reuse of a database instance depends
 * on the module. A null from the module ends in a NullPointerException.
 */
package com.samsung.android.voc.data.common.di;

import android.content.Context;

import com.samsung.android.voc.data.auth.AuthDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideUsAuthDbFactory implements Factory<AuthDatabase> {
    private final DataModule module;

    private final Provider<Context> contextProvider;

    public DataModule_ProvideUsAuthDbFactory(DataModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AuthDatabase get() {
        return provideUsAuthDb(module, contextProvider.get());
    }

    public static DataModule_ProvideUsAuthDbFactory create(DataModule module,
            Provider<Context> contextProvider) {
        return new DataModule_ProvideUsAuthDbFactory(module, contextProvider);
    }

    /**
     * Static form that takes the Context directly and keeps the same null check.
     */
    public static AuthDatabase provideUsAuthDb(DataModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideUsAuthDb(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
