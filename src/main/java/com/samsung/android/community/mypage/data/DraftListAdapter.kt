/*
 * Reuses the post list rows for drafts: a click on an item becomes a draft click event, and the
 * views meant only for published posts are hidden.
 */
package com.samsung.android.community.mypage.data

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.samsung.android.community.R
import com.samsung.android.community.mypage.BoardViewEvent
import com.samsung.android.community.mypage.MyPageListAdapter
import io.reactivex.Observer

internal class DraftListAdapter(ob: Observer<BoardViewEvent>) : MyPostListAdapter(ob) {
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        if (viewHolder is MyPostViewHolder) {
            getItem(position)?.run {
                // run captures the bound draft, so the click sends that exact item to the shared
                // event observer.
                viewHolder.itemView.setOnClickListener { viewEventObserver.onNext(BoardViewEvent.DraftClick(this)) }
                viewHolder.binding.notDraftViews.visibility = View.GONE
            }
        } else if (viewHolder is MyPageListAdapter.EmptyViewHolder) {
            // Empty rows show the generic no-content text in place of whatever the parent adapter
            // bound.
            viewHolder.binding.noContents.setText(R.string.communityNoContent)
        }
    }
}
