/*
 * Makes a CommunityBanUserHelper from a Context by calling
 * DataModule.provideCommunityBanUserHelper. get() takes a fresh Context from the provider on every
 * call and caches no helper, so any reuse depends on the module. A null helper from the module
 * ends in a NullPointerException carrying the message below rather than being handed to the
 * caller.
 */
package com.samsung.android.voc.data.common.di;

import android.content.Context;

import com.samsung.android.voc.data.userblock.CommunityBanUserHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCommunityBanUserHelperFactory implements Factory<CommunityBanUserHelper> {
    private final DataModule module;

    private final Provider<Context> contextProvider;

    public DataModule_ProvideCommunityBanUserHelperFactory(DataModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public CommunityBanUserHelper get() {
        return provideCommunityBanUserHelper(module, contextProvider.get());
    }

    public static DataModule_ProvideCommunityBanUserHelperFactory create(DataModule module,
            Provider<Context> contextProvider) {
        return new DataModule_ProvideCommunityBanUserHelperFactory(module, contextProvider);
    }

    /**
     * Usable without a factory instance when a Context is already at hand.
     */
    public static CommunityBanUserHelper provideCommunityBanUserHelper(DataModule instance,
            Context context) {
        return Preconditions.checkNotNull(instance.provideCommunityBanUserHelper(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
