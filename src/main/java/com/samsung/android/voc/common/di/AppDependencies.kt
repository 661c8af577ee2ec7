/*
 * Holder of app-level services that ApplicationComponent fills by field injection.
 * DependencyInjectorFactory then hands it to DependencyInjector together with the data and object
 * holders. Each lateinit field is set only by inject(AppDependencies); reading one earlier throws
 * UninitializedPropertyAccessException. Shared preferences and the banner mock server are held as
 * Providers, so each get() resolves them from the graph again.
 */
package com.samsung.android.voc.common.di

import android.content.SharedPreferences
import com.samsung.android.voc.api.ApiManager
import com.samsung.android.voc.badge.AppIconBadgeHelper
import com.samsung.android.voc.badge.AppUpdateChecker
import com.samsung.android.voc.common.referrer.StoreInstallReferrer
import com.samsung.android.voc.common.usabilitylog.common.DIUsabilityLogger
import com.samsung.android.voc.common.usabilitylog.common.IUsabilityLogManager
import com.samsung.android.voc.community.category.CategoryManager
import com.samsung.android.voc.data.common.di.Dependencies
import com.samsung.android.voc.libnetwork.v2.network.mock.BannerMockServer
import com.samsung.android.voc.myproduct.common.ProductDataManager
import javax.inject.Inject
import javax.inject.Provider

class AppDependencies : Dependencies {
    @Inject
    public lateinit var providerDefaultSharedPrefs: Provider<SharedPreferences>
    @Inject
    public lateinit var storeInstallReferrer: StoreInstallReferrer
    @Inject
    public lateinit var productDataManager: ProductDataManager
    @Inject
    public lateinit var categoryManager: CategoryManager
    @Inject
    public lateinit var appUpdateChecker: AppUpdateChecker
    @Inject
    public lateinit var appIconBadge: AppIconBadgeHelper
    @Inject
    public lateinit var providerBannerMockServer: Provider<BannerMockServer>
    @Inject
    public lateinit var apiManager: ApiManager
    @Inject
    public lateinit var usabilityLogManager: IUsabilityLogManager
    @Inject
    public lateinit var usabilityLogger: DIUsabilityLogger

    override fun provideDefaultSharedPrefs(): SharedPreferences {
        return providerDefaultSharedPrefs.get()
    }
}
