/*
 * Distinguishes the ALL and FORUM cases of a favorite-forum choice.
 */
package com.samsung.android.community.ui.board.constant

enum class FavoriteForumType {
    ALL,
    FORUM
}
