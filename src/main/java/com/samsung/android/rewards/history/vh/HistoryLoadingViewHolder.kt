package com.samsung.android.rewards.history.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HistoryLoadingViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    fun onBindViewHolder(scrollOffset: Int, totalOffset: Int) {
        // Center the loading view within the space left below the offsets
        view.post {
            val top = view.height - (totalOffset + scrollOffset)
            // Integer division applies: height 1000 with offsets 200 gives top 800, so y = 400 - 500 =
            // -100.
            view.y = (top / 2).toFloat() - view.height / 2
        }
    }
}
