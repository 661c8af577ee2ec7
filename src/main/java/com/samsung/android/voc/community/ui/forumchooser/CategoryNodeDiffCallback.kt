/*
 * Supplies DiffUtil with two CategoryNode lists and matches items by id. Call set before the diff
 * runs, because both lists are lateinit and reading one that was never set throws.
 */
package com.samsung.android.voc.community.ui.forumchooser

import androidx.recyclerview.widget.DiffUtil

import com.samsung.android.voc.community.ui.forumchooser.forum.model.CategoryNode

private class CategoryNodeDiffCallback : DiffUtil.Callback() {

    private lateinit var oldOne: List<CategoryNode>
    private lateinit var newOne: List<CategoryNode>

    fun set(oldOne: List<CategoryNode>, newOne: List<CategoryNode>): CategoryNodeDiffCallback {
        this.oldOne = oldOne
        this.newOne = newOne
        return this
    }

    override fun getOldListSize() = oldOne.size
    override fun getNewListSize() = newOne.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldOne[oldItemPosition].id == newOne[newItemPosition].id
    }
    /**
     * Every matched pair is reported as changed, so DiffUtil issues a change for each kept row and
     * it gets rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = false
}
