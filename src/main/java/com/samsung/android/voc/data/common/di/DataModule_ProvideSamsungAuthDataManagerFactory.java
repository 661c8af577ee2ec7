/*
 * Yields the SamsungAccountAuthDataManager by fetching a GlobalDataManager from the provider and
 * giving it to DataModule.provideSamsungAuthDataManager. No result is kept, so each get() goes
 * through the provider and the module once more. A null result is refused with a
 * NullPointerException rather than returned.
 */
package com.samsung.android.voc.data.common.di;

import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.auth.SamsungAccountAuthDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSamsungAuthDataManagerFactory implements Factory<SamsungAccountAuthDataManager> {
    private final DataModule module;

    private final Provider<GlobalDataManager> dataManagerProvider;

    public DataModule_ProvideSamsungAuthDataManagerFactory(DataModule module,
            Provider<GlobalDataManager> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public SamsungAccountAuthDataManager get() {
        return provideSamsungAuthDataManager(module, dataManagerProvider.get());
    }

    public static DataModule_ProvideSamsungAuthDataManagerFactory create(DataModule module,
            Provider<GlobalDataManager> dataManagerProvider) {
        return new DataModule_ProvideSamsungAuthDataManagerFactory(module, dataManagerProvider);
    }

    /**
     * Static variant that takes the GlobalDataManager directly, skipping the provider.
     */
    public static SamsungAccountAuthDataManager provideSamsungAuthDataManager(DataModule instance,
            GlobalDataManager dataManager) {
        return Preconditions.checkNotNull(instance.provideSamsungAuthDataManager(dataManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
