/*
 * Holds one searchable settings entry; its defaults open the app's LauncherActivity with
 * ACTION_MAIN under the app-settings screen title.
 */
package com.samsung.android.voc.search.provider

import android.content.Context
import android.content.Intent

import androidx.annotation.Keep

import com.samsung.android.voc.R

import unnamed.IterableUtils
import unnamed.LogUtil2

/**
 * Callers usually pass only key and title; buildSettingsCursor emits a row only when isVisible is
 * true.
 */
@Keep
data class SettingData(var context: Context, var key: String, var title: String, var iconResId: Int = -1, var isVisible: Boolean = true,
                       var screenTitle: String = context.getString(R.string.app_settings, IterableUtils.getAppName(context)), var className: String = LogUtil2.concat(context.packageName, ".LauncherActivity"), var intentAction: String = Intent.ACTION_MAIN,
                       var targetPackage: String = context.packageName, var targetClass: String = LogUtil2.concat(context.packageName, ".LauncherActivity"))
