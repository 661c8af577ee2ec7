/*
 * Keeps the community feed in one in-memory list and republishes it through LiveData after every
 * change. refreshList replaces the list with page 1 and remembers its sort type. loadMore reuses
 * that sort type, drops posts already near the end of the list and appends the rest. The update
 * and remove methods locate a post by topicId and change the list or the post in place.
 * refreshList must be subscribed before loadMore, or loadMore throws.
 */
package com.samsung.android.voc.community.ui.feed.data

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import io.reactivex.Completable
import io.reactivex.Single
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

class FeedRepositoryImpl : FeedRepository {
    private val feedLiveData = MutableLiveData<List<Post>>()
    /**
     * Copy-on-write so findPost and the duplicate check can iterate over a snapshot while another
     * thread adds or removes posts, without a ConcurrentModificationException.
     */
    private val feedList = CopyOnWriteArrayList<Post>()
    /**
     * Sort type of the last subscribed refresh; stays null until then and is reused by every
     * loadMore.
     */
    private var sortType: String? = null

    override fun getFeedData(): LiveData<List<Post>> {
        return feedLiveData
    }

    override fun refreshList(sortType: String, countPerPage: Int): Completable {
        if (countPerPage <= 0) {
            throw IllegalArgumentException("'countPerPage' must be greater than 0.")
        }

        if (TextUtils.isEmpty(sortType)) {
            throw IllegalArgumentException("'sortType' is empty.")
        }

        // The sort type is stored only on subscription, so a Completable that is built but never
        // subscribed leaves loadMore using the previous sort type.
        return getFeeds(sortType, 1, countPerPage)
            .flatMapCompletable { feeds: List<Post> ->
                feedList.clear()
                feedList.addAll(feeds)
                feedLiveData.postValue(feedList)
                Completable.complete()
            }
            .doOnSubscribe { this.sortType = sortType }
    }

    override fun loadMore(page: Int, countPerPage: Int): Completable {
        if (page <= 0 || countPerPage <= 0) {
            throw IllegalArgumentException("'page' and 'countPerPage' must be greater than 0.")
        }

        // Fails when no refresh has been subscribed yet, which is also what makes the non-null
        // assertion below hold.
        if (TextUtils.isEmpty(sortType)) {
            throw IllegalArgumentException("'sortType' is empty.")
        }

        val sortType = this.sortType!!

        return getFeeds(sortType, page, countPerPage)
            .flatMap(this::exceptDuplicatedItem)
            .flatMapCompletable { resultFeeds ->
                feedList.addAll(resultFeeds)
                feedLiveData.postValue(feedList)
                Completable.complete()
            }
    }

    override fun updateLike(postId: Int, likeCount: Int, isLike: Boolean) {
        // Does nothing when no post with this topicId is in the list; isUpdated makes the adapter
        // rebind the row even though the post object itself was changed rather than replaced.
        val post = findPost(postId)
        if (post != null) {
            post.likeCount = likeCount
            post.myLikeFlag = isLike
            post.isUpdated = true
            feedLiveData.postValue(feedList)
        }
    }

    override fun updateBookMark(postId: Int, isBookMark: Boolean) {
        val post = findPost(postId)
        if (post != null) {
            post.favoriteFlag = isBookMark
            post.isUpdated = true
            feedLiveData.postValue(feedList)
        }
    }

    override fun updateReadCount(postId: Int, readCount: Int) {
        val post = findPost(postId)
        if (post != null) {
            post.readCount = readCount
            post.isUpdated = true
            feedLiveData.postValue(feedList)
        }
    }

    override fun updateCommentCount(postId: Int, commentCount: Int) {
        val post = findPost(postId)
        if (post != null) {
            post.commentCount = commentCount
            post.isUpdated = true
            feedLiveData.postValue(feedList)
        }
    }

    override fun removePost(postId: Int) {
        val post = findPost(postId)
        if (post != null) {
            feedList.remove(post)
            feedLiveData.postValue(feedList)
        }
    }

    private fun getFeeds(sortType: String, page: Int, countPerPage: Int): Single<List<Post>> {
        // Requests one page for the configured community and top-level category, with a fixed
        // "author" argument, and keeps only the posts of the response.
        return LithiumAPIClient.getService().getFeed(
            LithiumNetworkData.getCommunityId(),
            page,
            countPerPage,
            sortType,
            "author",
            LithiumNetworkData.getTopLevelCategoryId()
        ).map { it.posts }
    }

    /**
     * Linear scan returning the first post whose topicId matches, or null; null entries are
     * skipped.
     */
    private fun findPost(postId: Int): Post? {
        for (post in feedList) {
            if (post != null && post.topicId == postId) {
                return post
            }
        }
        return null
    }

    /**
     * Compared when the Single runs, against the list as it is at that moment; if either list is
     * empty the new page passes through unchanged.
     */
    private fun exceptDuplicatedItem(newFeeds: List<Post>): Single<List<Post>> {
        return Single.just(newFeeds)
            .map { feeds ->
                if (feeds.isNotEmpty() && feedList.isNotEmpty()) {
                    val result = ArrayList<Post>()
                    // Only the last min(new size, current size) posts are compared: with 20 posts
                    // loaded and a 10-post page, indices 19 down to 10 are checked, so a duplicate
                    // of the post at index 3 would still be appended.
                    val findMaxCount = if (feeds.size > feedList.size) {
                        feedList.size
                    } else {
                        feeds.size
                    }

                    // new items are only checked against the tail of the current list
                    for (i in feeds.indices) {
                        val newPost = feeds[i]
                        var duplicated = false
                        for (j in 0 until findMaxCount) {
                            val existedPost = feedList[feedList.size - 1 - j]
                            if (existedPost.topicId == newPost.topicId) {
                                duplicated = true
                                break
                            }
                        }
                        if (!duplicated) {
                            result.add(newPost)
                        }
                    }
                    result
                } else {
                    feeds
                }
            }
    }
}
