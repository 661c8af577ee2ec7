/*
 * Holds community search options; an all-default instance means no board, title-and-content
 * matching and latest-first order.
 */
package com.samsung.android.voc.search.community

import androidx.annotation.Keep

@Keep
data class CommunitySearchFilter(
    val boardId: String? = null,
    val type: CommunitySearchType = CommunitySearchType.TITLE_CONTENT,
    val semanticType: CommunitySemanticSearchType = CommunitySemanticSearchType.LATEST
) {
}
