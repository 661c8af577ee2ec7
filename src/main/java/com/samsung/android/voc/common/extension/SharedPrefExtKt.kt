/*
 * Reads a boolean or string from the receiver's defaultSharedPreferences(), returning the given
 * default when the key is absent.
 */
package com.samsung.android.voc.common.extension

import android.content.Context

fun Context.getPrefBoolean(key: String, defaultVal: Boolean = false): Boolean {
    return this.defaultSharedPreferences().getBoolean(key, defaultVal)
}

fun Context.getPrefString(key: String, defaultVal: String = ""): String? {
    return this.defaultSharedPreferences().getString(key, defaultVal)
}
