/*
 * Builds and posts the system notification for one in-app push type, then refreshes the launcher
 * badge. Each type sets its title and text resources, channel, a deep-link path and a tracking
 * extra. It also picks the large icon, which differs from the default for three types. Two
 * notifications are posted: a group summary under the fixed id 1 and a child under an id taken
 * from the clock. Both open NotificationStatusReceiver with a "RECEIVE_SELECT" broadcast carrying
 * the path and extras. Channel assignment depends on NotificationChannelUtil, and the badge update
 * uses the platform version to choose how it counts.
 */
package com.samsung.android.voc.inapppush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.util.Log;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.badge.BadgeManager;
import com.samsung.android.voc.link.ActionLink;
import com.samsung.android.voc.smp.NotificationChannelUtil;
import com.samsung.android.voc.smp.NotificationStatusReceiver;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPushNotiManager {
	private static final String TAG = InAppPushNotiManager.class.getSimpleName();

	/**
	 * Called by InAppPushJobService right before it records the type as sent; the default branch
	 * returns without posting or touching the badge.
	 */
	public static void sendNotification(Context context, InAppPushNotiType notiType) {
		String main_text = "";
		String sub_text = "";
		String path = "";
		String channelId = "";
		// Default large icon loaded by raw resource id; the group summary always uses it.
		Bitmap thumbnailImage = BitmapFactory.decodeResource(context.getResources(), 2130903040);
		// Starts equal to the default and is replaced per type below; only the child notification
		// shows it.
		Bitmap finalThumbnailImage = thumbnailImage;

		Bundle bundle = new Bundle();
		switch (notiType) {
			case WELCOME_TO_SAMSUNG_MEMBERS:
				main_text = context.getString(R.string.spdev_inapppush_welcome_to_samsung_members_title);
				sub_text = context.getString(R.string.spdev_inapppush_welcome_to_samsung_members_text);
				channelId = "1000_SamsungMembers_channel_notice_notices";
				path = ActionLink.MAIN_ACTIVITY.toString() + "?tab=HOME";
				// Each type puts its own tracking code under the "InAppPush" key so the receiver
				// can tell which push was tapped.
				bundle.putString("InAppPush", "EBS250");
				break;
			case NO_RECENT_USE:
				main_text = context.getString(R.string.spdev_inapppush_no_recent_use_title);
				sub_text = context.getString(R.string.spdev_inapppush_no_recent_use_text);
				channelId = "1000_SamsungMembers_channel_notice_notices";
				path = ActionLink.MAIN_ACTIVITY.toString() + "?tab=HOME";
				bundle.putString("InAppPush", "EBS251");
				break;
			case GET_HELP:
				main_text = context.getString(R.string.spdev_inapppush_get_help_title);
				sub_text = context.getString(R.string.spdev_inapppush_get_help_text);
				channelId = "1000_SamsungMembers_channel_get_help_feedback";
				path = ActionLink.MAIN_ACTIVITY.toString() + "?tab=GETHELP";
				bundle.putString("InAppPush", "EBS252");
				break;
			case AUTOMATIC_CHECKS:
				// Automatic checks, interactive checks and product registration swap in their own
				// child icon.
				finalThumbnailImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.diagnosis_auto);
				main_text = context.getString(R.string.spdev_inapppush_automatic_checks_title);
				sub_text = context.getString(R.string.spdev_inapppush_automatic_checks_text);
				channelId = "1000_SamsungMembers_channel_get_help_feedback";
				path = ActionLink.DIAGNOSIS_GATE_ACTIVITY.toString();
				bundle.putString("InAppPush", "EBS253");
				break;
			case INTERACTIVE_CHEKS:
				finalThumbnailImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.diagnosis_capa);
				main_text = context.getString(R.string.spdev_inapppush_interactive_checks_title);
				sub_text = context.getString(R.string.spdev_inapppush_interactive_checks_text);
				channelId = "1000_SamsungMembers_channel_get_help_feedback";
				path = ActionLink.DIAGNOSIS_GATE_ACTIVITY.toString();
				bundle.putString("InAppPush", "EBS254");
				break;
			case REGISTER_PRODUCTS:
				finalThumbnailImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.SPDE0001_InAppPush);
				main_text = context.getString(R.string.spdev_inapppush_register_products_title);
				sub_text = context.getString(R.string.spdev_inapppush_register_products_text);
				channelId = "1000_SamsungMembers_channel_get_help_feedback";
				path = ActionLink.MY_PRODUCTS_LIST_ACTIVITY.toString();
				bundle.putString("InAppPush", "EBS255");
				break;
			default:
				return;
		}
		// Truncating the millisecond clock to int keeps its low 32 bits, which can be negative.
		// The value is both the child's notification id and the PendingIntent request code. A
		// distinct request code keeps FLAG_UPDATE_CURRENT from overwriting the extras of an
		// earlier push's intent.
		int id = (int) System.currentTimeMillis();

		Intent intent = new Intent(context, NotificationStatusReceiver.class);
		intent.setAction("com.samsung.android.voc.push.RECEIVE_SELECT");

		// Every case above sets path, so the URI is always attached here.
		if (path != null) {
			intent.setData(Uri.parse(path));
		}

		if (bundle != null) {
			intent.putExtras(bundle);
		}

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// The summary's content text is the raw string set before the Html conversion below.
		NotificationCompat.Builder groupNotification = new NotificationCompat.Builder(context)
			.setSmallIcon(com.samsung.android.loyalty.R.drawable.stat_sys_samsung_members)
			.setLargeIcon(thumbnailImage)
			.setContentTitle(main_text)
			.setContentText(sub_text)
			.setStyle(new NotificationCompat.BigTextStyle().bigText(sub_text))
			.setContentIntent(PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT))
			.setGroupSummary(true)
			.setGroup("SamsungMembers")
			.setAutoCancel(true);

		// Child notification in the same group as the summary, with its own icon and the ticker
		// text.
		NotificationCompat.Builder bigText = new NotificationCompat.Builder(context)
				.setSmallIcon(com.samsung.android.loyalty.R.drawable.stat_sys_samsung_members)
				.setLargeIcon(finalThumbnailImage)
				.setTicker(main_text)
				.setContentTitle(main_text)
				.setContentText(sub_text)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(sub_text))
				.setContentIntent(PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT))
				.setGroup("SamsungMembers")
				.setAutoCancel(true);

		// Html.fromHtml strips any markup in the string resource, and only the child receives the
		// plain result.
		if (sub_text != null) {
			sub_text = Html.fromHtml(sub_text).toString();
			bigText.setContentText(sub_text);
		}
		Intent deleteIntent = new Intent(context, NotificationStatusReceiver.class);
		deleteIntent.setAction("com.samsung.android.voc.push.RECEIVE_DELETE");
		// Request code 0 with no flags, so every push shares one dismissal PendingIntent, which
		// carries no data.
		bigText.setDeleteIntent(PendingIntent.getBroadcast(context, 0, deleteIntent, 0));

		Notification notification = null;
		// On this binary type every push goes to the single general channel, whatever the case
		// chose.
		if (NotificationChannelUtil.isOreoBinary()) {
			channelId = "general_notifications";
		}
		// Channel ids are set only where the feature is supported.
		if (NotificationChannelUtil.isSupportFeature()) {
			groupNotification.setChannelId(channelId);
			bigText.setChannelId(channelId);
		}
		bigText.setContentText(sub_text);
		notification = bigText.build();
		// DEFAULT_ALL adds the default sound, vibration and lights to the child.
		notification.defaults = notification.defaults | Notification.DEFAULT_ALL;

		// The summary reuses id 1, so each send replaces the one summary while children
		// accumulate.
		notificationManager.notify(1, groupNotification.build());
		notificationManager.notify(id, notification);
		// An empty payload means the broadcast below carries no extras.
		updateLauncherBadgeCount(new JSONObject());
	}

	/**
	 * Copies only string values from the payload into the broadcast extras, then sends
	 * "updateMain". Below API 23 it keeps its own counter in the default shared preferences and
	 * raises it by one, so a starting count of 0 becomes 1. On API 23 and above the badge is taken
	 * from the count of posted notifications.
	 */
	private static void updateLauncherBadgeCount(JSONObject payloadJson) {
		Bundle extras = new Bundle();
		try {
			Iterator iterator = payloadJson.keys();

			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				if (payloadJson.get(key) instanceof String) {
					String strValue = (String) payloadJson.get(key);
					extras.putString(key, strValue);
				}
			}
			Intent broadcastIntent = new Intent("updateMain");
			broadcastIntent.putExtras(extras);
			VocApplication.getVocApplication().sendBroadcast(broadcastIntent);
			if (Build.VERSION.SDK_INT < 23) {
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
				int messageCount = sharedPreferences.getInt("launcherBadgeCount", 0);
				++messageCount;
				SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
				sharedPreferencesEditor.putInt("launcherBadgeCount", messageCount);
				sharedPreferencesEditor.apply();
				BadgeManager.getInstance().updateLauncherBadgeCount(messageCount);
			} else {
				BadgeManager.getInstance().updateLauncherBadgeCountAsNotificationsCount();
			}
		} catch (JSONException e) {
			// JSONException can only come from get on a key; it is logged and the badge is left
			// untouched.
			Log.e(TAG, e.getMessage(), e);
		}
	}


}
