/*
 * Pairs each post-list sort order with a string resource for its label and the type string that
 * identifies it; the companion object is empty.
 */
package com.samsung.android.voc.community.constant

import com.samsung.android.voc.R

enum class SortType(val nameRes: Int, val type: String) {
    /**
     * The label comes from a news-and-tips resource, while the type string is "latest".
     */
    RECENT(R.string.news_and_tips_menu_menu_recents, "latest"),
    VIEW(R.string.community_post_list_sort_view, "view"),
    COMMENT(R.string.community_post_list_sort_comment, "comment"),
    LIKE(R.string.community_post_list_sort_like, "like"),
    ;

    companion object
}
