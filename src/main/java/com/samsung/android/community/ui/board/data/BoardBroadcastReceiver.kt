/*
 * Listens to the local broadcasts for read, post, comment, like and bookmark changes and
 * republishes each usable one as a BoardBroadcastParam. Registration starts in the constructor and
 * intents are handled on the io scheduler, so subscribers get events off the main thread unless
 * they switch schedulers. Each action has a handler that reads the extras, logs them and drops the
 * event when a required id or count is missing. destroy ends the registration but does not
 * complete eventProcessor.
 */
package com.samsung.android.community.ui.board.data

import android.app.Application
import android.os.Bundle
import android.util.Log

import com.samsung.android.community.util.CommunityActions
import com.samsung.android.community.util.LocalBroadcastHelper

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

class BoardBroadcastReceiver(application: Application) {

    private val disposable = CompositeDisposable()
    /**
     * A PublishProcessor only delivers events emitted after a subscriber attaches, so broadcasts
     * received earlier are not replayed. A subscriber that has not requested items gets a
     * MissingBackpressureException instead of buffering.
     */
    val eventProcessor = PublishProcessor.create<BoardBroadcastParam>()

    companion object {
        private val TAG: String = BoardBroadcastReceiver::class.java.simpleName
    }

    init {
        disposable.add(
            LocalBroadcastHelper.register(
                application,
                CommunityActions.ACTION_READ_CHANGED,
                CommunityActions.ACTION_POST_CHANGED,
                CommunityActions.ACTION_COMMENT_CHANGED,
                CommunityActions.ACTION_LIKE_CHANGED,
                CommunityActions.ACTION_BOOKMARK_CHANGED
            )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe { intent ->
                    if (intent == null) return@subscribe
                    // Intents with no action or no extras are ignored, because every handler reads
                    // its values from the extras.
                    val action = intent.action ?: return@subscribe
                    val extras = intent.extras ?: return@subscribe

                    // Actions are matched by their actionName string; any action outside these
                    // five is dropped.
                    if (action == CommunityActions.ACTION_READ_CHANGED.actionName) {
                        onReadChanged(extras)
                    } else if (action == CommunityActions.ACTION_POST_CHANGED.actionName) {
                        onPostChanged(extras)
                    } else if (action == CommunityActions.ACTION_COMMENT_CHANGED.actionName) {
                        onCommentChanged(extras)
                    } else if (action == CommunityActions.ACTION_LIKE_CHANGED.actionName) {
                        onLikeChanged(extras)
                    } else if (action == CommunityActions.ACTION_BOOKMARK_CHANGED.actionName) {
                        onBookmarkChanged(extras)
                    }
                }
        )
    }

    private fun onReadChanged(bundle: Bundle) {
        val postId = bundle.getInt("postId", -1)
        val readCount = bundle.getInt("readCount", -1)

        Log.d(TAG, "[onReadChanged] postId = ${postId}")
        Log.d(TAG, "[onReadChanged] readCount = ${readCount}")

        // getInt returns -1 for a missing key, so a negative id or count means the extra is absent
        // or invalid and nothing is emitted.
        if (postId < 0 || readCount < 0) return

        eventProcessor.onNext(BoardBroadcastParam(BoardBroadcastEvent.UPDATE_READ_COUNT, postId, readCount))
    }

    private fun onPostChanged(bundle: Bundle) {
        // Only change, add and delete are handled; any other or missing contentState emits
        // nothing. Change and add both emit REFRESH_POST for a category, with postId left at -1.
        when (bundle.getString("contentState", null)) {
            "change", "add" -> {
                // A missing categoryId drops the change or add event.
                val categoryId = bundle.getString("categoryId") ?: return
                Log.d(TAG, "[onPostChanged] categoryId = ${categoryId}")

                eventProcessor.onNext(BoardBroadcastParam(BoardBroadcastEvent.REFRESH_POST, categoryId = categoryId))
            }
            "delete" -> {
                val postId = bundle.getInt("postId", -1)
                Log.d(TAG, "[onPostChanged] postId = ${postId}")

                if (postId < 0) return

                // DELETE_POST carries only the post id; count stays 0.
                eventProcessor.onNext(BoardBroadcastParam(BoardBroadcastEvent.DELETE_POST, postId))
            }
        }
    }

    private fun onCommentChanged(bundle: Bundle) {
        val postId = bundle.getInt("postId", -1)
        val commentCount = bundle.getInt("commentCount", -1)

        Log.d(TAG, "[onCommentChanged] postId = ${postId}")
        Log.d(TAG, "[onCommentChanged] commentCount = ${commentCount}")

        if (postId < 0 || commentCount < 0) return

        eventProcessor.onNext(BoardBroadcastParam(BoardBroadcastEvent.UPDATE_COMMENT_COUNT, postId, commentCount))
    }

    private fun onLikeChanged(bundle: Bundle) {
        val postId = bundle.getInt("postId", -1)
        val likeCount = bundle.getInt("likeCount", -1)
        // A missing myLikeFlag reads as false and does not block the event; only postId and
        // likeCount are required.
        val likeFlag = bundle.getBoolean("myLikeFlag", false)

        Log.d(TAG, "[onLikeChanged] postId = ${postId}")
        Log.d(TAG, "[onLikeChanged] likeCount = ${likeCount}")
        Log.d(TAG, "[onLikeChanged] likeFlag = ${likeFlag}")

        if (postId < 0 || likeCount < 0) return

        eventProcessor.onNext(BoardBroadcastParam(BoardBroadcastEvent.UPDATE_LIKE, postId, likeCount, likeFlag))
    }

    private fun onBookmarkChanged(bundle: Bundle) {
        val postId = bundle.getInt("postId", -1)
        // A missing bookmarkFlag reads as false, so a bundle with only postId still emits
        // UPDATE_BOOKMARK with flag false.
        val bookmarkFlag = bundle.getBoolean("bookmarkFlag", false)

        Log.d(TAG, "[onBookmarkChanged] postId = ${postId}")
        Log.d(TAG, "[onBookmarkChanged] bookmarkFlag = ${bookmarkFlag}")

        if (postId < 0) return

        eventProcessor.onNext(BoardBroadcastParam(BoardBroadcastEvent.UPDATE_BOOKMARK, postId, flag = bookmarkFlag))
    }

    /**
     * Unregisters from the broadcasts; no further events are emitted after this.
     */
    fun destroy() {
        disposable.dispose()
    }
}
