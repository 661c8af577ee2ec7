/*
 * Keeps per-type badge counts and enable flags in one lazily created instance and pushes an
 * app-icon badge number to the launcher through a broadcast. Changing a count or a flag calls
 * onChanged. Below Android M, onChanged adds up the setting, notice, feedback, beta and inbox
 * counts and saves the total as "launcherBadgeCount" in the default preferences. On M and later it
 * uses the active notification count minus one instead. Both paths end in sendBRForBadgeUpdated,
 * and the counts themselves live only in memory.
 */
package com.samsung.android.voc.badge;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.samsung.android.voc.LauncherActivity;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.inbox.InboxHelper;
import com.samsung.android.voc.inbox.InboxTypeKt;
import com.samsung.android.voc.smp.VocNotification;

public class BadgeManager {
    private static final String TAG = BadgeManager.class.getSimpleName();
    private static BadgeManager mBadgeManager = null;

    private int mFeedbackCount = 0;
    private int mCouponCount = 0;
    private boolean mIsFeedbackBadgeEnable = false;
    private boolean mIsCouponBadgeEnable = false;
    private boolean mIsSettingBadgeEnable = false;
    private int mSettingCount = 0;
    private int mOsBetaFeedbackCount = 0;
    private boolean mIsOsBetaFeedbackBadgeEnable = false;
    private boolean mIsInboxBadgeEnable = false;
    private int mInboxCount = 0;

    public enum BadgeType {
        NOTICE,
        FEEDBACK,
        OS_BETA_FEEDBACK,
        COUPON,
        SETTING,
        INBOX,
        MY_ACTIVITY;
    }

    /**
     * The instance is created on first use. The second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static BadgeManager getInstance() {
        if (mBadgeManager == null) {
            synchronized (BadgeManager.class) {
                if (mBadgeManager == null) {
                    mBadgeManager = new BadgeManager();
                }
            }
        }
        return mBadgeManager;
    }

    private BadgeManager() {

    }

    /**
     * A badge shows only when its flag is on and its count is above zero. NOTICE, INBOX and
     * MY_ACTIVITY always return false.
     */
    public boolean isBadgeEnable(BadgeType type) {
        switch (type) {
            case FEEDBACK:
                return mIsFeedbackBadgeEnable && mFeedbackCount > 0;
            case OS_BETA_FEEDBACK:
                return mIsOsBetaFeedbackBadgeEnable && mOsBetaFeedbackCount > 0;
            case COUPON:
                return mIsCouponBadgeEnable && mCouponCount > 0;
            case SETTING:
                return mIsSettingBadgeEnable && mSettingCount > 0;
            default:
                return false;
        }
    }

    /**
     * For types outside the four handled cases, no flag changes, but onChanged still runs with
     * count 0 and refreshes the launcher badge.
     */
    public void setBadgeEnable(BadgeType type, boolean isBadgeEnable) {
        int count = 0;
        switch (type) {
            case FEEDBACK:
                mIsFeedbackBadgeEnable = isBadgeEnable;
                count = mFeedbackCount;
                break;
            case OS_BETA_FEEDBACK:
                mIsOsBetaFeedbackBadgeEnable = isBadgeEnable;
                count = mOsBetaFeedbackCount;
                break;
            case COUPON:
                mIsCouponBadgeEnable = isBadgeEnable;
                count = mCouponCount;
                break;
            case SETTING:
                mIsSettingBadgeEnable = isBadgeEnable;
                count = mSettingCount;
                break;
        }

        onChanged(type, count);
    }

    public int getFeedbackBadgeCount() {
        return mFeedbackCount;
    }

    /**
     * Negative or unchanged counts are ignored, so they trigger no refresh broadcast.
     */
    public void setFeedbackBadgeCount(int count) {
        if (mFeedbackCount != count && count >= 0) {
            mFeedbackCount = count;
            onChanged(BadgeType.FEEDBACK, mFeedbackCount);
        }
    }

    public int getOsBetaFeedbackBadgeCount() {
        return mOsBetaFeedbackCount;
    }

