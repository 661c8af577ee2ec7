/*
 * Wires comment data into the generic board list screen by handing the base fragment a
 * MyCommentViewModel and a MyCommentListAdapter that posts row events to the observer the base
 * passes in.
 */
package com.samsung.android.community.mypage.data

import com.samsung.android.community.mypage.BoardListFragment
import com.samsung.android.community.mypage.BoardViewEvent
import com.samsung.android.community.mypage.BoardViewModel
import com.samsung.android.community.mypage.MyPageListAdapter
import com.samsung.android.community.network.model.community.MyCommentListVO
import com.samsung.android.voc.common.lifecycle.ViewModelHelper

import io.reactivex.Observer

class MyCommentListFragment : BoardListFragment<MyCommentListVO>() {
    override fun createViewModel(): BoardViewModel<MyCommentListVO> {
         // The generic cast cannot be checked at runtime, but it holds because MyCommentViewModel
         // extends BoardViewModel<MyCommentListVO>.
         return ViewModelHelper.of(this, null).get(MyCommentViewModel::class.java) as BoardViewModel<MyCommentListVO>
    }

    override fun createListAdapter(observable: Observer<BoardViewEvent>): MyPageListAdapter<MyCommentListVO, *> {
        return MyCommentListAdapter(observable)
    }
}
