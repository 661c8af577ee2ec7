/*
 * Reacts to the account sign-out broadcast by wiping all local rewards data and telling in-app
 * screens to close via a local broadcast. Tablets are ignored before any action is checked.
 */
package com.samsung.android.rewards.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.SamsungRewardsApplicationParent;
import com.samsung.android.rewards.common.log.LogUtil;

public class SABroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        LogUtil.d("SABroadcastReceiver", ">> SAReceiver::onReceive()");

        if (context != null) {
            if (intent != null && intent.getAction() != null) {
                if (RewardsUtils.isTablet(context)) {
                    LogUtil.d("SABroadcastReceiver", "Rewards does not support tablet.");
                    return;
                }
                if (intent.getAction().equals("com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED")) {
                    // When the receiver starts a cold process, the shared application context is
                    // not yet set, so a minimal parent is created and registered before ResetUtil
                    // needs it.
                    if (CommonLib.getApplicationContext() == null) {
                        SamsungRewardsApplicationParent parent = new SamsungRewardsApplicationParent(){
                            @Override
                            public void onCreate() {
                                setApplication(context.getApplicationContext());
                            }
                        };
                        parent.onCreate();
                        CommonLib.setSamsungRewardsApplicationParent(parent);
                    }
                    // Data is reset before the finish broadcast so screens that close in response
                    // no longer see stale account data.
                    ResetUtil.resetAllData(context);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.samsung.android.rewards.FINISHREWARDS"));
                }
            }
        }

    }
}
