/*
 * Lists the two result orderings for community search, each with a string resource for its label.
 */
package com.samsung.android.voc.search.community

import androidx.annotation.StringRes
import com.samsung.android.voc.R

enum class CommunitySemanticSearchType(@StringRes val text:Int) {
    LATEST(R.string.community_sort_latest),
    RELEVANCE(R.string.community_sort_relevance)
    ;
    companion object {

    }
}
