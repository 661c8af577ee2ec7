/*
 * Wires up the draft list screen: the fragment supplies a view model whose paged list is backed by
 * DraftDataSource, and an adapter for draft rows. createViewModel sets the view model's
 * application right after getting it. The data source factory reads that application each time it
 * creates a source.
 */
package com.samsung.android.community.mypage.data

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.community.mypage.BoardListFragment
import com.samsung.android.community.mypage.BoardViewEvent
import com.samsung.android.community.mypage.BoardViewModel
import com.samsung.android.community.mypage.MyPageListAdapter
import com.samsung.android.community.mypage.START_PAGE
import com.samsung.android.community.mypage.commonPagedListConfig
import com.samsung.android.community.network.model.community.BoardListVO
import com.samsung.android.voc.common.lifecycle.ViewModelHelper
import io.reactivex.Observer

class DraftListFragment : BoardListFragment<BoardListVO>() {
    /**
     * The application is assigned on every call, so a view model that is kept and reused still
     * gets it before its list starts loading.
     */
    override fun createViewModel(): BoardViewModel<BoardListVO> = ViewModelHelper.of(this, null).get(DraftListViewModel::class.java).also { it.application = requireActivity().application }

    override fun createListAdapter(observable: Observer<BoardViewEvent>): MyPageListAdapter<BoardListVO, out RecyclerView.ViewHolder> = DraftListAdapter(observable)

    class DraftListViewModel : BoardViewModel<BoardListVO>() {
        // Nothing sets this during construction; reading it before createViewModel assigns it
        // throws UninitializedPropertyAccessException.
        lateinit var application: Application

        // Each create call builds a new DraftDataSource from the application and the userInfo
        // stream, so an invalidated list reloads the drafts from the database.
        private val dataSourceFactory: DataSource.Factory<Int, BoardListVO> = object : DataSource.Factory<Int, BoardListVO>() {
            override fun create(): DataSource<Int, BoardListVO> {
                return DraftDataSource(application, userInfo)
            }
        }

        // Built once per view model with the shared paging config and START_PAGE as the initial
        // key; DraftDataSource ignores the key and loads every draft in loadInitial.
        override val pagedList: LiveData<PagedList<BoardListVO>> =
                LivePagedListBuilder(dataSourceFactory, commonPagedListConfig)
                        .setInitialLoadKey(START_PAGE)
                        .build()
    }
}
