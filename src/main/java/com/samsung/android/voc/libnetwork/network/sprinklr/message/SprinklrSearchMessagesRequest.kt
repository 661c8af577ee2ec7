/*
 * Bundles a message search request, where filters and sorts default to empty lists, page to a
 * default SprinklrMessagePage, and queries and additional to null.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrSearchMessagesRequest(
    val filters: List<SprinklrMessageFilter> = listOf(),
    val page: SprinklrMessagePage = SprinklrMessagePage(),
    val queries: List<SprinklrMessageQuery>? = null,
    val sorts: List<SprinklrMessageSort> = listOf(),
    val additional: SprinklrSearchAdditional? = null,
)
