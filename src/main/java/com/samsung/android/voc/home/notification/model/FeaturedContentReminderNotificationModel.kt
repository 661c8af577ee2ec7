/*
 * Offers a reminder that opens the settings screen with the featured-content preference as the
 * item to highlight, and only to users whose stored reminder agreement flag is false.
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

internal class FeaturedContentReminderNotificationModel(context: Context, homeFeatures: HomeFeatures) : NotificationModel(context, homeFeatures, false) {
    private val notificationId = NotificationIds.FeaturedContentNotification
    override val title: String = context.getString(R.string.setting_fragment_notification_setting)
    override val description: String = context.getString(R.string.featured_contents_dialog_body)


    private var featuredContentsReminderAgreement by store.booleanPreference("key_featured_contents_reminder_agreement")

    override fun isEligible(): Boolean {
        // A lastCheckedTime of zero counts as never checked and qualifies at once; otherwise the
        // recency test decides. Once the agreement flag is true, the result is always false.
        return !featuredContentsReminderAgreement && (lastCheckedTime == 0L || PostPresenter.isRecent(lastCheckedTime) )
    }

    override fun performAction(context: Context, bundle: Bundle) {
        // The highlight id is written into the caller's own bundle, so the caller sees the added
        // key after this call.
        ActionUri.CONFIG_ACTIVITY.perform(context, bundle.also {
            it.putInt("key_preference_highlight", R.id.featured_content_preference)
        })
    }

    override fun getNotificationId(): NotificationIds {
        return notificationId
    }
}
