/*
 * Entry points that pass deep links, push notifications and FCM token changes into the rewards
 * feature. Each one returns early when RewardsUtils reports that rewards is not supported for the
 * given context. A new token is always stored locally. It goes to the server only when rewards
 * sign-in is done and the token differs from the one last uploaded.
 */
package com.samsung.android.rewards.ui.members

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.samsung.android.rewards.common.controller.RewardsRequestManager
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.push.PushManager
import com.samsung.android.rewards.common.utils.RewardsUtils
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.common.utils.property.PropertyUtil

import org.json.JSONObject

object SamsungRewards {
    const val TAG = "SamsungRewards"
    fun forwardDeepLink(context: Context, deepLink: Intent) {
        if (!RewardsUtils.isRewardsSupport(context)) {
            return
        }
        val startMainIntent = RewardsUtils.getRewardsStartMainIntent(context)
        // Only the data URI of the incoming intent is copied onto the rewards main intent; its
        // action and extras are not carried over.
        startMainIntent.data = deepLink.data
        context.startActivity(startMainIntent)
    }

    fun forwardNotification(context: Context?, notification: JSONObject?) {
        if (!RewardsUtils.isRewardsSupport(context)) {
            return
        }
        // A fresh PushManager is created for every forwarded notification.
        PushManager().processPushMessage(context, notification)
    }

    fun onFcmTokenChanged(context: Context?, fcmToken: String) {
        LogUtil.v(TAG, "onFcmTokenChanged() fcmToken changed")
        // An empty token is neither stored nor sent.
        if (TextUtils.isEmpty(fcmToken)) {
            return
        }
        if (!RewardsUtils.isRewardsSupport(context)) {
            return
        }
        val propertyUtil = PropertyUtil.getInstance(context)
        // The token is saved before the sign-in check, so a token received while signed out is
        // still kept locally.
        propertyUtil.setFCMToken(context, fcmToken)
        val propertyPlainUtil = PropertyPlainUtil.getInstance(context)
        if (!propertyPlainUtil.isSignInDone) {
            LogUtil.i(TAG, "onFcmTokenChanged() not rewards signIn")
            return
        }

        // FCM Token check
        if (!TextUtils.equals(fcmToken, propertyUtil.getUploadedFCMToken(context))) {
            LogUtil.i(TAG, "onFcmTokenChanged() request update PushRegistrationID")
            // Reached only when the tokens differ: stored "A" against uploaded "B" sends "A",
            // while matching tokens skip the request.
            RewardsRequestManager.getInstance(context).updateUserDevicePushRegistrationID(fcmToken, context)
        }
    }
}
