/*
 * Carries a total count beside a list of posts; nothing ties the count to the list size.
 */
package com.samsung.android.voc.libnetwork.data

import androidx.annotation.Keep

@Keep
data class CommunityRelatedPosts(
    val totalCount: Int,
    val items: List<CommunityRelatedPost>,
)
