/*
 * Top-level accessors that give any code the app's shared objects without injection: the
 * application context held by CommonData, strings and default preferences read through it, and
 * data managers taken from their singletons or from GlobalDataManager by type key. Nothing is
 * cached here, so each call asks those holders again.
 */
package com.samsung.android.voc.common.di.extension

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.account.auth.SamsungAccountAuthDataManager
import com.samsung.android.voc.data.care.auth.CareAuthDataManager
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.myproduct.common.ProductDataManager

fun appContext(): Context = CommonData.getInstance().appContext

/**
 * The spread passes formatArgs on as Context.getString's own format arguments, so getString(id,
 * name) fills one placeholder with name.
 */
fun getString(@StringRes resId: Int, vararg formatArgs: Any): String = appContext().getString(resId, *formatArgs)

fun getDefaultPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext())

fun getConfigDataManager(): ConfigurationDataManager = ConfigurationDataManager.getInstance()

fun getProductDataManager(): ProductDataManager = ProductDataManager.instance

// the account and care token managers that GlobalDataManager holds
fun getSamsungAuthDataManager(): SamsungAccountAuthDataManager =
    GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA) as SamsungAccountAuthDataManager

/**
 * The as cast throws ClassCastException if the manager stored under the key is of another type.
 */
fun getCareAuthDataManager(): CareAuthDataManager =
    GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA) as CareAuthDataManager

// the community user's data manager that GlobalDataManager holds, read as the property and as the function
val lithiumUserDataManager: LithiumUserInfoDataManager
    /**
     * JvmName is needed because the default Java getter would be getLithiumUserDataManager(),
     * which clashes with the function below in the same file class.
     */
    @JvmName("lithiumUserDataManager") get() = getLithiumUserDataManager()

fun getLithiumUserDataManager(): LithiumUserInfoDataManager =
    GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO) as LithiumUserInfoDataManager
