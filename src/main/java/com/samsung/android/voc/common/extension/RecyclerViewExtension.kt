package com.samsung.android.voc.common.extension

import androidx.recyclerview.widget.RecyclerView

/**
 * This only forwards to the RecyclerView method and keeps no state.
 */
fun RecyclerView.setFillBottomEnabled(enabled: Boolean) {
    seslSetFillBottomEnabled(enabled)
}

fun RecyclerView.setGoToTopEnabled(enabled: Boolean) {
    seslSetGoToTopEnabled(enabled)
}
