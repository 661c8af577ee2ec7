/*
 * Keeps a search-result post cache in step with community changes made elsewhere in the app.
 * registerBR subscribes to local broadcasts for read, post, comment, like and bookmark changes and
 * routes each one by action name to a handler. Each handler reads ids, counts and flags from the
 * extras, then launches a coroutine in the given lifecycle scope that rewrites or deletes matching
 * rows through the searchPostDao of AppMemoryDatabase. Events are handled only between registerBR
 * and unregisterBR, and a second registerBR first disposes the earlier subscription.
 */
package com.samsung.android.voc.search.community

import android.os.Bundle

import androidx.lifecycle.LifecycleCoroutineScope

import com.samsung.android.voc.common.database.memory.AppMemoryDatabase
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.community.util.LocalBroadcastHelper
import com.samsung.android.voc.data.config.CommonData

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.launch

/**
 * DAO work is launched in lifecycleScope, so pending updates are cancelled when that lifecycle is
 * destroyed.
 */
class SearchCommunityEventReceiver(private val lifecycleScope: LifecycleCoroutineScope) {

    private val postDao = AppMemoryDatabase.getInstance(appContext()).searchPostDao
    /**
     * Holds the live broadcast subscription, or null when nothing is registered.
     */
    private var mCommunityEventDisposable: Disposable? = null

    fun registerBR() {
        // Disposing first stops a repeated registerBR from leaving two subscriptions that would
        // each apply every event.
        mCommunityEventDisposable?.dispose()

        mCommunityEventDisposable = LocalBroadcastHelper.register(
            CommonData.getInstance().appContext,
            CommunityActions.ACTION_READ_CHANGED,
            CommunityActions.ACTION_POST_CHANGED,
            CommunityActions.ACTION_COMMENT_CHANGED,
            CommunityActions.ACTION_LIKE_CHANGED,
            CommunityActions.ACTION_BOOKMARK_CHANGED
        ).subscribe {
            val action = it.action

            // Any action not matched here is ignored without logging.
            when (action) {
                CommunityActions.ACTION_READ_CHANGED.actionName -> {
                    onReadChanged(it.extras)
                }
                CommunityActions.ACTION_POST_CHANGED.actionName -> {
                    onPostChanged(it.extras)
                }
                CommunityActions.ACTION_COMMENT_CHANGED.actionName -> {
                    onCommentChanged(it.extras)
                }
                CommunityActions.ACTION_LIKE_CHANGED.actionName -> {
                    onLikeChanged(it.extras)
                }
                CommunityActions.ACTION_BOOKMARK_CHANGED.actionName -> {
                    onBookmarkChanged(it.extras)
                }
            }
        }
    }

    fun unregisterBR() {
        mCommunityEventDisposable?.dispose()
        // Clearing the field makes a later unregisterBR or registerBR skip the already disposed
        // subscription.
        mCommunityEventDisposable = null
    }

    private fun onReadChanged(bundle: Bundle?) {
        if (bundle == null || bundle.isEmpty) {
            MLog.debug("[onReadChanged] bundle is empty")
            return
        }

        // A -1 default marks a missing key, and the check below then drops the event; for example,
        // an absent readCount reads as -1 and nothing is updated.
        val postId = bundle.getInt("postId", -1)
        val readCount = bundle.getInt("readCount", -1)

        MLog.debug("postId = $postId readCount = $readCount")

        if (postId < 0 || readCount < 0) return
        lifecycleScope.launch {
            // The post is looked up with both 0 and 1 as the first argument, and filterNotNull
            // skips lookups that find nothing, so a post stored under only one of them gets a
            // single update.
            arrayOf(
                postDao.getPost(0, postId),
                postDao.getPost(1, postId)
            ).filterNotNull().forEach { searchCommunityPost ->
                searchCommunityPost.post.readCount = readCount
                postDao.update(searchCommunityPost)
            }
        }
    }

    private fun onPostChanged(bundle: Bundle?) {
        if (bundle == null || bundle.isEmpty) {
            MLog.debug("[onPostChanged] bundle is empty")
            return
        }

        // A missing contentState ends handling; only "delete" acts, and every other state is
        // ignored.
        val state = bundle.getString("contentState", null) ?: return

        MLog.debug("state = $state")

        when (state) {
            "delete" -> {
                // Unlike the other handlers, postId is not range-checked before the delete.
                val postId = bundle.getInt("postId", -1)
                MLog.debug("postId = $postId")

                lifecycleScope.launch {
                    postDao.delete(postId)
                }
            }
        }
    }

    private fun onCommentChanged(bundle: Bundle?) {
        if (bundle == null || bundle.isEmpty) {
            MLog.debug("[onCommentChanged] bundle is empty")
            return
        }

        val postId = bundle.getInt("postId", -1)
        val commentCount = bundle.getInt("commentCount", -1)

        MLog.debug("postId = $postId commentCount = $commentCount")

        // A negative or missing id or count ends handling before any coroutine starts.
        if (postId < 0 || commentCount < 0) return
        lifecycleScope.launch {
            arrayOf(
                postDao.getPost(0, postId),
                postDao.getPost(1, postId)
            ).filterNotNull().forEach { searchCommunityPost ->
                searchCommunityPost.post.commentCount = commentCount
                postDao.update(searchCommunityPost)
            }
        }
    }

    private fun onLikeChanged(bundle: Bundle?) {
        if (bundle == null || bundle.isEmpty) {
            MLog.debug("[onLikeChanged] bundle is empty")
            return
        }

        val postId = bundle.getInt("postId", -1)
        val likeCount = bundle.getInt("likeCount", -1)
        // A missing myLikeFlag reads as false and is written together with likeCount.
        val likeFlag = bundle.getBoolean("myLikeFlag", false)

        MLog.debug("postId = $postId likeCount = $likeCount likeFlag = $likeFlag")

        // Only postId and likeCount are validated, because a boolean flag has no invalid value.
        if (postId < 0 || likeCount < 0) return
        lifecycleScope.launch {
            arrayOf(
                postDao.getPost(0, postId),
                postDao.getPost(1, postId)
            ).filterNotNull().forEach { searchCommunityPost ->
                searchCommunityPost.post.likeCount = likeCount
                searchCommunityPost.post.myLikeFlag = likeFlag
                postDao.update(searchCommunityPost)
            }
        }
    }

    private fun onBookmarkChanged(bundle: Bundle?) {
        if (bundle == null || bundle.isEmpty) {
            MLog.debug("[onBookmarkChanged] bundle is empty")
            return
        }

        val postId = bundle.getInt("postId", -1)
        // A missing bookmarkFlag reads as false, so only postId is checked before the value is
        // stored as favoriteFlag.
        val bookmarkFlag = bundle.getBoolean("bookmarkFlag", false)

        MLog.debug("postId = $postId bookmarkFlag = $bookmarkFlag")

        if (postId < 0) return
        lifecycleScope.launch {
            arrayOf(
                    postDao.getPost(0, postId),
                    postDao.getPost(1, postId)
            ).filterNotNull().forEach { searchCommunityPost ->
                searchCommunityPost.post.favoriteFlag = bookmarkFlag
                postDao.update(searchCommunityPost)
            }
        }
    }
}
