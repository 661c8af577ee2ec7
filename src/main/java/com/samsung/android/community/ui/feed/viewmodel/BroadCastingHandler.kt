/*
 * Turns app-wide local broadcasts about posts, comments, likes, bookmarks, reads and follows into
 * feed UI events. registerBR subscribes to seven actions; each intent with a non-empty action goes
 * to handleIntent, which picks a UiEvent from the action. The private factory then builds that
 * event's parameter from the intent extras and drops the event when required values are missing.
 * Surviving pairs are pushed onto the shared subject. The current sort type is kept here so
 * refresh events carry it, and unregisterBR ends the subscription.
 */
package com.samsung.android.community.ui.feed.viewmodel

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import com.samsung.android.community.ui.feed.viewmodel.FeedViewModel.UiEvent
import com.samsung.android.community.util.CommunityActions.ACTION_BOARD_FOLLOW_CHANGED
import com.samsung.android.community.util.CommunityActions.ACTION_BOOKMARK_CHANGED
import com.samsung.android.community.util.CommunityActions.ACTION_COMMENT_CHANGED
import com.samsung.android.community.util.CommunityActions.ACTION_FOLLOW_CHANGED
import com.samsung.android.community.util.CommunityActions.ACTION_LIKE_CHANGED
import com.samsung.android.community.util.CommunityActions.ACTION_POST_CHANGED
import com.samsung.android.community.util.CommunityActions.ACTION_READ_CHANGED
import com.samsung.android.community.util.LocalBroadcastHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.Subject

