package com.samsung.android.voc.common.widget

/**
 * order sets display position only; resultCode is the value handed to the click listener.
 */
data class ChooserItem(
    val order: Int,
    val resultCode: Int, // to handle the result as the same as the expectation
    val title: String,
    val icon: Int
)
