/*
 * Fetches one page of community search results from the Lithium API for each Paging load and
 * stores it in the in-memory Room database, kept apart by searchType. A remote key row for each
 * searchType holds the next page number and the promoted count from the last response, so an
 * append resumes where the previous load stopped. Each response also posts the server's total hit
 * count to totalCount.
 */
package com.samsung.android.voc.search.community

import androidx.lifecycle.MutableLiveData
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.samsung.android.voc.common.database.memory.AppMemoryDatabase
import com.samsung.android.voc.common.database.memory.SearchCommunityPost
import com.samsung.android.voc.common.database.memory.SearchCommunityRemoteKey
import com.samsung.android.voc.common.database.memory.SearchPostType
import com.samsung.android.voc.data.common.di.extension.provideUriIdlingResource
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData

class SearchCommunityRemoteMediator(
    private val db: AppMemoryDatabase,
    private val query: String,
    private val selectedBoard: String? = null,
    private val categoryIdsForContest: String? = null,
    private val communitySearchType: CommunitySearchType = CommunitySearchType.TITLE_CONTENT,
    private val searchType: SearchPostType,
    private val totalCount: MutableLiveData<Int>
) : RemoteMediator<Int, SearchCommunityPost>() {

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, SearchCommunityPost>
    ): MediatorResult {
        try {
            val isSearchByAuthor = (communitySearchType == CommunitySearchType.POST_AUTHOR)
            val isSearchByCommentAuthor = (communitySearchType == CommunitySearchType.COMMENT_AUTHOR)
            // Only a title-and-content search outside contest categories sends the promoted-count
            // parameters; every other search passes null for both.
            val needSearchPromotedCount = (categoryIdsForContest.isNullOrEmpty() && communitySearchType == CommunitySearchType.TITLE_CONTENT)
            val remoteKey = db.getSearchRemoteKeyDao().getRemoteKey(searchType)
            val page = when (loadType) {
                LoadType.REFRESH -> 1
                // Loading never fetches earlier pages, so a prepend reports the end at once
                // without a request.
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                // With no stored key, an append starts from the first page.
                LoadType.APPEND -> remoteKey?.nextPage ?: 1
            }

            val pageSize = state.config.pageSize
            val promoteCount = remoteKey?.promotedCount ?: 0

            if(loadType == LoadType.REFRESH){
                // Each refresh's beginLoad is matched by an endLoad, after the transaction or in
                // the catch block.
                provideUriIdlingResource()?.beginLoad("")
            }

            // The query fills exactly one of the author, comment-author or text slots according to
            // communitySearchType, and COMMENT also sets the boolean flag.
            val searchCommunityPosts = LithiumAPIClient.getService().searchSuspend(
                LithiumNetworkData.getCommunityId(),
                LithiumNetworkData.getTopLevelCategoryId(),
                selectedBoard,
                categoryIdsForContest,
                (communitySearchType == CommunitySearchType.COMMENT),
                if (isSearchByAuthor) query else null,
                if (isSearchByCommentAuthor) query else null,
                if (!isSearchByAuthor && !isSearchByCommentAuthor) query else null,
                pageSize,
                page,
                if (needSearchPromotedCount) true else null,
                if (needSearchPromotedCount) promoteCount else null,
                emptyMap()
            )

            totalCount.postValue(searchCommunityPosts.totalCount.toInt())

            // New rows are numbered from this index, so with nextIndex 40 three posts get indexes
            // 40, 41 and 42.
            val nextIndex = db.getSearchPostDao().getNextIndex(searchType)
            // Running both writes in one transaction makes the stored next page and the stored
            // posts change together.
            db.withTransaction {
                // A refresh drops the stored posts and remote key before storing the new page
                if (loadType == LoadType.REFRESH) {
                    db.getSearchPostDao().clearAll(searchType)
                    db.getSearchRemoteKeyDao().deleteRemoteKey(searchType)
                }

                db.getSearchRemoteKeyDao().insert(
                    SearchCommunityRemoteKey(
                        searchType,
                        page + 1,
                        searchCommunityPosts.promotedCount
                    )
                )
                db.getSearchPostDao().insertAll(searchCommunityPosts.posts.mapIndexed { index, post ->
                    SearchCommunityPost(
                        searchType,
                        index + nextIndex,
                        post
                    )
                })
            }

            if(loadType == LoadType.REFRESH){
                provideUriIdlingResource()?.endLoad("")
            }

            // All-search types stop after one page; other searches stop once the loaded pages
            // cover the total, so page 3 with pageSize 20 gives 60, which reaches a total of 55.
            return MediatorResult.Success(endOfPaginationReached = if (searchType.isAllSearch()) true else (page * pageSize >= searchCommunityPosts.totalCount.toInt()))
        } catch (e: Exception) {
            if(loadType == LoadType.REFRESH){
                provideUriIdlingResource()?.endLoad("")
            }
            // Any exception, including a network failure, becomes a Paging error.
            return MediatorResult.Error(e)
        }
    }
}
