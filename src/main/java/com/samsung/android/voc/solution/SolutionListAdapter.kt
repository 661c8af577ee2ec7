/*
 * Paged RecyclerView adapter for solution cards. COMPARATOR lets list diffing match rows by id and
 * redraw a row only when the items are not equal. Each view holder gets a position-based click
 * callback, which looks the item up when the click happens and passes it to doOnItemClick.
 */
package com.samsung.android.voc.solution

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.databinding.SolutionItemBinding
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent
import com.samsung.android.voc.ui.paging.PagedListAdapter

/**
 * SolutionListAdapter
 * adapter for list
 *
 */
class SolutionListAdapter(private val doOnItemClick : (SolutionItemViewContent) -> Unit) : PagedListAdapter<SolutionItemViewContent, SolutionListAdapter.SolutionsViewHolder>(COMPARATOR) {
    private var showProgress: Boolean = false

    /**
     * Stores the flag and redraws every row with notifyDataSetChanged, without any diffing.
     */
    fun setShowProgress(showProgress: Boolean) {
        this.showProgress = showProgress
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SolutionsViewHolder {
        val binding =  com.samsung.android.voc.databinding.SolutionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        // The item is looked up at click time, not bind time, so a recycled holder reports its
        // current row; getItem must return non-null there or the !! throws.
        val function: (Int) -> Unit = {
            doOnItemClick(getItem(it)!!)
        }
        return SolutionsViewHolder(binding, function)
    }

    override fun onBindViewHolder(vh: SolutionsViewHolder, position: Int) {
        // A position whose item is null is not rebound, so the holder keeps whatever it showed
        // before.
        val data: SolutionItemViewContent = getItem(position) ?: return
        vh.bind(data)
    }

    companion object {
        private val COMPARATOR : DiffUtil.ItemCallback<SolutionItemViewContent> = object : DiffUtil.ItemCallback<SolutionItemViewContent>() {
            override fun areItemsTheSame(oldItem: SolutionItemViewContent, newItem: SolutionItemViewContent): Boolean {
                // Same id means the same logical row, even if its fields changed.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: SolutionItemViewContent, newItem: SolutionItemViewContent): Boolean {
                // Uses equals on the whole item, so any field difference redraws the row.
                return oldItem == newItem
            }
        }
    }

    class SolutionsViewHolder(private val binding: SolutionItemBinding, doOnItemClick: (Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.clickListener = View.OnClickListener {
                // adapterPosition is NO_POSITION while the holder is being removed or an update is
                // pending layout; clicks in that state are ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) doOnItemClick(position)
            }
        }
        fun bind(item: SolutionItemViewContent) {
            binding.solutionItem = item
            // Applies the new item at once, so a recycled card does not show the previous item's
            // data for a frame.
            binding.executePendingBindings()
        }
    }


}
