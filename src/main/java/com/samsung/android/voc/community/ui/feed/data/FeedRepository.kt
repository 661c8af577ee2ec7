/*
 * Declares the feed data source: one observable list of posts, Completable calls that load the
 * first page or append later pages, and in-place updates or removal of a single post by id.
 */
package com.samsung.android.voc.community.ui.feed.data

import androidx.lifecycle.LiveData
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import io.reactivex.Completable

interface FeedRepository {
    fun getFeedData(): LiveData<List<Post>>
    fun refreshList(sortType: String, countPerPage: Int): Completable
    fun loadMore(page: Int, countPerPage: Int): Completable
    fun updateLike(postId: Int, likeCount: Int, isLike: Boolean)
    fun updateBookMark(postId: Int, isBookMark: Boolean)
    fun updateReadCount(postId: Int, readCount: Int)
    fun updateCommentCount(postId: Int, commentCount: Int)
    fun removePost(postId: Int)
}
