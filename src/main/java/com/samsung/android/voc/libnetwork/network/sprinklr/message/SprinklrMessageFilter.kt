/*
 * Forms a filter tree: each node needs a filterType and may hold untyped values or nest child
 * filters.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrMessageFilter(
    val field: String? = null,
    val filterType: String,
    val values: List<Any>? = null,
    val details: SprinklrMessageFilterDetails? = null,
    val filters: List<SprinklrMessageFilter>? = null
)
