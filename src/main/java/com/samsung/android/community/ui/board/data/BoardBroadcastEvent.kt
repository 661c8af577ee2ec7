/*
 * Kinds of post change that BoardBroadcastReceiver republishes to subscribers.
 */
package com.samsung.android.community.ui.board.data

enum class BoardBroadcastEvent {
    UPDATE_READ_COUNT,
    REFRESH_POST,
    DELETE_POST,
    UPDATE_COMMENT_COUNT,
    UPDATE_BOOKMARK,
    UPDATE_LIKE
}
