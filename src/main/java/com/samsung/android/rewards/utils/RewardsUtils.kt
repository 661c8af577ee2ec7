/*
 * Decides whether rewards features apply, based on the configuration feature flag, the country and
 * the account state. It uses those checks to gate deep links and push token updates.
 * isRewardsCardSupported, onFcmTokenChanged2 and openDeepLink all rely on isRewardsUnavailable or
 * isRewardsEligible, which combine isUs, isUsaAccount and the child-account flag. openDeepLink
 * sends US child accounts to the block screen instead of starting rewards.
 */
package com.samsung.android.rewards.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.samsung.android.rewards.deeplink.RewardsUserBlockActivity
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.config.Feature
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AccountUtils
import unnamed.AppLog
import unnamed.ConfigurationDataManager
import unnamed.GlobalDataManager
import unnamed.RewardsProperties
import unnamed.RewardsPushProperties
import unnamed.RewardsPushRepository

fun isRewardsCardSupported(context: Context?): Boolean {
    if (context == null) {
        return false
    }
    // Returns false when the REWARDS feature is off. With it on and the current country blank
    // while the configuration country is US (logged as OOBE), it returns the negation of
    // isRewardsEligible. Every other case defers to isRewardsUnavailable.
    return (GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager)
        .isFeatureEnabled(Feature.REWARDS).let {
        if (it) {
            val currentCountry = getCurrentCountry2(context)
            if (currentCountry.isNullOrBlank() && getConfigurationCountry() == Locale.US.country) {
                AppLog.i("RewardsUtils", "isRewardsCardSupport() OOBE")
                !isRewardsEligible(context)
            } else {
                isRewardsUnavailable(context)
            }
        } else {
            it
        }
    }
}

fun isRewardsUnavailable(context: Context?): Boolean {
    context ?: return false

    // Outcomes: outside the US it is true; in the US with a USA account it is !isRewardsEligible;
    // in the US without a USA account it is false.
    return if (!isUs(context)) {
        true
    } else if (isUsaAccount()) {
        !isRewardsEligible(context)
    } else {
        false
    }
}

/**
 * True only for a USA account that is also a child account.
 */
fun isRewardsEligible(context: Context): Boolean =
    isUsaAccount() && AccountUtils.isChildAccount(context)

fun blockUsChildAccountIfNeeded(context: Context): Boolean {
    if (isUs(context) && isRewardsEligible(context)) {
        openUserBlockScreen(context, "UsChildAccount")
        return true
    }
    return false
}

fun onFcmTokenChanged2(context: Context?, fcmToken: String) {
    AppLog.v("RewardsUtils", "onFcmTokenChanged()")
    if (context == null) {
        return
    }

    if (TextUtils.isEmpty(fcmToken)) {
        return
    }

    // Continues only when isRewardsUnavailable returns true; every other result stops here.
    if (!isRewardsUnavailable(context)) {
        return
    }

    if (!RewardsProperties.getInstance().isSignedIn()) {
        AppLog.i("RewardsUtils", "onFcmTokenChanged() not rewards signIn")
        return
    }

    val lastPushToken = RewardsPushProperties.getInstance().getPushRegistrationId()
    // Only a token different from the stored registration id triggers an update. The update runs
    // on the IO dispatcher in a new scope that is not tied to any lifecycle.
    if (!TextUtils.equals(fcmToken, lastPushToken)) {
        AppLog.i("RewardsUtils", "onFcmTokenChanged() request update PushRegistrationID")
        CoroutineScope(Dispatchers.IO).launch {
            RewardsPushRepository(context).updatePushToken(fcmToken)
        }
    }
}

fun openDeepLink(context: Context, deepLinkIntent: Intent) {
    // A blocked US child account sees the block screen and the deep link is not opened.
    if (blockUsChildAccountIfNeeded(context)) return
    val startIntent = getStartRewardsIntent(context)
    // Only the deep link's data URI is carried over; its extras and flags are not copied.
    startIntent.data = deepLinkIntent.data
    context.startActivity(startIntent)
}

private fun openUserBlockScreen(context: Context, blockType: String) {
    val intent = Intent(
        context,
        RewardsUserBlockActivity::class.java
    )
    val bundle = Bundle()
    bundle.putString("blockType", blockType)
    intent.putExtras(bundle)
    // NEW_TASK allows starting the activity from a context that is not an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
