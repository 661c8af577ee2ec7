package com.samsung.android.voc.data.common.di.extension

import android.content.Context
import androidx.annotation.StringRes
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.config.ConfigurationDataManager
import com.samsung.android.voc.data.lithium.auth.LithiumAuthDataManager
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager
import com.samsung.android.voc.data.userblock.CommunityBanUserHelper

fun appContext(): Context = CommonData.getInstance().appContext

fun getString(@StringRes resId: Int, vararg formatArgs: Any): String = appContext().getString(resId, *formatArgs)

fun getSamsungAuthDataManager(): SamsungAccountAuthDataManager = SamsungAccountAuthDataManager.getInstance()

// the data managers GlobalDataManager holds, as the data core's callers read them
val configDataManager: ConfigurationDataManager
    get() = GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager

val lithiumAuthManager: LithiumAuthDataManager
    get() = GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA) as LithiumAuthDataManager

// read both as the property and as the function; Java's DIAppKt.getLithiumUserDataManager() is the function
val lithiumUserDataManager: LithiumUserInfoDataManager
    @JvmName("lithiumUserDataManager") get() = getLithiumUserDataManager()

fun getLithiumUserDataManager(): LithiumUserInfoDataManager =
    GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO) as LithiumUserInfoDataManager

// one helper a process: a new one drops the ban popup it had reserved
private val banUserHelper by lazy { CommunityBanUserHelper(appContext()) }

fun getCommunityBanUserHelper(): CommunityBanUserHelper = banUserHelper
