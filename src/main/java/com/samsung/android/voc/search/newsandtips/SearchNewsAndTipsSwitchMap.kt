/*
 * Turns a search query into a live paged list of news-and-tips results. Each time the paging
 * library asks for a data source, a new one is built around a repository-backed API for that
 * query. The new source is also published to the owning view model.
 */
package com.samsung.android.voc.search.newsandtips

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.samsung.android.voc.search.CareSearchRepository
import com.samsung.android.voc.search.SearchUtil
import com.samsung.android.voc.search.model.SearchNewsAndTipsItem
import com.samsung.android.voc.ui.paging.ListPagingDataSource
import com.samsung.android.voc.ui.paging.livePagedList

internal class SearchNewsAndTipsSwitchMap(
        private val viewModel: SearchNewsAndTipsViewModel,
        private val isAllSearch: Boolean,
        private val repository: CareSearchRepository
) : Function<String, LiveData<PagedList<SearchNewsAndTipsItem>>> {
    override fun apply(query: String): LiveData<PagedList<SearchNewsAndTipsItem>> {
        // The page size comes from SearchUtil and depends on whether this list belongs to the
        // combined all-results screen.
        return livePagedList(SearchUtil.getPageSize(isAllSearch)) {
            val api = SearchNewsAndTipsApi(repository, query)
            // Posting the new source lets the view model see whichever source is current.
            // postValue can be called from any thread.
            ListPagingDataSource(api).apply {
                viewModel.source.postValue(this)
            }
        }
    }
}
