/*
 * Declares two constants, ALL and FORUM, for the favorite forum scope.
 */
package com.samsung.android.voc.community.ui.board.constant

internal enum class FavoriteForumType {
    ALL,
    FORUM
}
