/*
 * Payload of one board event; fields an event doesn't use keep their defaults.
 */
package com.samsung.android.community.ui.board.data

class BoardBroadcastParam(
    val event: BoardBroadcastEvent,
    val postId: Int = -1,
    val count: Int = 0,
    val flag: Boolean = false,
    val categoryId: String = ""
)
