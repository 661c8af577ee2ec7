package com.samsung.android.voc.libnetwork.network.sprinklr.livechat.data

import androidx.annotation.Keep

/**
 * Response wrapper for user search.
 */
@Keep
internal data class LiveChatSearchUsersResponse(
    /** List of matching chat users, or null. */
    val users: List<LiveChatChatUser>? = null,
    val hasMore: Boolean = false,
    val totalCount: Int? = null,
    val pageNumber: Int? = null,
)
