/*
 * Holds a context and opens the private "com.samsung.android.voc.us" preferences file the first
 * time it is used.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.data

import android.content.Context
import android.content.SharedPreferences

class UsPref(val context: Context) {

    /**
     * NONE mode does no locking, so the first access must come from a single thread.
     */
    private val preferences: SharedPreferences by lazy(LazyThreadSafetyMode.NONE) {
        context.getSharedPreferences("com.samsung.android.voc.us", Context.MODE_PRIVATE)
    }

    companion object

}
