/*
 * Two rows are the same FAQ when their faqId matches; equals then decides whether that row has
 * changed and must be bound again.
 */
package com.samsung.android.voc.search.faq

import androidx.recyclerview.widget.DiffUtil
import com.samsung.android.voc.search.model.SearchFaqItem

internal class DiffItemCallback : DiffUtil.ItemCallback<SearchFaqItem>() {
    override fun areItemsTheSame(oldItem: SearchFaqItem, newItem: SearchFaqItem): Boolean {
        return oldItem.faqId == newItem.faqId
    }

    override fun areContentsTheSame(oldItem: SearchFaqItem, newItem: SearchFaqItem): Boolean {
        return oldItem == newItem
    }
}
