/*
 * Serves contest search results as paged posts and separately loads the community's contest list.
 * Each non-blank query builds a new Pager: a remote mediator gets the database, query, contest
 * category and search type, and the paging source reads that search type's posts back from the
 * in-memory database. The contest list is fetched once at construction, and getContest looks
 * entries up in it. When the view model is cleared, the stored posts and remote key for its search
 * type are deleted.
 */
package com.samsung.android.voc.search.community

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.samsung.android.voc.common.database.memory.AppMemoryDatabase
import com.samsung.android.voc.common.database.memory.SearchPostType
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Contest
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.search.SearchContainerViewModel
import com.samsung.android.voc.search.SearchResultType
import com.samsung.android.voc.search.SearchResultViewModel
import com.samsung.android.voc.search.SearchUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class SearchContestViewModel(containerViewModel: SearchContainerViewModel, val db: AppMemoryDatabase, val isAllSearch: Boolean = false) : SearchResultViewModel<Post>(containerViewModel, SearchResultType.CONTEST) {
    private var _contests = MutableLiveData<List<Contest>>()
    val category: String
    override val items: Flow<PagingData<Post>>

    public val contests: LiveData<List<Contest>> = _contests
    val searchType: SearchPostType

    /**
     * Runs in GlobalScope because viewModelScope is cancelled on clear, so work launched there
     * would not run.
     */
    override fun onCleared() {
        GlobalScope.launch {
            db.getSearchPostDao().clearAll(searchType)
            db.getSearchRemoteKeyDao().deleteRemoteKey(searchType)
        }
    }

    /**
     * Returns null both before the list has loaded and when no contest has this id.
     */
    fun getContest(contestId: String): Contest? {
        return if (_contests.value == null) null else _contests.value!!.find { it.id == contestId }
    }

    init {
        // Falls back to an empty id when the manager has no contest category.
        this.category = CategoryManager.getInstance().getContestCategory()?.getId() ?: ""
        // The all-search variant gets its own search type, so its rows and remote key stay apart
        // from the contest tab's in the shared tables.
        this.searchType = if (isAllSearch) SearchPostType.CONTEST_ALL else SearchPostType.CONTEST
        // transformLatest cancels the previous query's pager as soon as a new non-blank query
        // arrives.
        val postsSearchResultStream = this.query.filter { it.isNotBlank() }.asFlow().transformLatest { query ->
            val pagingSourceFactory = { db.getSearchPostDao().getPosts(searchType) }
            val mediator = SearchCommunityRemoteMediator(db, query, categoryId = category, searchType = searchType, totalCount = totalCount)
            val newPager = Pager(PagingConfig(pageSize = SearchUtil.getPageSize(isAllSearch), enablePlaceholders = false, initialLoadSize = SearchUtil.getPageSize(isAllSearch)), null, mediator, pagingSourceFactory)
            emitAll(newPager.flow.map { value ->
                value.map { it.post }
            })
        }
        // cachedIn keeps loaded pages in viewModelScope, so a new collector reuses them instead of
        // starting over.
        this.items = postsSearchResultStream.cachedIn(viewModelScope)
        viewModelScope.launch {
            try {
                // On failure the error is only logged, and contests keeps no value.
                val responseBody = LithiumAPIClient.getService().getContestListSuspend(LithiumNetworkData.getCommunityId(), LithiumNetworkData.getTopLevelCategoryId())
                _contests.value = responseBody.contests
            } catch (e: Exception) {
                MLog.error(e.toString())
            }
        }
    }
}
