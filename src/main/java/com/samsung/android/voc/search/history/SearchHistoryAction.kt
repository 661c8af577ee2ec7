/*
 * Callbacks a history list raises: select, remove one, clear all.
 */
package com.samsung.android.voc.search.history

interface SearchHistoryAction<Item> {
    fun onItemSelected(item: Item)
    fun onItemRemoved(item: Item)
    fun onClearAll()
}
