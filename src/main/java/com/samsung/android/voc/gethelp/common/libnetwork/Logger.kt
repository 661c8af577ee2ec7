package com.samsung.android.voc.gethelp.common.libnetwork

import android.util.Log

class Logger {
    var preLog: String = ""
        set(value) {
            field = "$value "       // Added space at the end
        }

    var tag: String? = ""

    /**
     * Built once on first read, so later changes to tag or VERSION are not reflected.
     */
    val tagInfo by lazy { "[MEMBERS]-$tag($VERSION)"}

    /**
     * Logs at debug level under [tagInfo], after [preLog]; the message is built only while
     * logging is [ENABLED].
     */
    inline fun d(message: () -> String) {
        if (ENABLED) {
            Log.d(tagInfo, preLog + message())
        }
    }

    /**
     * Logs [message] at debug level under [tagInfo], after [preLog], while logging is [ENABLED].
     */
    fun d(message: String) {
        if (ENABLED) {
            Log.d(tagInfo, preLog + message)
        }
    }

    companion object {
        /**
         * The log tag for [tag], in the form [tagInfo] gives.
         */
        @JvmStatic
        fun buildTag(tag: String): String = "[MEMBERS]-$tag($VERSION)"

        /**
         * A logger tagged with the class's simple name.
         */
        @JvmStatic
        fun createInstance(clazz: Class<*>): Logger = Logger().apply { tag = clazz.simpleName }

        @JvmField
        val ENABLED = false

        @JvmField
        var VERSION: String = ""
    }
}
