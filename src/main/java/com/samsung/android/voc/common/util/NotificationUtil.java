/*
 * Creates notification builders with a channel id chosen by Android version: no channel below
 * Android 8.0, a fixed general channel on 8.0 and 8.1, and the caller's channel id on later
 * versions.
 */
package com.samsung.android.voc.common.util;

import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationUtil {

	public static NotificationCompat.Builder createNotiBuilder(Context context, String channelId) {

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

		if (isSupportFeature()) {
			if (isOreoBinary()) {
				// On these two versions the channelId argument is ignored.
				builder.setChannelId("general_notifications");
			} else {
				builder.setChannelId(channelId);
			}
		}
		return builder;
	}

	public static boolean isSupportFeature() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
	}

	public static boolean isOreoBinary() {
		return Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1;
	}
}
