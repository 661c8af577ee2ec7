/*
 * Section header row of the category list. Two headers are equal exactly when their titleType
 * matches, and the hash uses titleType alone.
 */
package com.samsung.android.voc.community.ui.board.repository

class CategoryListHeader(
    val titleType: CategoryTitle
) : CategoryListItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryListHeader) return false

        if (titleType != other.titleType) return false

        return true
    }

    override fun hashCode(): Int {
        return titleType.hashCode()
    }

    override fun toString(): String {
        return "CategoryListHeader(titleType=$titleType)"
    }
}
