/*
 * Exposes notice search results as a paged list that follows the shared query. Subclasses can set
 * the all-search flag, which controls page size.
 */
package com.samsung.android.voc.search.notice

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.search.CareSearchRepository
import com.samsung.android.voc.search.SearchContainerViewModel
import com.samsung.android.voc.search.SearchResultType
import com.samsung.android.voc.search.SearchResultViewModel
import com.samsung.android.voc.search.model.SearchNoticeItem

open class SearchNoticeViewModel(
    containerViewModel: SearchContainerViewModel,
    repository: CareSearchRepository,
    isAllSearch: Boolean = false
) : SearchResultViewModel<SearchNoticeItem>(containerViewModel, SearchResultType.NOTICE) {
    /**
     * Blank queries never reach the switch map, so no request is made for them. Each new non-blank
     * query swaps in a fresh paged list.
     */
    final override val items: LiveData<PagedList<SearchNoticeItem>> = query.filter { !it.isBlank() }.switchMap(
            SearchNoticeSwitchMap(this, isAllSearch, repository)::apply)
}
