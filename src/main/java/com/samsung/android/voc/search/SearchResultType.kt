/*
 * Maps each search result category to its string key, label resource, count-title resource and two
 * log codes; fromType turns a raw key back into an entry and falls back to ALL.
 */
package com.samsung.android.voc.search

import com.samsung.android.voc.R

enum class SearchResultType(private val type: String, val resId: Int, val titleResId: Int, val log: String, val viewMoreLog: String) {
    /**
     * ALL uses the same string for label and title, and has an empty viewMoreLog code.
     */
    ALL("all", R.string.all, R.string.all, "EBS102", ""),
    FAQ("faq", R.string.search_category_faq, R.string.faq_search_count, "EBS105", "EBS124"),
    SOLUTION("solution", R.string.solutions, R.string.solution_search_count, "EBS111", "EBS133"),
    COMMUNITY("community", R.string.community, R.string.community_search_count, "EBS104", "EBS126"),
    CONTEST("contest", R.string.contest, R.string.contest_search_count, "EBS47", "EBS135"),
    NEWSNTIPS("article", R.string.search_category_news_and_tips, R.string.newsandtips_search_count, "EBS106", "EBS129"),
    NOTICE("notice", R.string.search_category_notice, R.string.notice_search_count, "EBS103", "EBS122"),
    USERS("users", R.string.users, R.string.users_search_count, "EBS108", "EBS131");

    companion object {
        // Falls back to ALL when no entry matches the given type
        fun fromType(type: String?): SearchResultType {
            // Compares the key against every entry in order, exactly and case-sensitively; for
            // example "faq" gives FAQ, while "FAQ" or null gives ALL.
            values().forEach {
                if (it.getType() == type) {
                    return it
                }
            }
            return ALL
        }
    }

    fun getType(): String {
        return type
    }
}
