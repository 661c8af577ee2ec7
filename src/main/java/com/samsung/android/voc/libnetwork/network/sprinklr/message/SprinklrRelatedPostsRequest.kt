/*
 * Request body for related posts: a page plus filters, with no filters by default.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrRelatedPostsRequest(
    val page: SprinklrMessagePage = SprinklrMessagePage(),
    val filters: List<SprinklrMessageFilter> = emptyList(),
)
