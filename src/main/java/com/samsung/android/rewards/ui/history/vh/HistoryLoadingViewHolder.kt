/*
 * Moves the loading view so it sits centred vertically in the height left after both offsets.
 */
package com.samsung.android.rewards.ui.history.vh

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class HistoryLoadingViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    fun onBindViewHolder(scrollOffset: Int, totalOffset: Int) {
        val y = view.height - (totalOffset + scrollOffset)
        view.y = (y / 2).toFloat() - view.height / 2
    }

}
