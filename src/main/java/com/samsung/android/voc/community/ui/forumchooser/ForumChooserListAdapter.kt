/*
 * Shows the forum chooser rows in a RecyclerView: category rows, board rows and dividers.
 * getItemViewType turns each item into a ViewType ordinal, splitting a CategoryItem by its
 * category's isCategory flag. onCreateViewHolder turns that ordinal back into the matching holder.
 * onBindViewHolder then binds by the holder's class. Category holders get the repository and the
 * expand callback, and board holders get the showCategories flag and the selection callback. Each
 * list passed in is diffed with ForumChooserDiffCallback.
 */
package com.samsung.android.voc.community.ui.forumchooser

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R
import com.samsung.android.voc.common.community.Category
import unnamed.BoardViewHolder
import unnamed.CategoryItem
import unnamed.CategoryRepository
import unnamed.CategoryViewHolder
import unnamed.DividerItem
import unnamed.DividerViewHolder
import unnamed.ForumChooserDiffCallback
import unnamed.ForumChooserItem
import unnamed.ForumChooserItemBinding

class ForumChooserListAdapter(
    private val showCategories: Boolean = false,
    private val categoryRepository: CategoryRepository,
    private val onBoardSelected: (Category, Int) -> Unit,
    private val onCategoryExpand: (Category, Int) -> Unit,
) : ListAdapter<ForumChooserItem, RecyclerView.ViewHolder>(ForumChooserDiffCallback()) {

    /**
     * The ordinals are the view type integers, and both directions go through this same enum.
     */
    enum class ViewType {
        CATEGORY, BOARD, DIVIDER
    }

    /**
     * For example, a CategoryItem whose category is a category gives 0, any other CategoryItem
     * gives 1, and a DividerItem gives 2. Any other item type throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is CategoryItem -> if (item.category.isCategory) ViewType.CATEGORY.ordinal else ViewType.BOARD.ordinal
            is DividerItem -> ViewType.DIVIDER.ordinal
            else -> throw IllegalStateException("wrong item type: $item")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For a CategoryItem the binding is chosen by the holder's class. A holder of any other
        // class is left unbound.
        when (val item = getItem(position)) {
            is CategoryItem -> when (holder) {
                is BoardViewHolder -> {
                    holder.bind(item)
                }
                is CategoryViewHolder -> {
                    holder.bind(item)
                }
            }
            // This branch compares the item by equality with DividerItem. A divider row has
            // nothing to bind.
            DividerItem -> {
                // does nothing
            }
            else -> throw IllegalStateException("wrong item type: $item")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is used as an index into values(), so only numbers from getItemViewType are
        // valid. Any other number throws an index error.
        val type = ViewType.values()[viewType]
        return when (type) {
            ViewType.CATEGORY -> {
                val binding = ForumChooserItemBinding.inflate(inflater, parent, false)
                CategoryViewHolder(binding, categoryRepository, onCategoryExpand)
            }
            ViewType.BOARD -> {
                val binding = ForumChooserItemBinding.inflate(inflater, parent, false)
                BoardViewHolder(binding, showCategories, onBoardSelected)
            }
            ViewType.DIVIDER -> {
                // The divider is a plain inflated layout with no binding, which matches the empty
                // divider branch in onBindViewHolder.
                val view = inflater.inflate(R.layout.detail_comment_divider, parent, false)
                DividerViewHolder(view)
            }
        }
    }
}
