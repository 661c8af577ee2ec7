/*
 * Parses composing data from JSON with Gson.
 */
package com.samsung.android.voc.community.ui.editor

import com.google.gson.Gson
import com.samsung.android.voc.common.util.MLog

class ComposingDataUtil {
    companion object {
        @JvmStatic
        fun fromJson(json: String) :ComposingData{
            try {
                return Gson().fromJson(json, ComposingData::class.java)
            } catch (e: Exception) {
                MLog.error(e.toString())
            }
            // Reached only when parsing threw; the error is logged and a default-constructed
            // ComposingData is returned instead.
            return ComposingData()
        }
    }
}
