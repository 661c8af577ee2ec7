/*
 * Shows the favorite posts screen by giving BoardListFragment a FavoriteViewModel for paged data
 * and a FavoriteListAdapter that reports row events to the given observer.
 */
package com.samsung.android.community.mypage.data

import com.samsung.android.community.mypage.BoardListFragment
import com.samsung.android.community.mypage.BoardViewEvent
import com.samsung.android.community.mypage.BoardViewModel
import com.samsung.android.community.mypage.MyPageListAdapter
import com.samsung.android.community.network.model.community.BoardListVO
import com.samsung.android.voc.common.lifecycle.ViewModelHelper
import io.reactivex.Observer

class FavoriteListFragment: BoardListFragment<BoardListVO>() {

    override fun createViewModel(): BoardViewModel<BoardListVO> = ViewModelHelper.of(this, null).get(FavoriteViewModel::class.java)

    override fun createListAdapter(observable: Observer<BoardViewEvent>): MyPageListAdapter<BoardListVO, *> {
        // Row events from the adapter go to the observer that the base fragment passes in.
        return FavoriteListAdapter(observable)
    }
}
