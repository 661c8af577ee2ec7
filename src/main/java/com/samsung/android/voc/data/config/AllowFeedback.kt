/*
 * Immutable feedback message with a ban flag, kept from shrinking by @Keep.
 */
package com.samsung.android.voc.data.config

import androidx.annotation.Keep

@Keep
data class AllowFeedback(
    val message: String,
    val ban: Boolean
)
