/*
 * Keeps one process-wide store of badge state for the app's sections. Each section has an enable
 * flag and a count: the two notice sections count the IDs held in a set, and the rest use plain
 * ints. A badge counts as shown only when its flag is on and its count is above zero. Every change
 * that notifies goes through onChanged, which tells the registered listeners and then rebroadcasts
 * a launcher badge count worked out from the active system notifications. Default shared
 * preferences hold the notice time thresholds and the update-card choice.
 */
package com.samsung.android.voc.gethelp.common.badge;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.item.NoticeItem;
import com.samsung.android.voc.common.data.item.NoticeReadChecker;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.DateUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BadgeManager {
    private static final String TAG = "BadgeManager";
    /**
     * Holder idiom: INSTANCE is built the first time getInstance runs, and the JVM's class
     * initialization makes that creation happen once across threads.
     */
    private static class LazyHolder {
        private static final BadgeManager INSTANCE = new BadgeManager();
    }

    public static BadgeManager getInstance() {
        return BadgeManager.LazyHolder.INSTANCE;
    }

    public interface IBadgeCountChangedListener {
        void onBadgeCountChanged(BadgeType badgeType, int count);
    }

    public enum BadgeType {
        NOTICE, OS_BETA_NOTICE, FEEDBACK, OS_BETA_FEEDBACK, COMMUNITY, OS_BETA_COMMUNITY, COUPON, SETTING, INBOX, MY_ACTIVITY
    }

    /**
     * Receivers of onChanged; null entries are skipped there.
     */
    private final Set<IBadgeCountChangedListener> mListenerSet = Collections.synchronizedSet(new HashSet<IBadgeCountChangedListener>());

    /**
     * IDs of unread notices modified after the stored threshold; the size of this set is the
     * NOTICE badge count.
     */
    private final Set<Long> mNewNoticeIdSet = new HashSet<>();
    private final Set<Long> mNewOsBetaNoticeIdSet = new HashSet<>();
    private final Set<Long> mUpdateNoticeIdSet = new HashSet<>();
    private int mFeedbackCount = 0;
    private int mOsBetaFeedbackCount = 0;
    private int mCommunityCount = 0;
    private int mOsBetaCommunityCount = 0;
    private int mCouponCount = 0;
    private int mSettingCount = 0;
    private int mInboxCount = 0;
    /**
     * The enable flags start false, so a badge stays hidden whatever its count until
     * setBadgeEnable turns it on.
     */
    private boolean mIsNoticeBadgeEnable;
    private boolean mIsFeedbackBadgeEnable;
    private boolean mIsOsBetaNoticeBadgeEnable;
    private boolean mIsOsBetaFeedbackBadgeEnable;
    private boolean mIsCommunityBadgeEnable;
    private boolean mIsOsBetaCommunityBadgeEnable;
    private boolean mIsCouponBadgeEnable;
    private boolean mIsSettingBadgeEnable;
    private boolean mIsInboxBadgeEnable;
    private boolean mIsUpdateAvailable = false;

    private BadgeManager() {
    }

    /**
     * True only if the flag is set and the count is positive; for example, FEEDBACK enabled with
     * mFeedbackCount 0 gives false. MY_ACTIVITY has no case, so it always gives false.
     */
    public boolean isBadgeEnable(BadgeType type) {
        boolean enable = false;
        switch (type) {
            case NOTICE:
                enable = mIsNoticeBadgeEnable && !mNewNoticeIdSet.isEmpty();
                break;
            case OS_BETA_NOTICE:
                enable = mIsOsBetaNoticeBadgeEnable && !mNewOsBetaNoticeIdSet.isEmpty();
                break;
            case FEEDBACK:
                enable = mIsFeedbackBadgeEnable && mFeedbackCount > 0;
                break;
            case OS_BETA_FEEDBACK:
                enable = mIsOsBetaFeedbackBadgeEnable && mOsBetaFeedbackCount > 0;
                break;
            case COMMUNITY:
                enable = mIsCommunityBadgeEnable && mCommunityCount > 0;
                break;
            case OS_BETA_COMMUNITY:
                enable = mIsOsBetaCommunityBadgeEnable && mOsBetaCommunityCount > 0;
                break;
            case COUPON:
                enable = mIsCouponBadgeEnable && mCouponCount > 0;
                break;
            case SETTING:
                enable = mIsSettingBadgeEnable && mSettingCount > 0;
                break;
            case INBOX:
                enable = mIsInboxBadgeEnable && mInboxCount > 0;
                break;
        }

        return enable;
    }

    /**
     * Stores the flag and then reports the section's current count through onChanged, even when
     * the flag did not change; MY_ACTIVITY has no case, so it reports 0.
     */
    public void setBadgeEnable(BadgeType type, boolean enable) {
        int badgeCount = 0;
        switch (type) {
            case NOTICE:
                mIsNoticeBadgeEnable = enable;
                badgeCount = mNewNoticeIdSet.size();
                break;
            case OS_BETA_NOTICE:
                mIsOsBetaNoticeBadgeEnable = enable;
                badgeCount = mNewOsBetaNoticeIdSet.size();
                break;
            case FEEDBACK:
                mIsFeedbackBadgeEnable = enable;
                badgeCount = mFeedbackCount;
                break;
            case OS_BETA_FEEDBACK:
                mIsOsBetaFeedbackBadgeEnable = enable;
                badgeCount = mOsBetaFeedbackCount;
                break;
            case COMMUNITY:
                mIsCommunityBadgeEnable = enable;
                badgeCount = mCommunityCount;
                break;
            case OS_BETA_COMMUNITY:
                mIsOsBetaCommunityBadgeEnable = enable;
                badgeCount = mOsBetaCommunityCount;
                break;
            case COUPON:
                mIsCouponBadgeEnable = enable;
                badgeCount = mCouponCount;
                break;
            case SETTING:
                mIsSettingBadgeEnable = enable;
                badgeCount = mSettingCount;
                break;
            case INBOX:
                mIsInboxBadgeEnable = enable;
                badgeCount = mInboxCount;
        }

        onChanged(type, badgeCount);
    }

    /**
     * Returns the live field rather than a copy, so a caller that changes it changes the NOTICE
     * badge without any notification.
     */
    public Set<Long> getNewNoticeIdSet() {
        return mNewNoticeIdSet;
    }

    public boolean containsNewNotice(long id) {
        return mNewNoticeIdSet != null && mNewNoticeIdSet.contains(id);
    }

    /**
     * Threshold used by addNewNoticeId: only notices modified after this time count as new. When
     * nothing is stored it falls back to DateUtil.getTimestamp(1).
     */
    public long getLastNoticeModifiedTime() {
        return PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).getLong("lastNoticeModifiedTime", DateUtil.getTimestamp(1));
    }

    public boolean containsNewOsBetaNotice(long id) {
        return mNewOsBetaNoticeIdSet.contains(id);
    }

    /**
     * The same threshold for beta notices, read from its own preference key; package-private.
     */
    long getLastOsBetaNoticeModifiedTime() {
        return PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).getLong("lastBetaNoticeModifiedTime", DateUtil.getTimestamp(1));
    }

    public int getOsBetaNoticeBadgeCount() {
        return mNewOsBetaNoticeIdSet.size();
    }

    public Set<Long> getNewOsBetaNoticeIdSet() {
        return mNewOsBetaNoticeIdSet;
    }

    public int getFeedbackBadgeCount() {
        return mFeedbackCount;
    }

    /**
     * Ignores negative values and values equal to the current count, so listeners and the launcher
     * broadcast fire only on a real change; with a count of 3, calls with 3 or -1 do nothing.
     */
    public void setFeedbackBadgeCount(int badgeCount) {
        if (mFeedbackCount != badgeCount && badgeCount >= 0) {
            mFeedbackCount = badgeCount;
            onChanged(BadgeType.FEEDBACK, badgeCount);
        }
    }

    public int getOsBetaFeedbackBadgeCount() {
        return mOsBetaFeedbackCount;
    }

    public void setOsBetaFeedbackBadgeCount(int badgeCount) {
        if (mOsBetaFeedbackCount != badgeCount && badgeCount >= 0) {
            mOsBetaFeedbackCount = badgeCount;
            onChanged(BadgeType.OS_BETA_FEEDBACK, badgeCount);
        }
    }

    /**
     * The card is visible only when mIsUpdateAvailable is true and the preference, which defaults
     * to true, has not been turned off.
     */
    public boolean isUpdateCardVisible() {
        boolean showCard = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).getBoolean("showUpdateCard", true);
        return mIsUpdateAvailable && showCard;
    }

    /**
     * apply() writes the preference asynchronously, so the value is in memory at once but may
     * reach disk later.
     */
    public void setIsUpdateCardVisible(boolean value) {
        PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).edit().putBoolean("showUpdateCard", value).apply();
    }

    /**
     * Merges saved IDs but, unlike restoreNewNoticeId, neither enables the badge nor notifies
     * listeners.
     */
    public void restoreNewOsBetaNoticeId(Set<Long> noticeIdSet) {
        if (noticeIdSet != null && !noticeIdSet.isEmpty()) {
            mNewOsBetaNoticeIdSet.addAll(noticeIdSet);
        }

    }

    /**
     * A null or empty set changes nothing; otherwise the saved IDs are merged in, the NOTICE badge
     * is enabled, and listeners receive the new set size.
     */
    public void restoreNewNoticeId(Set<Long> noticeIdSet) {
        if (noticeIdSet != null && !noticeIdSet.isEmpty()) {
            mNewNoticeIdSet.addAll(noticeIdSet);
            setBadgeEnable(BadgeType.NOTICE, true);
            onChanged(BadgeType.NOTICE, mNewNoticeIdSet.size());
        }

    }

    /**
     * An item is added only if it is non-null, not marked read by NoticeReadChecker, and modified
     * after the stored threshold, which is re-read for each item. The badge is enabled and
     * listeners notified for any non-empty list, even when no item qualified.
     */
    public void addNewNoticeId(List<NoticeItem> noticeList) {
        if (noticeList != null && !noticeList.isEmpty()) {
            for (NoticeItem item : noticeList) {
                if (item != null && !NoticeReadChecker.NORMAL_NOTICE.isRead(item.mId) && getLastNoticeModifiedTime() < item.mLastModifiedTime) {
                    mNewNoticeIdSet.add(item.mId);
                }
            }

            setBadgeEnable(BadgeType.NOTICE, true);
            onChanged(BadgeType.NOTICE, mNewNoticeIdSet.size());
        }
    }

    /**
     * Negative or absent IDs are ignored and cause no notification.
     */
    public void removeNewNoticeId(long id) {
        if (id >= 0L && mNewNoticeIdSet.contains(id)) {
            mNewNoticeIdSet.remove(id);
            onChanged(BadgeType.NOTICE, mNewNoticeIdSet.size());
        }

    }

    /**
     * Uses the same filter as addNewNoticeId against the beta threshold and read checker, but it
     * neither enables the badge nor notifies.
     */
    public void addNewOsBetaNoticeId(List<NoticeItem> noticeList) {
        if (noticeList != null && !noticeList.isEmpty()) {
            for (NoticeItem item : noticeList) {
                if (item != null && !NoticeReadChecker.OS_BETA_NOTICE.isRead(item.mId) && getLastOsBetaNoticeModifiedTime() < item.mLastModifiedTime) {
                    mNewOsBetaNoticeIdSet.add(item.mId);
                }
            }

        }
    }

    /**
     * Removes silently: no listener or launcher update follows.
     */
    public void removeNewOsBetaNoticeId(long id) {
        if (id >= 0L && mNewOsBetaNoticeIdSet.contains(id)) {
            mNewOsBetaNoticeIdSet.remove(id);
        }

    }

    /**
     * Sends one less than the number of active notifications, never below zero: 3 active gives 2,
     * and 0 gives 0. getActiveNotifications is queried again for each use.
     */
    public void updateLauncherBadgeCountAsNotificationsCount() {
        NotificationManager manager = (NotificationManager) CommonData.getInstance().getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager.getActiveNotifications() != null) {
            int notificationCount = manager.getActiveNotifications().length;
            SCareLog.i(TAG, "active notification count : " + notificationCount);
            if (notificationCount <= 0) {
                updateLauncherBadgeCount(0);
            } else {
                updateLauncherBadgeCount(manager.getActiveNotifications().length - 1);
            }

        }
    }

    /**
     * Public entry for an explicit launcher count; it only forwards to the broadcast.
     */
    public void updateLauncherBadgeCount(int badgeCount) {
        sendBRForBadgeUpdated(badgeCount);
    }

    /**
     * Broadcast carrying the count, this app's package name and a fixed launcher activity class
     * name, so a listening launcher can tell which icon to badge.
     */
    private void sendBRForBadgeUpdated(int badgeCount) {
        Intent intent = new Intent("com.sec.intent.action.BADGE_COUNT_UPDATE");
        SCareLog.d(TAG, "Updated Badge count : " + badgeCount);
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", CommonData.getInstance().getAppContext().getPackageName());
        intent.putExtra("badge_count_class_name", "com.samsung.android.voc.app.LauncherActivity");
        CommonData.getInstance().getAppContext().sendBroadcast(intent);
    }

    /**
     * Logs the count and enable state, notifies each non-null listener, then always refreshes the
     * launcher badge from active notifications, so the count passed here never reaches the
     * launcher.
     */
    private void onChanged(BadgeType badgeType, int count) {
        SCareLog.d(TAG, badgeType.name() + " count : " + count + ", enable : " + isBadgeEnable(badgeType));
        for (IBadgeCountChangedListener listener : mListenerSet) {
            if (listener != null) {
                listener.onBadgeCountChanged(badgeType, count);
            }
        }

        updateLauncherBadgeCountAsNotificationsCount();
    }
}
