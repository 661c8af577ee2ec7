/*
 * Two rows are the same solution when their id matches; equals then decides whether that row's
 * content changed and it must be bound again.
 */
package com.samsung.android.voc.search.solution

import androidx.recyclerview.widget.DiffUtil
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent

internal class DiffItemCallback : DiffUtil.ItemCallback<SolutionItemViewContent>() {
    override fun areItemsTheSame(oldItem: SolutionItemViewContent, newItem: SolutionItemViewContent): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: SolutionItemViewContent, newItem: SolutionItemViewContent): Boolean {
        return oldItem == newItem
    }
}
