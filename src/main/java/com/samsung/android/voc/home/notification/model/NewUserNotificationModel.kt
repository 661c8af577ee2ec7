/*
 * Offers a welcome tip to signed-in users who have a stored manual URI, and opens that URI when
 * tapped. It reads the same key_new_user_manual_uri key as the sign-in prompt model, whose
 * shouldShow requires the opposite sign-in state.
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

class NewUserNotificationModel(
    context: Context,
    homeFeatures: HomeFeatures
) : NotificationModel(context, homeFeatures, false) {

    private val newUserManualUriPref = StorePreferences.stringPreference(notificationStore, "key_new_user_manual_uri")

    private val newUserManualUri by newUserManualUriPref

    override val notificationId: NotificationIds = NotificationIds.NewUserNotification
    override val title: String = context.getString(R.string.article_category_tips)
    override val message by lazy { context.getString(messageResId) }
    override fun shouldShow(): Boolean {
        // Sign-in is checked first, so a signed-out user gets false without the stored values
        // being read.
        if (!ChildAccountUtils.isSignedIn(context)) return false

        return lastShownTime == 0L && !newUserManualUri.isNullOrEmpty()
    }

    override fun performAction(context: Context, bundle: Bundle) {
        // A null URI ends the call without navigating; otherwise the stored string goes to the
        // general action as it is.
        val uri = newUserManualUri ?: return

        return ActionUri.GENERAL.perform(context, uri, bundle)
    }

    companion object {
        private val messageResId = R.string.discover_notifications_welcome_new_user
    }
}
