/*
 * Builds "[MEMBERS]-tag(VERSION)" log tags. Instances compute tagInfo lazily, so tag and VERSION
 * must be set before its first read.
 */
package com.samsung.android.voc.data

import android.util.Log

import com.samsung.android.voc.data.util.MembersConfig

class Logger {

    companion object {
        val ENABLED = MembersConfig.isMembersEnabled

        @JvmField
        var VERSION: String = ""

        fun buildTag(tag: String): String {
            return "[MEMBERS]-$tag($VERSION)"
        }

        @JvmStatic
        inline fun debug(tag: String, enable: Boolean, log: () -> String) {
            // The message lambda runs only when global or per-call logging is enabled.
            if (ENABLED || enable) {
                Log.d(buildTag(tag), log())
            }
        }
    }

    var tag: String = ""

    var preLog: String = ""
        set(value) {
            // Appends a space, so "sync" becomes "sync ".
            field = "$value "
        }

    val tagInfo: String by lazy {
        "[MEMBERS]-$tag($VERSION)"
    }
}
