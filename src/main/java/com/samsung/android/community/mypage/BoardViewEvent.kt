/*
 * Events a board list row sends when tapped, each carrying the post it came from.
 */
package com.samsung.android.community.mypage

import com.samsung.android.community.network.model.community.BoardListVO

/**
 * Only the five nested classes can extend it, so a when over events can cover every case.
 */
sealed class BoardViewEvent private constructor(val post: BoardListVO) {
    class PostClick(post: BoardListVO) : BoardViewEvent(post)
    class CommentClick(post: BoardListVO) : BoardViewEvent(post)
    class DraftClick(post: BoardListVO) : BoardViewEvent(post)
    class LikeClick(post: BoardListVO) : BoardViewEvent(post)
    class BookmarkClick(post: BoardListVO) : BoardViewEvent(post)
}
