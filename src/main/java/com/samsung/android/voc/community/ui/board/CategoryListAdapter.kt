/*
 * Feeds a RecyclerView with a mixed list of titles, presets, dividers, options and categories,
 * which CategoryDiffCallback compares whenever a new list is submitted. getItemViewType maps each
 * item to a ViewType ordinal, and onCreateViewHolder turns that ordinal back into a ViewType and
 * inflates the matching binding and holder. onBindViewHolder then casts the holder to the type
 * implied by the item and binds it. A Bundle payload lets a board row refresh only its category
 * instead of being fully rebound.
 */
package com.samsung.android.voc.community.ui.board

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R
import unnamed.BoardViewHolder
import unnamed.CategoryActions
import unnamed.CategoryCallbacks
import unnamed.CategoryDiffCallback
import unnamed.CategoryItem
import unnamed.CategoryItemBinding
import unnamed.CategoryViewHolder
import unnamed.DividerItem
import unnamed.DividerViewHolder
import unnamed.ItemBinding
import unnamed.ListItem
import unnamed.OptionItem
import unnamed.OptionItemBinding
import unnamed.OptionViewHolder
import unnamed.PresetItem
import unnamed.PresetViewHolder
import unnamed.TitleItem
import unnamed.TitleViewHolder

/**
 * callbacks may be null and is passed as given to the preset, category, board and option holders,
 * while actions goes only to the preset, category and board holders.
 */
class CategoryListAdapter(private val callbacks: CategoryCallbacks?, private val actions: CategoryActions) : ListAdapter<ListItem, RecyclerView.ViewHolder>(CategoryDiffCallback()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // These casts hold only because getItemViewType chose the holder from the same item; a
        // DividerItem matches no branch, so its holder is never bound here.
        if (item is TitleItem) {
            (holder as TitleViewHolder).bind(item.title())
        } else if (item is PresetItem) {
            (holder as PresetViewHolder).bind(item.preset())
        } else if (item is OptionItem) {
            (holder as OptionViewHolder).bind()
        } else if (item is CategoryItem) {
            // A category row can have either holder, because getItemViewType splits categories
            // into CATEGORY or BOARD by isCategoryFolder.
            if (holder is BoardViewHolder) {
                holder.bind(item)
            } else if (holder is CategoryViewHolder) {
                holder.bind(item)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is checked; when it is a Bundle, a board row gets its category
        // updated in place and any other holder is left as it is.
        if (payloads.isNotEmpty() && payloads[0] is Bundle) {
            if (holder is BoardViewHolder) {
                val item = getItem(position) as CategoryItem
                holder.updateCategory(item.category())
            }
            return
        }

        // Empty or non-Bundle payloads use the default, which calls the two-argument
        // onBindViewHolder for a full bind.
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun getItemViewType(position: Int): Int {
        val viewType: Int
        val item = getItem(position)
        viewType = if (item is CategoryItem) {
            if (item.category().isCategoryFolder) {
                ViewType.CATEGORY.ordinal
            } else {
                ViewType.BOARD.ordinal
            }
        } else if (item is PresetItem) {
            ViewType.PRESET.ordinal
        } else if (item is TitleItem) {
            ViewType.TITLE.ordinal
        } else if (item is DividerItem) {
            ViewType.PRESET_DIVIDER.ordinal
        } else if (item is OptionItem) {
            ViewType.OPTION.ordinal
        } else {
            // Any ListItem subtype not listed above makes this throw instead of returning a view
            // type.
            throw NoWhenBranchMatchedException()
        }
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemViewType = ViewType.values()[viewType]
        return when (itemViewType) {
            ViewType.PRESET -> {
                var binding: ItemBinding = ItemBinding.inflate(inflater, parent, false)
                PresetViewHolder(binding, callbacks, actions)
            }
            ViewType.TITLE -> {
                var binding: ItemBinding = ItemBinding.inflate(inflater, parent, false)
                TitleViewHolder(binding)
            }
            ViewType.CATEGORY -> {
                var binding: CategoryItemBinding = CategoryItemBinding.inflate(inflater, parent, false)
                CategoryViewHolder(binding, callbacks, actions)
            }
            ViewType.BOARD -> {
                var binding: CategoryItemBinding = CategoryItemBinding.inflate(inflater, parent, false)
                BoardViewHolder(binding, callbacks, actions)
            }
            ViewType.PRESET_DIVIDER -> {
                // The divider has no binding class, so it is inflated from its layout as a plain
                // view.
                var view: View = inflater.inflate(R.layout.community_category_list_divider, parent, false)
                DividerViewHolder(view)
            }
            ViewType.OPTION -> {
                var binding: OptionItemBinding = OptionItemBinding.inflate(inflater, parent, false)
                OptionViewHolder(binding, callbacks)
            }
        }
    }

    /**
     * Each constant's ordinal is the view type int that getItemViewType returns and
     * onCreateViewHolder indexes back into values().
     */
    enum class ViewType {
        PRESET, PRESET_DIVIDER, OPTION, TITLE, CATEGORY, BOARD
    }
}
