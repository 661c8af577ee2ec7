/*
 * Reminder setting with a type, an agreement flag and an optional regDateTime.
 */
package com.samsung.android.voc.data.config

import androidx.annotation.Keep

@Keep
data class Reminder(
    val type: String,
    val agreement: Boolean,
    val regDateTime: Long?
)
