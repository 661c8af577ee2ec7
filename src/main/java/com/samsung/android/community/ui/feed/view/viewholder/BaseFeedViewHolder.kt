/*
 * Base for feed row holders: it turns like, bookmark and open-detail clicks into events and usage
 * logs, loads the author avatar and remembers the last thumbnail URL. Subclasses call the init
 * methods from bind(). Each init method first drops this holder's earlier subscription of the same
 * kind, so a rebound row fires only for its current post. Like and bookmark clicks push the
 * toggled state to uiEventSubject, and detail clicks open the post's detail screen through an
 * action URI. Avatar and thumbnail loads are skipped when the URL matches the one this holder
 * loaded last.
 */
package com.samsung.android.community.ui.feed.view.viewholder

import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.view.RxView
import com.samsung.android.community.ui.feed.viewmodel.FeedViewModel
import com.samsung.android.community.ui.feed.viewmodel.UiEventParam
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.DataBindingUtil
import com.samsung.android.voc.common.util.GlideUtil
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject

import java.util.concurrent.TimeUnit

/**
 * Click streams publish events to uiEventSubject. Their subscriptions go into the adapter-owned
 * disposable, so they last until the adapter's destroy() is called or the holder is rebound.
 */
abstract class BaseFeedViewHolder(
    itemView: View,
    private val uiEventSubject: Subject<Pair<FeedViewModel.UiEvent, UiEventParam>>,
    private val disposable: CompositeDisposable
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Written only by loadThumbnail; subclasses read it to skip reloading an image the view
     * already shows.
     */
    protected var thumbnailUrl: String? = null
        private set
    private var avatarUrl: String? = null
    /**
     * These three hold the current subscription of each kind so it can be taken out of the shared
     * composite on rebind.
     */
    private var likeClick: Disposable? = null
    private var bookmarkClick: Disposable? = null
    private var detailClick: Disposable? = null

    abstract fun bind(post: Post)

    protected fun initAvatar(avatarView: ImageView, post: Post?) {
        post?.also {
            val userInfo = post.userInfo
            // The avatar reloads only when the URL differs from the last one loaded. A null URL
            // loads the default image.
            if (userInfo?.avatarUrl != avatarUrl) {
                avatarUrl = userInfo?.avatarUrl
                GlideUtil.loadAvatarImage(avatarUrl, avatarView, userInfo?.moderatorFlag ?: false)
            }
        }
    }

    protected fun initLikeClickEvent(view: View?, post: Post?) {
        if (view != null && post != null) {
            // The old subscription goes first: disposing it clears the view's click listener.
            likeClick?.let { disposable.remove(it) }
            disposable.add(RxView.clicks(view)
                .throttleFirst(600L, TimeUnit.MILLISECONDS)
                .map { post.myLikeFlag }
                .subscribe {
                    // Sends the state after the toggle. For example, a post already liked with 5
                    // likes sends a count of 4 and a liked flag of false. The flag and count are
                    // read from the post at click time.
                    val uiEventParam = UiEventParam.Like(
                        post.id, if (post.myLikeFlag) post.likeCount - 1 else post.likeCount + 1,
                        !post.myLikeFlag, true
                    )
                    uiEventSubject.onNext(Pair.create(FeedViewModel.UiEvent.CLICK_LIKE, uiEventParam))
                    UserEventLog.getInstance().addUserEventLog(
                        UserEventLog.ScreenID.COMMUNITY_FEED,
                        UserEventLog.InteractionObjectID.COMMUNITY_FEED_LIKE
                    )
                }.also { likeClick = it })
        }
    }

    protected fun initBookmarkClickEvent(view: View?, post: Post?) {
        if (view != null && post != null) {
            bookmarkClick?.let { disposable.remove(it) }
            disposable.add(RxView.clicks(view)
                .throttleFirst(600L, TimeUnit.MILLISECONDS)
                .map { post.favoriteFlag }
                .subscribe {
                    // Carries the inverse of the current favorite flag, so each click asks for the
                    // opposite of what the post shows.
                    val uiEventParam = UiEventParam.Bookmark(
                        post.id,
                        !post.favoriteFlag,
                        true
                    )
                    uiEventSubject.onNext(Pair.create(FeedViewModel.UiEvent.CLICK_BOOKMARK, uiEventParam))
                    UserEventLog.getInstance().addUserEventLog(
                        UserEventLog.ScreenID.COMMUNITY_FEED,
                        UserEventLog.InteractionObjectID.COMMUNITY_FEED_BOOKMARK
                    )
                }.also { bookmarkClick = it })
        }
    }

    protected fun initGotoDetailEvent(itemView: View?, commentView: View?, post: Post?) {
        if (itemView != null && commentView != null && post != null) {
            detailClick?.let { disposable.remove(it) }
            // Both streams share one 1000 ms throttle, so tapping the row and then the comment
            // area within a second opens the detail screen once. The value carried is the
            // interaction id that gets logged.
            disposable.add(Observable.merge(RxView.clicks(itemView).map { UserEventLog.InteractionObjectID.COMMUNITY_FEED_DETAIL },
                RxView.clicks(commentView).map { UserEventLog.InteractionObjectID.COMMUNITY_FEED_COMMENT })
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Uses the post captured at bind time, which is why a rebind must replace this
                    // subscription.
                    gotoDetailPage(post)
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_FEED, it)
                }.also { detailClick = it })
        }
    }

    private fun gotoDetailPage(post: Post) {
        val uri =
            "voc://activity/community/detail?topicId=${post.id}&categoryId=${post.boardId}"
        ActionUri.GENERAL.perform(
            itemView.context, uri,
            createArguments()
        )
    }

    /**
     * Marks the feed screen as the referer and flags the detail screen as opened from a post list.
     */
    private fun createArguments(): Bundle {
        val arguments = Bundle()
        arguments.putString("referer", UserEventLog.ScreenID.COMMUNITY_FEED.screenId)
        arguments.putBoolean("isFromPostList", true)

        return arguments
    }

    /**
     * Records the URL before loading so the next bind can tell whether the image is already in
     * place.
     */
    protected fun loadThumbnail(thumbnailView: ImageView, fileUrl: String) {
        thumbnailUrl = fileUrl
        DataBindingUtil.setThumbnail(thumbnailView, fileUrl)
    }
}
