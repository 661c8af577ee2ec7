/*
 * Gives out the GlobalDataManager built by DataModule.provideGlobalDataManager from a Context
 * supplied by the injected provider. Every get() repeats the lookup and the module call without
 * caching either. If the module returns null, a NullPointerException is thrown instead.
 */
package com.samsung.android.voc.data.common.di;

import android.content.Context;

import com.samsung.android.voc.data.GlobalDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideGlobalDataManagerFactory implements Factory<GlobalDataManager> {
    private final DataModule module;

    private final Provider<Context> contextProvider;

    public DataModule_ProvideGlobalDataManagerFactory(DataModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public GlobalDataManager get() {
        return provideGlobalDataManager(module, contextProvider.get());
    }

    public static DataModule_ProvideGlobalDataManagerFactory create(DataModule module,
            Provider<Context> contextProvider) {
        return new DataModule_ProvideGlobalDataManagerFactory(module, contextProvider);
    }

    /**
     * Static form of the same step, for callers that already have a Context.
     */
    public static GlobalDataManager provideGlobalDataManager(DataModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideGlobalDataManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
