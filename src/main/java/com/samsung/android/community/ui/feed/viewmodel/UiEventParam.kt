/*
 * Defines the parameter objects that accompany FeedViewModel UI events, each converting itself
 * into the matching updater-layer UpdateParam. FeedViewModel calls convertToUpdateParam just
 * before forwarding an event, so each class only maps its fields across. Refresh and load-more
 * both request pages of 30 posts, while Like and Bookmark pass an updateServer flag through
 * unchanged.
 */
package com.samsung.android.community.ui.feed.viewmodel

import com.samsung.android.community.ui.feed.updater.BookmarkUpdater
import com.samsung.android.community.ui.feed.updater.FeedSubUpdater
import com.samsung.android.community.ui.feed.updater.LikeUpdater
import com.samsung.android.community.ui.feed.updater.UpdateParam

interface UiEventParam {
    fun convertToUpdateParam() : UpdateParam

    /**
     * sortType also becomes FeedViewModel.currentSortType when this param is handled.
     */
    class RefreshFeed(val sortType: String) : UiEventParam {
        companion object {
            private var COUNT_PER_PAGE = 30
        }

        override fun convertToUpdateParam(): UpdateParam {
            return FeedSubUpdater.RefreshFeedParam(sortType, COUNT_PER_PAGE)
        }
    }

    /**
     * page is passed on as given, with no range check at this level; for example, page 2 becomes
     * LoadMoreFeedParam(2, 30).
     */
    class LoadMoreFeed(private val page: Int) : UiEventParam {
        companion object {
            private var COUNT_PER_PAGE = 30
        }

        override fun convertToUpdateParam(): UpdateParam {
            return FeedSubUpdater.LoadMoreFeedParam(page, COUNT_PER_PAGE)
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
     * likeCount and isLike are forwarded together, so the caller supplies the already adjusted
     * count.
     */
    class Like(private val postId: Int, private val likeCount: Int, private val isLike: Boolean, private val updateServer: Boolean) : UiEventParam {
        override fun convertToUpdateParam(): UpdateParam {
            return LikeUpdater.LikeUpdateParam(postId, likeCount, isLike, updateServer)
        }
    }

    /**
     * isBookmark later comes back in the result and decides between BOOKMARK_CHECKED and
     * BOOKMARK_UNCHECKED.
     */
    class Bookmark(private val postId: Int, private val isBookmark: Boolean, private val updateServer: Boolean) : UiEventParam {
        override fun convertToUpdateParam(): UpdateParam {
            return BookmarkUpdater.BookmarkUpdateParam(postId, isBookmark, updateServer)
        }
    }
}
