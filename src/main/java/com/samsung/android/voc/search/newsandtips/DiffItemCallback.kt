/*
 * Two rows are the same news or tip when their id matches; equals then decides whether the row's
 * content changed and it must be bound again.
 */
package com.samsung.android.voc.search.newsandtips

import androidx.recyclerview.widget.DiffUtil
import com.samsung.android.voc.search.model.SearchNewsAndTipsItem

internal class DiffItemCallback : DiffUtil.ItemCallback<SearchNewsAndTipsItem>() {
    override fun areItemsTheSame(oldItem: SearchNewsAndTipsItem, newItem: SearchNewsAndTipsItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: SearchNewsAndTipsItem, newItem: SearchNewsAndTipsItem): Boolean {
        return oldItem == newItem
    }
}
