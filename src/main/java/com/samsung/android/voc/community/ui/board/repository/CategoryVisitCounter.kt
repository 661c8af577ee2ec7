/*
 * Counts how often each category is visited so that a favorite popup can be offered after repeat
 * visits, and keeps that state in the given SharedPreferences. Ids move through visit0, visit1 and
 * visit2, one step per addVisited call. Reaching visit2, or visiting again once there, posts the
 * category title to showFavoritePopup and raises a stored show count. addFavorite takes an id out
 * of counting. Once that count reaches 2, or when preferences is null, every method does nothing.
 */
package com.samsung.android.voc.community.ui.board.repository

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.samsung.android.community.category.CategoryManager

class CategoryVisitCounter(private val preferences: SharedPreferences?) {
    private val _showFavoritePopup = MutableLiveData<String>()// first favorite popup
    val showFavoritePopup: LiveData<String> = _showFavoritePopup
    /**
     * Ids with no counted visit yet; filled only in init from the category list, never read back
     * from preferences.
     */
    private val visit0 = mutableSetOf<String>()
    private val visit1 = mutableSetOf<String>()
    /**
     * Ids that have reached the popup stage; each further visit to one of them asks for the popup
     * again.
     */
    private val visit2 = mutableSetOf<String>()
    private val favorite = mutableSetOf<String>()

    /**
     * Limit check shared by every entry point: true once the popup was shown twice, for example a
     * stored count of 2.
     */
    private fun isPopupAlreadyShown(preferences: SharedPreferences): Boolean {
        return preferences.getInt(PREF_KEY_CATEGORY_COUNTER_POPUP_SHOW_COUNT, 0) >= 2
    }

    private fun notifyShowPopup(id: String) {
        if (preferences == null) {
            return
        }
        // An unknown category, or one without a name, ends here, so the show count is not raised
        // and no popup is posted.
        val category = CategoryManager.getInstance().getCategory(id) ?: return
        val categoryTitle = category.vo?.name ?: return
        val showCount = preferences.getInt(PREF_KEY_CATEGORY_COUNTER_POPUP_SHOW_COUNT, 0)
        val prefEdit = preferences.edit()
        prefEdit.putInt(PREF_KEY_CATEGORY_COUNTER_POPUP_SHOW_COUNT, showCount + 1)
        prefEdit.apply()
        // LiveData setValue must run on the main thread, so any addVisited call that can reach
        // this must run there too.
        _showFavoritePopup.value = categoryTitle
    }

    /**
     * Example: an id in visit0 moves to visit1 on the first call, then to visit2 with a popup on
     * the second, and posts the popup again on each later call until the show count reaches 2.
     */
    fun addVisited(id: String) {
        if (preferences == null) return
        // do nothing in case the favorite popup has already been shown 2 times
        if (isPopupAlreadyShown(preferences)) return

        val prefEdit = preferences.edit()
        // Ids in none of the sets, such as favorites or contest and category types, fall to the
        // empty branch and are never counted.
        when {
            visit0.contains(id) -> {
                visit0.remove(id)
                prefEdit.putStringSet(PREF_KEY_CATEGORY_COUNTER_VISIT_0, visit0)
                visit1.add(id)
                prefEdit.putStringSet(PREF_KEY_CATEGORY_COUNTER_VISIT_1, visit1)
            }

            visit1.contains(id) -> {
                visit1.remove(id)
                prefEdit.putStringSet(PREF_KEY_CATEGORY_COUNTER_VISIT_1, visit1)
                visit2.add(id)
                prefEdit.putStringSet(PREF_KEY_CATEGORY_COUNTER_VISIT_2, visit2)
                notifyShowPopup(id)
            }

            visit2.contains(id) -> {
                notifyShowPopup(id)
            }
            else -> {
                // do nothing
            }
        }
        // Saves the set changes after notifyShowPopup has already applied its own separate edit of
        // the show count.
        prefEdit.apply()
    }

    fun addFavorite(id: String) {
        if (preferences == null) {
            return
        }
        // do nothing in case the favorite popup has already been shown 2 times
        if (isPopupAlreadyShown(preferences)) return

        // The favorite history is saved even when the id was in no visit set, which keeps init
        // from putting it back into visit0.
        favorite.add(id)
        val prefEdit = preferences.edit()
        prefEdit.putStringSet(PREF_KEY_CATEGORY_COUNTER_FAVORITE_HISTORY, favorite)
        when {
            visit0.contains(id) -> {
                visit0.remove(id)
                prefEdit.putStringSet(PREF_KEY_CATEGORY_COUNTER_VISIT_0, visit0)
            }

            visit1.contains(id) -> {
                visit1.remove(id)
                prefEdit.putStringSet(PREF_KEY_CATEGORY_COUNTER_VISIT_1, visit1)
            }

            visit2.contains(id) -> {
                visit2.remove(id)
                prefEdit.putStringSet(PREF_KEY_CATEGORY_COUNTER_VISIT_2, visit2)
            }

            else -> {
                // do nothing
            }
        }
        prefEdit.apply()
    }

    init {
        // When the limit is already reached nothing is loaded, so all sets stay empty and the
        // methods stay inert.
        if (preferences != null && !isPopupAlreadyShown(preferences)) {
            visit1.addAll(
                preferences.getStringSet(PREF_KEY_CATEGORY_COUNTER_VISIT_1, setOf()) ?: setOf()
            )
            visit2.addAll(
                preferences.getStringSet(PREF_KEY_CATEGORY_COUNTER_VISIT_2, setOf()) ?: setOf()
            )
            favorite.addAll(
                preferences.getStringSet(
                    PREF_KEY_CATEGORY_COUNTER_FAVORITE_HISTORY, setOf()
                ) ?: setOf()
            )
            // make init 'visit0' set to count
            val userUninteractedSets = visit1 + visit2 + favorite
            val categories = CategoryManager.getInstance().categories
            // Seeds visit0 with every non-contest, non-category id the user has not yet visited or
            // favorited, so new categories start at zero.
            categories
                .filterNot { it.isContestType || it.isCategory }
                .filter { !userUninteractedSets.contains(it.id) }
                .map { it.id }
                .toSet()
                .let { visit0.addAll(it) }
            val prefEdit = preferences.edit()
            prefEdit.putStringSet(PREF_KEY_CATEGORY_COUNTER_VISIT_0, visit0)
            prefEdit.apply()
        }
    }

    companion object {
        private const val PREF_KEY_CATEGORY_COUNTER_VISIT_0 = "category_counter_visit_0"
        private const val PREF_KEY_CATEGORY_COUNTER_VISIT_1 = "category_counter_visit_1"
        private const val PREF_KEY_CATEGORY_COUNTER_VISIT_2 = "category_counter_visit_2"
        private const val PREF_KEY_CATEGORY_COUNTER_FAVORITE_HISTORY = "category_counter_favorite_history"
        private const val PREF_KEY_CATEGORY_COUNTER_POPUP_SHOW_COUNT = "category_counter_popup_show_count"
    }
}
