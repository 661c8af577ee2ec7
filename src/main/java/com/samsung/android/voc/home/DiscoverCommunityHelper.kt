/*
 * Keeps community posts on the discover screen in step with comment, like and read count
 * broadcasts. Construction subscribes to all three actions. Each intent goes through
 * onIntentReceived, which finds the post by its "postId" extra in the view model's post cache and
 * passes it to updatePostFromIntent. Events that arrive before setViewModel, or while the view
 * model has no community data, are dropped. The subscription is disposed in onDestroy.
 */
package com.samsung.android.voc.home

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.home.model.CommunityPostModel
import unnamed.AppLog
import unnamed.CommunityActionObservable
import unnamed.DiscoverViewModel
import unnamed.LifecycleCallbacks
import unnamed.LifecycleHost
import unnamed.ResumeTracker
import unnamed.SubscriptionBag

class DiscoverCommunityHelper constructor(private val activity: Activity): LifecycleCallbacks {
    private val disposables: SubscriptionBag = SubscriptionBag()
    private val resumeTracker: ResumeTracker = ResumeTracker(activity)
    private var viewModel: DiscoverViewModel? = null

    init {
        registerReceiver()
    }

    companion object {
        fun create(activity: Activity) = DiscoverCommunityHelper(activity)
        fun onIntentReceived(helper: DiscoverCommunityHelper, intent: Intent?) {
            // The view model is read when each event arrives, so a later setViewModel applies to
            // the events that follow.
            val viewModel = helper.viewModel ?: return
            if (intent?.action == null) return
            if (viewModel.getCommunityData() == null) return
            // The id is passed to findPost as a string, so 42 becomes "42"; a missing extra looks
            // up "-1".
            val postId = intent.getIntExtra("postId", -1).toString()
            val item = viewModel.getCommunityData()?.getPostCache()?.findPost(postId)
            helper.updatePostFromIntent(intent, item)
        }
    }

    fun setViewModel(viewModel: DiscoverViewModel?) {
        this.viewModel = viewModel
    }

    fun updatePostFromIntent(intent: Intent, model: CommunityPostModel?) {
        if (model == null) return
        // Each action updates only its own count, and only when its extra is present, so the -1
        // default is never written. Other actions change nothing.
        when (intent.action) {
            CommunityActions.ACTION_COMMENT_CHANGED.actionName -> {
                if (intent.hasExtra("commentCount")) {
                    model.postCommentCount(intent.getIntExtra("commentCount", -1))
                }
            }
            CommunityActions.ACTION_LIKE_CHANGED.actionName -> {
                if (intent.hasExtra("likeCount")) {
                    model.postLikeCount(intent.getIntExtra("likeCount", -1))
                }
            }
            CommunityActions.ACTION_READ_CHANGED.actionName -> {
                if (intent.hasExtra("readCount")) {
                    model.postViewCount(intent.getIntExtra("readCount", -1))

                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleHost) {
        if (AppLog.isDebugEnabled()) {
            Log.d(AppLog.tag("DiscoverCommunityHelper"), "onDestroy")
        }
        // After this, no further intents reach this helper.
        disposables.dispose()
    }

    fun registerReceiver() {
        // This is called from init, before any setViewModel call, so early events are dropped.
        disposables.add(
            CommunityActionObservable.observe(
                activity,
                CommunityActions.ACTION_COMMENT_CHANGED,
                CommunityActions.ACTION_LIKE_CHANGED,
                CommunityActions.ACTION_READ_CHANGED
            ).subscribe { onIntentReceived(this, it) }
        )
    }

    override fun onResume(owner: LifecycleHost) {
        super.onResume(owner)
        if (AppLog.isDebugEnabled()) {
            Log.d(AppLog.tag("DiscoverCommunityHelper"), "onResume")
        }
        resumeTracker.onActivityResumed(activity)
    }
}
