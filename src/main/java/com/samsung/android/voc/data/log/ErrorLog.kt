/*
 * A tag-and-message log record whose time defaults to the current moment, rendered by
 * Date.toString().
 */
package com.samsung.android.voc.data.log

import androidx.annotation.Keep
import java.util.Date

@Keep
data class ErrorLog(
    val id: Long = 0,
    val tag: String,
    val message: String,
    val time: String = Date(System.currentTimeMillis()).toString(),
)
