/*
 * Supplies IUsabilityLogManager instances by resolving a Context from its provider and delegating
 * to LogModule. It caches nothing itself: the component wraps it in DoubleCheck for a single
 * instance.
 */
package com.samsung.android.voc.common.di;

import android.content.Context;

import com.samsung.android.voc.common.usabilitylog.common.IUsabilityLogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogModule_ProvideUsabilityLogManagerFactory implements Factory<IUsabilityLogManager> {
    private final Provider<Context> contextProvider;

    private final LogModule module;

    public LogModule_ProvideUsabilityLogManagerFactory(LogModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public IUsabilityLogManager get() {
        return provideUsabilityLogManager(this.module, this.contextProvider.get());
    }

    public static LogModule_ProvideUsabilityLogManagerFactory create(LogModule module, Provider<Context> contextProvider) {
        return new LogModule_ProvideUsabilityLogManagerFactory(module, contextProvider);
    }

    /**
     * A null from LogModule.provideUsabilityLogManager is turned into a NullPointerException
     * carrying the message below, so callers never receive null.
     */
    public static IUsabilityLogManager provideUsabilityLogManager(LogModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideUsabilityLogManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
