/*
 * Handles broadcasts from the SMP push SDK, choosing a branch by the intent's action. After an app
 * update, it tells the SDK the app was updated. For push registration results, it stores the token
 * in the shared PushTokenHolder, but only for FCM. For token changes, it passes the new token to a
 * SmpDataRunnable started on its own thread. For SDK init results, it only logs them.
 */
package com.samsung.android.voc.smp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.sdk.smp.Smp;
import com.samsung.android.sdk.smp.SmpException;

import unnamed.PushTokenHolder;
import unnamed.SmpDataRunnable;

public class MembersSmpEventReceiver extends BroadcastReceiver {
	final String TAG = "MembersSmpEventReceiver";

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
			try {
				Smp.appUpdated(context);
			} catch (SmpException.NullArgumentException | SmpException.IllegalStateException e) {
				Log.e(TAG, e.getMessage(), e);
			}
		} else if ("com.samsung.android.sdk.smp.pushRegistrationResult".equals(intent.getAction())) {
			// A missing is_success extra defaults to false, so it takes the failure path.
			boolean success = intent.getBooleanExtra("is_success", false);
			if (success) {
				String pushType = intent.getStringExtra("push_type");
				String pushToken = intent.getStringExtra("push_token");
				// Only FCM tokens reach the shared holder; a token of any other push type is
				// logged by type and then discarded.
				if ("fcm".equals(pushType)) {
					PushTokenHolder.getInstance().pushToken = pushToken;
				}

				Log.d(TAG, "push registration success");
				Log.d(TAG, "push type : " + pushType);
			} else {
				String pushType = intent.getStringExtra("push_type");
				String errorCode = intent.getStringExtra("error_code");
				String errorMessage = intent.getStringExtra("error_message");

				Log.d(TAG, "push registration fail : " + pushType);
				Log.d(TAG, "error code : " + errorCode + ", error message : " + errorMessage);
			}
		} else if ("com.samsung.android.sdk.smp.smpInitResult".equals(intent.getAction())) {
			boolean success = intent.getBooleanExtra("is_success", false);
			if (success) {
				Log.d(TAG, "smp init success");
			} else {
				String errorCode = intent.getStringExtra("error_code");
				String errorMessage = intent.getStringExtra("error_message");

				Log.i(TAG, "smp init fail");
				Log.i(TAG, "error code : " + errorCode + ", error message : " + errorMessage);
			}
		} else if ("com.samsung.android.sdk.smp.pushTokenChanged".equals(intent.getAction())) {
			String pushToken = intent.getStringExtra("push_token");

			Log.d(TAG, "fcm token changed");

			Log.d("SmpDataManager", "fcm token is changed");
			// The token is passed with mode 3 to a new thread, so this work runs off the thread
			// that called onReceive.
			new Thread(new SmpDataRunnable(3, context, pushToken)).start();
		}

	}
}
