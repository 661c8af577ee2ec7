/*
 * Builds and posts the rewards notifications. Each show method chooses a channel, a deep link and
 * a body string, then calls setCommonBuilder for the shared title, icon, style and tap intent. It
 * then posts with its own tag and id. The system identifies a notification by tag plus id, so a
 * repeat of the same kind replaces the earlier one. Kinds that share an id but differ in tag, such
 * as earned points and welcome (both id 1), stay side by side. Instances are created per push and
 * hold the application context.
 */
package com.samsung.android.rewards.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.utils.RewardsDateUtils;
import com.samsung.android.rewards.utils.RewardsDeepLinkMaker;
import com.samsung.android.rewards.utils.RewardsUiUtils;
import com.samsung.android.voc.common.util.NotificationUtil;
import com.samsung.android.voc.common.util.Utility;

public class RewardsNotificationManager {
    private final Context mContext;
    private final NotificationManager mNotificationManager;

    public RewardsNotificationManager(Context context) {
        // Keeping the application context rather than the passed one means this object does not
        // keep a shorter-lived context alive. The system service is fetched once here.
        mContext = context.getApplicationContext();
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void showPointEarnedNotification(int point) {
        // Earned points and welcome notifications use the 2000 channel; every other kind here uses
        // the 3000 channel.
        NotificationCompat.Builder builder = NotificationUtil.createNotiBuilder(mContext,
                "2000_SamsungMembers_channel_rewards_earned_points");

        String rewardsLink = RewardsDeepLinkMaker.getHistoryLink(mContext, "RW0107");
        // The point goes through the formatting helper before being inserted into the body string.
        String body = mContext.getString(R.string.srs_noti_point_earned,
                RewardsUiUtils.getFormattedPointWithoutUnit(point));

        setCommonBuilder(builder, rewardsLink, body);
        // Tag 9003 with id 1. A later point-earned push replaces this one, while the welcome
        // notification (tag 9004, id 1) does not.
        mNotificationManager.notify("9003",
                1, builder.build());
    }

    public void showExpiredPointNotification(long timestamp, int point) {
        NotificationCompat.Builder builder = NotificationUtil.createNotiBuilder(mContext,
                "3000_SamsungMembers_channel_rewards_other_notifications");

        String rewardsLink = RewardsDeepLinkMaker.getHistoryLink(mContext, "RW0222");
        // The expiry timestamp is formatted as date text and filled in as the second argument of
        // the body string, after the formatted points.
        String expiredTime = RewardsDateUtils.getDateToDateString(timestamp);
        String body = mContext.getString(R.string.srs_noti_point_expired,
                RewardsUiUtils.getFormattedPointWithoutUnit(point), expiredTime);

        setCommonBuilder(builder, rewardsLink, body);
        mNotificationManager.notify("9005",
                2, builder.build());
    }

    public void showWelcomeNotification(int point) {
        NotificationCompat.Builder builder = NotificationUtil.createNotiBuilder(mContext,
                "2000_SamsungMembers_channel_rewards_earned_points");

        // The welcome tap target is the detail link and carries no data from the push.
        String welcomeLink = RewardsDeepLinkMaker.getDetailLink(mContext);
        String body = mContext.getString(R.string.srs_welcome_received,
                RewardsUiUtils.getFormattedPointWithoutUnit(point));

        setCommonBuilder(builder, welcomeLink, body);
        mNotificationManager.notify("9004",
                1, builder.build());
    }

    public void showPartnerLogoutNotification(String partnerName) {
        NotificationCompat.Builder builder = NotificationUtil.createNotiBuilder(mContext,
                "3000_SamsungMembers_channel_rewards_other_notifications");
        // Marked as a status category; setCommonBuilder sets no category, so this setting survives
        // it.
        builder.setCategory(NotificationCompat.CATEGORY_STATUS);

        String link = RewardsDeepLinkMaker.getExchangeLink(mContext);
        String body = mContext.getString(R.string.srs_partner_account_logout_noti, partnerName);

        setCommonBuilder(builder, link, body);
        mNotificationManager.notify("9002",
                3, builder.build());
    }

    public void showOfflineShopNotification(int point, String deepLink) {
        NotificationCompat.Builder builder = NotificationUtil.createNotiBuilder(mContext,
                "3000_SamsungMembers_channel_rewards_other_notifications");
        builder.setCategory(NotificationCompat.CATEGORY_STATUS);

        // The raw link from the push is wrapped by getSSOLink before it becomes the tap target.
        String link = RewardsDeepLinkMaker.getSSOLink(mContext, deepLink);
        // Unlike the other point bodies, the point is inserted with String.valueOf and not the
        // formatting helper, so 1500 appears as "1500".
        String body = mContext.getString(R.string.srs_confirm_redemption_noti, String.valueOf(point));

        setCommonBuilder(builder, link, body);
        mNotificationManager.notify("9006",
                4, builder.build());
    }

    public void showLongTermUnAccessedPush(boolean isRelease, String link) {
        NotificationCompat.Builder builder = NotificationUtil.createNotiBuilder(mContext,
                "3000_SamsungMembers_channel_rewards_other_notifications");

        String body;
        int notificationId;
        String pushCode;
        // Both variants use id 3 and differ in body and tag (9001 versus 9000), so one does not
        // replace the other. The partner logout notification also uses id 3, but under tag 9002.
        if (isRelease) {
            body = mContext.getString(R.string.srs_noti_release_long_term_member);
            notificationId = 3;
            pushCode = "9001";
        } else {
            body = mContext.getString(R.string.srs_noti_long_term_member);
            notificationId = 3;
            pushCode = "9000";
        }

        // The link is used exactly as received, without any deep link maker.
        setCommonBuilder(builder, link, body);
        mNotificationManager.notify(pushCode,
                notificationId, builder.build());
    }


    /**
     * Applies the settings shared by every notification here. It runs after any kind-specific
     * setCategory and leaves that setting untouched.
     */
    private void setCommonBuilder(NotificationCompat.Builder builder,
                                  String link,
                                  String body) {
        builder.setContentTitle(mContext.getString(R.string.app_name_rewards));
        builder.setSmallIcon(R.drawable.stat_sys_samsung_members);
        builder.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        builder.setAutoCancel(true);
        builder.setContentText(body);
        // Priority and sound and vibration defaults apply per notification. On Android 8 and
        // later, the channel's importance settings govern instead.
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
        // The style is set before the content intent, and the order between these builder calls
        // does not matter.
        setLongBodyStyle(builder, body);
        // The link becomes the intent data, and the explicit component sends the tap to that
        // launcher activity rather than to any app that could resolve the link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setClassName("com.samsung.android.voc", "com.samsung.android.voc.LauncherActivity");
        // Request code 0 is shared by all kinds. PendingIntents match by action, data and
        // component, so a new notification with the same link cancels and replaces the earlier
        // pending intent, while a different link gives a separate one.
        builder.setContentIntent(PendingIntent.getActivity(mContext, 0,
                intent, Utility.pendingIntentFlagWithMutable(PendingIntent.FLAG_CANCEL_CURRENT)));
    }

    private void setLongBodyStyle(NotificationCompat.Builder builder, String body) {
        // BigTextStyle repeats the body so text longer than one line shows in full when the
        // notification is expanded.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(body);
        builder.setStyle(bigTextStyle);
    }
}
