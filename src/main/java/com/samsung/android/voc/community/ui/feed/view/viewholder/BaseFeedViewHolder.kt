/*
 * Base for feed list holders: each subclass's bind passes a post to the helpers here, which load
 * the author avatar and wire like and detail taps. Each tap stream becomes an RxJava subscription
 * in the shared composite. The holder tracks its own like and detail subscriptions so a rebind can
 * drop them before wiring the new post. Like taps go to the shared subject as CLICK_LIKE events,
 * detail taps open the post page directly, and every tap that passes the throttle is logged as a
 * feed user event.
 */
package com.samsung.android.voc.community.ui.feed.view.viewholder

import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.GlideUtil
import com.samsung.android.voc.community.ui.feed.viewmodel.FeedViewModel
import com.samsung.android.voc.community.ui.feed.viewmodel.UiEventParam
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit

/**
 * Click subscriptions go into the shared disposable, whose owner disposes them. A rebind replaces
 * the holder's earlier ones.
 */
abstract class BaseFeedViewHolder(
    itemView: View,
    private val uiEventSubject: Subject<Pair<FeedViewModel.UiEvent, UiEventParam>>,
    private val disposable: CompositeDisposable,
): RecyclerView.ViewHolder(itemView) {

    /**
     * Last avatar URL handed to the loader; an equal URL on rebind skips the reload.
     */
    private var avatarUrl: String? = null
    /**
     * Last loaded thumbnail URL, kept by subclasses the same way so an unchanged cover is not
     * loaded again.
     */
    protected var thumbnailUrl: String? = null
    /**
     * Current like and detail subscriptions, kept so the next bind can remove them from the shared
     * composite.
     */
    private var likeClick: Disposable? = null
    private var detailClick: Disposable? = null

    abstract fun bind(post: Post)

    protected fun initAvatar(avatarView: ImageView, post: Post?) {
        post?.let {
            // A null URL loads the default image instead of keeping the previous author's.
            if (it.userInfo?.avatarUrl != avatarUrl) {
                avatarUrl = it.userInfo?.avatarUrl
                GlideUtil.loadAvatarImage(avatarUrl, avatarView, it.userInfo?.moderatorFlag ?: false)
            }
        }
    }

    protected fun initLikeClickEvent(view: View?, post: Post?) {
        if (view == null || post == null) return
        // The old subscription goes first: disposing it clears the view's click listener.
        likeClick?.let { disposable.remove(it) }
        // The event carries the state expected after the tap, taken from the post captured at
        // bind: a liked post with likeCount 5 yields count 4 and flag false, and an unliked one
        // yields 6 and true. Taps within 600 ms of the last accepted one are dropped.
        disposable.add(
            RxView.clicks(view)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .map { post.myLikeFlag }
                .subscribe {
                    UiEventParam.Like(
                        post.id,
                        post.run { if (myLikeFlag) likeCount - 1 else likeCount + 1 },
                        !post.myLikeFlag,
                        true
                    ).let {
                        uiEventSubject.onNext(Pair.create(FeedViewModel.UiEvent.CLICK_LIKE, it))
                        UserEventLog.getInstance().addUserEventLog(
                            UserEventLog.ScreenID.COMMUNITY_FEED,
                            UserEventLog.InteractionObjectID.COMMUNITY_FEED_LIKE
                        )
                    }
                }.also { likeClick = it }
        )
    }

    protected fun initGotoDetailEvent(itemView: View?, commentView: View?, post: Post?) {
        if (itemView == null || commentView == null || post == null) return
        detailClick?.let { disposable.remove(it) }
        // Item and comment taps share one throttle, so a tap on either view within 1000 ms of an
        // accepted one is dropped; the logged ID tells which view passed.
        disposable.add(
            Observable.merge(
                RxView.clicks(itemView).map { UserEventLog.InteractionObjectID.COMMUNITY_FEED_DETAIL },
                RxView.clicks(commentView).map { UserEventLog.InteractionObjectID.COMMUNITY_FEED_COMMENT }
            ).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                gotoDetailPage(post)
                UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_FEED, it)
            }.also { detailClick = it }
        )
    }

    /**
     * Opens the detail screen by link, with topicId from the post id and categoryId from its board
     * id.
     */
    private fun gotoDetailPage(data: Post) {
        "voc://activity/community/detail?topicId=${data.id}&categoryId=${data.boardId}"
            .also { link ->
                ActionUri.GENERAL.perform(itemView.context, link, createArguments())
            }
    }

    /**
     * Marks the feed screen as referer and the launch as coming from a post list.
     */
    private fun createArguments(): Bundle = Bundle().apply {
            putString("referer", UserEventLog.ScreenID.COMMUNITY_FEED.screenId)
            putBoolean("isFromPostList", true)
        }
}
