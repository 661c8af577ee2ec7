/*
 * Offers the community feed notification to users whose stored following count is above zero, and
 * when acted on opens the community feed with the caller's bundle passed through unchanged.
 */
package com.samsung.android.voc.home.notification.model

import android.content.Context
import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.NotificationIds
import com.samsung.android.voc.home.HomeFeatures
import unnamed.PostPresenter
import unnamed.intPreference

internal class FollowingNotificationModel(context: Context, homeFeatures: HomeFeatures) : NotificationModel(context, homeFeatures, true) {

    private val notificationId = NotificationIds.FollowingNotification
    override val title: String = context.getString(R.string.community)
    override val description: String = context.getString(R.string.discover_notifications_following)

    private var followingCount by store.intPreference("key_following_count")

    /**
     * The checks run in order and stop at the first failure: community must be enabled, and the
     * count must be positive, so zero or a negative stored value fails. After that the recency
     * test on lastCheckedTime decides.
     */
    override fun isEligible(): Boolean {
        if (!homeFeatures.communityEnabled) return false
        if (followingCount <= 0) return false
        return PostPresenter.isRecent(lastCheckedTime)
    }

    override fun getNotificationId(): NotificationIds {
        return notificationId
    }

    override fun performAction(context: Context, bundle: Bundle) {
        ActionUri.COMMUNITY_FEED.perform(context, bundle)
    }
}
