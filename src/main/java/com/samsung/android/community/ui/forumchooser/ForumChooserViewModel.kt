/*
 * Holds the chooser's current category and a list of selected category ids as LiveData, plus the
 * list type that made the last pick. Setting a category also replaces the id list with that single
 * id. addCategory and removeCategory edit the list for multi-select use.
 */
package com.samsung.android.community.ui.forumchooser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.samsung.android.community.ui.forumchooser.forum.CategoryLabels
import com.samsung.android.voc.common.util.MLog

/**
 * Shared ViewModel holding the forum chooser's selection state.
 */

class ForumChooserViewModel : ViewModel() {

    val selected: LiveData<CategoryLabels> = MutableLiveData<CategoryLabels>()
    var selectedFrom = ForumChooserListType.FORUM
        private set
    val selectedList = MutableLiveData<List<String>>()

    // set it on initialization
    lateinit var rootCategory : String

    /**
     * Falls back to a new CategoryLabels with an empty id when nothing has been selected yet.
     */
    fun getSelectedCategory () = selected.value ?: CategoryLabels("", ArrayList())

    fun setSelectedCategory (from: ForumChooserListType, category: CategoryLabels) {
        this.selectedFrom = from
        (selected as MutableLiveData<CategoryLabels>).value = category
        addCategory(category.categoryId, true)
    }

    fun setSelectedCategory (category: CategoryLabels) {
        selectedFrom = ForumChooserListType.FORUM
        (selected as MutableLiveData<CategoryLabels>).value = category
        addCategory(category.categoryId, true)
    }

    fun addCategory(id: String, single: Boolean) {
        MLog.debug(id)
        // Single mode replaces the whole list, and a blank id leaves the list unchanged in either
        // mode.
        if (single) {
            if (id.isNotBlank())
                selectedList.value = listOf(id)
        } else {
            // Copies the list before adding so observers receive a new list instance, and
            // duplicates are ignored: adding b to [a, b] posts nothing.
            val current = selectedList.value?.toMutableList() ?: mutableListOf()
            if (id.isNotBlank() && !current.contains(id)) {
                current.add(id)
                selectedList.value = current
            }
        }
    }

    fun removeCategory(id : String) {
        val current = selectedList.value?.toMutableList() ?: mutableListOf()
        if (current.remove(id)) {
            MLog.debug(id)
            selectedList.value = current
        }
    }

    fun contains(id: String) = selectedList.value?.contains(id) == true
}
