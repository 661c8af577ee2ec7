/*
 * Keeps the board's category state (collapsed and favorite category ids persisted as string sets
 * in SharedPreferences, the selected category id, the selected preset and whether a featured post
 * exists) and flattens it into list items for the UI. buildCategoryList combines presets,
 * favorites and the CategoryManager tree into one LiveData value, so it must be called again after
 * collapse, favorite or featured-post changes. Favorites are also synced with LithiumService:
 * loadRemoteFavorites merges the server list into the local set and snapshots it in oldFavorites,
 * and saveRemoteFavorites uploads only when the local set differs from that snapshot.
 */
package com.samsung.android.voc.community.ui.board.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.community.category.Category
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper
import com.samsung.android.voc.libnetwork.network.lithium.LithiumService
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData

class CategoryRepository(
    private val preferences: SharedPreferences?,
    private val api: LithiumService
) {
    private var hasFeaturedPost = false
    private val visitCounter = CategoryVisitCounter(preferences)
    /**
     * Exposed as-is from the visit counter, which is fed by setSelectedCategoryId and addFavorite.
     */
    val showFavoritePopup = visitCounter.showFavoritePopup

    private val _categoryList: MutableLiveData<List<CategoryListItem>> = MutableLiveData()
    val categoryList: LiveData<List<CategoryListItem>> get() = _categoryList

    /**
     * Read once at construction; with null preferences both sets start empty, and since add and
     * remove change the set inside the edit block, they then leave it unchanged.
     */
    private val collapsedCategories = loadCategories(PREF_CATEGORY_COLLAPSED).toMutableSet()
    private val favoriteCategories = loadCategories(PREF_CATEGORY_FAVORITE).toMutableSet()
    /**
     * Snapshot of the favorites last loaded from or saved to the server; saveRemoteFavorites
     * compares against it.
     */
    private var oldFavorites = setOf<String>()

    private val _selectedCategoryId: MutableLiveData<String?> = MutableLiveData()
    val selectedCategoryId: LiveData<String?> get() = _selectedCategoryId

    private val _selectedPresetCategory: MutableLiveData<CategoryPreset> = MutableLiveData()
    val selectedPresetCategory: LiveData<CategoryPreset> get() = _selectedPresetCategory

    // Depth-first walk of the category tree; children of collapsed categories are skipped.
    private fun accumulator(
        acc: MutableList<Pair<Category, Int>>,
        category: Category,
        depth: Int
    ): MutableList<Pair<Category, Int>> {
        // Pre-order, so a collapsed category is still listed and only its descendants are dropped:
        // collapsed A with children B, C yields (A,0); expanded it yields (A,0),(B,1),(C,1).
        acc.add(category to depth)
        if (!collapsedCategories.contains(category.id)) {
            category.childList.forEach { accumulator(acc, it, depth + 1) }
        }
        return acc
    }

    private fun loadCategories(key: String): Set<String> {
        return preferences?.getStringSet(key, emptySet()) ?: setOf()
    }

    fun addCollapsed(categoryId: String) = addCategory(categoryId, PREF_CATEGORY_COLLAPSED, collapsedCategories)
    fun removeCollapsed(categoryId: String) = removeCategory(categoryId, PREF_CATEGORY_COLLAPSED, collapsedCategories)
    fun addFavorite(categoryId: String) {
        visitCounter.addFavorite(categoryId)
        addCategory(categoryId, PREF_CATEGORY_FAVORITE, favoriteCategories)
    }

    fun removeFavorite(categoryId: String) = removeCategory(categoryId, PREF_CATEGORY_FAVORITE, favoriteCategories)

    /**
     * The in-memory set and the stored copy change in the same edit block, which androidx applies
     * asynchronously.
     */
    private fun addCategory(categoryId: String, key: String, set: MutableSet<String>) {
        preferences?.edit {
            set.add(categoryId)
            putStringSet(key, set)
        }
    }

    private fun removeCategory(categoryId: String, key: String, set: MutableSet<String>) {
        preferences?.edit {
            set.remove(categoryId)
            putStringSet(key, set)
        }
    }

    fun buildCategoryList() {
        val presets = buildPreset()
        val favorites = buildFavorites()
        val categories = buildCategories()
        // ALL and FOLLOWING are always present, so this divider always appears; with no favorites
        // the result is presets, divider, CATEGORY header, categories.
        val preDivider = if (presets.isNotEmpty()) listOf(CategoryListDivider) else emptyList()
        val topFHeader = if (favorites.isNotEmpty()) listOf(CategoryListHeader(CategoryTitle.FAVORITE)) else emptyList()
        // Only separates favorites from categories when both sections have entries.
        val postFDivider = if (favorites.isNotEmpty() && categories.isNotEmpty()) listOf(CategoryListDivider) else emptyList()
        val topCHeader = if (categories.isNotEmpty()) listOf(CategoryListHeader(CategoryTitle.CATEGORY)) else emptyList()
        // LiveData.value must be set on the main thread.
        _categoryList.value = presets + preDivider + topFHeader + favorites + postFDivider + topCHeader + categories
    }

    private fun buildPreset(): List<CategoryListPreset> {
        // EDITOR_PICKS follows ALL and FOLLOWING only if setFeaturedPost(true) ran before the
        // build.
        val included = if (hasFeaturedPost) listOf(CategoryListPreset(CategoryPreset.EDITOR_PICKS)) else emptyList()
        return listOf(
            CategoryListPreset(CategoryPreset.ALL),
            CategoryListPreset(CategoryPreset.FOLLOWING),
        ) + included
    }

    private fun buildFavorites(): List<CategoryListCategory> {
        // Ids unknown to CategoryManager are dropped; the rest keep the set's iteration order, all
        // at depth 0.
        return favoriteCategories
            .mapNotNull { CategoryManager.getInstance().getCategory(it) }
            .map { CategoryListCategory(category = it, depth = 0, favorite = true, ghosting = true) }
    }

    private fun buildCategories(): List<CategoryListCategory> {
        val root = CategoryManager.getInstance().rootCategory
        // Top-level entries that hold sub-categories are replaced by their children;
        // entries with children are listed first.
        val secondCategories = root?.childList?.fold(mutableListOf<Category>()) { acc, it ->
            if (it.childList.any { it.isCategory }) {
                // All children are added, not only those that are categories.
                acc.addAll(it.childList)
            } else {
                acc.add(it)
            }
            acc
        }?.sortedBy { if (it.childList.isNotEmpty()) -1 else 1 }
        // Only contest-type entries themselves are filtered out; their descendants already added
        // by the walk stay.
        val selected = secondCategories?.fold(mutableListOf()) { acc: MutableList<Pair<Category, Int>>, it ->
            accumulator(acc, it, 0)
            }?.filter { !it.first.isContestType}
            ?: emptyList()

        return selected
            .map { CategoryListCategory(it.first, it.second, favorite = isFavorite(it.first.id)) }
    }

    fun isCollapsed(id: String) = collapsedCategories.contains(id)

    fun isFavorite(id: String) = favoriteCategories.contains(id)

    fun setFeaturedPost(featuredPost: Boolean) {
        hasFeaturedPost = featuredPost
    }

    fun setSelectedCategoryId(categoryId: String) {
        visitCounter.addVisited(categoryId)
        _selectedCategoryId.value = categoryId
    }

    fun setPresetCategory(type: CategoryPreset) {
        _selectedPresetCategory.value = type
    }

    /**
     * Does nothing when no category has been selected.
     */
    fun addSelectedCategoryToFavorite() {
        _selectedCategoryId.value?.let { addFavorite(it) }
    }

    suspend fun loadRemoteFavorites() {
        try {
            val body = api.getFavoriteForumList(LithiumNetworkData.getCommunityId(), LithiumNetworkData.getTopLevelCategoryId(), LithiumHeaderHelper.getHeaders())
            val favorites = mutableSetOf<String>().apply {
                body.boardids?.let { addAll(it) }
                body.categoryids?.let { addAll(it) }
            }
            // Unknown ids, categories (as opposed to boards) and contest types are skipped; local
            // favorites absent on the server remain, so a later save uploads the union.
            favorites.asSequence()
                .mapNotNull { CategoryManager.getInstance().getCategory(it) }
                .filter{ !it.isCategory and !it.isContestType}
                .map { it.id }.toList().also { ids ->
                    ids.forEach { addFavorite(it) }
                    oldFavorites = ids.toSet()
                }
        } catch (e: Exception) {
            // Any failure is only logged; favorites and oldFavorites stay as they were.
            MLog.error(e.toString())
        }
    }

    // Uploads favorites only when they changed since the last load or save.
    suspend fun saveRemoteFavorites() {
        // Compares set contents, so an add followed by a remove of the same id skips the upload.
        if (favoriteCategories == oldFavorites) return
        try {
            api.saveFavoriteForum(LithiumNetworkData.getCommunityId(), favoriteCategories.joinToString(","), "", "", "", LithiumHeaderHelper.getHeaders())
            // Updated only after a successful call, so a failed upload is retried on the next
            // save.
            oldFavorites = favoriteCategories.toSet()
        } catch (e: Exception) {
            MLog.error(e.toString())
        }
    }

    companion object {
        /**
         * Preference keys for the collapsed and favorite id sets.
         */
        private const val PREF_CATEGORY_COLLAPSED = "categoryCollapsedList"
        private const val PREF_CATEGORY_FAVORITE = "categoryFavoriteList"
    }
}
