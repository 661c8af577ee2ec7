/*
 * Dagger module binding app-wide services, mostly by wrapping existing singletons or factories.
 * @Singleton keeps one instance per ApplicationComponent. Bindings that take a Context rely on
 * another module of the component to supply it. The class and its methods are open, so a subclass
 * passed to the builder's moduleApp can replace any binding.
 */
package com.samsung.android.voc.common.di

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.samsung.android.voc.api.ApiManager
import com.samsung.android.voc.badge.AppIconBadgeHelper
import com.samsung.android.voc.badge.AppUpdateChecker
import com.samsung.android.voc.common.referrer.StoreInstallReferrer
import com.samsung.android.voc.common.usabilitylog.common.DIUsabilityLogger
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.voc.libnetwork.v2.network.mock.BannerMockServer
import com.samsung.android.voc.myproduct.common.ProductDataManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
open class AppModule {
    @Provides
    @Singleton
    open fun provideDefaultSharedPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    @Provides
    @Singleton
    open fun provideApiManager(context: Context): ApiManager {
        return ApiManager.create(context)
    }

    @Provides
    @Singleton
    open fun provideProductDataManager(): ProductDataManager {
        // Returns the existing process-wide instance, so injected and direct callers share one
        // object.
        return ProductDataManager.instance
    }

    @Provides
    @Singleton
    open fun provideCategoryManager(): CategoryManager {
        // Same as above: the component reuses CategoryManager's own singleton.
        return CategoryManager.getInstance()
    }

    @Provides
    @Singleton
    open fun provideAppUpdateChecker(context: Context): AppUpdateChecker {
        // Reads default preferences directly instead of taking the SharedPreferences binding; both
        // come from PreferenceManager's default file for this context.
        return AppUpdateChecker(context, PreferenceManager.getDefaultSharedPreferences(context))
    }

    @Provides
    @Singleton
    open fun provideStoreInstallReferrer(
        appPref: SharedPreferences,
        uLogger: DIUsabilityLogger
    ): StoreInstallReferrer {
        // appPref is the default-preferences binding above, and uLogger comes from LogModule.
        return StoreInstallReferrer(appPref = appPref, uLogger = uLogger)
    }

    @Provides
    @Singleton
    open fun provideAppIconBadge(): AppIconBadgeHelper {
        return AppIconBadgeHelper()
    }

    /**
     * Unscoped and returns null, so this module binds no mock banner server; an overriding
     * subclass can return one.
     */
    @Provides
    open fun provideBannerMockServer(): BannerMockServer? {
        return null
    }
}
