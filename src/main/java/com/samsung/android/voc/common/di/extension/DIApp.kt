package com.samsung.android.voc.common.di.extension

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager
import com.samsung.android.voc.common.data.CommonData

fun appContext(): Context = CommonData.getInstance().appContext

fun getString(@StringRes resId: Int, vararg formatArgs: Any): String = appContext().getString(resId, *formatArgs)

fun getDefaultPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext())
