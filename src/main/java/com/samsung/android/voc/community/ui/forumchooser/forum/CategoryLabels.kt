/*
 * Holds a category's id and labels, printed as the id followed by the comma-joined labels.
 */
package com.samsung.android.voc.community.ui.forumchooser.forum

data class CategoryLabels(
    val categoryId: String,
    val labels: List<String>
) {
    override fun toString(): String {
        return "$categoryId (${labels.joinToString(",")})"
    }
}
