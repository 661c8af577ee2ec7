/*
 * Feeds a paged list of the current user's comments. Each load waits for one user-info emission
 * and requests one page of that user's comments from the community client by user id. loadInitial
 * fetches START_PAGE and gives Paging the key 2, and each loadAfter fetches its key and returns
 * key plus one. A null comment list ends paging with an empty page and no next key.
 */
package com.samsung.android.community.mypage.data

import androidx.paging.PageKeyedDataSource
import com.samsung.android.community.mypage.BaseDataSource
import com.samsung.android.community.mypage.START_PAGE
import com.samsung.android.community.network.http.community.CommunityClient
import com.samsung.android.community.network.model.community.MyCommentListResVO
import com.samsung.android.community.network.model.community.MyCommentListVO
import com.samsung.android.community.network.model.community.UserInfoVO
import com.samsung.android.voc.common.network.http.BaseListener
import com.samsung.android.voc.common.network.http.ErrorCode
import com.samsung.android.voc.common.network.model.BaseResponseVO
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class MyCommentDataSource(userInfoOb: Observable<UserInfoVO>) : BaseDataSource<MyCommentListVO>(userInfoOb) {

    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, MyCommentListVO>) {
        // observeOn(Schedulers.io()) moves the handling of the emitted user info, and so the
        // request, onto an IO thread. take(1) uses only the first user info and then ends the
        // subscription.
        userInfoObservable
            .observeOn(Schedulers.io())
            .take(1)
            .subscribe {
                // Sends the user id from the emission, with the page number placed before the page
                // size.
                CommunityClient.getInstance().getUserCommentList(
                    it.userId,
                    START_PAGE,
                    params.requestedLoadSize,
                    object : BaseListener<MyCommentListResVO> {
                        override fun onSuccess(result: BaseResponseVO.Result?, commentList: MyCommentListResVO?) {
                            commentList?.comments?.apply {
                                // next page key after the initial load
                                callback.onResult(this, null, 2)
                            } ?: run {
                                // A null response or comment list gives an empty first page with
                                // null keys, so nothing further is loaded.
                                callback.onResult(emptyList(), null, null)
                            }
                        }

                        override fun onFail(errorCode: ErrorCode?, detail: String?) {
                            // A failed request is handled the same as an empty one.
                            callback.onResult(emptyList(), null, null)
                        }
                    }
                )
            }
    }

    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, MyCommentListVO>) {
        userInfoObservable
            .observeOn(Schedulers.io())
            .take(1)
            .subscribe {
                CommunityClient.getInstance().getUserCommentList(
                    it.userId,
                    params.key,
                    params.requestedLoadSize,
                    object : BaseListener<MyCommentListResVO> {
                        override fun onSuccess(result: BaseResponseVO.Result?, commentList: MyCommentListResVO?) {
                            commentList?.comments?.apply {
                                // Keys grow by one per page: key 2 requests page 2 and returns 3.
                                callback.onResult(this, params.key + 1)
                            } ?: run {
                                callback.onResult(emptyList(), null)
                            }
                        }

                        override fun onFail(errorCode: ErrorCode?, detail: String?) {
                        }
                    }
                )
            }
    }

    /**
     * Nothing comes before the first page, whose previous key is null, so this stays empty.
     */
    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, MyCommentListVO>) {
    }
}
