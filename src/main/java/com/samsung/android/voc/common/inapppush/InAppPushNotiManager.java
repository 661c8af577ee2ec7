/*
 * Builds and posts one in-app notification for a given type together with a group summary, then
 * refreshes the launcher badge. Each type picks its title and text strings, a deep-link URI, a
 * code under the InAppPush extra, and optionally its own large icon and channel. Tapping either
 * notification broadcasts RECEIVE_SELECT to NotificationStatusReceiver with the URI as data, and
 * dismissing the child broadcasts RECEIVE_DELETE. sendNotification is static and keeps no state
 * between calls.
 */
package com.samsung.android.voc.common.inapppush;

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
import android.text.Html;
import android.text.Spanned;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.badge.BadgeManager;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.smp.NotificationChannelUtil;
import com.samsung.android.voc.common.smp.NotificationStatusReceiver;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPushNotiManager {
    private final static String TAG = InAppPushNotiManager.class.getSimpleName();

    public static void sendNotification(Context context, InAppPushNotiType notiType) {
        Bitmap notiLargeIconBitmap = null;
        Bitmap largeIconBitmap = null;
        String title = null;
        String message = null;
        // Defaults used by types that don't override them: the diagnosisGate link, the default
        // channel id and the app icon.
        String url = "voc://view/diagnosisGate";
        Bundle bundle = new Bundle();
        String channelId = "1000_SamsungMembers_channel_get_help_feedback";
        int iconId = R.mipmap.app_icon;

        // The app icon bitmap is decoded once and kept in largeIconBitmap for the summary. Types
        // with their own icon replace only notiLargeIconBitmap, which the child uses.
        notiLargeIconBitmap = BitmapFactory.decodeResource(context.getResources(), iconId);
        largeIconBitmap = notiLargeIconBitmap;

        switch (notiType) {
            case WELCOME_TO_SAMSUNG_MEMBERS:
                title = context.getString(R.string.inapppush_welcome_main);
                message = context.getString(R.string.inapppush_welcome_sub);
                url = "voc://view/main?tab=HOME";
                bundle.putString("InAppPush", "EBS250");
                channelId = "1000_SamsungMembers_channel_notice_notices";
                break;
            case NO_RECENT_USE:
                title = context.getString(R.string.inapppush_no_recent_use_main);
                message = context.getString(R.string.inapppush_no_recent_use_sub);
                url = "voc://view/main?tab=HOME";
                bundle.putString("InAppPush", "EBS251");
                channelId = "1000_SamsungMembers_channel_notice_notices";
                break;
            case GET_HELP:
                title = context.getString(R.string.inapppush_get_help_main);
                message = context.getString(R.string.inapppush_get_help_sub);
                url = "voc://view/main?tab=GETHELP";
                bundle.putString("InAppPush", "EBS252");
                break;
            case AUTOMATIC_CHECKS:
                iconId = R.drawable.inbox_ic_automatic_checks;
                notiLargeIconBitmap = BitmapFactory.decodeResource(context.getResources(), iconId);
                title = context.getString(R.string.inapppush_automatic_checks_main);
                message = context.getString(R.string.inapppush_automatic_checks_sub);
                bundle.putString("InAppPush", "EBS253");
                break;
            case INTERACTIVE_CHEKS:
                iconId = R.drawable.inbox_ic_interactive_checks;
                notiLargeIconBitmap = BitmapFactory.decodeResource(context.getResources(), iconId);
                title = context.getString(R.string.inapppush_interactive_checks_main);
                message = context.getString(R.string.inapppush_interactive_checks_sub);
                bundle.putString("InAppPush", "EBS254");
                break;
            case REGISTER_PRODUCTS:
                iconId = R.drawable.inbox_ic_register_product;
                notiLargeIconBitmap = BitmapFactory.decodeResource(context.getResources(), iconId);
                title = context.getString(R.string.inapppush_register_products_main);
                message = context.getString(R.string.inapppush_register_products_sub);
                bundle.putBoolean("isFromNotification", true);
                url = "voc://view/myProductsList";
                bundle.putString("InAppPush", "EBS255");
                break;
            // Any type not listed returns here, so nothing is posted and the badge is left alone.
            default:
                return;
        }

        // The current time cut to an int gives each notification its own id and PendingIntent
        // request code. PendingIntents are matched by request code plus action, data and
        // component, and FLAG_UPDATE_CURRENT rewrites extras only on a full match, so a fresh code
        // keeps each notification's extras intact.
        int notificationID = (int) System.currentTimeMillis();
        Intent notificationIntent_select = new Intent(context, NotificationStatusReceiver.class);
        notificationIntent_select.setAction("com.samsung.android.voc.push.RECEIVE_SELECT");
        notificationIntent_select.setData(Uri.parse(url));
        notificationIntent_select.putExtras(bundle);

        PendingIntent contentIntent_select = PendingIntent.getBroadcast(context, notificationID, notificationIntent_select, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The summary uses the app icon and the raw message text, and acts as the group header
        // collecting the child notifications in the shared group.
        NotificationCompat.Builder notiSummaryBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.stat_sys_samsung_members)
                .setColor(ContextCompat.getColor(context, R.color.app_primary))
                .setLargeIcon(largeIconBitmap)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(contentIntent_select)
                .setGroupSummary(true)
                .setGroup("SamsungMembers")
                .setAutoCancel(true);

        NotificationCompat.Builder notiChildBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.stat_sys_samsung_members)
                .setColor(ContextCompat.getColor(context, R.color.app_primary))
                .setLargeIcon(notiLargeIconBitmap)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(contentIntent_select)
                .setGroup("SamsungMembers")
                .setAutoCancel(true);

        // Only the child's text is converted: Html.fromHtml turns markup in the string resource
        // into plain text, so a bold tag around a word leaves just the word, while the summary
        // keeps the unconverted string.
        if (message != null) {
            String html = message;
            Spanned htmlAsSpanned = Html.fromHtml(html);
            message = htmlAsSpanned.toString();
            notiChildBuilder.setContentText(message);
        }

        Intent notificationIntent_delete = new Intent(context, NotificationStatusReceiver.class);
        notificationIntent_delete.setAction("com.samsung.android.voc.push.RECEIVE_DELETE");
        // With request code 0 and no flags, every notification shares one delete PendingIntent,
        // which carries no data or extras.
        PendingIntent contentIntent_delete = PendingIntent.getBroadcast(context, 0, notificationIntent_delete, 0);
        notiChildBuilder.setDeleteIntent(contentIntent_delete);

        // When isOreoBinary is true, every type uses general_notifications, replacing the per-type
        // channel chosen above. The id is applied to the builders only when isSupportFeature is
        // true.
        if (NotificationChannelUtil.isOreoBinary()) {
            channelId = "general_notifications";
        }

        if (NotificationChannelUtil.isSupportFeature()) {
            notiSummaryBuilder.setChannelId(channelId);
            notiChildBuilder.setChannelId(channelId);
        }

        notiChildBuilder.setContentText(message);

        Notification notificationChild = notiChildBuilder.build();
        // DEFAULT_ALL turns on the default sound, vibration and lights for the child only.
        notificationChild.defaults |= Notification.DEFAULT_ALL;

        // The summary always uses id 1, so each call replaces the previous summary instead of
        // adding another, while the clock-based child id adds a new entry.
        nm.notify(1, notiSummaryBuilder.build());
        nm.notify(notificationID, notificationChild);

        // With an empty payload no extras are copied, so the updateMain broadcast goes out without
        // extras.
        updateLauncherBadgeCount(new JSONObject());
    }

    /**
     * Copies only the payload's string values into the broadcast extras, then updates the badge.
     * Below API 23 the count is kept in default shared preferences and raised by one per call: a
     * stored 2 becomes 3 and is passed to BadgeManager. From API 23 the badge follows the count of
     * posted notifications instead.
     */
    private static void updateLauncherBadgeCount(JSONObject payload) {
        Bundle extra = new Bundle();
        int badgeCount = 0;
        try {
            for (Iterator i = payload.keys(); i.hasNext(); ) {
                String key = (String) i.next();
                if (payload.get(key) instanceof String) {
                    extra.putString(key, (String) payload.get(key));
                }
            }
            Intent intent = new Intent("updateMain");
            intent.putExtras(extra);
            BaseApplication.Companion.getInstance().sendBroadcast(intent);

            if (Build.VERSION.SDK_INT < 23) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance());
                badgeCount = prefs.getInt("launcherBadgeCount", 0) + 1;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("launcherBadgeCount", badgeCount);
                editor.apply();
                BadgeManager.getInstance().updateLauncherBadgeCount(badgeCount);
            } else {
                BadgeManager.getInstance().updateLauncherBadgeCountAsNotificationsCount();
            }
        } catch (JSONException e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }
    }
}
