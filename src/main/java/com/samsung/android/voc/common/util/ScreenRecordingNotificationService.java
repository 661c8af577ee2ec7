/*
 * Foreground service that only keeps an ongoing notification up while screen capture runs; it is
 * started and stopped, never bound. onCreate builds the notification, whose tap opens the
 * stop-recording screen through a view intent, and promotes the service to the foreground;
 * onDestroy takes it down again.
 */
package com.samsung.android.voc.common.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.samsung.android.voc.common.R;

public class ScreenRecordingNotificationService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is unsupported, so the service lives only between start and stop.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Intent intent =
                new Intent(Intent.ACTION_VIEW, Uri.parse("voc://activity/stopRecording"));
        // The activity is launched from a notification, outside any existing task, so it needs its
        // own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE stops the receiver from altering the intent; newer Android releases
        // require a mutability flag on every PendingIntent.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new NotificationCompat.Builder(this, "1000_SamsungMembers_channel_notice_notices")
                .setSmallIcon(R.drawable.stat_sys_samsung_members)
                .setColor(ContextCompat.getColor(this, R.color.app_primary))
                .setContentTitle(getString(R.string.screen_capture_is_running))
                .setContentText(getString(R.string.tap_for_more_info_or_stop_app))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(getString(R.string.tap_for_more_info_or_stop_app)))
                .setCategory(NotificationCompat.CATEGORY_PROGRESS)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        // 999 is the notification id; stopForeground(true) in onDestroy removes this same
        // notification.
        startForeground(999, notification);
    }

    @Override
    public void onDestroy() {
        // true removes the notification as well as leaving the foreground state.
        stopForeground(true);
        super.onDestroy();
    }
}
