/*
 * Kinds of board post changes: reads, refresh, deletion, comments, bookmarks and likes.
 */
package com.samsung.android.voc.community.ui.board.data

enum class BoardBroadcastEvent {
    UPDATE_READ_COUNT,
    REFRESH_POST,
    DELETE_POST,
    UPDATE_COMMENT_COUNT,
    UPDATE_BOOKMARK,
    UPDATE_LIKE
}
