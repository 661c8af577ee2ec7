package com.samsung.android.voc.libnetwork.network.sprinklr.livechat.data

import androidx.annotation.Keep

/**
 * Request body for user search.
 */
@Keep
internal data class LiveChatSearchUsersRequest(
    val filters: List<LiveChatSearchUsersFilter>,
    val pageNum: Int,
    val size: Int,
    val excludeCurrentUser: Boolean = true,
)
