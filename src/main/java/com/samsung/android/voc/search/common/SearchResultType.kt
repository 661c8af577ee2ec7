package com.samsung.android.voc.search.common

import androidx.annotation.StringRes
import com.samsung.android.voc.R

/**
 * @property type string type
 * @property resId resource id for scope type string
 * @property titleResId title string
 * @property log log event id
 * @property viewMoreLog log event id for view more
 */
@Suppress("ktlint:standard:enum-entry-name-case")
enum class SearchResultType(
    val type: String,
    @param:StringRes val resId: Int,
    @param:StringRes val titleResId: Int,
    val log: String,
    val viewMoreLog: String,
) {
    /**
     * ALL uses R.string.all for both scope and title and has an empty viewMoreLog.
     */
    ALL("all", R.string.all, R.string.all, "EBS102", ""),
    FAQ("faq", R.string.search_category_faq, R.string.faq_search_count, "EBS105", "EBS124"),
    SOLUTION("solution", R.string.solutions, R.string.solution_search_count, "EBS111", "EBS133"),
    COMMUNITY("community", R.string.community, R.string.community_search_count, "EBS104", "EBS126"),
    CONTEST("contest", R.string.contest, R.string.contest_search_count, "EBS47", "EBS135"),
    /**
     * This entry is keyed by the type "article", not by its entry name.
     */
    NEWSNTIPS("article", R.string.search_category_news_and_tips, R.string.newsandtips_search_count, "EBS106", "EBS129"),
    NOTICE("notice", R.string.search_category_notice, R.string.notice_search_count, "EBS103", "EBS122"),
    USERS("users", R.string.users, R.string.users_search_count, "EBS108", "EBS131");

    /**
     * This empty companion lets extension functions be declared and called as
     * SearchResultType.name.
     */
    companion object
}
