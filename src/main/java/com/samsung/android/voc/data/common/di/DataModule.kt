/*
 * A Dagger module that hands out the application Context given to its constructor and builds
 * GlobalDataManager from that Context. It gets each data manager for a domain by asking
 * GlobalDataManager for a GlobalDataType key and casting the result to the expected class. It
 * includes ObjectModule, so the Context provided here also serves ObjectModule's
 * LocalBroadcastManager provider. Every provider is open, so a subclass can replace any one of
 * them.
 */
package com.samsung.android.voc.data.common.di

import android.content.Context
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.account.auth.SamsungAccountAuthDataManager
import com.samsung.android.voc.data.auth.AuthDatabase
import com.samsung.android.voc.data.care.auth.CareAuthDataManager
import com.samsung.android.voc.data.care.userprofile.CareUserProfileDataManager
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.config.ConfigurationDataManager
import com.samsung.android.voc.data.lithium.auth.LithiumAuthDataManager
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager
import com.samsung.android.voc.data.log.LogDumpDatabase
import com.samsung.android.voc.data.userblock.CommunityBanUserHelper
import dagger.Module
import dagger.Provides

@Module(includes = [ObjectModule::class])
open class DataModule(private val appContext: Context) {
    @Provides
    open fun provideAppContext(): Context {
        return appContext
    }

    @Provides
    open fun provideGlobalDataManager(context: Context): GlobalDataManager {
        // No scope annotation is shown, so Dagger calls this provider, and therefore create, each
        // time a GlobalDataManager is injected. The instance returned is whatever getInstance
        // holds after that call.
        GlobalDataManager.create(context)
        return GlobalDataManager.getInstance()
    }

    @Provides
    open fun provideSamsungAuthDataManager(dataManager: GlobalDataManager): SamsungAccountAuthDataManager {
        // The cast throws ClassCastException if the manager registered for this key has another
        // class. A null lookup also fails, because the target type is non-null. The other
        // data-manager providers follow the same pattern with their own keys.
        return dataManager.getDataManager(GlobalDataType.SA_AUTH_DATA) as SamsungAccountAuthDataManager
    }

    @Provides
    open fun provideCareAuthDataManager(dataManager: GlobalDataManager): CareAuthDataManager {
        return dataManager.getDataManager(GlobalDataType.CARE_AUTH_DATA) as CareAuthDataManager
    }

    @Provides
    open fun provideCareUserProfileDataManager(dataManager: GlobalDataManager): CareUserProfileDataManager {
        return dataManager.getDataManager(GlobalDataType.CARE_USER_PROFILE) as CareUserProfileDataManager
    }

    @Provides
    open fun provideConfigurationDataManager(dataManager: GlobalDataManager): ConfigurationDataManager {
        return dataManager.getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager
    }

    @Provides
    open fun provideLithiumAuthDataManager(dataManager: GlobalDataManager): LithiumAuthDataManager {
        return dataManager.getDataManager(GlobalDataType.LITHIUM_AUTH_DATA) as LithiumAuthDataManager
    }

    @Provides
    open fun provideLithiumUserInfoDataManager(dataManager: GlobalDataManager): LithiumUserInfoDataManager {
        return dataManager.getDataManager(GlobalDataType.LITHIUM_USER_INFO) as LithiumUserInfoDataManager
    }

    /**
     * Without a scope, each injection builds a new helper from the Context.
     */
    @Provides
    open fun provideCommunityBanUserHelper(context: Context) = CommunityBanUserHelper(context)

    /**
     * createInstance runs on each injection, and whether it reuses a database is up to that
     * method.
     */
    @Provides
    open fun provideUsAuthDb(context: Context) = AuthDatabase.createInstance(context)

    @Provides
    open fun provideLogDumpDatabase(context: Context) = LogDumpDatabase.createInstance(context)
}
