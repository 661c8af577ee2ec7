/*
 * Decides whether a community card about a CamCyclopedia entry appears, using an id and a check
 * time kept in the shared notification store. The card shows while the stored id is not blank,
 * differs from the id last checked, and the last check time passes isOldForRead. Clicking or
 * dismissing records both the id and the time.
 */
package com.samsung.android.voc.home.notification.model

import android.content.Context
import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.NotificationIds
import unnamed.CommunityAction
import com.samsung.android.voc.home.HomeFeatures
import unnamed.isOldForRead
import unnamed.longPreference
import unnamed.stringPreference

class CamCyclopediaNotificationModel(context: Context, homeFeatures: HomeFeatures) :
    NotificationModel(context, homeFeatures, false) {
    override val notificationId = NotificationIds.CamCyclopediaNotification

    private val camCyclopediaId: String? by stringPreference(notificationStore, "key_cam_cyclopedia_id")
    private var lastCheckedCamCyclopediaId: String? by stringPreference(notificationStore, "key_last_checked_cam_cyclopedia_id")
    private var lastCheckedCamCyclopediaTime: Long by longPreference(notificationStore, "key_last_checked_cam_cyclopedia_time")

    override val title = context.getString(R.string.community)
    override val description = context.getString(R.string.discover_notifications_camcyclopedia)


    override fun shouldShow(): Boolean {
        return homeFeatures.communityEnabled &&
                !camCyclopediaId.isNullOrBlank() &&
                camCyclopediaId != lastCheckedCamCyclopediaId &&
                lastCheckedCamCyclopediaTime.isOldForRead()
    }

    override fun onClick(context: Context, bundle: Bundle) {
        // The card is marked as checked before navigating, so it is hidden even when the category
        // lookup below finds nothing.
        updateLastChecked()

        val category = CommunityAction.getCategoryByKey("CamCyclopedia")
        // With no CamCyclopedia category, the click opens nothing.
        category?.let {
            ActionUri.COMMUNITY_BOARD.perform(context, bundle.apply {
                putString("categoryId", it.categoryId)
            })
        }
    }

    override fun onDismiss() {
        updateLastChecked()
    }

    fun updateLastChecked() {
        // Storing both values means a repeated id stays hidden for good, while a new id waits
        // until this time is old.
        lastCheckedCamCyclopediaTime = System.currentTimeMillis()
        lastCheckedCamCyclopediaId = camCyclopediaId
    }

}
