/*
 * Turns the stored recent ids into leaf nodes named from CategoryManager. It then hands them to
 * ForumTreeListCreator.addCard with the RECENT list type.
 */
package com.samsung.android.community.ui.forumchooser

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.community.category.CategoryManager
import com.samsung.android.community.ui.forumchooser.forum.model.CategoryLeaf
import com.samsung.android.community.ui.forumchooser.forum.model.CategoryNode

/**
 * Builds the list adapter of recently used forums.
 */
class RecentViewsPresenter(private val rv: RecyclerView, private val model: ForumChooserViewModel) {

    fun create(): ForumChooserListAdapter? {
        val context = rv.context
        val class3List = ArrayList<CategoryNode>()
        // Ids that CategoryManager cannot resolve are dropped, so the list may be shorter than the
        // three stored ids.
        RecentListManager.getRecentList(context).forEach { serviceId ->
            CategoryManager.getInstance().getCategory(serviceId)?.also { c ->
                val labels = c.vo.labels
                class3List.add(CategoryNode(
                        CategoryLeaf(serviceId, c.getCategoryName(), labels), null))
            }
        }
        // Returns null when none of the ids resolve.
        return ForumTreeListCreator.addCard(class3List, ForumChooserListType.RECENT, rv, model)
    }
}
