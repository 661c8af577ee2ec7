/*
 * Listens for broadcasts and passes the context to AccountHelper.onSignOutCompleted when the
 * action matches the sign-out constant. Intents with no action, or any other action, are ignored.
 */
package com.samsung.android.rewards.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import unnamed.AccountHelper
import unnamed.AppLog

class SABroadcastReceiver: BroadcastReceiver() {
    companion object {
        private const val ACTION_SIGN_OUT = "com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED"
    }

    override fun onReceive(context: Context, intent: Intent) {
        AppLog.log("SABroadcastReceiver", "onReceive()")
        intent.action ?: return
        when {
            intent.action == ACTION_SIGN_OUT -> {
                AccountHelper.onSignOutCompleted(context)
            }
            else -> {} // Do nothing
        }
    }
}
