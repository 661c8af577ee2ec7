/*
 * Saves, for one category, the last chosen board and label in a private SharedPreferences file,
 * writing asynchronously with apply. A value is null when nothing is saved.
 */
package com.samsung.android.community.ui.board.data

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class BoardPreferenceUpdater(application: Application, private val categoryId: String) {

    /**
     * Each category uses two keys: categoryId and categoryId followed by "label".
     */
    private val preference: SharedPreferences = application.getSharedPreferences("boardSavedCategory", Context.MODE_PRIVATE)

    fun getBoard() = preference.getString(categoryId, null)

    fun setBoard(value: String?) {
        // Choosing the category itself counts as having no saved board, so the key is removed. For
        // example, categoryId "12" with value "12" clears the entry rather than storing it.
        if (value == null || value == categoryId) {
            removeBoard()
        } else {
            preference.edit().putString(categoryId, value).apply()
        }
    }

    fun removeBoard() {
        preference.edit().remove(categoryId).apply()
    }

    fun getLabel() = preference.getString("${categoryId}label", null)

    /**
     * Unlike setBoard, any non-null label is stored, even one equal to the category id.
     */
    fun setLabel(value: String?) {
        if (value == null) {
            removeLabel()
        } else {
            preference.edit().putString("${categoryId}label", value).apply()
        }
    }

    fun removeLabel() {
        preference.edit().remove("${categoryId}label").apply()
    }
}
