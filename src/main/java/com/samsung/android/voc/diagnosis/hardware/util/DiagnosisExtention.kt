/*
 * Extensions for diagnosis screens: a timestamp formatted as a dotted date, and a TextBuilder
 * started from a string resource.
 */
package com.samsung.android.voc.diagnosis.hardware.util

import android.content.Context
import androidx.annotation.StringRes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Long.convertToTimeString(): String {
    // Zero or negative input formats the current time instead.
    val timeStamp = if (this <= 0) System.currentTimeMillis() else this
    return SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date(timeStamp))
}

@JvmOverloads
fun Context.text(@StringRes strResId: Int, withNewline: Boolean = false): TextBuilder =
    TextBuilder(this).apply { add(strResId, withNewline) }
