package com.samsung.android.voc.common.widget

import androidx.recyclerview.widget.RecyclerView

/**
 * Thin wrappers that forward straight to the sesl-prefixed RecyclerView methods.
 */
fun RecyclerView.setFillBottomEnabled(enabled: Boolean) {
    seslSetFillBottomEnabled(enabled)
}

fun RecyclerView.setGoToTopEnabled(enabled: Boolean) {
    seslSetGoToTopEnabled(enabled)
}
