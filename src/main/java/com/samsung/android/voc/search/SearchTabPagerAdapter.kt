/*
 * Supplies the tabs of the search screen to a ViewPager2. The tab count depends on the KHOROS
 * config feature. getSearchResultType maps a position to a result type, and createFragment builds
 * that type's fragment. getPosition inverts the mapping for callers that know a type but need its
 * tab index.
 */
package com.samsung.android.voc.search

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.samsung.android.voc.common.AppFeatures
import com.samsung.android.voc.common.di.extension.getConfigDataManager
import com.samsung.android.voc.common.data.config.Feature
import com.samsung.android.voc.search.SearchResultType.ALL
import com.samsung.android.voc.search.SearchResultType.COMMUNITY
import com.samsung.android.voc.search.SearchResultType.CONTEST
import com.samsung.android.voc.search.SearchResultType.FAQ
import com.samsung.android.voc.search.SearchResultType.NEWSNTIPS
import com.samsung.android.voc.search.SearchResultType.NOTICE
import com.samsung.android.voc.search.SearchResultType.SOLUTION
import com.samsung.android.voc.search.SearchResultType.USERS
import com.samsung.android.voc.search.all.SearchAllFragment
import com.samsung.android.voc.search.community.SearchCommunityFragment
import com.samsung.android.voc.search.community.SearchContestFragment
import com.samsung.android.voc.search.faq.SearchFaqFragment
import com.samsung.android.voc.search.newsandtips.SearchNewsAndTipsFragment
import com.samsung.android.voc.search.notice.SearchNoticeFragment
import com.samsung.android.voc.search.solution.SearchSolutionFragment
import com.samsung.android.voc.search.user.SearchUserFragment

class SearchTabPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        // With KHOROS the positions run 0 to 5, which adds the users and community tabs. Without
        // it only positions 0 to 3 exist.
        return if ((getConfigDataManager().hasFeature(Feature.KHOROS))) 6 else 4
    }

    override fun createFragment(position: Int): Fragment = when (getSearchResultType(position)) {
        ALL -> SearchAllFragment.newInstance()
        SOLUTION -> SearchSolutionFragment.newInstance()
        FAQ -> SearchFaqFragment.newInstance()
        NOTICE -> SearchNoticeFragment.newInstance()
        NEWSNTIPS -> SearchNewsAndTipsFragment.newInstance()
        USERS -> SearchUserFragment.newInstance()
        COMMUNITY -> SearchCommunityFragment.newInstance()
        CONTEST -> SearchContestFragment.newInstance()
    }

    /**
     * Position 1 shows solutions or FAQ depending on AppFeatures.SOLUTION_ENABLED. Every position
     * above 4 maps to COMMUNITY, so index 5 is the community tab.
     */
    fun getSearchResultType(position: Int): SearchResultType = when (position) {
        0 -> ALL
        1 -> {
            if (AppFeatures.SOLUTION_ENABLED)
                SOLUTION
            else
                FAQ
        }
        2 -> NOTICE
        3 -> NEWSNTIPS
        4 -> USERS
        else -> COMMUNITY
    }

    fun getPosition(type: SearchResultType): Int {
        // Only the tabs that currently exist are scanned. A type that isn't shown, such as USERS
        // when there are four tabs, falls back to 0, the ALL tab.
        return (0 until itemCount).firstOrNull {
            getSearchResultType(it) == type
        } ?: 0
    }
}
