/*
 * Carries a reminder type, an agreement flag and an optional private registration time.
 */
package com.samsung.android.voc.common.data.config

data class Reminder(
    val type: String,
    val agreement: Boolean,
    private val regDateTime: Long?
)
