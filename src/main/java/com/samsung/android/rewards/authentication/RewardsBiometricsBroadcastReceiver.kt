/*
 * Clears the stored biometrics-enabled preference when a broadcast with an action arrives and
 * biometrics are no longer available.
 */
package com.samsung.android.rewards.authentication

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.BiometricsUtil
import unnamed.RewardsLog
import unnamed.RewardsPreferences

class RewardsBiometricsBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        RewardsLog.log(TAG, "onReceive() action: ${intent.action}")
        // Broadcasts without an action are logged and then ignored; the preference is only ever
        // switched off here, never on.
        intent.action ?: return

        if (BiometricsUtil.isBiometricsAvailable(context).not()) {
            RewardsPreferences.getInstance().setBiometricsEnabled(false)
        }
    }

    companion object {
        private const val TAG = "BiometricsBR"
    }
}