    public void setOsBetaFeedbackBadgeCount(int count) {
        if (mOsBetaFeedbackCount != count && count >= 0) {
            mOsBetaFeedbackCount = count;
            onChanged(BadgeType.OS_BETA_FEEDBACK, mOsBetaFeedbackCount);
        }
    }

    public int getInboxBadgeCount(){
        return mInboxCount;
    }

    /**
     * Example: with 3 active notifications the badge becomes 2, and with 0 it becomes 0. The
     * notification list is fetched again for the null check, the count and the subtraction.
     */
    public void updateLauncherBadgeCountAsNotificationsCount() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            Log.e(TAG, "can't get active notification count below M OS");
            return;
        }

        NotificationManager notificationManager = (NotificationManager)CommonData.getInstance().getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // This assumes the app context is set and the notification service is available. A null
        // array leaves the badge unchanged.
        if(notificationManager.getActiveNotifications() == null) return;

        int notiCount = notificationManager.getActiveNotifications().length;
        Log.i(TAG, "active notification count : " + notiCount);
        if(notiCount <= 0){
           updateLauncherBadgeCount(0);
        } else {
           updateLauncherBadgeCount(notificationManager.getActiveNotifications().length - 1);
        }
    }

    public void updateLauncherBadgeCount(int count) {
        sendBRForBadgeUpdated(count);
    }

    /**
     * Only groups whose notification setting is on add to the total. Example: setting 1, notice
     * new 2 plus update 1 with notices on, and feedback 4 with feedback off gives 4.
     */
    public void updateLauncherBadgeCount() {
        int BadgeCount = 0;
        SharedPreferences.Editor pref = DIAppKt.getDefaultPreferences().edit();

        BadgeCount += mSettingCount;

        // Product-Notice (Update + New Item)
        if (VocNotification.Group.NOTICE.isEnable()) {
            BadgeCount += InboxHelper.INSTANCE.newItemCount(InboxTypeKt.NOTICE) + InboxHelper.INSTANCE.updateItemCount(InboxTypeKt.NOTICE);
        }

        // Product-Feedback
        if (VocNotification.Group.FEEDBACK.isEnable()) {
            BadgeCount += mFeedbackCount;
        }

        //only Beta Binary
        if (DeviceInfo.isBetaBinary()) {
            // OS Beta-Notice (Update + New Item)
            if (VocNotification.Group.NOTICE.isEnable()) {
                BadgeCount += InboxHelper.INSTANCE.newItemCount(InboxTypeKt.BETA_NOTICE) + InboxHelper.INSTANCE.updateItemCount(InboxTypeKt.BETA_NOTICE);
            }

            // OS Beta-Feedback
            if (VocNotification.Group.FEEDBACK.isEnable()) {
                BadgeCount += mOsBetaFeedbackCount;
            }
        }

        // The inbox count needs both the INBOX feature and the inbox flag.
        if (DIAppKt.getConfigDataManager().hasFeature(Feature.INBOX) && mIsInboxBadgeEnable) {
            BadgeCount += getInboxBadgeCount();
        }

        pref.putInt("launcherBadgeCount", BadgeCount);
        // apply() writes the stored total asynchronously; the broadcast below does not wait for
        // it.
        pref.apply();

        sendBRForBadgeUpdated(BadgeCount);
    }

    private void sendBRForBadgeUpdated(int count){
        Intent intent;
        // On M and later the broadcast uses the vendor-prefixed action. The extras name this
        // package and LauncherActivity so the launcher can find the icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent("com.sec.intent.action.BADGE_COUNT_UPDATE");
        } else {
            intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        }
        Context context = DIAppKt.appContext();

        Log.d(TAG, "Updated Badge count : " + count);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name",  LauncherActivity.class.getName());
        context.sendBroadcast(intent);
    }

    private void onChanged(BadgeType type, int count) {
        // The log line calls isBadgeEnable, which reflects only the flag and count, not the total
        // being sent.
        Log.d(TAG, type.name() + " count : " + count + ", enable : " + isBadgeEnable(type));
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            updateLauncherBadgeCount();
        } else {
            updateLauncherBadgeCountAsNotificationsCount();
        }
    }
}
