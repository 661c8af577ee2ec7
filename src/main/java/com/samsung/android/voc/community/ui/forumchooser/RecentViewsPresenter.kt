/*
 * Shows the recently selected categories as a list. Each stored recent id that CategoryManager
 * still resolves becomes a leaf node with its name and labels, and ids it can't resolve are
 * skipped. The nodes then go through addCard with the RECENT type, which yields null when none
 * remain.
 */
package com.samsung.android.voc.community.ui.forumchooser

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.community.category.CategoryManager
import com.samsung.android.voc.community.ui.forumchooser.forum.model.CategoryLeaf
import com.samsung.android.voc.community.ui.forumchooser.forum.model.CategoryNode

class RecentViewsPresenter(private val rv: RecyclerView, private val model: ForumChooserViewModel) {
    fun create(): ForumChooserListAdapter? {
        val context = rv.context
        val recentList = mutableListOf<CategoryNode>().apply {
            RecentListManager.getRecentList(context).forEach {
                CategoryManager.getInstance().getCategory(it)?.let { category ->
                    add(CategoryNode(CategoryLeaf(it, category.getCategoryName(), category.vo.labels), null))
                }
            }
        }
        // Passing the RECENT type lets addCard decide rounding and the adapter's behaviour for
        // this list.
        return ForumTreeListCreator.addCard(recentList, ForumChooserListType.RECENT, rv, model)
    }
}
