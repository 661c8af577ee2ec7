/*
 * Builds the list of forum categories shown beneath a parent and turns each category into a
 * directory or a leaf. getChildCategories takes the root's children for an empty id, or else the
 * named category's filtered children. It drops contest categories, and drops read-only ones unless
 * isReadOnly is true, then maps the rest through transform. getChildNodes wraps those results in
 * nodes that point back to the parent node.
 */
package com.samsung.android.community.ui.forumchooser.forum

import com.samsung.android.community.category.Category
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.community.ui.forumchooser.forum.model.CategoryDir
import com.samsung.android.community.ui.forumchooser.forum.model.CategoryLeaf
import com.samsung.android.community.ui.forumchooser.forum.model.CategoryNode
import com.samsung.android.community.ui.forumchooser.forum.model.ICategory

object CategoryDao {

    @JvmStatic
    fun getChildCategories(categoryId: String, isReadOnly: Boolean): List<ICategory> {
        // A missing root or an unknown id gives null here, which ends as an empty list.
        val categoryList =
            if (categoryId.isEmpty()) {
                CategoryManager.getInstance().rootCategory?.childList
            } else
                CategoryManager.getInstance().getCategory(categoryId)?.filteredChildList()

        return categoryList
            ?.filter { !it.isContestType }
            ?.filter { isReadOnly || !it.isReadOnlyType }
            ?.map(transform())
            ?: emptyList()
    }

    // Categories with children become directories, the rest become leaves
    private fun transform(): (Category) -> ICategory = { category ->
        if (category.childList.size > 0)
            CategoryDir(category.vo.id, category.vo.name)
        else
            CategoryLeaf(category.vo.id, category.vo.name, category.vo.labels)
    }

    fun getChildNodes(node: CategoryNode, isReadOnly: Boolean): List<CategoryNode> =
        getChildCategories(node.dir.id, isReadOnly).map { category ->
            if (category is CategoryLeaf)
                // transform yields only CategoryDir or CategoryLeaf, so any item that is not a
                // leaf here is a directory and the cast holds.
                CategoryNode(category, node)
            else
                CategoryNode(category as CategoryDir, node)
        }
}
