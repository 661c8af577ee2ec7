package com.samsung.android.voc.solution

import androidx.recyclerview.widget.DiffUtil
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.Category

/** A category row stands for the same category by its name; its content changes with its picture. */
class CategoryDiffCallback : DiffUtil.ItemCallback<Category>() {
    override fun areItemsTheSame(oldItem: Category, newItem: Category) = oldItem.category == newItem.category

    override fun areContentsTheSame(oldItem: Category, newItem: Category) = oldItem == newItem
}
