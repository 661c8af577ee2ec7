/*
 * Builds the forum chooser list for a RecyclerView. It collects category nodes under the view
 * model's root, replaces any directory that has subdirectories with its children, and puts
 * directories before leaves. It then opens the parents of categories already selected so that
 * their children appear inline. addCard installs decorations, a layout manager and a
 * ForumChooserListAdapter holding the list, or returns null when the list is empty.
 */
package com.samsung.android.voc.community.ui.forumchooser

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.voc.common.ui.RoundedDecoration
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.voc.community.ui.forumchooser.forum.CategoryDao
import com.samsung.android.voc.community.ui.forumchooser.forum.model.CategoryDir
import com.samsung.android.voc.community.ui.forumchooser.forum.model.CategoryLeaf
import com.samsung.android.voc.community.ui.forumchooser.forum.model.CategoryNode

class ForumTreeListCreator(
        private val recyclerView: RecyclerView,
        private val model: ForumChooserViewModel,
        private val forumType: ForumChooserListType) {
    fun create(): ForumChooserListAdapter? {
        MLog.info("forumType: " + forumType)
        // A root child that is a directory with at least one subdirectory is replaced by its own
        // children. Other directories and leaves become one node each. The sort key puts
        // directories (-1) ahead of leaves (1), and since sortedBy is stable, each group keeps its
        // order.
        var elements: List<CategoryNode> = CategoryDao.getChildCategories(model.rootCategory, forumType.showReadOnlyCategories).flatMap { parent ->
            when (parent) {
                is CategoryDir -> {
                    if (hasGrandChild(parent)) {
                        CategoryDao.getChildCategories(parent.id, forumType.showReadOnlyCategories).map { child ->
                            when (child) {
                                is CategoryDir -> CategoryNode(child)
                                else -> CategoryNode(child as CategoryLeaf, null)
                            }
                        }
                    } else listOf(CategoryNode(parent))
                }
                else -> listOf(CategoryNode(parent as CategoryLeaf, null))
            }
        }.sortedBy { node: CategoryNode -> if (node.isLeaf) 1 else -1 }

        // Open the parent directories of the selected categories and insert their children after them
        model.selectedList.value?.let {
            // These are the parent ids of the selected categories, deduplicated so each directory
            // is opened once. Selected ids that CategoryManager can't resolve, or that have no
            // parent, are dropped.
            val openingNodes: List<String> = it
                .mapNotNull { id -> CategoryManager.getInstance().getCategory(id)?.parent?.vo?.id }
                .distinct()
            openingNodes.forEach { id ->
                MLog.debug("opening $id")
                // A parent is opened only if its node is in the current list; otherwise nothing
                // happens for that id.
                val node = elements.indexOfFirst { node -> node.id == id }
                if (node != -1) {
                    elements[node].dir.open()
                    // The directory's children are spliced in right after it. For example, with
                    // the directory at index 2 of 5 items, the result is items 0..2, then the
                    // children, then items 3..4. Later lookups search this new list.
                    elements = elements.subList(0, node + 1) + CategoryDao.getChildNodes(elements[node], forumType.showReadOnlyCategories) + elements.subList(node + 1, elements.size)
                }
            }
        }

        return addCard(elements, forumType, recyclerView, model)
    }

    /**
     * True when at least one child passing the same read-only filter is itself a directory.
     */
    private fun hasGrandChild(parent: CategoryDir) = CategoryDao.getChildCategories(parent.id, forumType.showReadOnlyCategories).any { it is CategoryDir }

    companion object {

        fun addCard(list: List<CategoryNode>,
                    type: ForumChooserListType,
                    recyclerView: RecyclerView,
                    model: ForumChooserViewModel): ForumChooserListAdapter? {
            // With an empty list, no decorations are added and the adapter stays unset.
            if (list.isEmpty()) {
                return null;
            }
            val context = recyclerView.context
            if (type.roundedList) {
                recyclerView.addItemDecoration(RoundedDecoration(context, true))
            }

            recyclerView.addItemDecoration(object : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position = parent.getChildAdapterPosition(view)
                    // Falls back to type 1 while no adapter is attached.
                    val type = parent.adapter?.getItemViewType(position) ?: 1
                    val count = parent.adapter?.itemCount ?: list.size
                    // The last item has no next type, so it keeps its divider.
                    val nextType = if (position < count - 1) parent.adapter?.getItemViewType(position + 1) else null
                    // No divider between two consecutive items of view type 3
                    if (type == 3 && nextType == 3) outRect.setEmpty()
                    else super.getItemOffsets(outRect, view, parent, state)
                }
            })
            recyclerView.layoutManager = LinearLayoutManager(context)
            // The list is submitted before the adapter is attached to the view.
            return ForumChooserListAdapter(model, type).also {
                it.submitList(list)
                recyclerView.adapter = it
            }
        }
    }
}
