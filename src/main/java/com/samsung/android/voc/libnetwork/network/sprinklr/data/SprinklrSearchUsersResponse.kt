/*
 * Holds one page of user search results with its page number; counts default to zero and the more
 * flag to false.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.data

import androidx.annotation.Keep

@Keep
data class SprinklrSearchUsersResponse(
    val data: List<SprinklrFetchUserResult>? = null,
    val totalHitCount: Int = 0,
    val hasMore: Boolean = false,
    val pageNumber: Int = 0
)
