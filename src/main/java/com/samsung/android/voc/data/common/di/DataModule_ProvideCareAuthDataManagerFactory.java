/*
 * Builds a CareAuthDataManager by taking a GlobalDataManager from its provider and handing it to
 * DataModule.provideCareAuthDataManager. get() resolves the provider on every call and stores no
 * result, so whether instances are shared is up to the module and the provider. A null from the
 * module is turned into a NullPointerException with the given message rather than being returned.
 */
package com.samsung.android.voc.data.common.di;

import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.care.auth.CareAuthDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCareAuthDataManagerFactory implements Factory<CareAuthDataManager> {
    private final DataModule module;

    private final Provider<GlobalDataManager> dataManagerProvider;

    public DataModule_ProvideCareAuthDataManagerFactory(DataModule module,
            Provider<GlobalDataManager> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public CareAuthDataManager get() {
        return provideCareAuthDataManager(module, dataManagerProvider.get());
    }

    public static DataModule_ProvideCareAuthDataManagerFactory create(DataModule module,
            Provider<GlobalDataManager> dataManagerProvider) {
        return new DataModule_ProvideCareAuthDataManagerFactory(module, dataManagerProvider);
    }

    /**
     * Static entry for callers that already hold a GlobalDataManager and need no provider.
     */
    public static CareAuthDataManager provideCareAuthDataManager(DataModule instance,
            GlobalDataManager dataManager) {
        return Preconditions.checkNotNull(instance.provideCareAuthDataManager(dataManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
