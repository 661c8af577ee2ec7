/*
 * Hands out the LithiumUserInfoDataManager made by DataModule.provideLithiumUserInfoDataManager
 * from a GlobalDataManager pulled from the provider. The factory itself holds only the module and
 * the provider, with no cached result. Any null result from the module stops with a
 * NullPointerException carrying the message below.
 */
package com.samsung.android.voc.data.common.di;

import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideLithiumUserInfoDataManagerFactory implements Factory<LithiumUserInfoDataManager> {
    private final DataModule module;

    private final Provider<GlobalDataManager> dataManagerProvider;

    public DataModule_ProvideLithiumUserInfoDataManagerFactory(DataModule module,
            Provider<GlobalDataManager> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public LithiumUserInfoDataManager get() {
        return provideLithiumUserInfoDataManager(module, dataManagerProvider.get());
    }

    public static DataModule_ProvideLithiumUserInfoDataManagerFactory create(DataModule module,
            Provider<GlobalDataManager> dataManagerProvider) {
        return new DataModule_ProvideLithiumUserInfoDataManagerFactory(module, dataManagerProvider);
    }

    /**
     * Static, so callers can pass in a GlobalDataManager they already hold and skip the provider.
     */
    public static LithiumUserInfoDataManager provideLithiumUserInfoDataManager(DataModule instance,
            GlobalDataManager dataManager) {
        return Preconditions.checkNotNull(instance.provideLithiumUserInfoDataManager(dataManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
