/*
 * Loads a user's posts page by page for a list screen, using the userId from a user info
 * observable. MyPostViewModel builds a LiveData paged list from a factory that makes a new
 * MyPostDataSource around that observable. Each load takes one user info value, asks
 * CommunityClient for a page of that user's posts, and passes the result to the paging callback.
 * The fragment supplies this view model and a MyPostListAdapter to the shared board list base
 * class.
 */
package com.samsung.android.community.mypage.data

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.samsung.android.community.mypage.BaseDataSource
import com.samsung.android.community.mypage.BoardListFragment
import com.samsung.android.community.mypage.BoardViewEvent
import com.samsung.android.community.mypage.BoardViewModel
import com.samsung.android.community.mypage.commonPagedListConfig
import com.samsung.android.community.mypage.START_PAGE
import com.samsung.android.community.mypage.MyPageListAdapter
import com.samsung.android.community.network.http.community.CommunityClient
import com.samsung.android.community.network.model.community.BoardListResVO
import com.samsung.android.community.network.model.community.BoardListVO
import com.samsung.android.community.network.model.community.UserInfoVO
import com.samsung.android.voc.common.lifecycle.ViewModelHelper
import com.samsung.android.voc.common.network.http.BaseListener
import com.samsung.android.voc.common.network.http.ErrorCode
import com.samsung.android.voc.common.network.model.BaseResponseVO

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers

class MyPostListFragment : BoardListFragment<BoardListVO>() {

    class MyPostViewModel : BoardViewModel<BoardListVO>() {

        /**
         * Each create() returns a new MyPostDataSource around the same user info observable. The
         * paging library calls it again whenever a data source is invalidated, so a refresh starts
         * over from loadInitial.
         */
        private val dataSourceFactory = object : DataSource.Factory<Int, BoardListVO>() {
            override fun create(): DataSource<Int, BoardListVO> {
                return MyPostDataSource(userInfo)
            }
        }

        /**
         * The initial key is START_PAGE, but loadInitial uses START_PAGE directly and does not
         * read a key from params. Page size and prefetch distance come from commonPagedListConfig.
         */
        override val pagedList: LiveData<PagedList<BoardListVO>> = LivePagedListBuilder(dataSourceFactory, commonPagedListConfig).setInitialLoadKey(START_PAGE).build()

    }

    class MyPostDataSource(userInfoOb: Observable<UserInfoVO>) :
            BaseDataSource<BoardListVO>(userInfoOb) {

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, BoardListVO>) {
            // take(1) limits each load to a single request, even if the observable emits again
            // later. The subscription runs on the io scheduler.
            userInfoObservable.subscribeOn(Schedulers.io()).take(1).subscribe { userInfo ->
                CommunityClient.getInstance().getUserPostList(userInfo.userId, START_PAGE, params.requestedLoadSize, object : BaseListener<BoardListResVO> {
                    // A failed first load reports an empty list with no keys, so the list shows
                    // empty and no further pages are requested.
                    override fun onFail(errorCode: ErrorCode?, detail: String?) {
                        callback.onResult(emptyList(), null, null)
                    }

                    override fun onSuccess(result: BaseResponseVO.Result?, boardRes: BoardListResVO?) {
                        boardRes?.posts?.let {
                            // Reports the posts at position 0 with the server's totalCount, no
                            // previous key and a fixed next key of 2, so the first loadAfter
                            // requests page 2. For example, a totalCount of 45 tells the list
                            // there are 45 rows in total.
                            callback.onResult(it, 0, boardRes.totalCount, null, 2)
                        } ?: callback.onResult(emptyList(), null, null)
                    }

                })
            }
        }

        /**
         * Left empty because loadInitial passes a null previous key, so the paging library never
         * asks for earlier pages.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, BoardListVO>) {
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, BoardListVO>) {
            // Uses the same one-shot user lookup as loadInitial, but requests the page number
            // carried in params.key.
            userInfoObservable.subscribeOn(Schedulers.io()).take(1).subscribe { userInfo ->
                CommunityClient.getInstance().getUserPostList(userInfo.userId, params.key, params.requestedLoadSize, object : BaseListener<BoardListResVO> {
                    override fun onFail(errorCode: ErrorCode?, detail: String?) {
                    }

                    override fun onSuccess(result: BaseResponseVO.Result?, boardRes: BoardListResVO?) {
                        // Next key is the current page plus one, so page 2 leads to 3. Null posts
                        // end paging with an empty page and no next key.
                        boardRes?.posts?.let { callback.onResult(it, params.key + 1) } ?: callback.onResult(emptyList(), null)
                    }
                })
            }
        }

    }

    override fun createViewModel(): BoardViewModel<BoardListVO> {
        return ViewModelHelper.of(this, null).get(MyPostViewModel::class.java)
    }

    /**
     * Passes the event observer to the adapter, so row events go to whoever subscribed through the
     * base fragment.
     */
    override fun createListAdapter(observable: Observer<BoardViewEvent>): MyPageListAdapter<BoardListVO, *> {
        return MyPostListAdapter(observable)
    }

}
