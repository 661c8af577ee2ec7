/*
 * Binds favorite posts in the list, reusing the post rows of MyPostListAdapter and giving the
 * empty-state row its own no-content text.
 */
package com.samsung.android.community.mypage.data

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.community.R
import com.samsung.android.community.mypage.BoardViewEvent
import com.samsung.android.community.mypage.MyPageListAdapter
import com.samsung.android.community.network.model.community.BoardListVO
import io.reactivex.Observer

class FavoriteListAdapter(ob: Observer<BoardViewEvent>) : MyPostListAdapter(ob) {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The base binding runs first, and the branches below then bind the row's item or set the
        // empty-state text.
        super.onBindViewHolder(viewHolder, position)

        when(viewHolder) {
            is MyPostViewHolder -> getItem(position)?.apply{ viewHolder.onBind(this) }
            is MyPageListAdapter.EmptyViewHolder -> viewHolder.binding.noContents.setText(R.string.communityNoContent)
        }
    }
}
