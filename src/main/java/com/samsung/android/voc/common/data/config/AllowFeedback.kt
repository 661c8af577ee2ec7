package com.samsung.android.voc.common.data.config

/**
 * Both fields are private, so code outside reads them only through equals, hashCode and toString.
 */
data class AllowFeedback(
    private val message: String,
    private val ban: Boolean
)
