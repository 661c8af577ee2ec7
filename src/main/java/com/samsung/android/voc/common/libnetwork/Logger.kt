/*
 * Holds the log prefix and tag settings; logging is disabled through `ENABLED`.
 */
package com.samsung.android.voc.common.libnetwork

class Logger {
    var preLog: String = ""
        set(value) {
            field = "$value "       // Added space at the end
        }

    var tag: String? = ""

    /**
     * Built once on first read, so later changes to tag or VERSION never reach it.
     */
    val tagInfo by lazy { "[MEMBERS]-$tag($VERSION)"}

    companion object {
        val ENABLED = false

        @JvmField
        var VERSION: String = ""
    }
}
