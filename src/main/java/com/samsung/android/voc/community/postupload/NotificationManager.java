/*
 * Builds and posts the notifications that report how a shared-post upload ended. Both outcomes
 * start from one builder on a single channel and group. A success notification adds a tap target
 * that deep-links to the new post. Both are posted through the same method, which below Android P
 * first checks the app's community notification setting.
 */
package com.samsung.android.voc.community.postupload;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.samsung.android.voc.LauncherActivity;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.util.NotificationUtil;
import com.samsung.android.voc.common.push.VocNotification;

public class NotificationManager {

    /**
     * The title is set both as content text and as expandable big text, so a long message is not
     * cut to one line.
     */
    public static NotificationCompat.Builder getBaseNotificationBuilder(Context context, String title) {
        return NotificationUtil.createNotiBuilder(context, "6000_SamsungMembers_channel_explore_uploaded_penup_post")
                .setSmallIcon(R.drawable.stat_sys_samsung_members)
                .setColor(ContextCompat.getColor(context, R.color.app_primary))
                .setGroup("SamsungMembers")
                .setContentText(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(title));
    }

    /**
     * Below Android P, the app's community notification setting decides whether anything is shown.
     * From P on, this check is skipped.
     */
    private static void showFinishedNotification(NotificationCompat.Builder builder, Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            if (!VocNotification.Group.COMMUNITY.isEnable()) {
                return;
            }
        }
        // The id is the current time truncated to int, so notifications posted in different
        // milliseconds do not replace one another.
        android.app.NotificationManager nm = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.notify((int) System.currentTimeMillis(), builder.build());
        }
    }


    static void showSuccessNotification(Context context, SharedPost post) {
        String title = context.getString(R.string.penup_push_upload_success);

        String deeplinkStr = ActionUri.COMMUNITY_DETAIL.toString();
        // The post id written by the uploader becomes the topic query parameter; for post 123 the
        // URI ends in ?topicId=123.
        deeplinkStr += "?topicId=" + post.postId;
        Intent deeplinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkStr));
        deeplinkIntent.setClass(context, LauncherActivity.class);
        deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0 and FLAG_UPDATE_CURRENT, a PendingIntent is reused only for a
        // matching intent, and the differing data URI keeps each post's intent separate.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, deeplinkIntent,
                pendingIntentFlagWithMutable(PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationCompat.Builder builder = getBaseNotificationBuilder(context, title)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        showFinishedNotification(builder, context);
    }


    /**
     * From Android S a PendingIntent must declare mutability, so FLAG_MUTABLE is added to the
     * given flags; earlier versions get the flags unchanged.
     */
    private static int pendingIntentFlagWithMutable(int src) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.FLAG_MUTABLE | src;
        } else {
            return src;
        }
    }

    public static void showFailedNotification(Context context) {
        String title = context.getString(R.string.penup_push_upload_failure);
        // No content intent is set, so the failure notice opens nothing when tapped.
        NotificationCompat.Builder builder = getBaseNotificationBuilder(context, title)
                .setAutoCancel(true);

        showFinishedNotification(builder, context);
    }
}
