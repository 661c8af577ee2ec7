/*
 * Offers the Galaxy Gallery community notification to users whose post count is five or fewer, and
 * opens the discover board when acted on. isSuppressed is true exactly when isWithin(2,
 * lastCheckedTime) is false. That is also the only case in which isEligible can return true. When
 * community is disabled, both methods return false.
 */
package com.samsung.android.voc.home.notification.model

import android.content.Context
import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.NotificationIds
import unnamed.CommunityCategories
import com.samsung.android.voc.home.HomeFeatures
import unnamed.IntPreferenceDelegate
import unnamed.PostPresenter

internal class GalaxyGalleryNotificationModel(context: Context, homeFeatures: HomeFeatures) : NotificationModel(context, homeFeatures, false) {

    private val notificationId = NotificationIds.GalaxyGalleryNotification
    override val title: String = context.getString(R.string.community)
    override val description: String = context.getString(R.string.discover_notifications_galaxy_gallery)

    /**
     * The count is only read here; nothing in this class writes it.
     */
    private val postCount by IntPreferenceDelegate(17, store, "key_post_count")

    override fun isEligible(): Boolean {
        if (!homeFeatures.communityEnabled) return false
        if (PostPresenter.isWithin(2, lastCheckedTime)) return false
        // For example, a stored count of 5 qualifies and 6 does not.
        return postCount <= 5
    }

    override fun getNotificationId(): NotificationIds {
        return notificationId
    }

    override fun performAction(context: Context, bundle: Bundle) {
        val categoryId = CommunityCategories.discoverCategoryId
        ActionUri.COMMUNITY_BOARD.perform(context, bundle.also {
            // Tags the request with the caller DISCOVER next to the board's category id.
            it.putString("action_link_caller", "DISCOVER")
            it.putString("categoryId", categoryId)
        })
    }

    override fun isSuppressed(): Boolean {
        if (!homeFeatures.communityEnabled) return false
        return !PostPresenter.isWithin(2, lastCheckedTime)
    }
}
