/*
 * Backs community search results with an in-memory database table shown as a paged LiveData list.
 * search() clears the rows for the current searchType, builds a network call from the query and
 * search mode, and gives it to a boundary callback that fetches more pages when the list runs out.
 * handleResponse() then appends each fetched page to the table, and the paged list picks up the
 * new rows. coroutineScope must be assigned before search() or any page arrives, since both launch
 * on it.
 */
package com.samsung.android.voc.search.community

import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.test.espresso.idling.net.UriIdlingResource
import com.samsung.android.voc.common.database.memory.AppMemoryDatabase
import com.samsung.android.voc.common.database.memory.SearchCommunityPost
import com.samsung.android.voc.common.database.memory.SearchPostType
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostListResp
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutorService

class SearchCommunityRepository(private val db:AppMemoryDatabase,
                                private val ioExecutor: ExecutorService,
                                private val idlingResource: UriIdlingResource? = null) {

    lateinit var coroutineScope: CoroutineScope

    /**
     * Keys every DAO call and indexes SearchPostType.values(), so it must be a valid ordinal of
     * that enum.
     */
    var searchType = 1

    private fun handleResponse(resp: PostListResp,
                               page: Int,
                               completeCallback: () -> Unit) {
        MLog.debug("totalCount: ${resp.totalCount}")
        coroutineScope.launch {
            // Rows continue from the next free index; if it returns 20, a page of three posts is
            // stored at 20, 21 and 22.
            val start = db.searchPostDao.getNextIndex(searchType)
            MLog.debug("start: $start")
            val list = resp.posts.mapIndexed { i, post ->
                SearchCommunityPost(SearchPostType.values()[searchType], i + start, post)
            }
            db.searchPostDao.insertAll(list)

            if(list.isNotEmpty()) {
                db.searchPostDao.getSearchPost(searchType, list.last().searchIndex)

                delay(100)
            }
            // The callback runs only after the insert and, for a non-empty page, the short pause.
            completeCallback()
            // Only the first page ends the load, matching the single beginLoad in search().
            if(page == 1) {
                idlingResource?.endLoad("")
            }
            MLog.debug("done")
        }
    }

    fun search(query: String,
               pageSize: Int,
               selectedBoard: String?,
               communitySearchType: CommunitySearchType): SearchCommunityPagingDataSource {
        idlingResource?.beginLoad("")
        coroutineScope.launch {
            db.searchPostDao.clearAll(searchType)
            MLog.debug("clear: $searchType")
        }

        // Author modes send the query as post or comment author and leave the general text field
        // null; every other mode sends it as text.
        val postAuthor = communitySearchType == CommunitySearchType.POST_AUTHOR
        val commentAuthor = communitySearchType == CommunitySearchType.COMMENT_AUTHOR

        val searchApi:(Int, Int?)->Single<PostListResp> = { pageNumber, cursor ->
            LithiumAPIClient.getService().search(LithiumNetworkData.communityId,
                    LithiumNetworkData.topLevelCategoryId,
                    selectedBoard,
                    communitySearchType == CommunitySearchType.COMMENT,
                    if(postAuthor) query else null,
                    if(commentAuthor) query else null,
                    if(postAuthor || commentAuthor) null else query, pageSize, pageNumber, true, cursor, mapOf()
            )
        }

        val callback = SearchCommunityBoundaryCallback(searchApi, pageSize, this::handleResponse)
        // With a pageSize of 20, the next page is requested when the list is 10 items from its
        // end.
        val pagedListConfig = PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setPrefetchDistance(pageSize / 2)
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(pageSize)
                .build()

        // Rows are mapped to their post, so the list holds posts without their search index.
        val data = LivePagedListBuilder(db.searchPostDao.pagingSource(searchType).map { it.post }, pagedListConfig)
                .setInitialLoadKey(null)
                .setBoundaryCallback(callback)
                .setFetchExecutor(ioExecutor)
                .build()
        return SearchCommunityPagingDataSource(data, callback.networkState)
    }
    fun clear() {
        // Uses GlobalScope, so it does not depend on coroutineScope having been set.
        GlobalScope.launch {
            db.searchPostDao.clearAll(searchType)
        }
    }
}
