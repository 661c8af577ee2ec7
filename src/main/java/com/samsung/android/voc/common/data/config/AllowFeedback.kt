/*
 * Holds a feedback message and a flag saying whether feedback is banned.
 */
package com.samsung.android.voc.common.data.config

data class AllowFeedback(
    val message: String,
    val ban: Boolean
)
