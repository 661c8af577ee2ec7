/*
 * Request body for a paged likes listing, sorted by id descending unless other sorts are given.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrMessageLikesRequest(
    val page: SprinklrMessagePage = SprinklrMessagePage(),
    val sorts: List<SprinklrMessageSort> = listOf(SprinklrMessageSort("id", "DESC")),
)
