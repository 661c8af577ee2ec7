/*
 * Defines the feed data source. A LiveData list of posts is filled asynchronously by refreshList
 * and loadMore, which return Completables. Synchronous per-topic edits for likes, bookmarks,
 * counts and removal rewrite cached posts. Invalid arguments throw IllegalArgumentException.
 */
package com.samsung.android.community.ui.feed.data

import androidx.lifecycle.LiveData
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import io.reactivex.Completable

interface FeedRepository {
    fun getFeedData(): LiveData<List<Post>>
    @Throws(IllegalArgumentException::class)
    fun refreshList(sortType: String, countPerPage: Int) : Completable
    @Throws(IllegalArgumentException::class)
    fun loadMore(page: Int, countPerPage: Int) : Completable
    fun updateLike(topicId: Int, likeCount: Int, myLikeFlag: Boolean)
    fun updateBookMark(topicId: Int, favoriteFlag: Boolean)
    fun updateCommentCount(topicId: Int, commentCount: Int)
    fun updateReadCount(topicId: Int, readCount: Int)
    fun removePost(topicId: Int)
}
