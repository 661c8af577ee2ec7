/*
 * Sends analytics event logs through the analytics SDK, gated on every call by a feature flag and
 * then by the build type. A static screen id is set by setScreenId or by each direct event, and
 * common events reuse the latest one; all access to it is synchronized on the class. Each event is
 * written to the local debug log before sending, so eng builds still print lines but send nothing.
 */
package com.samsung.android.rewards.common.util;

import android.os.Build;

import com.samsung.android.rewards.common.feature.RewardsFeature;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.context.sdk.samsunganalytics.LogBuilders;
import com.samsung.context.sdk.samsunganalytics.SamsungAnalytics;

/**
 * Class that wraps Samsung Analytics logging functions.
 */
public class RewardsSALoggingUtils {
    /**
     * Evaluated once, when the class loads; only the "eng" build type stops sending.
     */
    private static final boolean SA_LOGGING_ENABLE = !"eng".equals(Build.TYPE);  /* eng builds do not send logs */
    /**
     * Starts as "", so common events go out with an empty screen view until a screen id is first
     * set.
     */
    private static String mScreenId = "";
    /**
     * Sets screenId as passed from app.
     */
    public static void setScreenId(String screenId) {
        // When the feature is off, the call returns without updating the stored screen id.
        if(!RewardsFeature.isEanbled("FEATURE_SAMSUNG_ANALYTICS_LOGGING_ENABLED"))
            return;

        // A null id leaves the previous screen id in place.
        if (screenId != null) {
            synchronized (RewardsSALoggingUtils.class) {
                mScreenId = screenId;
            }
        }
    }
    /**
     * Sends an event log and remembers the screen id for common event logs.
     *
     * @param screenId Screen id
     * @param eventName Event name
     * @param eventValue Event value, not sent if -1
     * @param eventType Event type, only 1 is set on the log
     * */
    public static void sendAnalyticsEventLog(String screenId, String eventName, long eventValue, int eventType) {
        if(!RewardsFeature.isEanbled("FEATURE_SAMSUNG_ANALYTICS_LOGGING_ENABLED"))
            return;

        if (screenId == null || eventName == null)
            return;
        synchronized (RewardsSALoggingUtils.class) {
            mScreenId = screenId;
        }
        LogBuilders.EventBuilder builder = new LogBuilders.EventBuilder().setScreenView(screenId)
                .setEventName(eventName);

        // -1 means no value; every other number, including 0 and other negatives, is sent.
        if ((eventValue != -1))
            builder.setEventValue(eventValue);

        if (eventType == 1)
            builder.setEventType(eventType);

        LogUtil.d("RewardsSALoggingUtils", "[SALOGGING][EVENT] " + "screenId:" + screenId + ", eventName:" +eventName + ", eventValue:" + eventValue );
        if (SA_LOGGING_ENABLE)
            SamsungAnalytics.getInstance().sendLog(builder.build());
    }

    public static void sendAnalyticsCommonEventLog(String eventName, long eventValue, int eventType) {
        if(!RewardsFeature.isEanbled("FEATURE_SAMSUNG_ANALYTICS_LOGGING_ENABLED"))
            return;

        if(eventName == null) return;
        String tempScreenId;
        synchronized (RewardsSALoggingUtils.class) {
            if (mScreenId == null)
                return;
            // Copying the id under the lock means the builder and the log line use the same id
            // even if another thread changes it meanwhile.
            tempScreenId = mScreenId;
        }
        LogBuilders.EventBuilder builder = new LogBuilders.EventBuilder().setScreenView(tempScreenId)
                .setEventName(eventName);

        if ((eventValue != -1))
            builder.setEventValue(eventValue);

        if (eventType == 1)
            builder.setEventType(eventType);

        LogUtil.d("RewardsSALoggingUtils", "[SALOGGING][COMMONEVENT] " + "screenId:" + tempScreenId + ", eventName:" +eventName + ", eventValue:" + eventValue );

        if (SA_LOGGING_ENABLE)
            SamsungAnalytics.getInstance().sendLog(builder.build());
    }
}
