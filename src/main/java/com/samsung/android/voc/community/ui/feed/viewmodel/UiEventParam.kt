/*
 * Defines the typed parameters carried with feed UI events and turns each one into the UpdateParam
 * that a feed updater consumes. Each implementation keeps only its constructor values. On every
 * call it builds a FeedSubUpdater, LikeUpdater or BookmarkUpdater param from them.
 */
package com.samsung.android.voc.community.ui.feed.viewmodel

import com.samsung.android.voc.community.ui.feed.updater.BookmarkUpdater
import com.samsung.android.voc.community.ui.feed.updater.FeedSubUpdater
import com.samsung.android.voc.community.ui.feed.updater.LikeUpdater
import com.samsung.android.voc.community.ui.feed.updater.UpdateParam

interface UiEventParam {

    /**
     * Builds a new UpdateParam from the stored values on each call and changes no state.
     */
    fun convertToUpdateParam(): UpdateParam

    class RefreshFeed(val sortType: String) : UiEventParam {
        override fun convertToUpdateParam(): UpdateParam {
            // A refresh always asks for COUNT_PER_PAGE items, 30, together with the sort type.
            return FeedSubUpdater.RefreshFeedParam(sortType, COUNT_PER_PAGE)
        }

        companion object {
            private const val COUNT_PER_PAGE = 30
        }
    }


    /**
     * page is passed through unchanged. Its page size equals RefreshFeed's 30 but is a separate
     * constant, so changing one does not change the other.
     */
    class LoadMoreFeed(private val page: Int) : UiEventParam {
        override fun convertToUpdateParam(): UpdateParam {
            return FeedSubUpdater.LoadMoreFeedParam(page, COUNT_PER_PAGE)
        }

        companion object {
            private const val COUNT_PER_PAGE = 30
        }
    }

    class RemovePost(private val postId: Int) : UiEventParam {
        override fun convertToUpdateParam(): UpdateParam {
            return FeedSubUpdater.RemovePostParam(postId)
        }
    }

    class UpdateReadCount(private val postId: Int, private val readCount: Int) : UiEventParam {
        override fun convertToUpdateParam(): UpdateParam {
            return FeedSubUpdater.ReadCountUpdateParam(postId, readCount)
        }
    }

    class UpdateCommentCount(private val postId: Int, private val commentCount: Int) : UiEventParam {
        override fun convertToUpdateParam(): UpdateParam {
            return FeedSubUpdater.CommentCountUpdateParam(postId, commentCount)
        }
    }

    /**
     * updateServer goes to LikeUpdater as given; BroadCastingHandler always supplies false.
     */
    class Like(private val postId: Int, private val likeCount: Int, private val isLike: Boolean, private val updateServer: Boolean) : UiEventParam {
        override fun convertToUpdateParam(): UpdateParam {
            return LikeUpdater.LikeUpdateParam(postId, likeCount, isLike, updateServer)
        }
    }

    /**
     * As with Like, updateServer is passed through as given, and BroadCastingHandler always
     * supplies false.
     */
    class Bookmark(private val postId: Int, private val isBookmark: Boolean, private val updateServer: Boolean) : UiEventParam {
        override fun convertToUpdateParam(): UpdateParam {
            return BookmarkUpdater.BookmarkUpdateParam(postId, isBookmark, updateServer)
        }
    }
}
