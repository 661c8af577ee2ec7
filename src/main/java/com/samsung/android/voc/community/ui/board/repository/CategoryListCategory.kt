/*
 * Category row of the category list, compared by value. The category, depth and both favorite
 * flags all take part in equals and hashCode. Changing any one of them makes two rows unequal,
 * even when they hold the same category.
 */
package com.samsung.android.voc.community.ui.board.repository

import com.samsung.android.community.category.Category

class CategoryListCategory(
    val category: Category,
    val depth: Int,
    val favorite: Boolean,
    val isInFavoriteList: Boolean = false
) : CategoryListItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryListCategory) return false

        if (category != other.category) return false
        if (depth != other.depth) return false
        if (favorite != other.favorite) return false
        if (isInFavoriteList != other.isInFavoriteList) return false

        return true
    }

    /**
     * Combines the same four fields as equals, multiplying by 31 at each step and counting true as
     * 1 and false as 0. For example, a hash h with depth 2 becomes 31*h+2 before the flags are
     * folded in.
     */
    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + depth
        result = 31 * result + (if (favorite) 1 else 0)
        result = 31 * result + (if (isInFavoriteList) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CategoryListCategory(category=$category, depth=$depth, favorite=$favorite, isInFavoriteList=$isInFavoriteList)"
    }
}
