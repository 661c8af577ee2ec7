/*
 * Holds the app context, the global data manager, the data managers for each domain, the ban
 * helper and two databases as lateinit fields, so it can be built empty and filled in later.
 * DependencyInjector stores an instance under its class, and code reads it back through
 * findDependencies. Reading any field before it has been set throws
 * UninitializedPropertyAccessException.
 */
package com.samsung.android.voc.data.common.di

import android.content.Context
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.account.auth.SamsungAccountAuthDataManager
import com.samsung.android.voc.data.auth.AuthDatabase
import com.samsung.android.voc.data.care.auth.CareAuthDataManager
import com.samsung.android.voc.data.care.userprofile.CareUserProfileDataManager
import com.samsung.android.voc.data.config.ConfigurationDataManager
import com.samsung.android.voc.data.lithium.auth.LithiumAuthDataManager
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager
import com.samsung.android.voc.data.log.LogDumpDatabase
import com.samsung.android.voc.data.userblock.CommunityBanUserHelper

class DataDependencies : Dependencies {
    lateinit var appContext: Context
    lateinit var globalDataManager: GlobalDataManager
    lateinit var samsungAuthDataManager : SamsungAccountAuthDataManager
    lateinit var careAuthDataManager : CareAuthDataManager
    lateinit var careProfileDataManager : CareUserProfileDataManager
    lateinit var configDataManager : ConfigurationDataManager
    lateinit var lithiumAuthDataManager : LithiumAuthDataManager
    lateinit var lithiumUserDataManager : LithiumUserInfoDataManager
    lateinit var communityBanUserHelper : CommunityBanUserHelper
    /**
     * The auth database, kept apart from logDumpDatabase; both come from DataModule's database
     * providers.
     */
    lateinit var usAuthDatabase: AuthDatabase
    lateinit var logDumpDatabase: LogDumpDatabase
}
