/*
 * Feeds solution search results into SingleSearchResultAdapter, treating a missing response as a
 * total of zero and missing items as an empty list. A page is either appended in full or replaces
 * the adapter's list.
 */
package com.samsung.android.voc.search

import android.view.ViewGroup

import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionPagedListResponse

class SolutionSearchResultAdapter(private val resp: SolutionPagedListResponse?,
                                  private val items:List<SolutionItemViewContent>?,
                                  private val isAllSearch:Boolean,
                                  override val setCard: (card:ViewGroup) -> Unit)
    : SearchResultAdapter<SolutionItemViewContent> {

    override val type: SearchViewModel.SearchResultType
        get() = SearchViewModel.SearchResultType.SOLUTION
    override val list: List<SolutionItemViewContent>
        get() = items?: emptyList<SolutionItemViewContent>()
    override val totalCount: Int
        get() = resp?.totalCount?: 0

    override fun updateResultToAdapter(adapter: SingleSearchResultAdapter, append: Boolean) {
        if(append) {
            adapter.addSolutionList(list)
            return
        }

        // A fresh load in all-search mode keeps only the first four items, but still passes the
        // full total count.
        val list = if(isAllSearch) list.take(4) else list
        adapter.setSolutionList(list, totalCount)
    }
}
