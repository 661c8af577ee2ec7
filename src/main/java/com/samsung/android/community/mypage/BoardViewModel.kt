/*
 * Base view model for paged board lists that also toggles likes and bookmarks on posts.
 * setAppContext subscribes once to local community broadcasts and reloads the list on each one.
 * The click handlers send one request per post, guarded by per-id in-flight sets. On success they
 * flip the post's flags in place, rebroadcast the change and emit the post on
 * postUpdateObservable. Subscriptions live in createDisposables and end when the view model is
 * cleared.
 */
package com.samsung.android.community.mypage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import android.content.Context
import com.samsung.android.community.network.http.community.CommunityClient
import com.samsung.android.community.network.model.community.BoardListVO
import com.samsung.android.community.network.model.community.UserInfoVO
import com.samsung.android.community.util.CommunityActions
import com.samsung.android.community.util.LocalBroadcastHelper
import com.samsung.android.voc.common.network.http.BaseListener
import com.samsung.android.voc.common.network.http.ErrorCode
import com.samsung.android.voc.common.network.model.BaseResponseVO
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.CopyOnWriteArraySet

abstract class BoardViewModel<T> : DisposableViewModel() {
    lateinit var userInfo: Observable<UserInfoVO>

    private lateinit var appContext: Context

    fun setAppContext(app: Context) {
        // Only the first call registers, so repeated calls add no second broadcast subscription
        // and later contexts are ignored.
        if (!::appContext.isInitialized) {
            appContext = app
            // Listens to every community action except read-state changes; each event shows the
            // progress bar and invalidates the current data source so the paged list reloads.
            val actions = CommunityActions.values().toMutableList().apply {
                remove(CommunityActions.ACTION_READ_CHANGED)
            }.toTypedArray()

            createDisposables.add(LocalBroadcastHelper.register(appContext, *actions).subscribe {
                progressBarState.postValue(ProgressBarState.NEED_SHOWN)
                pagedList.value?.dataSource?.invalidate()

            })
        }
    }

    val progressBarState = MutableLiveData<ProgressBarState>()
    abstract val pagedList: LiveData<PagedList<T>>

    /**
     * Post ids with a request in flight; another click on the same post is dropped until that
     * request succeeds or fails.
     */
    private val bookmarkCallingSet = CopyOnWriteArraySet<Int>()
    private val likeCallingSet = CopyOnWriteArraySet<Int>()
    private val networkState = MutableLiveData<NetworkState>()
    /**
     * Serialized so network callbacks on any thread can emit; hide exposes it as a read-only
     * Observable.
     */
    private val postUpdateSubject: Subject<BoardListVO> = PublishSubject.create<BoardListVO>().toSerialized()
    val postUpdateObservable get() = postUpdateSubject.hide()

    fun onLikeClicked(board: BoardListVO) {
        if (!likeCallingSet.contains(board.id)) {
            likeCallingSet.add(board.id)
            // Asks to like when the flag is 0 and to unlike otherwise; the board object changes
            // only after the server reports success.
            CommunityClient.getInstance().setPostLike(board.id, board.myLikeFlag == 0, object : BaseListener<Boolean> {
                override fun onSuccess(result: BaseResponseVO.Result?, t: Boolean?) {
                    if (board.myLikeFlag != 0) {
                        board.myLikeFlag = 0
                        // Clamped so an unlike never goes below 0 and a like never below 1, e.g. a
                        // stale count of 0 with flag 1 stays 0.
                        board.likeCount = Math.max(0, board.likeCount - 1)
                    } else {
                        board.myLikeFlag = 1
                        board.likeCount = Math.max(1, board.likeCount + 1)
                    }
                    LocalBroadcastHelper.broadcastLikeChange(board.id, board.likeCount, board.myLikeFlag != 0)
                    postUpdateSubject.onNext(board)
                    likeCallingSet.remove(board.id)
                }

                override fun onFail(errorCode: ErrorCode?, errorMessage: String?) {
                    // Only releases the id, leaving the flags unchanged so the user can retry.
                    likeCallingSet.remove(board.id)
                }
            })
        }
    }

    fun onBookmarkClicked(board: BoardListVO) {
        if (!bookmarkCallingSet.contains(board.id)) {
            bookmarkCallingSet.add(board.id)
            CommunityClient.getInstance().setFavorite(board.id, board.favoriteFlag == 0, object : BaseListener<Boolean> {
                override fun onSuccess(result: BaseResponseVO.Result?, t: Boolean?) {
                    if (board.favoriteFlag != 0) {
                        board.favoriteFlag = 0
                        // Reads appContext, so setAppContext must have run before a bookmark
                        // request completes.
                        LocalBroadcastHelper.broadcast(appContext, CommunityActions.ACTION_BOOKMARK_CHANGED)
                    } else {
                        board.favoriteFlag = 1
                        LocalBroadcastHelper.broadcast(appContext, CommunityActions.ACTION_BOOKMARK_CHANGED)
                    }
                    LocalBroadcastHelper.broadcastBookmarkChange(board.id, board.favoriteFlag != 0)
                    postUpdateSubject.onNext(board)
                    bookmarkCallingSet.remove(board.id)
                }

                override fun onFail(errorCode: ErrorCode?, errorMessage: String?) {
                    bookmarkCallingSet.remove(board.id)
                }
            })
        }
    }
}
