/*
 * Clears the app's rewards data when an account sign-out broadcast arrives, ignoring null input,
 * other actions and tablets. If no application context is registered yet, it builds an anonymous
 * application parent whose onCreate stores the receiver's application context. That parent is
 * registered with CommonLib before ResetUtil.resetAllData runs. A local broadcast then asks
 * in-process listeners to close the rewards screens.
 */
package com.samsung.android.rewards.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.SamsungRewardsApplicationParent;
import com.samsung.android.rewards.common.log.LogUtil;

/**
 * Receiver that resets Rewards data when the Samsung account is signed out.
 */
public class SABroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "SABroadcastReceiver";

    public SABroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d(TAG, ">> SAReceiver::onReceive()");
        if(context == null || intent == null || intent.getAction() == null) return;
        if (RewardsUtils.isTablet()) {
            LogUtil.d(TAG, "Rewards does not support tablet.");
            return;
        }

        if (intent.getAction().equals("com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED")) {
            if (CommonLib.getApplicationContext() == null) {
                // onCreate is called by hand below because this object is created with new rather
                // than by the system; it only hands setApplication the context.
                SamsungRewardsApplicationParent app = new SamsungRewardsApplicationParent() {
                    @Override
                    public void onCreate() {
                        setApplication(context.getApplicationContext());
                    }
                };
                app.onCreate();
                CommonLib.setSamsungRewardsApplicationParent(app);
            }
            ResetUtil.resetAllData(context);
            // Rewards finish.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.samsung.android.rewards.FINISHREWARDS"));
        }
    }
}
