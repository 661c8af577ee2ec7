/*
 * Runs community post search by merging the inherited query text with a local board and type
 * filter into one combined query. Each non-blank combined query starts a repository search, and
 * that search's paged list becomes items. The setters below change only the filter LiveData, so
 * every board or type change goes through the same merge and runs the search again.
 */
package com.samsung.android.voc.search.community

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.R
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.search.SearchContainerViewModel
import com.samsung.android.voc.search.SearchResultType
import com.samsung.android.voc.search.SearchResultViewModel

open class SearchCommunityViewModel(
    containerViewModel: SearchContainerViewModel,
    private val repository: SearchCommunityRepository,
    // This defines it is for All Search or not
    private val isAllSearch: Boolean = false,
) : SearchResultViewModel<Post>(containerViewModel, SearchResultType.COMMUNITY) {

    private val communitySearchFilter = MutableLiveData<CommunitySearchFilter>(CommunitySearchFilter())

    /**
     * Each source copies the last combined value and replaces only its own half, so a query change
     * keeps the current filter and a filter change keeps the current query. distinctUntilChanged
     * stops an equal filter from starting another search.
     */
    private val communitySearchQuery = MediatorLiveData<CommunitySearchQuery>().apply {
        addSource(query) { value = (value ?: CommunitySearchQuery()).copy(query = it) }
        addSource(communitySearchFilter.distinctUntilChanged()) {
            value = (value ?: CommunitySearchQuery()).copy(filter = it)
        }
    }

    /**
     * Each emission replaces the previous search. All-search asks for a short batch of 4 posts,
     * while the dedicated tab pages in 20s. The full repository result is posted to source, and
     * only its pagedList feeds items.
     */
    override val items = communitySearchQuery.filter { it.query.isNotBlank() }.switchMap {
        MLog.debug("query: ${it}")
        val pageSize = if (isAllSearch) 4 else 20
        repository.search(it.query, pageSize, it.filter.boardId, it.filter.type).also {
            source.postValue(it)
        }.pagedList
    }

    /**
     * A null title from CategoryManager is shown as an empty string.
     */
    val selectedBoardName = communitySearchFilter.map { it.boardId }.map {
        val result = CategoryManager.getSelectedCategoryTitle(it, R.string.search_community_forum)
        MLog.info("selected: $it, $result")
        result ?: ""
    }

    val communitySearchType = communitySearchFilter.map { it.type }


    var oldSearchCategory = SearchResultType.ALL

    init {
        // viewModelScope is cancelled when this ViewModel is cleared, so repository coroutines
        // stop with it.
        repository.coroutineScope = viewModelScope
        repository.searchType = if (isAllSearch) 0 else 1
    }

    override fun onCleared() {
        repository.clear()
    }

    fun resetCommunitySearchFilter() {
        communitySearchFilter.value = CommunitySearchFilter()
    }

    /**
     * The filter is written only on a real change, so selecting the current board again emits
     * nothing and does not rerun the search.
     */
    fun selectBoard(board: String) {
        if (communitySearchFilter.value?.boardId != board) {
            communitySearchFilter.value =
                (communitySearchFilter.value ?: CommunitySearchFilter()).copy(boardId = board)
        }
    }

    /**
     * A mapped LiveData only holds a value while it is observed, so this falls back to
     * TITLE_CONTENT.
     */
    fun getSelectedCommunitySearchType(): CommunitySearchType {
        return communitySearchType.value ?: CommunitySearchType.TITLE_CONTENT
    }

    fun selectCommunitySearchType(type: CommunitySearchType) {
        if (communitySearchFilter.value?.type != type) {
            communitySearchFilter.value = (communitySearchFilter.value ?: CommunitySearchFilter()).copy(type = type)
        }
    }
}
