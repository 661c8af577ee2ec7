/*
 * Describes a benefits notification that is shown only when nothing is unread or pending and a
 * stored exposure flag is set. Tapping it opens a URL kept in preferences.
 */
package com.samsung.android.voc.home.notification.model

import android.content.Context
import android.os.Bundle

import com.samsung.android.voc.R
import com.samsung.android.voc.common.constant.NotificationIds

import unnamed.ActionLauncher
import com.samsung.android.voc.home.HomeFeatures
import unnamed.PostTimeFormatter

class SCPlusNotificationModel(context: Context, homeFeatures: HomeFeatures) : NotificationModel(
    context, homeFeatures, false
) {

    override val notificationId = NotificationIds.SamsungCarePlusNotification
    /**
     * Both properties are delegated to preferences(), so each read returns the stored value at
     * that moment.
     */
    private val exposure by PostTimeFormatter.booleanPreference(preferences(), "key_scplus_exposure")
    private val url by PostTimeFormatter.stringPreference(preferences(), "key_scplus_url")

    override val title: String = context.getString(R.string.explore_layout_title_benefits)
    override val description: String = context.getString(R.string.discover_notification_scplus)

    /**
     * Adds the exposure flag to the same unread and pending checks that isEligible makes.
     */
    override fun isVisible(): Boolean = getUnreadCount() <= 0 && getPendingCount() <= 0 && exposure

    override fun performAction(context: Context, bundle: Bundle) {
        // Passes the incoming bundle through to the launched URL.
        ActionLauncher.launch(context, url, false, false, bundle, 24)
    }

    override fun isEligible(): Boolean =
        getUnreadCount() == 0L && getPendingCount() == 0L

}
