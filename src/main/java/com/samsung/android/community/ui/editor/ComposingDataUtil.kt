/*
 * Parses a JSON string into ComposingData with Gson. Any exception is logged, and an all-default
 * ComposingData is returned instead of the error reaching the caller.
 */
package com.samsung.android.community.ui.editor

import com.google.gson.Gson
import com.samsung.android.voc.common.util.MLog

class ComposingDataUtil {
    companion object {
        @JvmStatic
        fun fromJson(json: String): ComposingData {
            return try {
                val gson = Gson()
                gson.fromJson(json, ComposingData::class.java)
            } catch (e: Exception) {
                MLog.error(e.toString())
                ComposingData()
            }
        }
    }
}
