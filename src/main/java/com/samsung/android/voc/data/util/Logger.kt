package com.samsung.android.voc.data.util

import android.util.Log

class Logger {

    var tag = ""
        @JvmName("setTagValue") set

    // callers set the tag in this form as well
    fun setTag(tag: String) {
        this.tag = tag
    }

    /**
     * Built once on first read, so tag and VERSION must be set before that; later changes are
     * ignored.
     */
    val tagInfo by lazy {
        buildTag(tag)    }

    var preLog = ""
        set(value) {
            // A trailing space is appended, so "abc" is stored as "abc ".
            field = "$value "
        }

    // the level logs its callers use: debug and info only while the members log is enabled
    fun d(log: String) { if (ENABLED) Log.d(tagInfo, preLog + log) }
    fun i(log: String) { if (ENABLED) Log.i(tagInfo, preLog + log) }
    fun e(log: String) { Log.e(tagInfo, preLog + log) }

    companion object {

        fun buildTag(tag:String) = "[MEMBERS]-$tag($VERSION)"


        val ENABLED: Boolean = MembersConfig.isMembersEnabled

        @JvmField
        var VERSION: String = ""

        @JvmStatic
        inline fun debug(tag:String, force: Boolean, log: () -> String) {
            if (ENABLED || force) {
                Log.d(buildTag(tag), log())
            }
        }



    }
}
