/*
 * Two rows are the same notice when their id matches; equals then decides whether that row has
 * changed and must be bound again.
 */
package com.samsung.android.voc.search.notice

import androidx.recyclerview.widget.DiffUtil
import com.samsung.android.voc.search.model.SearchNoticeItem

internal class DiffItemCallback : DiffUtil.ItemCallback<SearchNoticeItem>() {
    override fun areItemsTheSame(oldItem: SearchNoticeItem, newItem: SearchNoticeItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: SearchNoticeItem, newItem: SearchNoticeItem): Boolean {
        return oldItem == newItem
    }
}
