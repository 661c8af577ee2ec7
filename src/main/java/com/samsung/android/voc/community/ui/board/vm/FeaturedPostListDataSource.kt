/*
 * Holds the featured list kinds, each paired with the type string it carries.
 */
package com.samsung.android.voc.community.ui.board.vm

class FeaturedPostListDataSource {

    internal enum class FeaturedType(val type: String) {
        BEST_USER_POSTS("best_topic"),
        EDITORS_PICKS("featured_topic")
    }
}
