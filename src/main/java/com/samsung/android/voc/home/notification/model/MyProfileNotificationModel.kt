/*
 * Offers a community notification that opens the user's my-page screen for the stored user id, and
 * only while the stored exposure flag is set. It keeps its own last-checked timestamp instead of
 * the shared lastCheckedTime, and both showing the notification and acting on it stamp that
 * timestamp with the current time.
 */
package com.samsung.android.voc.home.notification.model

import android.content.Context
import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.NotificationIds
import com.samsung.android.voc.home.HomeFeatures
import unnamed.PostPresenter
import unnamed.booleanPreference
import unnamed.intPreference
import unnamed.longPreference

internal class MyProfileNotificationModel(context: Context, homeFeatures: HomeFeatures) : NotificationModel(context, homeFeatures, false) {

    private val notificationId = NotificationIds.MyProfileNotification
    override val title: String = context.getString(R.string.community)
    override val description: String = context.getString(R.string.discover_notifications_my_profile)

    private var myProfileExposure by store.booleanPreference("key_my_profile_exposure")
    private var myProfileUserId by store.intPreference("key_my_profile_user_id")
    private var lastCheckedMyProfileTime by store.longPreference("key_last_checked_my_profile_time")

    override fun isEligible(): Boolean {
        if (!homeFeatures.communityEnabled) return false
        if (!myProfileExposure) return false
        // Recency is judged on this model's own timestamp; in this class only performAction and
        // onNotificationShown update it.
        return PostPresenter.isRecent(lastCheckedMyProfileTime)
    }

    override fun getNotificationId(): NotificationIds {
        return notificationId
    }

    override fun performAction(context: Context, bundle: Bundle) {
        // Stamped before the page is opened, the same way as when the notification is shown.
        lastCheckedMyProfileTime = System.currentTimeMillis()
        ActionUri.COMMUNITY_MYPAGE.perform(context, bundle.also {
            // The stored int user id is written into the caller's bundle under the key userId.
            it.putInt("userId", myProfileUserId)
        })
    }

    override fun onNotificationShown() {
        lastCheckedMyProfileTime = System.currentTimeMillis()
    }
}
