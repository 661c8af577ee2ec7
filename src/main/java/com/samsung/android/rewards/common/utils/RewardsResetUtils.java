/*
 * Clears rewards state and closes or restarts the rewards screens. resetAndFinish wipes data
 * through resetAllData and then broadcasts the finish action; resetAndSignInAndRestartWithCountry
 * does the same and then starts the main screen with the chosen country. resetAllData empties the
 * request queue before clearing user data in both property stores and then the country data.
 */
package com.samsung.android.rewards.common.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;
import com.samsung.android.rewards.common.utils.property.PropertyUtil;

public class RewardsResetUtils {

    private static final String TAG = "RewardsResetUtils";

    public static void resetAndSignInAndRestartWithCountry(Context pContext, String pCountry) {
        LogUtil.d(TAG, "resetAndSignInAndRestartWithCountry()");
        RewardsResetUtils.resetAndFinish(pContext);
        // The reset and finish broadcast come first, so the new main screen starts from emptied
        // state with the country passed as the iso extra.
        Intent i = RewardsUtils.getRewardsStartMainIntent(pContext);
        i.putExtra("iso", pCountry);
        pContext.startActivity(i);
    }

    public static void resetAndFinish(Context context) {
        LogUtil.d(TAG, "resetAndFinish()");
        RewardsResetUtils.resetAllData(context);
        RewardsResetUtils.sendFinishBroadcast(context);
    }

    /**
     * Reset All data for Rewards
     * @param context Context
     */
    public static void resetAllData(Context context) {
        LogUtil.d(TAG, "resetAllData()");
        // 1. clear RewardsRequestManager queue
        RewardsRequestManager.getInstance(context).clearQueue();
        // 2. clear user data
        PropertyUtil.getInstance(context).clearAllUserData();
        // Both property stores keep user data, so each must be cleared.
        PropertyPlainUtil.getInstance(context).clearAllUserData();

        // 3. clear country data
        resetCountryData(context);
    }

    public static void resetCountryData(Context context) {
        LogUtil.d(TAG, "resetCountryData()");
        // Cached URLs, the current country, published data and country-changed values in both
        // stores are cleared together so no country-bound value survives a switch.
        UrlManager.clearURL();
        RewardsCountryUtilsKt.clearCurrentCountry();
        RewardsDataPublisher.getInstance().clearData();
        PropertyUtil.getInstance(context).clearDataCountryChanged(context);
        PropertyPlainUtil.getInstance(context).clearDataCountryChanged();
    }

    public static void sendFinishBroadcast(Context context) {
        LogUtil.d(TAG, "sendFinishBroadcast()");
        Intent finishRewardsIntent = new Intent("com.samsung.android.rewards.FINISH_REWARDS");
        // Goes through LocalBroadcastManager, so only receivers registered with it in this process
        // get the finish action.
        LocalBroadcastManager.getInstance(context).sendBroadcast(finishRewardsIntent);
    }
}
