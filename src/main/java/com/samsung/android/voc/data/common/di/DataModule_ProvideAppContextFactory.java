/*
 * Supplies the Context returned by DataModule.provideAppContext. The factory caches nothing, so
 * every get() asks the module again, and a null result becomes a NullPointerException with the
 * message below.
 */
package com.samsung.android.voc.data.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideAppContextFactory implements Factory<Context> {
    private final DataModule module;

    public DataModule_ProvideAppContextFactory(DataModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideAppContext(module);
    }

    public static DataModule_ProvideAppContextFactory create(DataModule module) {
        return new DataModule_ProvideAppContextFactory(module);
    }

    public static Context provideAppContext(DataModule instance) {
        // Static, so the same null check can be run without building a factory.
        return Preconditions.checkNotNull(instance.provideAppContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
