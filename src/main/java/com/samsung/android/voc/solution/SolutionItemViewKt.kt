/*
 * Ties a SolutionItemView to LiveData, so each list the LiveData delivers to the owner rebuilds
 * the cards through addItemView with the given click action.
 */
@file:JvmName("SolutionItemViewKt")

package com.samsung.android.voc.solution

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent

fun SolutionItemView.bind(
        owner: LifecycleOwner,
        liveData: LiveData<List<SolutionItemViewContent>>,
        itemAction: (SolutionItemViewContent) -> Unit
) {
    liveData.observe(owner, Observer { solutionItemViewContents ->
        addItemView(solutionItemViewContents, owner, itemAction)
    })
}
