/*
 * Holds a response with a total count, status and error text, its content cards, and an optional
 * summary card and posts.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep
import com.samsung.android.voc.libnetwork.network.lithium.data.common.ContentCard
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post

@Keep
data class ContentsCardListResp (

    val totalCount: Int,

    val status: String,

    val error: String,

    val contentCards: List<ContentCard>,
    val summaryCardV2: SummaryCard? = null,
    val ongoingEventCardPost: List<Post>? = null
        )
