/*
 * Shortcut that returns the default SharedPreferences for any Context through PreferenceManager.
 */
package com.samsung.android.voc.common.extension

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

fun Context.defaultSharedPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
