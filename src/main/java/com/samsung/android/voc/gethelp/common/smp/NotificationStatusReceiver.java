/*
 * Handles this app's push-notification broadcasts and the system's notification block-state
 * broadcasts. Each handled action first refreshes the launcher badge from the current notification
 * count. Block changes are then passed to NotificationChannelUtil.sendNotificationStatus, and a
 * selected push is routed either to a history detail link or to a new ACTION_VIEW activity that
 * carries the original data and extras.
 */
package com.samsung.android.voc.gethelp.common.smp;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.gethelp.common.badge.BadgeManager;

public class NotificationStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        SCareLog.e("NotificationStatus action : " + action);

        // A dismissed push only changes the count, so the badge refresh is all that is needed.
        if ("com.samsung.android.voc.push.RECEIVE_DELETE".equals(action)) {
            updateLauncherBadgeCount();
        } else if (NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED.equals(action)
                || NotificationManager.ACTION_NOTIFICATION_CHANNEL_GROUP_BLOCK_STATE_CHANGED.equals(action)
                || NotificationManager.ACTION_NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED.equals(action)) {
            updateLauncherBadgeCount();
            NotificationChannelUtil.sendNotificationStatus(intent.getExtras());
        } else if ("com.samsung.android.voc.push.RECEIVE_SELECT".equals(action)) {
            updateLauncherBadgeCount();
            int historyType = intent.getIntExtra("historyType", 0);
            // A positive historyType routes through LinkCenter to the history detail screen with
            // the original extras. A value of 0, or a missing extra, falls through to the
            // view-intent branches.
            if (historyType > 0) {
                LinkCenter.getInstance().performLink(context, "voc://view/history/detail", intent.getExtras());
            } else if (intent.getStringExtra("InAppPush") != null && !intent.getStringExtra("InAppPush").isEmpty()) {
                Intent intent_new = new Intent(Intent.ACTION_VIEW);
                // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                // Activity.
                intent_new.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.getData() != null) {
                    intent_new.setData(intent.getData());
                }
                if (intent.getExtras() != null) {
                    intent_new.putExtras(intent.getExtras());
                }
                context.startActivity(intent_new);
            } else {
                // Without the InAppPush extra, the same view intent is built, so every selection
                // that is not a history item opens whatever handles the forwarded data.
                Intent intent_new = new Intent(Intent.ACTION_VIEW);
                intent_new.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.getData() != null) {
                    intent_new.setData(intent.getData());
                }
                if (intent.getExtras() != null) {
                    intent_new.putExtras(intent.getExtras());
                }
                context.startActivity(intent_new);
            }
        }
    }

    private void updateLauncherBadgeCount() {
        BadgeManager.getInstance().updateLauncherBadgeCountAsNotificationsCount();
    }
}
