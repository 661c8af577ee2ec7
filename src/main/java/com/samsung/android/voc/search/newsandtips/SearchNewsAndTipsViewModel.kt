/*
 * Exposes news-and-tips search results as a paged list that follows the shared query.
 * SearchNewsAndTipsSwitchMap builds one paged list per query.
 */
package com.samsung.android.voc.search.newsandtips

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.search.CareSearchRepository
import com.samsung.android.voc.search.SearchContainerViewModel
import com.samsung.android.voc.search.SearchResultType
import com.samsung.android.voc.search.SearchResultViewModel
import com.samsung.android.voc.search.model.SearchNewsAndTipsItem

open class SearchNewsAndTipsViewModel(
    containerViewModel: SearchContainerViewModel,
    repository: CareSearchRepository,
    isAllSearch: Boolean = false
) : SearchResultViewModel<SearchNewsAndTipsItem>(containerViewModel, SearchResultType.NEWSNTIPS) {
    /**
     * Blank queries are dropped, so they never trigger a request. Each non-blank query makes
     * switchMap replace the previous paged list. `this` is handed over during construction, but
     * the switch map touches it only when a query arrives.
     */
    final override val items: LiveData<PagedList<SearchNewsAndTipsItem>> = query.filter { !it.isBlank() }.switchMap(
            SearchNewsAndTipsSwitchMap(this, isAllSearch, repository)::apply)
}
