/*
 * Builds the LiveData paged list of favorite posts that the favorite screen observes, backed by
 * FavoriteDataSource and the shared paging config.
 */
package com.samsung.android.community.mypage.data

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.samsung.android.community.mypage.BoardViewModel
import com.samsung.android.community.mypage.START_PAGE
import com.samsung.android.community.mypage.commonPagedListConfig
import com.samsung.android.community.network.model.community.BoardListVO

class FavoriteViewModel : BoardViewModel<BoardListVO>() {

    private val dataSourceFactory = object : DataSource.Factory<Int, BoardListVO>() {
        // Each create call builds a new FavoriteDataSource on the view model's userInfo
        // observable, so a source made after invalidation reloads from START_PAGE.
        override fun create(): DataSource<Int, BoardListVO> {
            return FavoriteDataSource(userInfo)
        }
    }

    override val pagedList: LiveData<PagedList<BoardListVO>> =
        LivePagedListBuilder(dataSourceFactory, commonPagedListConfig)
            .setInitialLoadKey(START_PAGE)
            .build()
}
