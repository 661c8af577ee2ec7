/*
 * Renders one solution result by handing the item to the data binding and attaching a click
 * listener that launches it. The Activity passed to launch is resolved from the item view's
 * context when the row is clicked, not when it is bound.
 */
package com.samsung.android.voc.search.solution

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.databinding.SearchSolutionItemBinding
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent
import com.samsung.android.voc.solution.launch

internal class SearchSolutionVH(
    private val binding: SearchSolutionItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(content: SolutionItemViewContent, highlightKeyword: String?) {
        binding.itemContent = content
        // Each bind replaces the listener, so a recycled row launches the item it currently shows.
        binding.clickListener = View.OnClickListener {
            content.launch(
                itemView.context.getActivity(),
                null,
                "SBS11"
            )
        }
    }

    // Unwraps ContextWrappers until an Activity is found
    fun Context?.getActivity(): Activity? {
        var context = this
        while (context != null) {
            if (context is Activity) {
                return context
            } else if (context is ContextWrapper) {
                context = context.baseContext
            } else {
                // Stopping on a context that is not a ContextWrapper ends the loop and returns
                // null.
                context = null
            }
        }

        return null
    }
}
