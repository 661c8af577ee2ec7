package com.samsung.android.voc.home.notification.model

import android.content.Context
import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.NotificationIds
import com.samsung.android.voc.home.HomeFeatures
import unnamed.PostPresenter
import unnamed.intPreference
import unnamed.stringPreference

internal class LikeNotificationModel(context: Context, homeFeatures: HomeFeatures) : NotificationModel(context, homeFeatures, false) {

    private val notificationId = NotificationIds.LikeNotification
    override val title: String = context.getString(R.string.community)
    override val description: String = context.getString(R.string.discover_notifications_like)

    private var likeVisitCount by store.intPreference("key_like_visit_count")
    private var likeTopicId by store.stringPreference("key_like_topic_id")
    private var likeBoardId by store.stringPreference("key_like_board_id")

    /**
     * Fails when the visit count is above five, so counts up to five pass. It also fails when
     * lastActionTime is anything other than zero. Only after both checks pass does the recency
     * test on lastCheckedTime decide.
     */
    override fun isEligible(): Boolean {
        if (!homeFeatures.communityEnabled) return false
        if (likeVisitCount > 5) return false
        if (lastActionTime != 0L) return false

        return PostPresenter.isRecent(lastCheckedTime)
    }

    override fun getNotificationId(): NotificationIds {
        return notificationId
    }

    override fun performAction(context: Context, bundle: Bundle) {
        // The link is built with a string template, so each id goes into the query exactly as it
        // is stored.
        ActionUri.GENERAL.perform(context, "voc://activity/community/detail?topicId=${likeTopicId}&categoryId=${likeBoardId}" , bundle)
    }
}
