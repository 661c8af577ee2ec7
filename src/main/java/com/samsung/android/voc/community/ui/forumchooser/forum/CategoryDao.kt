/*
 * Reads the category tree from CategoryManager and turns a category's children into chooser
 * models: children that have their own children become CategoryDir, and childless ones become
 * CategoryLeaf. getChildCategories uses the root's child list for an empty id, or the named
 * category's filtered children otherwise. It drops contest types, drops read-only types unless
 * asked to keep them, and then maps each entry. getChildNodes wraps each result in a CategoryNode
 * whose parent is the given node.
 */
package com.samsung.android.voc.community.ui.forumchooser.forum

import com.samsung.android.community.category.Category
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.voc.community.ui.forumchooser.forum.model.CategoryDir
import com.samsung.android.voc.community.ui.forumchooser.forum.model.CategoryLeaf
import com.samsung.android.voc.community.ui.forumchooser.forum.model.CategoryNode
import com.samsung.android.voc.community.ui.forumchooser.forum.model.ICategory

object CategoryDao {
    @JvmStatic
    fun getChildCategories(categoryId: String, containsReadOnly: Boolean): List<ICategory> {
        // If the root or the category for the id is missing, the elvis returns an empty list
        // before any filtering runs.
        return (if (categoryId.isEmpty()) {
            CategoryManager.getInstance().rootCategory?.childList
        } else {
            CategoryManager.getInstance().getCategory(categoryId)?.filteredChildList()
        } ?: return emptyList())
            .filterNot { it.isContestType }
            .run {
                if (containsReadOnly) {
                    this
                } else {
                    filterNot { it.isReadOnlyType }
                }
            }
            .map(transform())
    }

    /**
     * Classifies by child count alone: one or more children gives a directory holding only id and
     * name, and none gives a leaf that also carries the labels.
     */
    private fun transform(): (Category) -> ICategory = {
        if (it.childList.size > 0) {
            CategoryDir(
                it.vo.id,
                it.vo.name
            )
        }
        else {
            CategoryLeaf(it.vo.id, it.vo.name, it.vo.labels)
        }
    }

    fun getChildNodes(node: CategoryNode, containsReadOnly: Boolean): List<CategoryNode> {
        // The parent's dir id is passed on, so a node whose dir id is empty lists the root's
        // children.
        return getChildCategories(node.dir.id, containsReadOnly).map {
            if (it is CategoryLeaf) {
                CategoryNode(it, node)
            } else {
                CategoryNode(it as CategoryDir, node)
            }
        }
    }
}
