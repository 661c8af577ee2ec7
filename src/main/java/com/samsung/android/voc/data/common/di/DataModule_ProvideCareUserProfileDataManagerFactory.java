/*
 * Produces the CareUserProfileDataManager through DataModule.provideCareUserProfileDataManager,
 * feeding it a GlobalDataManager taken from the injected provider. The factory keeps only the
 * module and the provider; each get() repeats both steps and caches nothing. A null from the
 * module raises a NullPointerException instead of being returned.
 */
package com.samsung.android.voc.data.common.di;

import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.care.userprofile.CareUserProfileDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCareUserProfileDataManagerFactory implements Factory<CareUserProfileDataManager> {
    private final DataModule module;

    private final Provider<GlobalDataManager> dataManagerProvider;

    public DataModule_ProvideCareUserProfileDataManagerFactory(DataModule module,
            Provider<GlobalDataManager> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public CareUserProfileDataManager get() {
        // The provider is resolved before the module method runs, so a failure in the provider
        // surfaces before any profile manager is asked for.
        return provideCareUserProfileDataManager(module, dataManagerProvider.get());
    }

    public static DataModule_ProvideCareUserProfileDataManagerFactory create(DataModule module,
            Provider<GlobalDataManager> dataManagerProvider) {
        return new DataModule_ProvideCareUserProfileDataManagerFactory(module, dataManagerProvider);
    }

    public static CareUserProfileDataManager provideCareUserProfileDataManager(DataModule instance,
            GlobalDataManager dataManager) {
        // The message names the rule broken: this provider is not marked as nullable.
        return Preconditions.checkNotNull(instance.provideCareUserProfileDataManager(dataManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
