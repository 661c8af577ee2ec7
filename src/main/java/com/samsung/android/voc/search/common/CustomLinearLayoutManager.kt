/*
 * After each completed layout pass, posts a LayoutRetryTask to the recycler view when analytics is
 * disabled.
 */
package com.samsung.android.voc.search.common

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.AnalyticsLogger
import unnamed.LayoutRetryTask

class CustomLinearLayoutManager(private val recyclerView: RecyclerView, context: Context) : LinearLayoutManager(context) {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)

        // Uses the application context for the analytics check, not the view's own context.
        val applicationContext = recyclerView.context.applicationContext
        if (!AnalyticsLogger.isAnalyticsEnabled(applicationContext)) {
            // Even with a zero delay, the task is queued, so it runs after the current layout pass
            // has returned.
            recyclerView.postDelayed(LayoutRetryTask(recyclerView, 3), 0L)
        }
    }
}
