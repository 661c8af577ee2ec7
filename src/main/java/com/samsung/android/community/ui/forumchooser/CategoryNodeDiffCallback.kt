/*
 * Supplies DiffUtil with an old and a new CategoryNode list and matches items by id. Call set
 * before the diff runs, because both lists are lateinit; set returns this so it can be chained.
 */
package com.samsung.android.community.ui.forumchooser

import androidx.recyclerview.widget.DiffUtil

import com.samsung.android.community.ui.forumchooser.forum.model.CategoryNode

class CategoryNodeDiffCallback : DiffUtil.Callback() {
    private lateinit var oldOne: List<CategoryNode>
    private lateinit var newOne: List<CategoryNode>
    fun set(oldOne: List<CategoryNode>, newOne: List<CategoryNode>) : CategoryNodeDiffCallback {
        this.oldOne = oldOne
        this.newOne = newOne
        return this
    }

    override fun getOldListSize() = oldOne.size

    override fun getNewListSize() = newOne.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val id = oldOne[oldItemPosition].id
        return id == newOne[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Every pair with matching ids is reported as changed, so DiffUtil rebinds each row it
        // keeps.
        return false
    }
}
