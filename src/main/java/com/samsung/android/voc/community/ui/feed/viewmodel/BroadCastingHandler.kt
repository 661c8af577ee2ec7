/*
 * Turns local broadcasts about community content changes into feed UI events and pushes them onto
 * a shared RxJava subject. registerBR subscribes to seven actions. For each intent received,
 * handleIntent picks a FeedViewModel.UiEvent from the action, and UiEventParamFactory builds a
 * typed UiEventParam from the intent extras. A pair is emitted only when both an event and a valid
 * param result; otherwise the broadcast is dropped without notice. The sort type is mutable state
 * copied into refresh bundles, so setSortType must follow any change of the feed's sort.
 */
package com.samsung.android.voc.community.ui.feed.viewmodel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.community.util.LocalBroadcastHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.Subject

/**
 * uiEventSubject receives every emitted (event, param) pair; sortType is the starting value
 * written into refresh requests.
 */
class BroadCastingHandler(private val uiEventSubject: Subject<Pair<FeedViewModel.UiEvent, UiEventParam>>, private var sortType: String) {
    /**
     * Holds the broadcast subscription so unregisterBR can end it.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()
    fun registerBR(context: Context) {
        // Errors from the broadcast stream are only logged; under the RxJava contract the
        // subscription ends after an error, so later broadcasts are not handled.
        disposable.add(LocalBroadcastHelper.register(context, CommunityActions.ACTION_READ_CHANGED, CommunityActions.ACTION_POST_CHANGED, CommunityActions.ACTION_COMMENT_CHANGED, CommunityActions.ACTION_LIKE_CHANGED, CommunityActions.ACTION_BOOKMARK_CHANGED, CommunityActions.ACTION_BOARD_FOLLOW_CHANGED, CommunityActions.ACTION_FOLLOW_CHANGED).subscribe({ intent: Intent? ->
            if (intent == null || TextUtils.isEmpty(intent.action)) {
                return@subscribe
            }
            handleIntent(intent.action!!, intent.extras)
        }) { e: Throwable -> Log.e(TAG, e.message, e) })
    }

    fun unregisterBR() {
        // Disposing a CompositeDisposable is permanent: anything added afterwards is disposed at
        // once, so a later registerBR call receives no broadcasts.
        disposable.dispose()
    }

    /**
     * Affects only refresh params built after this call; pairs already emitted keep the old value.
     */
    fun setSortType(sortType: String) {
        this.sortType = sortType
    }

    /**
     * Chooses an event and the bundle given to the param factory; an unrecognised action leaves
     * event null, so nothing is emitted.
     */
    private fun handleIntent(action: String, bundle: Bundle?) {
        var event: FeedViewModel.UiEvent? = null
        var eventBundle: Bundle? = bundle
        if (TextUtils.equals(action, CommunityActions.ACTION_READ_CHANGED.actionName)) {
            event = FeedViewModel.UiEvent.UPDATE_READ_COUNT
        } else if (TextUtils.equals(action, CommunityActions.ACTION_POST_CHANGED.actionName)) {
            // A post change needs extras whose contentState is add, delete or change; a null
            // bundle, a missing state or any other value yields no event.
            if (bundle != null) {
                val contentState = bundle.getString("contentState", null)
                if (contentState != null) {
                    when (contentState) {
                        "add" -> {
                            // Writes the sort type into the intent's own extras bundle so that the
                            // refresh factory can read it back.
                            bundle.putString(SORT_TYPE, sortType)
                            event = FeedViewModel.UiEvent.REFRESH_FEED
                        }
                        "delete" -> event = FeedViewModel.UiEvent.REMOVE_POST
                        "change" -> {
                            bundle.putString(SORT_TYPE, sortType)
                            event = FeedViewModel.UiEvent.REFRESH_FEED
                        }
                    }
                }
            }
        } else if (TextUtils.equals(action, CommunityActions.ACTION_COMMENT_CHANGED.actionName)) {
            event = FeedViewModel.UiEvent.UPDATE_COMMENT_COUNT
        } else if (TextUtils.equals(action, CommunityActions.ACTION_LIKE_CHANGED.actionName)) {
            event = FeedViewModel.UiEvent.CLICK_LIKE
        } else if (TextUtils.equals(action, CommunityActions.ACTION_BOOKMARK_CHANGED.actionName)) {
            event = FeedViewModel.UiEvent.CLICK_BOOKMARK
        } else if (TextUtils.equals(action, CommunityActions.ACTION_BOARD_FOLLOW_CHANGED.actionName) || TextUtils.equals(action, CommunityActions.ACTION_FOLLOW_CHANGED.actionName)) {
            // Follow changes may arrive without extras, so a new Bundle is created if needed; in
            // either case the sort type is added so a refresh can be built.
            eventBundle = (bundle ?: Bundle()).apply {
                putString(SORT_TYPE, sortType)
            }
            event = FeedViewModel.UiEvent.REFRESH_FEED
        }

        if (event != null) {
            // A null param means required extras were missing or out of range. For example, an
            // absent postId makes getInt return -1, which fails the >= 0 checks.
            val param: UiEventParam? = UiEventParamFactory.create(event, eventBundle)
            if (param != null) {
                uiEventSubject.onNext(Pair.create(event, param))
            }
        }
    }

