/*
 * Clears cached account state and tells open screens to close through a local broadcast.
 * resetAllData wipes the data publisher, the pending request queue, the current country, both
 * property stores and the URLs. resetDataCountryChangeCase clears a smaller set, leaves the
 * request queue alone, and uses the country-change clear methods. The two sign-in methods differ
 * in order and in the flag sent: one broadcasts false, resets, then starts SignInActivity itself;
 * the other resets first and broadcasts true without starting anything itself.
 */
package com.samsung.android.rewards.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.common.util.CountryUtilsKt;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.util.PropertyUtil;
import com.samsung.android.rewards.ui.signin.SignInActivity;

public class ResetUtil {
	private static final String TAG = ResetUtil.class.getSimpleName();

	/**
	 * Reset all data related of current account and start sign-in screen.
	 */
	public static void resetAndStartSignIn(Context context) {
		LogUtil.d(TAG, "resetAndStartSignIn");

		// The finish broadcast goes out before the data is cleared, with false, because this
		// method starts the sign-in screen itself below.
		sendFinishBroadcast(context, false);
		ResetUtil.resetAllData(context);

		Intent signInActivityIntent = new Intent(context, SignInActivity.class);
		// NEW_TASK is needed because the context passed in may not be an Activity.
		signInActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(signInActivityIntent);
	}

	/**
	 * reset all cached data and finish activity.
	 * @param context Context
	 */
	public static void resetAndStartSignInIfForeground(Context context) {
		LogUtil.d(TAG, "resetAndStartSignInIfForeground");

		ResetUtil.resetAllData(context);
		sendFinishBroadcast(context, true);
	}

	/**
	 * clear all cached data.
	 * @param context Context
	 */
	public static void resetAllData(Context context) {
		LogUtil.d(TAG, "resetAllData");

		// clear all loaded data
		RewardsDataPublisher.getInstance().clearData();
		RewardsRequestManager.getInstance(context).clearQueue();
		CountryUtilsKt.clearCurrentCountry();
		PropertyUtil.getInstance(context).clearAllUserData();
		PropertyPlainUtil.getInstance(context).clearAllUserData();
		UrlManager.clearURL();
	}

	public static void sendFinishBroadcast(Context context, boolean isStartSignIn) {
		LogUtil.d(TAG, "sendFinishBroadcast");

		// send a broadcast to inform that all activities will be finished.
		Intent intent = new Intent("com.samsung.android.rewards.FINISHREWARDS");
		// Under "extra_start_signin", resetAndStartSignIn sends false and
		// resetAndStartSignInIfForeground sends true.
		intent.putExtra("extra_start_signin", isStartSignIn);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}


	public static void resetDataCountryChangeCase(Context context) {
		LogUtil.d(TAG, "resetDataCountryChangeCase");

		UrlManager.clearURL();
		CountryUtilsKt.clearCurrentCountry();
		RewardsDataPublisher.getInstance().clearData();
		// Country-change variants are used here instead of clearAllUserData.
		PropertyUtil.getInstance(context).clearDataCountryChanged(context);
		PropertyPlainUtil.getInstance(context).clearDataCountryChanged();
	}


}
