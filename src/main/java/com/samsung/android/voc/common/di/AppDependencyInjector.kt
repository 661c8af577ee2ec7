/*
 * Builds the application's Dagger component from app, object and log modules and lets it fill this
 * injector's lateinit fields, which the rest of the code then reads directly or through the
 * provide helpers. The Application-taking inject must run first: until the component has injected
 * this object, reading any field or calling a provide method throws
 * UninitializedPropertyAccessException. The four Provider fields are not read once; each provide
 * call asks its provider again for a value.
 */
package com.samsung.android.voc.common.di

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle

import com.samsung.android.community.category.CategoryManager
import com.samsung.android.voc.common.usabilitylog.common.DIUsabilityLogger
import com.samsung.android.voc.data.account.auth.SamsungAccountAuthDataManager
import com.samsung.android.voc.data.auth.AuthDatabase
import com.samsung.android.voc.data.auth.UsAuthManager
import com.samsung.android.voc.data.care.auth.CareAuthDataManager
import com.samsung.android.voc.data.care.userprofile.CareUserProfileDataManager
import com.samsung.android.voc.data.common.GlobalDataManager
import com.samsung.android.voc.data.config.ConfigurationDataManager
import com.samsung.android.voc.data.lithium.auth.LithiumAuthDataManager
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager
import com.samsung.android.voc.data.log.LogDumpDatabase
import com.samsung.android.voc.myproduct.ProductDataManager

import javax.inject.Provider

import org.json.JSONObject

open class AppDependencyInjector {
    private lateinit var appComponent: ApplicationComponent

    lateinit var application: Application
    lateinit var careProfileDataManager: CareUserProfileDataManager
    lateinit var careAuthDataManager: CareAuthDataManager
    lateinit var lithiumUserDataManager: LithiumUserInfoDataManager
    lateinit var samsungAuthDataManager: SamsungAccountAuthDataManager
    lateinit var lithiumAuthDataManager: LithiumAuthDataManager
    lateinit var usabilityLogger: DIUsabilityLogger
    lateinit var usAuthManager: UsAuthManager
    lateinit var logDumpDatabase: LogDumpDatabase
    lateinit var productDataManager: ProductDataManager
    lateinit var categoryManager: CategoryManager
    lateinit var globalDataManager: GlobalDataManager
    lateinit var configDataManager: ConfigurationDataManager
    lateinit var usAuthDatabase: AuthDatabase

    /**
     * Held as Providers so that each provide call goes back to the component, which decides
     * whether that call gets a fresh or a shared value.
     */
    internal lateinit var providerJsonObject: Provider<JSONObject>
    internal lateinit var providerDefaultSharedPrefs: Provider<SharedPreferences>
    internal lateinit var providerBundle: Provider<Bundle>
    internal lateinit var providerIntent: Provider<Intent>

    fun inject(app: Application) {
        val build = DaggerApplicationComponent.builder()
            .moduleApp(AppModule(app))
            .moduleObject(ObjectModule())
            .moduleLog(LogModule())
            .build()

        // Fields are filled through the component's inject(this) before the component is stored,
        // so both overloads populate this object the same way.
        inject(build)
        appComponent = build
    }

    fun inject(appComponent: ApplicationComponent) {
        appComponent.inject(this)
    }

    /**
     * Returns the injected Application as a Context, so it works only after inject has run.
     */
    fun provideAppContext(): Context {
        return application
    }

    fun provideDefaultSharedPrefs(): SharedPreferences {
        return providerDefaultSharedPrefs.get()
    }

    fun provideBundle(): Bundle {
        return providerBundle.get()
    }

    fun provideJsonObject(): JSONObject {
        return providerJsonObject.get()
    }
}
