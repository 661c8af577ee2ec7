/*
 * Creates a paging helper bound to this RecyclerView and the owner's lifecycle, with its starting
 * enabled state set.
 */
package com.samsung.android.voc.ui.paging

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.attachPagingHelper(owner: LifecycleOwner, enabled: Boolean): RecyclerViewPagingHelper {
    val helper = RecyclerViewPagingHelper(owner, this)
    helper.setEnabled(enabled)
    return helper
}
