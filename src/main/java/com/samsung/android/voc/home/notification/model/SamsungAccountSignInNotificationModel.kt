/*
 * Prompts signed-out users to sign in until they dismiss or tap it, keeping that in a stored
 * boolean. A tap opens the stored new-user manual URI, shared with the welcome tip model, if it is
 * non-empty, and the diagnosis gate otherwise.
 */
package com.samsung.android.voc.home.notification.model

import android.content.Context
import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.NotificationIds
import unnamed.ChildAccountUtils
import com.samsung.android.voc.home.HomeFeatures
import unnamed.StorePreferences

class SamsungAccountSignInNotificationModel(context: Context, homeFeatures: HomeFeatures) : NotificationModel(context, homeFeatures, true) {
    override val notificationId: NotificationIds = NotificationIds.SamsungAccountSignInNotification
    override val title = context.getString(R.string.article_category_tips)
    override val message = context.getString(R.string.discover_notifications_samsung_account_sign_in)
    private val dismissedPref = StorePreferences.booleanPreference(notificationStore, "key_samsung.account_sign_in_dismissed")
    private val newUserManualUriPref = StorePreferences.stringPreference(notificationStore, "key_new_user_manual_uri")

    private var dismissOrClicked by dismissedPref
    private val newUserManualUri by newUserManualUriPref

    override fun shouldShow(): Boolean {
        return !ChildAccountUtils.isSignedIn(context) && !dismissOrClicked
    }

    override fun performAction(context: Context, bundle: Bundle) {
        // The flag is set before navigating, so shouldShow returns false from then on, whichever
        // route is taken.
        dismissOrClicked = true
        when {
            !newUserManualUri.isNullOrEmpty() -> ActionUri.GENERAL_ALLOW_WITHOUT_SA.perform(context, newUserManualUri, bundle)
            else -> ActionUri.DIAGNOSIS_GATE_ACTIVITY.perform(context, bundle)
        }
    }

    override fun markDismissed() {
        dismissOrClicked = true
    }

    /**
     * Uses the same sign-in check as shouldShow, so it is true whenever the prompt is eligible
     * apart from the dismissed flag.
     */
    override fun isSignInRequired() = !ChildAccountUtils.isSignedIn(context)
}
