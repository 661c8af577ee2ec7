/*
 * Creates the ConfigurationDataManager by passing a GlobalDataManager, fetched from its provider,
 * to DataModule.provideConfigurationDataManager. Nothing is stored between calls, so each get()
 * fetches from the provider and calls the module again. The null check means a missing manager
 * fails here with a NullPointerException rather than later at its first use.
 */
package com.samsung.android.voc.data.common.di;

import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.config.ConfigurationDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideConfigurationDataManagerFactory implements Factory<ConfigurationDataManager> {
    private final DataModule module;

    private final Provider<GlobalDataManager> dataManagerProvider;

    public DataModule_ProvideConfigurationDataManagerFactory(DataModule module,
            Provider<GlobalDataManager> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ConfigurationDataManager get() {
        // The argument is evaluated first, so the provider runs before the module method on every
        // call.
        return provideConfigurationDataManager(module, dataManagerProvider.get());
    }

    public static DataModule_ProvideConfigurationDataManagerFactory create(DataModule module,
            Provider<GlobalDataManager> dataManagerProvider) {
        return new DataModule_ProvideConfigurationDataManagerFactory(module, dataManagerProvider);
    }

    public static ConfigurationDataManager provideConfigurationDataManager(DataModule instance,
            GlobalDataManager dataManager) {
        return Preconditions.checkNotNull(instance.provideConfigurationDataManager(dataManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
