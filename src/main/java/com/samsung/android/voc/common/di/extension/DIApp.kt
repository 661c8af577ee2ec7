package com.samsung.android.voc.common.di.extension

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.myproduct.common.ProductDataManager

fun appContext(): Context = CommonData.getInstance().appContext

fun getString(@StringRes resId: Int, vararg formatArgs: Any): String = appContext().getString(resId, *formatArgs)

fun getDefaultPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext())

fun getConfigDataManager(): ConfigurationDataManager = ConfigurationDataManager.getInstance()

fun getProductDataManager(): ProductDataManager = ProductDataManager.instance
