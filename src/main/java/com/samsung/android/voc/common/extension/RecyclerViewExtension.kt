/*
 * Extensions that let any RecyclerView toggle fill-bottom and go-to-top by passing the view and
 * flag to static SeslRecyclerView helpers.
 */
package com.samsung.android.voc.common.extension

import androidx.recyclerview.widget.RecyclerView
import stubs.platform.SeslRecyclerView

fun RecyclerView.setFillBottomEnabled(enabled: Boolean) {
    SeslRecyclerView.seslSetFillBottomEnabled(this, enabled)
}

fun RecyclerView.setGoToTopEnabled(enabled: Boolean) {
    SeslRecyclerView.seslSetGoToTopEnabled(this, enabled)
}
