/*
 * Binds a list of Category entries into RecyclerView rows, using CategoryDiffCallback to compute
 * updates. A caller registers a click action with doSelectCategory. Each holder captures that
 * action when it is created and, on click, passes the bound item's category value to it. The
 * action must therefore be set before holders are created; rows created earlier have no click
 * listener.
 */
package com.samsung.android.voc.solution

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.databinding.SolutionCategoryItemBinding
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.Category

class SolutionCategoryAdapter : ListAdapter<Category, RecyclerView.ViewHolder>(CategoryDiffCallback()) {
    /**
     * The private setter leaves doSelectCategory as the only way to assign the action.
     */
    var itemClickAction: ((String) -> Unit)? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SolutionCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .run { CategoryViewHolder(this@SolutionCategoryAdapter, this) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as CategoryViewHolder).bind(item)
    }

    fun doSelectCategory(action: (contentId: String) -> Unit) {
        itemClickAction = action
    }

    class CategoryViewHolder(adapter: SolutionCategoryAdapter, internal val binding: SolutionCategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The listener reads binding.viewModel at click time, so a recycled holder reports the
         * item it currently shows.
         */
        init {
            adapter.itemClickAction?.let { action ->
                binding.setClickListener { binding.viewModel?.let { viewModel -> action(viewModel.category) } }
            }
        }

        fun bind(item: Category) {
            binding.viewModel = item
            // Applying the bindings immediately keeps a reused row from briefly showing its
            // previous item.
            binding.executePendingBindings()
        }
    }
}
