/*
 * Wraps a single private SharedPreferences file behind a process-wide singleton. UsAuthDataRemote
 * keeps its generated UUID here under the key "uuid".
 */
package com.samsung.android.voc.libnetwork.data

import android.content.Context
import android.content.SharedPreferences

import kotlin.LazyThreadSafetyMode

class UsPref(val context: Context) {
    private val preferences: SharedPreferences by lazy(LazyThreadSafetyMode.NONE) {
        context.getSharedPreferences("com.samsung.android.voc.libnetwork.us", Context.MODE_PRIVATE)
    }

    companion object {
        @Volatile
        private var INSTANCE: UsPref? = null

        /**
         * The first caller's context is kept for every later call; contexts passed afterwards are
         * ignored.
         */
        fun getInstance(context: Context): UsPref {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: UsPref(context).also {
                    INSTANCE = it
                }
            }
        }
    }

    fun getString(key: String, default: String?): String? = preferences.getString(key, default)
    /**
     * apply updates memory at once and writes to disk in the background, so an immediate getString
     * already sees the new value.
     */
    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()
}
