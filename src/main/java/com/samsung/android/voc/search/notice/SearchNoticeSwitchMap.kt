/*
 * Turns a query into a live paged list of notice results. Each data source the paging library
 * requests gets its own SearchNoticeApi, and the new source is posted to the view model's source.
 */
package com.samsung.android.voc.search.notice

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.samsung.android.voc.search.CareSearchRepository
import com.samsung.android.voc.search.SearchUtil
import com.samsung.android.voc.search.model.SearchNoticeItem
import com.samsung.android.voc.ui.paging.ListPagingDataSource
import com.samsung.android.voc.ui.paging.livePagedList

internal class SearchNoticeSwitchMap(
        private val viewModel: SearchNoticeViewModel,
        private val isAllSearch: Boolean,
        private val repository: CareSearchRepository
) : Function<String, LiveData<PagedList<SearchNoticeItem>>> {
    override fun apply(query: String): LiveData<PagedList<SearchNoticeItem>> {
        // SearchUtil picks the page size from the all-search flag.
        return livePagedList(SearchUtil.getPageSize(isAllSearch)) {
            val api = SearchNoticeApi(repository, query)
            // The source is posted so the view model can reach the one currently in use.
            ListPagingDataSource(api).apply {
                viewModel.source.postValue(this)
            }
        }
    }
}
