/*
 * Carries a board event plus optional details that keep defaults when unused, such as postId -1.
 */
package com.samsung.android.voc.community.ui.board.data

class BoardBroadcastParam(
    val event: BoardBroadcastEvent,
    val postId: Int = -1,
    val count: Int = 0,
    val flag: Boolean = false,
    val categoryId: String = ""
)
