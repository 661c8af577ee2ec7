/*
 * Turns the container's query into paged solution results. Blank queries are dropped, and each
 * non-blank query builds a new paged list whose data source wraps SolutionSearchApi and is also
 * posted to source.
 */
package com.samsung.android.voc.search.solution

import androidx.lifecycle.switchMap
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent
import com.samsung.android.voc.search.SearchContainerViewModel
import com.samsung.android.voc.search.SearchResultType
import com.samsung.android.voc.search.SearchResultViewModel
import com.samsung.android.voc.search.SearchUtil
import com.samsung.android.voc.ui.paging.ListPagingDataSource
import com.samsung.android.voc.ui.paging.livePagedList

internal open class SearchSolutionViewModel(
    containerViewModel: SearchContainerViewModel,
    isAllSearch: Boolean = false
) : SearchResultViewModel<SolutionItemViewContent>(
    containerViewModel, SearchResultType.SOLUTION) {

    /**
     * switchMap swaps in a new paged list for each query, so the list of an older query stops
     * being observed.
     */
    override val items = query.filter { it.isNotBlank() }.switchMap {
        livePagedList(SearchUtil.getPageSize(isAllSearch)) {
            ListPagingDataSource(SolutionSearchApi(it)).also {
                source.postValue(it)
            }
        }
    }
}
