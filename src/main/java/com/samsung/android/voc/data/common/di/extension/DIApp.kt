package com.samsung.android.voc.data.common.di.extension

import android.content.Context
import androidx.annotation.StringRes
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager
import com.samsung.android.voc.common.data.CommonData

fun appContext(): Context = CommonData.getInstance().appContext

fun getString(@StringRes resId: Int, vararg formatArgs: Any): String = appContext().getString(resId, *formatArgs)

fun getSamsungAuthDataManager(): SamsungAccountAuthDataManager = SamsungAccountAuthDataManager.getInstance()
