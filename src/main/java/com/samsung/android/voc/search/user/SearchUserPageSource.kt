/*
 * Loads community user search results page by page for Paging 3 with a suspending Lithium API
 * call, and posts the reported total count to shared LiveData. The first page's request is wrapped
 * in begin and end calls on an optional idling resource.
 */
package com.samsung.android.voc.search.user

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.samsung.android.voc.data.common.di.extension.provideUriIdlingResource
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData

internal class SearchUserPageSource(
    private val query: String,
    private val totalCount: MutableLiveData<Int>,
    private val isAllSearch: Boolean,
    private val recipientSearch: Boolean
) : PagingSource<Int, UserInfo>() {

    override fun getRefreshKey(state: PagingState<Int, UserInfo>): Int? {
        return null
    }

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, UserInfo> {
        val page = params.key ?: 1
        val loadSize = params.loadSize

        return try {
            // Only page 1 marks the idling resource busy; the finally block releases it after
            // success or failure, so the two calls stay paired.
            if (page == 1) {
                provideUriIdlingResource()?.beginLoad("")
            }

            val resp =
                LithiumAPIClient.getService().searchUserSuspend(
                    LithiumNetworkData.getCommunityId(),
                    query,
                    loadSize,
                    page,
                    LithiumNetworkData.getTopLevelCategoryId(),
                    recipientSearch,
                    mapOf()
                )
            totalCount.postValue(resp.totalCount)
            // A null user list becomes an empty page, and any users beyond loadSize are dropped.
            val users = resp.users.orEmpty().take(loadSize)
            // For example, loadSize 10 and total 25 give next key 2 after page 1; isAllSearch
            // always ends after one page.
            LoadResult.Page(
                users,
                null,
                page.takeIf { !isAllSearch && loadSize * page < resp.totalCount }?.plus(1)
            )
        } catch (e: Exception) {
            // Any exception from the call is returned as an error result rather than thrown.
            LoadResult.Error(e)
        } finally {
            if (page == 1) {
                provideUriIdlingResource()?.endLoad("")
            }
        }
    }
}
