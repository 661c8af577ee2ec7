/*
 * Builds the paged FAQ search results for the query held by the base view model. Only queries that
 * pass the isNotBlank filter reach switchMap. Each one gets a new paged list backed by a
 * SearchFaqApi for that query. The page size comes from SearchUtil for the isAllSearch flag.
 */
package com.samsung.android.voc.search.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.search.CareSearchRepository
import com.samsung.android.voc.search.SearchContainerViewModel
import com.samsung.android.voc.search.SearchResultType
import com.samsung.android.voc.search.SearchResultViewModel
import com.samsung.android.voc.search.SearchUtil
import com.samsung.android.voc.search.model.SearchFaqItem
import com.samsung.android.voc.ui.paging.ListPagingDataSource
import com.samsung.android.voc.ui.paging.livePagedList

open class SearchFaqViewModel(containerViewModel: SearchContainerViewModel, repository: CareSearchRepository, isAllSearch: Boolean = false) : SearchResultViewModel<SearchFaqItem>(containerViewModel, SearchResultType.FAQ) {
    /**
     * switchMap stops forwarding the previous query's list once a new query arrives, so results of
     * an older search never reach observers.
     */
    override val items: LiveData<PagedList<SearchFaqItem>> = query.filter { it.isNotBlank() }.switchMap {  query ->
        livePagedList<SearchFaqItem>(pageSize = SearchUtil.getPageSize(isAllSearch)) {
            SearchFaqApi(repository, query).let { api ->
                ListPagingDataSource(api).apply {
                    // Each new data source is also posted to the inherited source, so code
                    // observing it can reach the current one.
                    source.postValue(this)
                }
            }
        }
    }
}
