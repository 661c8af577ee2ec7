/*
 * Pairs each of two featured-post categories with its string type value.
 */
package com.samsung.android.voc.community.ui.board.vm

enum class FeaturedType(val type: String) {
    BEST_USER_POSTS("best_topic"),
    EDITORS_PICKS("featured_topic")
}