class BroadCastingHandler(
    private val uiEventSubject: Subject<Pair<UiEvent, UiEventParam>>,
    private var sortType: String
) {
    companion object {
        val TAG = BroadCastingHandler::class.java.simpleName
        /**
         * Bundle key under which the current sort type is written into extras and read back by the
         * factory.
         */
        private var SORT_TYPE = "sortType"
    }

    /**
     * Holds the broadcast subscription. Once unregisterBR disposes it, RxJava disposes anything
     * added later at once, so calling registerBR again on the same instance receives nothing.
     */
    private val disposable = CompositeDisposable()

    fun registerBR(context: Context) {
        disposable.add(
            LocalBroadcastHelper.register(
                context,
                ACTION_READ_CHANGED,
                ACTION_POST_CHANGED,
                ACTION_COMMENT_CHANGED,
                ACTION_LIKE_CHANGED,
                ACTION_BOOKMARK_CHANGED,
                ACTION_BOARD_FOLLOW_CHANGED,
                ACTION_FOLLOW_CHANGED
            ).subscribe(
                { intent ->
                    if (intent != null && !TextUtils.isEmpty(intent.action)) {
                        handleIntent(intent.action!!, intent.extras)
                    }
                },
                { e -> Log.e(TAG, e.message, e) }
            )
        )
    }

    fun unregisterBR() {
        disposable.dispose()
    }

    /**
     * Only affects refresh events built after this call; events already emitted keep the old
     * value.
     */
    fun setSortType(sortType: String) {
        this.sortType = sortType
    }

    private fun handleIntent(action: String, extras: Bundle?) {
        // The bundle passed to the factory is normally the intent extras; only the follow actions
        // may swap it for a new Bundle.
        var bundle = extras

        val uiEvent = when (action) {
            ACTION_READ_CHANGED.actionName ->
                UiEvent.UPDATE_READ_COUNT

            // A post change without a contentState string returns early and emits nothing, and an
            // unknown state maps to null.
            ACTION_POST_CHANGED.actionName ->
                when (extras?.getString("contentState", null) ?: return) {
                    "add",
                    "change" -> {
                        // extras is known to be non-null here because getString on it just
                        // returned a value, so the sort type can be written into it directly.
                        extras.putString(SORT_TYPE, sortType)
                        UiEvent.REFRESH_FEED
                    }
                    "delete" -> UiEvent.REMOVE_POST
                    else -> null
                }
            ACTION_COMMENT_CHANGED.actionName ->
                UiEvent.UPDATE_COMMENT_COUNT

            ACTION_LIKE_CHANGED.actionName ->
                UiEvent.CLICK_LIKE

            ACTION_BOOKMARK_CHANGED.actionName ->
                UiEvent.CLICK_BOOKMARK

            ACTION_BOARD_FOLLOW_CHANGED.actionName,
            ACTION_FOLLOW_CHANGED.actionName -> {
                // Follow changes may arrive with no extras, so a new Bundle is created to carry
                // the sort type that the factory requires for a refresh.
                bundle = (extras ?: Bundle()).apply { putString(SORT_TYPE, sortType) }
                UiEvent.REFRESH_FEED
            }

            else -> null
        }

        // A null event, or a factory result of null, sends nothing to the subject.
        uiEvent?.run {
            UiEventParamFactory.create(this, bundle)?.let {
                uiEventSubject.onNext(Pair.create(this, it))
            }
        }
    }

    private object UiEventParamFactory {
        /**
         * Missing keys fall back to -1 and fail the >= 0 checks, so an event is emitted only with
         * usable ids and counts. Bundle.getInt also returns the default when the key holds another
         * type.
         */
        fun create(uiEvent: UiEvent, bundle: Bundle?): UiEventParam? =
            when (uiEvent) {
                UiEvent.UPDATE_READ_COUNT -> {
                    val postId = bundle?.getInt("postId", -1) ?: -1
                    val readCount = bundle?.getInt("readCount", -1) ?: -1

                    if (postId >= 0 && readCount >= 0)
                        UiEventParam.UpdateReadCount(postId, readCount)
                    else
                        null
                }
                UiEvent.UPDATE_COMMENT_COUNT -> {
                    val postId = bundle?.getInt("postId", -1) ?: -1
                    val commentCount = bundle?.getInt("commentCount", -1) ?: -1

                    if (postId >= 0 && commentCount >= 0)
                        UiEventParam.UpdateCommentCount(postId, commentCount)
                    else
                        null
                }
                // Both refresh paths in handleIntent write the sort type first, so RefreshFeed is
                // the usual result; the removal fallback applies only when that value is empty.
                // For example, an empty sort type with postId 12 yields RemovePost(12).
                UiEvent.REFRESH_FEED -> {
                    // Without a sort type, a valid post id turns the refresh into a post removal
                    bundle?.getString(SORT_TYPE).takeIf { !TextUtils.isEmpty(it) }?.let {
                        UiEventParam.RefreshFeed(sortType = it)
                    } ?: bundle?.getInt("postId", -1)?.takeIf { it >= 0 }?.let {
                        UiEventParam.RemovePost(it)
                    }
                }
                UiEvent.REMOVE_POST -> {
                    val postId = bundle?.getInt("postId", -1) ?: -1
                    if (postId >= 0)
                        UiEventParam.RemovePost(postId)
                    else
                        null
                }
                // A missing myLikeFlag counts as not liked, while a missing postId or likeCount
                // drops the event.
                UiEvent.CLICK_LIKE -> {
                    val postId = bundle?.getInt("postId", -1) ?: -1
                    val likeCount = bundle?.getInt("likeCount", -1) ?: -1
                    val isMyLike = bundle?.getBoolean("myLikeFlag", false) ?: false
                    if (postId >= 0 && likeCount >= 0)
                        UiEventParam.Like(postId, likeCount, isMyLike, false)
                    else
                        null
                }
                UiEvent.CLICK_BOOKMARK -> {
                    val postId = bundle?.getInt("postId", -1) ?: -1
                    // Only the post id is required here; an absent bookmarkFlag is read as false.
                    val bookmarkFlag = bundle?.getBoolean("bookmarkFlag", false) ?: false
                    if (postId >= 0)
                        UiEventParam.Bookmark(postId, bookmarkFlag, false)
                    else null
                }
                else ->
                    null
            }
    }
}
