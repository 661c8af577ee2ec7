/*
 * Pairs a category id with its labels and gives them value equality. Equality and hashing both use
 * the id and the label list, so the label order matters when comparing two instances.
 */
package com.samsung.android.community.ui.forumchooser.forum

class CategoryLabels(val categoryId: String, val labels: List<String>) {

    fun hasLabel(label: String) = labels.contains(label)

    override fun toString(): String {
        return "${categoryId} (${labels.joinToString(",")})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        return other is CategoryLabels && categoryId == other.categoryId && labels == other.labels
    }

    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        result = 31 * result + labels.hashCode()
        return result
    }
}
