/*
 * Receives FCM data messages through the SMP SDK and passes the "message" entry of each non-empty
 * payload to MessageHandler.
 */
package com.samsung.android.voc.smp;

import android.util.Log;

import androidx.collection.ArrayMap;

import com.samsung.android.sdk.smp.SmpFcmService;

import unnamed.MessageHandler;
import unnamed.SmpMessage;

public class MembersSmpFcmService extends SmpFcmService {
	final String TAG = "MembersSmpFcmService";

	@Override
	public final void messageReceived(SmpMessage smpMessage) {
		// An empty data map is ignored, so the handler gets no call at all.
		if (smpMessage.getData().size() > 0) {
			Log.d(TAG, "fcm message received");
			String message = (String) ((ArrayMap) smpMessage.getData()).get("message");
			Log.d(TAG, "message : " + message);
			MessageHandler.handle(message);
		}
	}
}
