/*
 * Caches feed posts fetched from the network in a copy-on-write list and republishes that same
 * list instance through LiveData after each change. refreshList must be subscribed first: it
 * records the sort type that loadMore reuses, and it replaces the cache with page 1. loadMore
 * appends a later page after dropping posts that repeat recent ones. The update methods find a
 * cached post by topicId, mutate it in place and mark it updated.
 */
package com.samsung.android.community.ui.feed.data

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.CopyOnWriteArrayList

class FeedRepositoryImpl : FeedRepository {

    /**
     * postValue delivers to observers on the main thread, so it can be called from Rx worker
     * threads.
     */
    private val feedLiveData = MutableLiveData<List<Post>>()
    /**
     * Copy-on-write, so loops in findPost and exceptDuplicatedItem walk a snapshot even if posts
     * are added or removed meanwhile.
     */
    private val feedList = CopyOnWriteArrayList<Post>()
    /**
     * Null until a refreshList subscription happens; loadMore throws while it is null or empty.
     */
    private var sortType: String? = null

    override fun getFeedData(): LiveData<List<Post>> {
        return feedLiveData
    }

    @Throws(IllegalArgumentException::class)
    override fun refreshList(sortType: String, countPerPage: Int) : Completable {
        // Arguments are checked when the method is called, so the exception is thrown directly
        // rather than emitted through the Completable.
        if (countPerPage <= 0) {
            throw IllegalArgumentException("'countPerPage' must be greater than 0.")
        }

        if (TextUtils.isEmpty(sortType)) {
            throw IllegalArgumentException("'sortType' is empty.")
        }

        return getFeeds(sortType, 1, countPerPage)
            .flatMapCompletable {
                // Replaces the whole cache with page 1, discarding any pages appended by loadMore.
                feedList.clear()
                feedList.addAll(it)
                feedLiveData.postValue(feedList)
                Completable.complete()
            }.doOnSubscribe {
                // Stored only on subscription, so building this Completable without subscribing
                // leaves loadMore unusable.
                this@FeedRepositoryImpl.sortType = sortType
            }
    }

    @Throws(IllegalArgumentException::class)
    override fun loadMore(page: Int, countPerPage: Int) : Completable {
        if (page <= 0 || countPerPage <= 0) {
            throw IllegalArgumentException("'page' and 'countPerPage' must be greater than 0.")
        }

        if (TextUtils.isEmpty(sortType)) {
            throw IllegalArgumentException("'sortType' is empty.")
        }

        // Non-null is guaranteed by the check above; pages are 1-based, matching refreshList's
        // first page.
        return getFeeds(sortType!!, page, countPerPage)
            .flatMap( { exceptDuplicatedItem(it) } )
            .flatMapCompletable {
                feedList.addAll(it)
                feedLiveData.postValue(feedList)
                Completable.complete()
            }
    }

    override fun updateLike(topicId: Int, likeCount: Int, myLikeFlag: Boolean) {
        // An unknown topicId is ignored and nothing is posted; the other update methods behave the
        // same.
        findPost(topicId)?.let {
            it.likeCount = likeCount
            it.myLikeFlag = myLikeFlag
            // The posted list is the same instance each time, so this flag marks which post
            // actually changed.
            it.isUpdated = true
            feedLiveData.postValue(feedList)
        }
    }

    override fun updateBookMark(topicId: Int, favoriteFlag: Boolean) {
        findPost(topicId)?.let {
            it.favoriteFlag = favoriteFlag
            it.isUpdated = true
            feedLiveData.postValue(feedList)
        }
    }

    override fun updateReadCount(topicId: Int, readCount: Int) {
        findPost(topicId)?.let {
            it.readCount = readCount
            it.isUpdated = true
            feedLiveData.postValue(feedList)
        }
    }

    override fun updateCommentCount(topicId: Int, commentCount: Int) {
        findPost(topicId)?.let {
            it.commentCount = commentCount
            it.isUpdated = true
            feedLiveData.postValue(feedList)
        }
    }

    override fun removePost(topicId: Int) {
        findPost(topicId)?.let {
            // Removes by object identity of the found post, so only that first match is dropped.
            feedList.remove(it)
            feedLiveData.postValue(feedList)
        }
    }

    private fun getFeeds(sortType: String, page: Int, countPerPage: Int) : Single<List<Post>> {
        // Fetches one page for the configured community and top-level category in the given sort
        // order, keeping only the response's posts.
        return LithiumAPIClient.getService().getFeed(LithiumNetworkData.getCommunityId(), page, countPerPage, sortType, "author", LithiumNetworkData.getTopLevelCategoryId())
            .map { it.posts }
    }

    private fun findPost(topicId: Int) : Post? {
        for (item in feedList) {
            // Null entries are skipped, and the first matching topicId wins.
            if (item != null && item.topicId == topicId) {
                return item
            }
        }

        return null
    }

    // Drops new posts whose topicId already appears among the last entries of the current feed.
    private fun exceptDuplicatedItem(postList: List<Post>) : Single<List<Post>> {
        return Single.just(postList)
            .map {
                // With nothing fetched or nothing cached there is nothing to compare, so the page
                // passes through unchanged.
                if (postList.isEmpty() || feedList.isEmpty()) {
                    return@map postList
                }

                val resultList = mutableListOf<Post>()
                // Only the newest min(fetched, cached) posts are compared. For example, with 25
                // cached and 10 fetched, each fetched post is checked against cached indices 24
                // down to 15.
                val count = if (postList.size > feedList.size) feedList.size else postList.size
                val originSize = feedList.size

                var hasDuplicatedItem: Boolean
                for (i in postList.indices) {
                    hasDuplicatedItem = false
                    val item = postList[i]

                    for (j in 0 until count) {
                        if (feedList[originSize - 1 - j].topicId == item.topicId) {
                            hasDuplicatedItem = true
                            break
                        }
                    }

                    if (!hasDuplicatedItem) {
                        resultList.add(item)
                    }
                }

                resultList
            }
    }
}
