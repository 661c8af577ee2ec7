/*
 * Shared helpers for home notice models: two icon drawables and the private preferences file for
 * home explore data.
 */
@file:JvmName("NoticeModelKt")

package com.samsung.android.voc.home.model

import android.content.Context
import android.content.SharedPreferences

import com.samsung.android.loyalty.R
import com.samsung.android.voc.common.di.extension.appContext

val NOTICE_ICONS = arrayOf(R.drawable.action_more_dark, R.drawable.action_more_light)

/**
 * The file is opened by name on each call, and Android reuses the same instance for that name.
 */
internal fun defaultPref(): SharedPreferences {
    return appContext().getSharedPreferences("HOME_EXPLORE_DATA_PREFERENCE", Context.MODE_PRIVATE)
}
