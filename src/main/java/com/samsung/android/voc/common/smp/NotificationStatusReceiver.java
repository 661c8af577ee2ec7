/*
 * Handles broadcasts about push notifications being dismissed or tapped, and about the app's
 * notification blocking changing, and keeps the launcher badge in step. Each handled action first
 * refreshes the badge. Block-state changes also forward the intent extras to
 * NotificationChannelUtil. A tap opens either the history detail link or a view activity built
 * from the incoming intent.
 */
package com.samsung.android.voc.common.smp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.badge.BadgeManager;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;

public class NotificationStatusReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, final Intent intent) {
		if (intent == null) {
			return;
		}
		// Actions matching none of the branches are only logged.
		final String action = intent.getAction();
		SCareLog.e("NotificationStatus action : " + action);
		if ("com.samsung.android.voc.push.RECEIVE_DELETE".equals(action)) {
			updateLauncherBadgeCount();
		} else if ("android.app.action.APP_BLOCK_STATE_CHANGED".equals(action)
				|| "android.app.action.NOTIFICATION_CHANNEL_GROUP_BLOCK_STATE_CHANGED".equals(action)
				|| "android.app.action.NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED".equals(action)) {
			updateLauncherBadgeCount();
			NotificationChannelUtil.sendNotificationStatus(intent.getExtras());
		} else if ("com.samsung.android.voc.push.RECEIVE_SELECT".equals(action)) {

			updateLauncherBadgeCount();
			// A missing historyType extra reads as 0, so only a positive value routes to history
			// detail, passing the original extras on.
			if (intent.getIntExtra("historyType", 0) > 0) {
				LinkCenter.getInstance().performLink(context, "voc://view/history/detail", intent.getExtras());
			} else {
				// Both branches turn the tap into an ACTION_VIEW intent carrying the incoming data
				// URI and extras. NEW_TASK is needed because a receiver's context is not an
				// activity.
				if (intent.getStringExtra("InAppPush") != null && !intent.getStringExtra("InAppPush").isEmpty()) {
					Intent linkIntent = new Intent(android.content.Intent.ACTION_VIEW);
					linkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					if (intent.getData() != null) {
						linkIntent.setData(intent.getData());
					}
					if (intent.getExtras() != null) {
						linkIntent.putExtras(intent.getExtras());
					}
					context.startActivity(linkIntent);
				} else {
					Intent linkIntent = new Intent(android.content.Intent.ACTION_VIEW);
					linkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					if (intent.getData() != null) {
						linkIntent.setData(intent.getData());
					}
					if (intent.getExtras() != null) {
						linkIntent.putExtras(intent.getExtras());
					}
					context.startActivity(linkIntent);

				}
			}
		}
	}


	/**
	 * Below API 23 a counter in default shared preferences is decremented; for example, stored 3
	 * becomes 2, and an absent key gives -1. The value is saved with apply(), which writes
	 * asynchronously, and is then pushed to the launcher. From API 23 on, BadgeManager derives the
	 * count from the notifications instead.
	 */
	private void updateLauncherBadgeCount() {
		if (Build.VERSION.SDK_INT < 23) {
			int badgeCount = 0;
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
			badgeCount = sp.getInt("launcherBadgeCount", 0);
			badgeCount--;
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("launcherBadgeCount", badgeCount);
			editor.apply();
			BadgeManager.getInstance().updateLauncherBadgeCount(badgeCount);
		} else {
			BadgeManager.getInstance().updateLauncherBadgeCountAsNotificationsCount();
		}
	}

}
