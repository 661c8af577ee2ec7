/*
 * Supplies a LithiumAuthDataManager by taking a GlobalDataManager from its provider and passing it
 * to DataModule.provideLithiumAuthDataManager. The factory caches neither the manager nor its
 * dependency, so each get() goes through the provider and the module again. A null from the module
 * raises a NullPointerException with the message below.
 */
package com.samsung.android.voc.data.common.di;

import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.lithium.auth.LithiumAuthDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideLithiumAuthDataManagerFactory implements Factory<LithiumAuthDataManager> {
    private final DataModule module;

    private final Provider<GlobalDataManager> dataManagerProvider;

    public DataModule_ProvideLithiumAuthDataManagerFactory(DataModule module,
            Provider<GlobalDataManager> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public LithiumAuthDataManager get() {
        // The provider is resolved on every call, not once at construction, so changing what it
        // returns affects later calls.
        return provideLithiumAuthDataManager(module, dataManagerProvider.get());
    }

    public static DataModule_ProvideLithiumAuthDataManagerFactory create(DataModule module,
            Provider<GlobalDataManager> dataManagerProvider) {
        return new DataModule_ProvideLithiumAuthDataManagerFactory(module, dataManagerProvider);
    }

    public static LithiumAuthDataManager provideLithiumAuthDataManager(DataModule instance,
            GlobalDataManager dataManager) {
        return Preconditions.checkNotNull(instance.provideLithiumAuthDataManager(dataManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
