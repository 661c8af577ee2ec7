package com.samsung.android.rewards.common.util;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.ui.welcome.RewardsWelcomeActivity;

/**
 * Static helpers that wipe stored user state and close or restart the Rewards UI.
 */
public class ResetUtil {
    private static final String TAG = ResetUtil.class.getSimpleName();

    /**
     * Reset all user information and kill UI to make user sign-in again.
     *
     * @param context The application context.
     */
    public static void resetAndStartSignIn(Context context) {
        LogUtil.d(TAG, "resetAndStartSignIn");
        // Screens are told to finish before data is cleared so none keep running on wiped state;
        // the welcome screen is started afterwards.
        sendFinishBroadcast(context, false);
        resetAllData(context);
        Intent intent = new Intent(context, RewardsWelcomeActivity.class);
        // NEW_TASK is required when starting an activity from a non-Activity context such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reset all user information, kill UI and start sign-in page when Samsung Rewards is running.
     * It requires current country for re-sign-in
     *
     * @param context The application context.
     * @param countryIso need for set current country iso after reset.
     */
    public static void resetAndStartSignInWithCountry(Context context, String countryIso) {
        LogUtil.d(TAG, "resetAndStartSignInWithCountry()");
        sendFinishBroadcast(context, false);
        resetAllData(context);
        Intent intent = new Intent(context, RewardsWelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The welcome screen reads the country from the "iso" extra, since resetAllData has
        // cleared the stored country.
        intent.putExtra("iso", countryIso);
        context.startActivity(intent);
    }

    /**
     * Reset all user information and send a finish broadcast.
     * Kill UI to make user sign-in again when Samsung Rewards is running.
     *
     * @param context The application context.
     */
    public static void resetAndStartSignInIfForeground(Context context) {
        LogUtil.d(TAG, "resetAndStartSignInIfForeground");
        // Here data is cleared first and the broadcast carries startSignIn=true, leaving receivers
        // to open sign-in.
        resetAllData(context);
        sendFinishBroadcast(context, true);
    }

    /**
     * Reset all user information
     *
     * @param context The application context.
     */
    public static void resetAllData(Context context) {
        LogUtil.d(TAG, "resetAllData");
        RewardsDataPublisher.getInstance().clearData();
        RewardsRequestManager.getInstance(context).clearQueue();
        CountryUtilsKt.clearCurrentCountry();
        // Wipes the whole encrypted preferences file.
        PropertyUtil.getInstance(context).clearAllUserData();
        PropertyPlainUtil.getInstance(context).clearAllUserData();
        UrlManager.clearURL();
    }

    /**
     * Send a finish broadcast to all context of Samsung Rewards.
     *
     * @param context The application context.
     * @param startSignIn If true, sign-in page is opened.
     */
    public static void sendFinishBroadcast(Context context, boolean startSignIn) {
        LogUtil.d(TAG, "sendFinishBroadcast");
        Intent finishIntent = new Intent("com.samsung.android.rewards.FINISHREWARDS");
        finishIntent.putExtra("extra_start_signin", startSignIn);
        // LocalBroadcastManager delivers only to receivers in this process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(finishIntent);
    }

    /**
     * Lighter than resetAllData: the request queue and user ids are kept, and only the auth token
     * is blanked in PropertyUtil.
     */
    public static void resetDataCountryChangeCase(Context context) {
        LogUtil.d(TAG, "resetDataCountryChangeCase");
        UrlManager.clearURL();
        CountryUtilsKt.clearCurrentCountry();
        RewardsDataPublisher.getInstance().clearData();
        PropertyUtil.getInstance(context).clearDataCountryChanged(context);
        PropertyPlainUtil.getInstance(context).clearDataCountryChanged();
    }
}