    private object UiEventParamFactory {
        /**
         * Dispatches by event; any UiEvent without a builder here returns null and is never
         * emitted.
         */
        fun create(event: FeedViewModel.UiEvent, bundle: Bundle?): UiEventParam? {
            return when (event) {
                FeedViewModel.UiEvent.REFRESH_FEED -> createRefreshFeedEventParam(bundle)
                FeedViewModel.UiEvent.REMOVE_POST -> createRemovePostEventParam(bundle)
                FeedViewModel.UiEvent.UPDATE_READ_COUNT -> createUpdateReadCountEventParam(bundle)
                FeedViewModel.UiEvent.UPDATE_COMMENT_COUNT -> createUpdateCommentCountEventParam(bundle)
                FeedViewModel.UiEvent.CLICK_LIKE -> createLikeEventParam(bundle)
                FeedViewModel.UiEvent.CLICK_BOOKMARK -> createBookmarkEventParam(bundle)
                else -> null
            }
        }

        // Falls back to a remove-post param when no sort type is present.
        private fun createRefreshFeedEventParam(bundle: Bundle?): UiEventParam? {
            // Example: sortType "recent" gives RefreshFeed("recent"). An empty sortType with
            // postId 12 gives RemovePost(12). An empty sortType with no postId gives null.
            run {
                if (bundle != null) {
                    val sortType = bundle.getString(SORT_TYPE)
                    if (!TextUtils.isEmpty(sortType)) {
                        return UiEventParam.RefreshFeed(sortType!!)
                    }
                }
            }
            run {
                if (bundle != null) {
                    // The -1 default marks a missing postId; 0 counts as valid.
                    val postId = bundle.getInt("postId", -1)
                    if (postId >= 0) {
                        return UiEventParam.RemovePost(postId)
                    }
                }
            }
            return null
        }

        private fun createRemovePostEventParam(bundle: Bundle?): UiEventParam? {
            if (bundle != null) {
                val postId = bundle.getInt("postId", -1)
                if (postId >= 0) {
                    return UiEventParam.RemovePost(postId)
                }
            }
            return null
        }

        private fun createUpdateReadCountEventParam(bundle: Bundle?): UiEventParam? {
            if (bundle != null) {
                val postId = bundle.getInt("postId", -1)
                val readCount = bundle.getInt("readCount", -1)
                // Both values must be present and non-negative; a readCount of 0 is accepted.
                if (postId >= 0 && readCount >= 0) {
                    return UiEventParam.UpdateReadCount(postId, readCount)
                }
            }
            return null
        }

        private fun createUpdateCommentCountEventParam(bundle: Bundle?): UiEventParam? {
            if (bundle != null) {
                val postId = bundle.getInt("postId", -1)
                val commentCount = bundle.getInt("commentCount", -1)
                if (postId >= 0 && commentCount >= 0) {
                    return UiEventParam.UpdateCommentCount(postId, commentCount)
                }
            }
            return null
        }

        private fun createLikeEventParam(bundle: Bundle?): UiEventParam? {
            if (bundle != null) {
                val postId = bundle.getInt("postId", -1)
                val likeCount = bundle.getInt("likeCount", -1)
                // A missing myLikeFlag reads as false, but only postId and likeCount decide
                // whether a param is built.
                val isLike = bundle.getBoolean("myLikeFlag", false)
                if (postId >= 0 && likeCount >= 0) {
                    // Broadcast-driven likes always pass false as updateServer.
                    return UiEventParam.Like(postId, likeCount, isLike, false)
                }
            }
            return null
        }

        private fun createBookmarkEventParam(bundle: Bundle?): UiEventParam? {
            if (bundle != null) {
                val postId = bundle.getInt("postId", -1)
                val isBookmark = bundle.getBoolean("bookmarkFlag", false)
                if (postId >= 0) {
                    // Only postId is required; a missing bookmarkFlag reads as false, and
                    // updateServer is always false here.
                    return UiEventParam.Bookmark(postId, isBookmark, false)
                }
            }
            return null
        }
    }

    companion object {
        /**
         * Bundle key written by handleIntent and read by createRefreshFeedEventParam.
         */
        private const val SORT_TYPE = "sortType"
        private val TAG = BroadCastingHandler::class.java.simpleName
    }
}
