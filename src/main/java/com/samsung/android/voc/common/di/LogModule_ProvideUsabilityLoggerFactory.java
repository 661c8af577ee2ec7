/*
 * Supplies DIUsabilityLogger instances built by LogModule from an IUsabilityLogManager taken from
 * a provider. Any caching comes from the wrapping provider, so a shared manager depends on that
 * provider being cached.
 */
package com.samsung.android.voc.common.di;

import com.samsung.android.voc.common.usabilitylog.common.DIUsabilityLogger;
import com.samsung.android.voc.common.usabilitylog.common.IUsabilityLogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogModule_ProvideUsabilityLoggerFactory implements Factory<DIUsabilityLogger> {
    private final LogModule module;

    private final Provider<IUsabilityLogManager> usabilityLogManagerProvider;

    public LogModule_ProvideUsabilityLoggerFactory(LogModule module, Provider<IUsabilityLogManager> usabilityLogManagerProvider) {
        this.module = module;
        this.usabilityLogManagerProvider = usabilityLogManagerProvider;
    }

    @Override
    public DIUsabilityLogger get() {
        return provideUsabilityLogger(this.module, this.usabilityLogManagerProvider.get());
    }

    public static LogModule_ProvideUsabilityLoggerFactory create(LogModule module, Provider<IUsabilityLogManager> usabilityLogManagerProvider) {
        return new LogModule_ProvideUsabilityLoggerFactory(module, usabilityLogManagerProvider);
    }

    /**
     * Rejects a null result from LogModule.provideUsabilityLogger with a NullPointerException, so
     * a logger is always non-null.
     */
    public static DIUsabilityLogger provideUsabilityLogger(LogModule instance, IUsabilityLogManager usabilityLogManager) {
        return Preconditions.checkNotNull(instance.provideUsabilityLogger(usabilityLogManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
