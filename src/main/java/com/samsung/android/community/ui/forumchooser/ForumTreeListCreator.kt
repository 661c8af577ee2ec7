/*
 * Builds the first visible level of the forum tree below model.rootCategory and installs it on the
 * given RecyclerView, with decorations and a layout manager. Top-level directories that contain
 * subdirectories are flattened, so their children appear in their place. The parents of
 * preselected ids are then opened, and their children are inserted right after them. addCard is
 * shared with the recent list and returns null for an empty list.
 */
package com.samsung.android.community.ui.forumchooser

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.community.category.CategoryManager
import com.samsung.android.community.ui.forumchooser.forum.CategoryDao
import com.samsung.android.community.ui.forumchooser.forum.model.CategoryDir
import com.samsung.android.community.ui.forumchooser.forum.model.CategoryLeaf
import com.samsung.android.community.ui.forumchooser.forum.model.CategoryNode
import com.samsung.android.voc.common.ui.RoundedDecoration
import com.samsung.android.voc.common.util.MLog

/**
 * Helper to create recyclerview adapters for the forum chooser lists.
 */
class ForumTreeListCreator(
        private val recyclerView: RecyclerView,
        private val model: ForumChooserViewModel,
        private val forumType: ForumChooserListType) {

    fun create(): ForumChooserListAdapter? {
        MLog.info("forumType: $forumType")
        // Example: the root has dir A, which holds dir A1 and leaf L, and dir B, which holds only
        // leaves. flatMap yields A1, L, B, and the stable sort gives A1, B, L.
        var firstList = CategoryDao.getChildCategories(model.rootCategory, forumType.showReadOnlyCategories).flatMap { c ->
            when (c) {
                is CategoryDir -> if (hasGrandChild(c)) {
                        CategoryDao.getChildCategories(c.id, forumType.showReadOnlyCategories).map { grand-> when (grand) {
                            is CategoryDir -> CategoryNode(grand)
                            else -> CategoryNode(grand as CategoryLeaf, null)
                        }
                    }
                } else listOf(CategoryNode(c))
                else -> listOf(CategoryNode(c as CategoryLeaf, null))
            }
        }.sortedBy { if (it.isLeaf) 1 else -1 } // directories first, then leaves

        // auto open the parent nodes of all preselected categories
        model.selectedList.value
                ?.mapNotNull { id -> CategoryManager.getInstance().getCategory(id)?.parent?.vo?.id }
                ?.distinct()
                ?.forEach { id ->
                    MLog.debug("opening $id")
                    // Only parents present in the current list are opened; ids whose parent sits
                    // deeper or is unknown are skipped.
                    val index = firstList.indexOfFirst { it.id == id }
                    if (index != -1) {
                        firstList[index].dir.open()
                        // Reassigning the list keeps later indexOfFirst lookups aligned with the
                        // children already inserted.
                        firstList = firstList.subList(0, index + 1) +
                                CategoryDao.getChildNodes(firstList[index], forumType.showReadOnlyCategories) +
                                firstList.subList(index + 1, firstList.size)
                    }
                }
        // Returns null when nothing remains after flattening, because addCard returns null for an
        // empty list.
        return addCard(firstList, forumType, recyclerView, model)
    }

    companion object {
        fun addCard (
                list: List<CategoryNode>,
                type: ForumChooserListType,
                recyclerView: RecyclerView,
                model: ForumChooserViewModel): ForumChooserListAdapter? {
            // Returns before touching the RecyclerView, so an empty list leaves it without an
            // adapter or decorations.
            if (list.isEmpty()) return null
            val context = recyclerView.context

            if (type.roundedList)
                recyclerView.addItemDecoration(RoundedDecoration(context, true))
            recyclerView.addItemDecoration(object : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position = parent.getChildAdapterPosition(view)
                    // A missing adapter is treated as view type 1, so a divider is drawn.
                    val currentViewType = parent.adapter?.getItemViewType(position) ?: 1
                    val size = parent.adapter?.itemCount ?: list.size
                    // The last row has no next type, so it always keeps the default divider
                    // offset.
                    val nextViewType = if (position < size - 1)
                        parent.adapter?.getItemViewType(position + 1)
                    else null
                    // no divider between two consecutive items of view type 3
                    if (currentViewType == 3 && nextViewType == 3)
                        outRect.setEmpty()
                    else
                        super.getItemOffsets(outRect, view, parent, state)
                }
            })
            // Replaces any layout manager already set.
            recyclerView.layoutManager = LinearLayoutManager(context)
            val adapter = ForumChooserListAdapter(model, type)
            adapter.submitList(list)
            recyclerView.adapter = adapter
            return adapter
        }
    }

    /**
     * True if the dir has at least one subdirectory, using the same read-only filter as the list.
     */
    private fun hasGrandChild (dir: CategoryDir) =
        CategoryDao.getChildCategories(dir.id, forumType.showReadOnlyCategories).any { c -> c is CategoryDir }
}
