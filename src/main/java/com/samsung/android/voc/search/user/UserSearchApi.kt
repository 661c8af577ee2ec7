/*
 * Fetches one page of user search results for a query, blocking the calling thread until the
 * service responds, and turns the response into a paging result.
 */
package com.samsung.android.voc.search.user

import com.samsung.android.voc.data.common.di.extension.provideUriIdlingResource
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.ui.paging.PagingApi
import com.samsung.android.voc.ui.paging.PagingApiResult

internal class UserSearchApi(
    private val query: String,
    private val recipientSearch: Boolean
) : PagingApi<UserInfo> {

    override fun execute(page: Int, pageSize: Int): PagingApiResult<UserInfo> {
        // Every path below ends this load, on success in map and on failure in doOnError, so begin
        // and end stay paired.
        provideUriIdlingResource()?.beginLoad("")
        return LithiumAPIClient.getService().searchUser(
            LithiumNetworkData.communityId,
            query, pageSize, page,
            LithiumNetworkData.getTopLevelCategoryId(),
            recipientSearch,
            emptyMap()
        )
            .map {
                // endLoad is called when any page completes.
                provideUriIdlingResource()?.endLoad("")
                // With totalCount 45 and pageSize 20, page 2 gives 45 > 40, so hasMore is true,
                // and page 3 gives 45 > 60, so it is false; null users become an empty list.
                PagingApiResult (
                            result = it.users.orEmpty(),
                            hasMore = it.totalCount > page * pageSize,
                            totalCount = it.totalCount
                        )
                    }
            .doOnError { provideUriIdlingResource()?.endLoad("") }
            .blockingGet()
    }
}
