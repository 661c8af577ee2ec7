/*
 * Supplies comment pages as LiveData: a DataSource.Factory builds a MyCommentDataSource from
 * userInfo, and LivePagedListBuilder wraps it with the shared paging config, starting at
 * START_PAGE.
 */
package com.samsung.android.community.mypage.data

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.samsung.android.community.mypage.BoardViewModel
import com.samsung.android.community.mypage.START_PAGE
import com.samsung.android.community.mypage.commonPagedListConfig
import com.samsung.android.community.network.model.community.MyCommentListVO

class MyCommentViewModel : BoardViewModel<MyCommentListVO>() {
    /**
     * Paging calls create() again after each invalidation, so every refresh gets a new
     * MyCommentDataSource built with the current userInfo.
     */
    private val dataSourceFactory = object : DataSource.Factory<Int, MyCommentListVO>() {
        override fun create(): DataSource<Int, MyCommentListVO> {
            return MyCommentDataSource(userInfo)
        }
    }

    override val pagedList: LiveData<PagedList<MyCommentListVO>> =
            LivePagedListBuilder<Int, MyCommentListVO>(
                    dataSourceFactory, commonPagedListConfig)
                    .setInitialLoadKey(START_PAGE)
                    .build()
}
