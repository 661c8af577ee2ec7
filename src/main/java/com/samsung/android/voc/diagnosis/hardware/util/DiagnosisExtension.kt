/*
 * Helpers that format epoch milliseconds as a date and start a TextBuilder from one string
 * resource.
 */
package com.samsung.android.voc.diagnosis.hardware.util

import android.content.Context

import androidx.annotation.StringRes

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Zero or negative means now, so 0L formats today's date rather than 1970.01.01.
 */
fun Long.convertToTimeString() =
    (if (this <= 0) System.currentTimeMillis() else this).let {
        SimpleDateFormat(
            "yyyy.MM.dd",
            Locale.getDefault()
        ).format(Date(it))
    }

@JvmOverloads
fun text(context: Context, @StringRes strResId: Int, withNewLine: Boolean = false): TextBuilder =
    TextBuilder(
        context
    ).apply {
        add(strResId, withNewLine)
    }
