/*
 * Pages the locally saved drafts into the list in a single initial load and stamps each draft with
 * the current user's info and nickname.
 */
package com.samsung.android.community.mypage.data

import android.app.Application
import androidx.paging.PositionalDataSource
import com.samsung.android.community.network.model.community.BoardListVO
import com.samsung.android.community.network.model.community.UserInfoVO
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class DraftDataSource(val app: Application, private val userInfoOb: Observable<UserInfoVO>) : PositionalDataSource<BoardListVO>() {

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<BoardListVO>) {
        // Only the first emitted user info is used. The drafts are read on the io scheduler and
        // gathered into one list, which is passed on with position 0 and a total count equal to
        // its size, so the whole set arrives in the initial load.
        userInfoOb.take(1)
                .flatMap { userInfo ->
                    DraftLoadObservable(app)
                            .subscribeOn(Schedulers.io())
                            .map {
                                it.userInfoVO = userInfo
                                it.name = userInfo.nickname
                                it
                            }
                }
                .toList()
                .subscribe { list ->
                    callback.onResult(list, 0, list.size)
                }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<BoardListVO>) {
    }
}
