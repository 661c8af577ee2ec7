/*
 * Four states for the post list floating button; isExpanded is true only for EXPANDED.
 */
package com.samsung.android.voc.community.ui.compose

enum class PostListFabState {
    IDLE,
    COLLAPSED,
    EXPANDED,
    CLICKED;

    val isExpanded: Boolean
        get() = this === EXPANDED
}
