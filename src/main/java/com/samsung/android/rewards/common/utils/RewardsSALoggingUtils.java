/*
 * Sends Samsung Analytics event logs from static helpers. Every call returns early unless the
 * analytics feature flag is on. Actual sending is further skipped on "eng" builds, though the
 * debug line is still written. The overloads that take a screen id store it in the shared
 * mScreenId. The common-event overloads read that value back, so their events carry the screen
 * most recently set or logged. Reads and writes of mScreenId are guarded by the class lock.
 */
package com.samsung.android.rewards.common.utils;

import android.os.Build;

import com.samsung.android.rewards.common.feature.RewardsFeature;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.context.sdk.samsunganalytics.LogBuilders;
import com.samsung.context.sdk.samsunganalytics.SamsungAnalytics;

import java.util.HashMap;
import java.util.Map;

public class RewardsSALoggingUtils {
    /**
     * Starts empty, so a common event sent before any screen is recorded uses "" as its screen
     * view. The setters skip null, so null is never stored.
     */
    private static String mScreenId = "";
    /**
     * Evaluated once at class load. For example, when Build.TYPE is "eng" the value is false and
     * nothing reaches SamsungAnalytics.
     */
    private static final boolean SA_LOGGING_ENABLE = !("eng".equals(Build.TYPE));

    public static void setScreenId(String screenId) {
        if (!RewardsFeature.isEanbled("FEATURE_SAMSUNG_ANALYTICS_LOGGING_ENABLED"))
            return;

        // A null id is ignored and the previous screen stays recorded.
        if (screenId != null) {
            synchronized (RewardsSALoggingUtils.class) {
                mScreenId = screenId;
            }
        }
    }

    public static void sendAnalyticsEventLog(String screenId, String eventName, long eventValue, int eventType) {
        if (!RewardsFeature.isEanbled("FEATURE_SAMSUNG_ANALYTICS_LOGGING_ENABLED"))
            return;

        if (screenId == null || eventName == null) {
            return;
        }

        // The screen is recorded only after both checks pass, so a rejected call leaves mScreenId
        // unchanged.
        synchronized (RewardsSALoggingUtils.class) {
            mScreenId = screenId;
        }


        LogBuilders.EventBuilder builder = new LogBuilders.EventBuilder().setScreenView(screenId).setEventName(eventName);

        // -1 means no event value
        if (eventValue != -1L) {
            builder.setEventValue(eventValue);
        }
        // Only type 1 is forwarded to the builder. Any other value keeps the builder's default
        // event type.
        if (eventType == 1) {
            builder.setEventType(1);
        }

        LogUtil.d("RewardsSALoggingUtils", "[SALOGGING][EVENT] screenId:" + screenId + ", eventName:" + eventName + ", eventValue:" + eventValue);
        if (SA_LOGGING_ENABLE) {
            SamsungAnalytics.getInstance().sendLog(builder.build());
        }
    }

    /**
     * customDimension must be non-null, because the debug line calls toString on it even when
     * sending is disabled.
     */
    public static void sendAnalyticsEventLog(String screenId, String eventName, Map<String, String> customDimension, int eventType) {
        if (!RewardsFeature.isEanbled("FEATURE_SAMSUNG_ANALYTICS_LOGGING_ENABLED"))
            return;

        if (screenId == null || eventName == null) {
            return;
        }

        synchronized (RewardsSALoggingUtils.class) {
            mScreenId = screenId;
        }

        LogBuilders.EventBuilder builder = new LogBuilders.EventBuilder().setScreenView(screenId).setEventName(eventName).setDimension(customDimension);

        if (eventType == 1) {
            builder.setEventType(1);
        }

        LogUtil.d("RewardsSALoggingUtils", "[SALOGGING][EVENT] screenId:" + screenId + ", eventName:" + eventName + ", customDimension:" + customDimension.toString());
        if (SA_LOGGING_ENABLE) {
            SamsungAnalytics.getInstance().sendLog(builder.build());
        }
    }

    public static void sendAnalyticsCommonEventLog(String eventName, long eventValue, int eventType) {
        if (!RewardsFeature.isEanbled("FEATURE_SAMSUNG_ANALYTICS_LOGGING_ENABLED"))
            return;

        if (eventName == null) {
            return;
        }

        String screenId;
        // Copies the shared screen id under the lock, so the whole event uses one value even if
        // another thread changes it meanwhile.
        synchronized (RewardsSALoggingUtils.class) {
            if (mScreenId == null)
                return;
            screenId = mScreenId;
        }

        LogBuilders.EventBuilder builder = new LogBuilders.EventBuilder().setScreenView(screenId).setEventName(eventName);

        // The same -1 sentinel as in the screen-id overload: with -1 no event value is attached.
        if (eventValue != -1L) {
            builder.setEventValue(eventValue);
        }
        if (eventType == 1) {
            builder.setEventType(1);
        }

        LogUtil.d("RewardsSALoggingUtils", "[SALOGGING][COMMONEVENT] screenId:" + screenId + ", eventName:" + eventName + ", eventValue:" + eventValue);
        if (SA_LOGGING_ENABLE) {
            SamsungAnalytics.getInstance().sendLog(builder.build());
        }
    }

    public static void sendAnalyticsCommonEventLog(String eventName, String extreInfo, int eventType) {
        if (!RewardsFeature.isEanbled("FEATURE_SAMSUNG_ANALYTICS_LOGGING_ENABLED"))
            return;

        if (eventName == null) {
            return;
        }

        String screenId;
        synchronized (RewardsSALoggingUtils.class) {
            if (mScreenId == null)
                return;
            screenId = mScreenId;
        }


        // The extra text is sent as a single dimension under key "det". A null extreInfo is stored
        // as a null value.
        Map<String, String> extreInfoDimensions = new HashMap<>();
        extreInfoDimensions.put("det", extreInfo);

        LogBuilders.EventBuilder builder = new LogBuilders.EventBuilder().setScreenView(screenId).setEventName(eventName).setDimension(extreInfoDimensions);

        if (eventType == 1) {
            builder.setEventType(1);
        }

        LogUtil.d("RewardsSALoggingUtils", "[SALOGGING][COMMONEVENT] screenId:" + screenId + ", eventName:" + eventName + ", extraInfo:" + extreInfoDimensions.toString());
        if (SA_LOGGING_ENABLE) {
            SamsungAnalytics.getInstance().sendLog(builder.build());
        }
    }
}
