/*
 * Posts the app's reward notifications. Each public method takes a channel builder from
 * NotificationUtil, formats a localized body from string resources, and passes it with a deep link
 * to setCommonBuilder. That method applies the shared title, icon, colour, sound, vibration and
 * expandable text, and sets a tap intent into the launcher activity. The notification is then
 * posted under a fixed tag and id; posting again with the same pair replaces the earlier one,
 * while the gift notice uses the gift id as its tag so each gift stays separate.
 */
package com.samsung.android.rewards.common.ui.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.utils.RewardsDateUtils;
import com.samsung.android.rewards.common.utils.RewardsShortCutUtils;
import com.samsung.android.rewards.common.utils.RewardsUiUtils;
import com.samsung.android.rewards.ui.giftpoints.giftbox.GiftBoxActivity;
import com.samsung.android.voc.common.util.NotificationUtil;

public class RewardsNotificationManager {
    /**
     * Holds the application context, so a manager kept past an activity's life does not keep that
     * activity alive.
     */
    private Context mContext;
    private NotificationManager mNotificationManager;

    public RewardsNotificationManager(Context context) {
        mContext = context.getApplicationContext();
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void showPointEarnedNotification(int earnedPoint) {
        // Earned, welcome and gift notices share the earned-points channel, and the other kinds
        // use the other-notifications channel.
        NotificationCompat.Builder builder = NotificationUtil.createNotiBuilder(mContext, "2000_SamsungMembers_channel_rewards_earned_points");
        String pointEarnedNoti = mContext.getString(R.string.srs_noti_point_earned,
                RewardsUiUtils.getFormattedPointWithoutUnit(earnedPoint));

        setCommonBuilder(builder, RewardsDeepLinkMaker.getHistoryLink(mContext, "RW0107"), pointEarnedNoti);
        // The fixed tag and id mean a newer earned-point notice replaces the older one; earning
        // 100 and then 50 leaves only the 50 notice.
        mNotificationManager.notify("9003", 1, builder.build());
    }

    public void showExpiredPointNotification(long expiredDate, int expiredPoint) {
        NotificationCompat.Builder builder = NotificationUtil.createNotiBuilder(mContext, "3000_SamsungMembers_channel_rewards_other_notifications");

        // The expiry date is turned into text by RewardsDateUtils and becomes the second format
        // argument, after the point amount.
        String formatDate = RewardsDateUtils.getDateToDateString(expiredDate);
        String pointExpiredNoti = mContext.getString(R.string.srs_noti_point_expired,
                RewardsUiUtils.getFormattedPointWithoutUnit(expiredPoint), formatDate);

        setCommonBuilder(builder, RewardsDeepLinkMaker.getHistoryLink(mContext, "RW0222"), pointExpiredNoti);
        mNotificationManager.notify("9005", 2, builder.build());
    }

    public void showWelcomeNotification(int welcomePoint) {
        NotificationCompat.Builder builder = NotificationUtil.createNotiBuilder(mContext, "2000_SamsungMembers_channel_rewards_earned_points");
        String welcomeNoti = mContext.getString(R.string.srs_welcome_received,
                RewardsUiUtils.getFormattedPointWithoutUnit(welcomePoint));

        setCommonBuilder(builder, RewardsDeepLinkMaker.getDetailLink(mContext), welcomeNoti);
        mNotificationManager.notify("9004", 1, builder.build());
    }

    /**
     * A gift of points from sender; each gift (by its id) has its own notification, which opens the gift box.
     */
    public void showGiftNotification(int point, String sender, String giftId) {
        NotificationCompat.Builder builder = NotificationUtil.createNotiBuilder(mContext, "2000_SamsungMembers_channel_rewards_earned_points");
        String giftNoti = mContext.getString(R.string.srs_noti_gift_received, sender,
                RewardsUiUtils.getFormattedPointWithoutUnit(point));

        setCommonBuilder(builder, RewardsDeepLinkMaker.getDetailLink(mContext), giftNoti);
        // This is set after setCommonBuilder, so it replaces the deep-link intent and a tap opens
        // the gift box instead. Every gift notice builds the same intent with request code 0, so
        // they resolve to one PendingIntent.
        Intent giftBoxIntent = new Intent(mContext, GiftBoxActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setContentIntent(PendingIntent.getActivity(mContext, 0, giftBoxIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Tag giftId with id 5: each gift id gets its own notice, and posting the same gift id
        // again replaces it.
        mNotificationManager.notify(giftId, 5, builder.build());
    }

    public void showPartnerLogoutNotification(String partnerName) {
        NotificationCompat.Builder builder = NotificationUtil.createNotiBuilder(mContext, "3000_SamsungMembers_channel_rewards_other_notifications");
        // Marks the notice as a status update rather than a message.
        builder.setCategory(NotificationCompat.CATEGORY_STATUS);

        String partnerLogoutNotiMessage = mContext.getString(R.string.srs_partner_account_logout_noti, partnerName);

        setCommonBuilder(builder, RewardsDeepLinkMaker.getExchangeLink(mContext), partnerLogoutNotiMessage);
        mNotificationManager.notify("9002", 3, builder.build());
    }

    public void showOfflineShopNotification(int coupon, String partnerAppLink) {
        NotificationCompat.Builder builder = NotificationUtil.createNotiBuilder(mContext, "3000_SamsungMembers_channel_rewards_other_notifications");
        builder.setCategory(NotificationCompat.CATEGORY_STATUS);

        String offlineRedeemNoti = mContext.getString(R.string.srs_confirm_redemption_noti, String.valueOf(coupon));

        setCommonBuilder(builder, RewardsDeepLinkMaker.getSSOLink(mContext, partnerAppLink), offlineRedeemNoti);
        mNotificationManager.notify("9006", 4, builder.build());
    }

    public void showLongTermUnAccessedPush(boolean autoReleasePush, String appLink) {
        NotificationCompat.Builder builder = NotificationUtil.createNotiBuilder(mContext, "3000_SamsungMembers_channel_rewards_other_notifications");

        String bodyText;
        String tag;

        // The flag picks both the text and the tag. The two variants share id 3 but have different
        // tags, so both can be on screen at once without replacing each other.
        if (autoReleasePush) {
            bodyText = mContext.getString(R.string.srs_noti_release_long_term_member);
            tag = "9001";
        } else {
            bodyText = mContext.getString(R.string.srs_noti_long_term_member);
            tag = "9000";
        }

        setCommonBuilder(builder, appLink, bodyText);
        mNotificationManager.notify(tag, 3, builder.build());
    }

    /**
     * Must run before any caller-specific setContentIntent, because it sets its own content
     * intent, which a later call overrides.
     */
    private void setCommonBuilder(NotificationCompat.Builder builder, String appLink, String bodyText) {
        builder.setContentTitle(mContext.getString(R.string.app_name_rewards));
        builder.setSmallIcon(R.drawable.stat_sys_samsung_members);
        builder.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        builder.setAutoCancel(true);
        builder.setContentText(bodyText);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);

        setLongBodyStyle(builder, bodyText);

        // The link becomes the data of a VIEW intent with an explicit component, so only that
        // launcher activity receives it.
        Intent mainPageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink));
        mainPageIntent.setClassName("com.samsung.android.voc", "com.samsung.android.voc.LauncherActivity");

        mainPageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0, PendingIntents for different links still stay distinct because
        // their data URIs differ; the flag value comes from RewardsShortCutUtils, starting from
        // FLAG_UPDATE_CURRENT.
        PendingIntent mainPageIntentPending = PendingIntent.getActivity(mContext, 0,
                mainPageIntent, RewardsShortCutUtils.pendingIntentFlagWithMutable(PendingIntent.FLAG_UPDATE_CURRENT));

        builder.setContentIntent(mainPageIntentPending);
    }


    /**
     * Big-text style lets the expanded notice show the full body, which the collapsed content text
     * may cut short.
     */
    private void setLongBodyStyle(NotificationCompat.Builder builder, String bodyText) {
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(bodyText);
        builder.setStyle(style);
    }
}
