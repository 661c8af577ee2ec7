/*
 * Pairs a LiveData of paged posts with a LiveData of paging state, exposing the state as the
 * PagingDataSourceWithState override.
 */
package com.samsung.android.voc.search.community

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.ui.paging.PagingDataSourceWithState
import com.samsung.android.voc.ui.paging.PagingResult

class SearchCommunityPagingDataSource(val pagedList: LiveData<PagedList<Post>>, override val state: LiveData<PagingResult<Post>>) : PagingDataSourceWithState<Post>
