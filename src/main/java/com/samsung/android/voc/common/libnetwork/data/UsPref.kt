/*
 * Wraps a private SharedPreferences file that is opened lazily, without synchronization, the first
 * time preferences is read.
 */
package com.samsung.android.voc.common.libnetwork.data

import android.content.Context
import android.content.SharedPreferences
import kotlin.LazyThreadSafetyMode.NONE

class UsPref(val context: Context) {

    private val preferences: SharedPreferences by lazy(NONE) {
        context.getSharedPreferences("com.samsung.android.voc.us", Context.MODE_PRIVATE)
    }


    companion object
}
