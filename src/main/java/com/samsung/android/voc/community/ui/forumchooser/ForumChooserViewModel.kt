/*
 * Builds the flattened forum chooser list and an optional list of recent categories, and acts as
 * the CategoryRepository that holds which categories are expanded. expand and collapse only change
 * expandedCategoryIds. refresh must be called afterwards to rebuild the list and publish it
 * through categories. The saved-state keys showRecent and showReadOnly decide whether recents are
 * loaded and whether read-only entries are flattened.
 */
package com.samsung.android.voc.community.ui.forumchooser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.samsung.android.voc.common.community.CategoryManager
import com.samsung.android.voc.common.database.CommunityComposerCategoryHistory
import unnamed.CategoryFlattener
import unnamed.CategoryHistoryRepository
import unnamed.CategoryItem
import unnamed.CategoryRepository
import unnamed.DividerItem
import unnamed.ForumChooserItem

class ForumChooserViewModel(
    private val state: SavedStateHandle,
    private val historyRepository: CategoryHistoryRepository,
) : ViewModel(), CategoryRepository {

    private val listLiveData = MutableLiveData<List<ForumChooserItem>>()

    val categories: LiveData<List<ForumChooserItem>>
        get() = listLiveData

    /**
     * The builder runs once observed. If showRecent is off, it emits nothing, so observers never
     * get a value. Otherwise it keeps only history entries whose category CategoryManager knows
     * and marks as postable.
     */
    private val recentLiveData = liveData<List<CommunityComposerCategoryHistory>> {
        // The value is read as Any and compared with true, so only a Boolean true enables recents.
        val showRecent = state.get<Any>("showRecent") == true
        if (!showRecent) return@liveData
        val data = historyRepository.getAll()
        emit(data.filter {
            val category = CategoryManager.getInstance().getCategory(it.categoryId)
            category != null && category.isPostable
        })
    }

    val recentCategories: LiveData<List<CommunityComposerCategoryHistory>>
        get() = recentLiveData

    /**
     * The set starts empty, so no category counts as expanded until expand is called.
     */
    private val expandedCategoryIds = mutableSetOf<String>()

    /**
     * Initializers run in declaration order, so expandedCategoryIds must stay declared above this
     * block, because refresh reads it through isExpanded.
     */
    init {
        refresh()
    }

    override fun refresh() {
        // LiveData.setValue must run on the main thread.
        listLiveData.value = buildItems()
    }

    override fun collapse(categoryId: String) {
        expandedCategoryIds.remove(categoryId)
    }

    override fun expand(categoryId: String) {
        expandedCategoryIds.add(categoryId)
    }

    override fun isExpanded(id: String): Boolean {
        return id in expandedCategoryIds
    }

    fun buildItems(): List<ForumChooserItem> {
        // A missing key counts as false.
        val showReadOnly = state.get<Boolean>("showReadOnly") ?: false
        // For example, if roots A and B are categories and each has one board child, the fold
        // gives A, Divider, a1, Divider, B, Divider, b1. Each child that follows a category row
        // gets a divider, and so does every root except the first.
        val items = CategoryFlattener
            .flatten(showReadOnly) { !isExpanded(it) }
            .map { CategoryItem(it.category, depth = it.depth) }
            .fold(emptyList<ForumChooserItem>()) { acc, next ->
                if (next.depth == 0) {
                    // root category, always need a divider. The first one does not need.
                    if (acc.isEmpty()) {
                        acc + next
                    } else {
                        acc + DividerItem + next
                    }
                } else {
                    // prev can be a board or a divider. Only a category row directly above adds a
                    // divider.
                    val prev = acc.lastOrNull()
                    if (prev is CategoryItem && prev.category.isCategory) {
                        // Add a divider as the category items are separated by group
                        acc + DividerItem + next
                    } else {
                        acc + next
                    }
                }
            }
        return items
    }
}
