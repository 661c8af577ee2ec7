/*
 * Describes one settings entry: key, title, icon, visibility and the action, package and class
 * that launch it, with defaults derived from the context.
 */
package com.samsung.android.voc.app.setting.provider

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import com.samsung.android.voc.R

/**
 * For package p, className and targetClass both default to p.app.LauncherActivity.
 */
@Keep
data class SettingData(
    var context: Context,
    var key: String,
    var title: String,
    var iconResId: Int = -1,
    var isVisible: Boolean = true,
    var screenTitle: String = context.getString(R.string.about_help_and_customer_help_screen_title, context.getString(R.string.app_name)),
    var className: String = "${context.packageName}.app.LauncherActivity",
    var intentAction: String = Intent.ACTION_MAIN,
    var targetPackage: String = context.packageName,
    var targetClass: String = "${context.packageName}.app.LauncherActivity"
)
