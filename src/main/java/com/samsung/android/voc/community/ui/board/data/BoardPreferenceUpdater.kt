/*
 * Saves, for one category id, a chosen board id and a label in the private "boardSavedCategory"
 * preferences. The board is stored under the bare category id and the label under the id with
 * "label" appended. All writes use apply, so they are asynchronous.
 */
package com.samsung.android.voc.community.ui.board.data

import android.app.Application
import android.content.Context

class BoardPreferenceUpdater(application: Application, private val categoryId: String) {
    private val preference = application.getSharedPreferences("boardSavedCategory", Context.MODE_PRIVATE)

    fun getBoard() = preference.getString(categoryId, null)

    fun setBoard(boardId: String?) {
        // Passing null, or the category's own id, clears the entry, so getBoard then returns null
        // rather than the category itself.
        if (boardId == null || boardId == categoryId) removeBoard()
        else preference.edit().putString(categoryId, boardId).apply()
    }

    fun removeBoard() = preference.edit().remove(categoryId).apply()

    fun getLabel() = preference.getString(categoryId+"label", null)

    fun setLabel(label:String?){
        if(label == null){
            removeLabel()
        }else{
            preference.edit().putString(categoryId+"label", label).apply()
        }
    }

    fun removeLabel() = preference.edit().remove(categoryId+"label").apply()

    companion object
}
