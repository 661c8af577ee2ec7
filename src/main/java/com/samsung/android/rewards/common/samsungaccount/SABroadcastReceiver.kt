/*
 * Reacts to the account sign-out broadcast by running the rewards sign-out handling, but only for
 * intents that carry an action.
 */
package com.samsung.android.rewards.common.samsungaccount

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.LogUtil
import unnamed.RewardsAvailability
import unnamed.SignOutHelper

class SABroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        LogUtil.debug("SABroadcastReceiver", "onReceive()")
        intent.action ?: return
        // If rewards are unavailable, the broadcast is dropped without any sign-out work.
        if (!RewardsAvailability.isAvailable(context)) return

        when (intent.action) {
            "com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED" -> {
                SignOutHelper.handleSignOut(context)
            }
        }
    }

    companion object
}
