/*
 * Feeds a paged list of favorite board posts. Each load waits for one user-info emission, looks up
 * the BOARD category ids, and requests one page of posts with the "favorite" filter from the
 * community client. loadInitial fetches START_PAGE and gives Paging the key 2. Each loadAfter
 * fetches its key and returns key plus one, so pages are only ever appended. A missing post list
 * ends paging with an empty page and no next key.
 */
package com.samsung.android.community.mypage.data

import androidx.paging.PageKeyedDataSource
import com.samsung.android.community.mypage.BaseDataSource
import com.samsung.android.community.mypage.START_PAGE
import com.samsung.android.community.network.http.community.CommunityClient
import com.samsung.android.community.network.model.community.BoardListResVO
import com.samsung.android.community.network.model.community.BoardListVO
import com.samsung.android.community.network.model.community.UserInfoVO
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.voc.common.network.http.BaseListener
import com.samsung.android.voc.common.network.http.ErrorCode
import com.samsung.android.voc.common.network.model.BaseResponseVO
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class FavoriteDataSource(userInfoOb: Observable<UserInfoVO>) : BaseDataSource<BoardListVO>(userInfoOb) {

    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, BoardListVO>) {
        // The emitted user info is not read here. take(1) only makes the request wait for one
        // emission, and subscribeOn(Schedulers.io()) starts that subscription on an IO thread.
        userInfoObservable.subscribeOn(Schedulers.io())
            .take(1)
            .subscribe {
                // If no category ids come back, apply is skipped and no request is sent.
                CategoryManager.getInstance().getCategoryIds("BOARD")?.apply {
                    CommunityClient.getInstance().getPostList(
                        this,
                        params.requestedLoadSize,
                        START_PAGE,
                        null,
                        "favorite",
                        0,
                        0,
                        null,
                        object : BaseListener<BoardListResVO> {
                            override fun onSuccess(result: BaseResponseVO.Result?, boardList: BoardListResVO?) {
                                boardList?.posts?.apply {
                                    // next page key after the initial load
                                    callback.onResult(this, null, 2)
                                } ?: run {
                                    // A null response or post list gives an empty first page with
                                    // both keys null, so Paging asks for no further pages.
                                    callback.onResult(emptyList(), null, null)
                                }
                            }

                            override fun onFail(errorCode: ErrorCode?, errorMessage: String?) {
                                // A failed request is handled the same as an empty result.
                                callback.onResult(emptyList(), null, null)
                            }
                        },
                        null)
                }
            }
    }

    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, BoardListVO>) {
        userInfoObservable.subscribeOn(Schedulers.io())
            .take(1)
            .subscribe {
                CategoryManager.getInstance().getCategoryIds("BOARD")?.apply {
                    CommunityClient.getInstance().getPostList(
                        this,
                        params.requestedLoadSize,
                        params.key,
                        null,
                        "favorite",
                        0,
                        0,
                        null,
                        object : BaseListener<BoardListResVO> {
                            override fun onSuccess(result: BaseResponseVO.Result?, boardList: BoardListResVO?) {
                                boardList?.posts?.apply {
                                    // Keys advance by one per page: loading key 2 returns 3, then
                                    // 4, and so on.
                                    callback.onResult(this, params.key + 1)
                                } ?: run {
                                    // A null post list sets no next key, which stops further
                                    // loadAfter calls.
                                    callback.onResult(emptyList(), null)
                                }
                            }

                            override fun onFail(errorCode: ErrorCode?, errorMessage: String?) {
                            }
                        },
                        null)
                }
            }
    }

    /**
     * Left empty because the initial load passes a null previous key, so Paging has no page to
     * request before the first.
     */
    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, BoardListVO>) {
    }
}
