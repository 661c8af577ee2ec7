/*
 * Builds and posts one in-app promotional notification. sendNotification picks the title, text,
 * icon, deep link, an InAppPush extra and a channel per type, then posts a group summary and a
 * child notification whose taps both broadcast to NotificationStatusReceiver with the deep link as
 * data. Dismissing the child broadcasts a delete action to the same receiver. After posting, it
 * broadcasts updateMain and asks BadgeManager to match the launcher badge to the notification
 * count. Any type without a case posts nothing.
 */
package com.samsung.android.voc.gethelp.common.inapppush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.gethelp.common.badge.BadgeManager;
import com.samsung.android.voc.gethelp.common.smp.NotificationChannelUtil;
import com.samsung.android.voc.gethelp.common.smp.NotificationStatusReceiver;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPushNotiManager {
    private static final String TAG = InAppPushNotiManager.class.getSimpleName();

    public static void sendNotification(Context context, InAppPushNotiType notiType) {
        // The app icon is the large icon of the summary and, unless a case swaps in a
        // type-specific drawable, of the child too.
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon);
        Bitmap icon = largeIcon;
        // Defaults for cases that keep them: the diagnosis gate link and the get-help feedback
        // channel; AUTOMATIC_CHECKS and INTERACTIVE_CHEKS keep both.
        String deeplinkUri = "voc://view/diagnosisGate";
        Bundle extras = new Bundle();
        String channelId = "1000_SamsungMembers_channel_get_help_feedback";
        String content;
        String contentText;
        switch (notiType) {
            case WELCOME_TO_SAMSUNG_MEMBERS:
                content = context.getString(R.string.inapppush_welcome_main);
                contentText = context.getString(R.string.inapppush_welcome_sub);
                deeplinkUri = "voc://view/main?tab=HOME";
                extras.putString("InAppPush", "EBS250");
                channelId = "1000_SamsungMembers_channel_notice_notices";
                break;
            case NO_RECENT_USE:
                content = context.getString(R.string.inapppush_no_recent_use_main);
                contentText = context.getString(R.string.inapppush_no_recent_use_sub);
                deeplinkUri = "voc://view/main?tab=HOME";
                extras.putString("InAppPush", "EBS251");
                channelId = "1000_SamsungMembers_channel_notice_notices";
                break;
            case GET_HELP:
                content = context.getString(R.string.inapppush_get_help_main);
                contentText = context.getString(R.string.inapppush_get_help_sub);
                deeplinkUri = "voc://view/main?tab=GETHELP";
                extras.putString("InAppPush", "EBS252");
                break;
            case AUTOMATIC_CHECKS:
                icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.inbox_ic_automatic_checks);
                content = context.getString(R.string.inapppush_automatic_checks_main);
                contentText = context.getString(R.string.inapppush_automatic_checks_sub);
                extras.putString("InAppPush", "EBS253");
                break;
            case INTERACTIVE_CHEKS:
                icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.inbox_ic_interactive_checks);
                content = context.getString(R.string.inapppush_interactive_checks_main);
                contentText = context.getString(R.string.inapppush_interactive_checks_sub);
                extras.putString("InAppPush", "EBS254");
                break;
            case REGISTER_PRODUCTS:
                icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.inbox_ic_register_product);
                content = context.getString(R.string.inapppush_register_products_main);
                contentText = context.getString(R.string.inapppush_register_products_sub);
                deeplinkUri = "voc://view/myProductsList";
                extras.putBoolean("isFromNotification", true);
                extras.putString("InAppPush", "EBS255");
                break;
            default:
                return;
        }

        // The current time truncated to an int is both the PendingIntent request code and the
        // child notification id, so each send adds a new notification and gets its own
        // PendingIntent instead of overwriting an earlier one's extras through
        // FLAG_UPDATE_CURRENT.
        int requestCode = (int) System.currentTimeMillis();
        Intent intent = new Intent(context, NotificationStatusReceiver.class);
        intent.setAction("com.samsung.android.voc.push.RECEIVE_SELECT");
        Uri parse = Uri.parse(deeplinkUri);
        intent.setData(parse);
        intent.putExtras(extras);
        NotificationManager mNotificationManager;
        Notification notification2;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Summary posted under the fixed id 1 that bundles the children of the same group; each
        // send replaces it.
        NotificationCompat.Builder mBuilderGroup = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.stat_sys_samsung_members)
                .setColor(ContextCompat.getColor(context, R.color.app_primary))
                .setLargeIcon(largeIcon)
                .setContentTitle(content)
                .setContentText(contentText)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                .setContentIntent(PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setGroupSummary(true)
                .setGroup("SamsungMembers")
                .setAutoCancel(true);
        // Child notification; both builders get equal PendingIntents because the request code and
        // intent match.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.stat_sys_samsung_members)
                .setColor(ContextCompat.getColor(context, R.color.app_primary))
                .setLargeIcon(icon)
                .setTicker(content)
                .setContentTitle(content)
                .setContentText(contentText)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                .setContentIntent(PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setGroup("SamsungMembers")
                .setAutoCancel(true);
        String contentText2 = contentText;
        if (contentText2 != null) {
            // Html.fromHtml strips markup for the child's content text, e.g. "<b>Run</b> now"
            // becomes "Run now"; the big-text style keeps the string as given.
            String htmlMessage = Html.fromHtml(contentText2).toString();
            mBuilder.setContentText(htmlMessage);
            contentText2 = htmlMessage;
        }

        Intent intentDelete = new Intent(context, NotificationStatusReceiver.class);
        intentDelete.setAction("com.samsung.android.voc.push.RECEIVE_DELETE");
        // Request code 0 and no flags, so every send shares one delete PendingIntent.
        PendingIntent pendingIntentDelete = PendingIntent.getBroadcast(context, 0, intentDelete, 0);
        mBuilder.setDeleteIntent(pendingIntentDelete);

        // Runs before the support check, so on those builds both notifications use
        // general_notifications whatever the type.
        if (NotificationChannelUtil.isOreoBinary()) {
            channelId = "general_notifications";
        }

        // The channel is set only where NotificationChannelUtil reports support for it.
        if (NotificationChannelUtil.isSupportFeature()) {
            mBuilderGroup.setChannelId(channelId);
            mBuilder.setChannelId(channelId);
        }
        mBuilder.setContentText(contentText2);
        notification2 = mBuilder.build();
        // -1 equals Notification.DEFAULT_ALL, enabling the default sound, vibration and lights.
        notification2.defaults = -1;
        mNotificationManager.notify(1, mBuilderGroup.build());
        mNotificationManager.notify(requestCode, notification2);
        // Called with an empty JSONObject, so the updateMain broadcast carries no extras.
        updateLauncherBadgeCount(new JSONObject());
    }

    /**
     * Copies only string-valued entries of json into the broadcast extras; a JSONException is
     * logged, and then neither the broadcast nor the badge update happens.
     */
    private static void updateLauncherBadgeCount(JSONObject json) {
        Bundle bundle = new Bundle();
        try {
            Iterator keys = json.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                if (json.get(key) instanceof String) {
                    bundle.putString(key, (String) json.get(key));
                }
            }
            Intent intentUpdate = new Intent("updateMain");
            intentUpdate.putExtras(bundle);
            BaseApplication.Companion.getInstance().sendBroadcast(intentUpdate);
            BadgeManager.getInstance().updateLauncherBadgeCountAsNotificationsCount();
        } catch (JSONException e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }
    }

}
