/*
 * Pairs a search string with a filter, both defaulting to empty or default values.
 */
package com.samsung.android.voc.search.community

import androidx.annotation.Keep

@Keep
data class CommunitySearchQuery(
        val query: String = "",
        val filter: CommunitySearchFilter = CommunitySearchFilter()
) {
}
