/*
 * Lists which part of a community post or comment a search matches against, each value carrying
 * the string resource used as its label.
 */
package com.samsung.android.voc.search.community

import androidx.annotation.StringRes
import com.samsung.android.voc.R

enum class CommunitySearchType(@StringRes val text: Int) {
    TITLE_CONTENT(R.string.community_search_filter_titleAndContent),
    COMMENT(R.string.community_search_filter_comments),
    POST_AUTHOR(R.string.community_search_filter_posterOfPost),
    COMMENT_AUTHOR(R.string.community_search_filter_posterOfComment);

    companion object {
    }
}
