/*
 * Enumerates the search result categories. Each one pairs a type string with a label string
 * resource, a title string resource and two log codes: one for the category and one for its
 * view-more action.
 */
package com.samsung.android.voc.common.search

import com.samsung.android.voc.R

enum class SearchResultType(
        val type: String,
        val resId: Int,
        val titleResId: Int,
        val log: String,
        val viewMoreLog: String
) {
    /**
     * ALL uses the same resource for its label and its title, and its view-more log code is empty.
     */
    ALL("all", R.string.all, R.string.all, "EBS102", ""),
    FAQ("faq", R.string.search_category_faq, R.string.faq_search_count, "EBS105", "EBS124"),
    SOLUTION("solution", R.string.solutions, R.string.solution_search_count, "EBS111", "EBS133"),
    COMMUNITY("khoros", R.string.community, R.string.community_search_count, "EBS104", "EBS126"),
    CONTEST("khoros-contest", R.string.contest, R.string.contest_search_count, "EBS47", "EBS135"),
    NEWSNTIPS("article", R.string.search_category_news_and_tips, R.string.newsandtips_search_count, "EBS106", "EBS129"),
    NOTICE("notice", R.string.search_category_notice, R.string.notice_search_count, "EBS103", "EBS122"),
    USERS("users", R.string.users, R.string.users_search_count, "EBS108", "EBS131");

    companion object
}
