/*
 * Single-constant enum whose only value is UPDATE_FOLLOW.
 */
package com.samsung.android.voc.community.ui.board.data

internal enum class UserBroadcastEvent {
    UPDATE_FOLLOW
}
