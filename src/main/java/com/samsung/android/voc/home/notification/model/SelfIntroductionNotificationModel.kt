/*
 * Invites community users to edit their profile for a self-introduction and opens the profile
 * editor on tap, forwarding the bundle unchanged.
 */
package com.samsung.android.voc.home.notification.model

import android.content.Context
import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.NotificationIds
import com.samsung.android.voc.home.HomeFeatures
import unnamed.StorePreferences
import unnamed.TimeUtils

class SelfIntroductionNotificationModel(context: Context, homeFeatures: HomeFeatures) : NotificationModel(context, homeFeatures, false) {
    override val notificationId = NotificationIds.SelfIntroductionNotification

    private val availablePref = StorePreferences.booleanPreference(notificationStore, "key_self_introduction_available")

    private val selfIntroductionAvailable by availablePref

    override val title = context.getString(R.string.community)
    override val message = context.getString(R.string.discover_notifications_self_introduction)

    /**
     * All three must hold: community support, the stored availability flag, and TimeUtils
     * reporting that its interval has passed since lastShownTime; unlike the models here that
     * require lastShownTime 0, this lets it reappear after each interval.
     */
    override fun shouldShow(): Boolean = homeFeatures.isCommunitySupported && selfIntroductionAvailable && TimeUtils.hasIntervalPassed(lastShownTime)

    override fun performAction(context: Context, bundle: Bundle) {
        ActionUri.COMMUNITY_PROFILE_EDIT.perform(context, bundle)
    }
}
