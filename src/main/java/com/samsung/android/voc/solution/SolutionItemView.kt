/*
 * Fills the container with id solution_list, found once at construction, with one data-bound card
 * per solution. Each call replaces the previous cards. Every card gets the lifecycle owner for its
 * bindings and a click listener that hands that card's own solution back to the caller.
 */
package com.samsung.android.voc.solution

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.voc.R
import com.samsung.android.voc.databinding.SolutionItemBinding
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent

class SolutionItemView(private val rootView: View) {
    private var itemContainer: ViewGroup = rootView.findViewById(R.id.solution_list)

    fun addItemView(solutions: List<SolutionItemViewContent>, viewLifecycleOwner: LifecycleOwner, cardViewAction: (SolutionItemViewContent) -> Unit) {
        // Clearing first makes each call a full redraw, so calling again with the same list does
        // not stack duplicate cards; an empty list leaves the container empty.
        itemContainer.removeAllViews()
        for (solution in solutions) {
            // The lambda captures the current loop item, so each card reports its own solution
            // rather than the last one.
            add(solution, viewLifecycleOwner) {
                cardViewAction.invoke(solution)
            }
        }
    }

    private fun add(solution: SolutionItemViewContent, viewLifecycleOwner: LifecycleOwner, action: (() -> Unit)?) {
        // Inflated without a parent; the root is attached to the container explicitly below.
        DataBindingUtil.inflate<SolutionItemBinding>(LayoutInflater.from(rootView.context), R.layout.solution_item, null, false)
                .apply {
                    this.solutionItem = solution
                    this.lifecycleOwner = viewLifecycleOwner
                    // A card without an action gets no click listener; addItemView always passes
                    // one.
                    action?.let {
                        this.clickListener = View.OnClickListener { action.invoke() }
                    }
                    itemContainer.addView(this.root)
                }
    }
}
