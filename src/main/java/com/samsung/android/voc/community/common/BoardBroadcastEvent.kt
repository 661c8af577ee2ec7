/*
 * Enumerates the kinds of post change a board broadcast event can announce.
 */
package com.samsung.android.voc.community.common

enum class BoardBroadcastEvent {
    UPDATE_READ_COUNT,

    REFRESH_POST,

    DELETE_POST,

    UPDATE_COMMENT_COUNT,

    UPDATE_BOOKMARK,

    UPDATE_LIKE
}
