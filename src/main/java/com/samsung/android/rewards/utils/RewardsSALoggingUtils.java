/*
 * Sends Samsung Analytics event and status logs, each gated by the analytics logging feature flag.
 * Screen-view events record their screen id in the shared mScreenId, which setScreenId can also
 * set and which common events later reuse, so a common event is tagged with the last screen
 * recorded; a class-level lock guards that field. On eng builds logs are still printed locally but
 * not sent. The status log is sent only when more than seven days have passed since a stored send
 * time.
 */
package com.samsung.android.rewards.utils;

import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.rewards.common.feature.RewardsFeature;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.context.sdk.samsunganalytics.LogBuilders;
import com.samsung.context.sdk.samsunganalytics.SamsungAnalytics;

public class RewardsSALoggingUtils {
    /**
     * Computed once at class load: false on eng builds, which suppresses only the SDK send calls,
     * not the debug logging or the stored status time.
     */
    private static final boolean SA_LOGGING_ENABLE = !"eng".equals(Build.TYPE);

    /**
     * Last screen id recorded, read and written only under the class lock; both writers reject
     * null, so the field keeps a non-null value.
     */
    private static String mScreenId = "";

    public static void setScreenId(String screenId) {
        if (RewardsFeature.isEanbled("FEATURE_SAMSUNG_ANALYTICS_LOGGING_ENABLED") && screenId != null) {
            synchronized (RewardsSALoggingUtils.class) {
                mScreenId = screenId;
            }
        }
    }

    /**
     * Records scnId as the current screen before building the event, so later common events
     * inherit it; a null screen or event name makes the call do nothing.
     */
    public static void sendAnalyticsEventLog(String scnId, String eventName, long eventValue, int eventType) {
        if (RewardsFeature.isEanbled("FEATURE_SAMSUNG_ANALYTICS_LOGGING_ENABLED") && scnId != null && eventName != null) {

            // save screen id for send commonEvent
            synchronized (RewardsSALoggingUtils.class) {
                mScreenId = scnId;
            }

            LogBuilders.EventBuilder eventBuilder = new LogBuilders.EventBuilder().setScreenView(scnId).setEventName(eventName);

            // -1 means no value: for example eventValue 0 is still attached, while -1 leaves the
            // builder without one.
            if (eventValue != -1) {
                eventBuilder.setEventValue(eventValue);
            }

            // Only type 1 is applied; any other eventType keeps the builder's default type.
            if (eventType == 1) {
                eventBuilder.setEventType(1);
            }

            LogUtil.d("RewardsSALoggingUtils", "[SALOGGING][EVENT] screenId:" + scnId + ", eventName:" + eventName
                    + ", eventValue:" + eventValue);
            if (SA_LOGGING_ENABLE) {
                SamsungAnalytics.getInstance().sendLog(eventBuilder.build());
            }
        }
    }

    /**
     * Uses the screen last stored by setScreenId or sendAnalyticsEventLog instead of taking one,
     * copying it under the lock so the rest runs without holding it.
     */
    public static void sendAnalyticsCommonEventLog(String eventName, long eventValue, int eventType) {
        if (RewardsFeature.isEanbled("FEATURE_SAMSUNG_ANALYTICS_LOGGING_ENABLED") && eventName != null) {
            String scnId;
            synchronized (RewardsSALoggingUtils.class) {
                scnId = mScreenId;
                if (scnId == null) {
                    return;
                }
            }

            LogBuilders.EventBuilder eventBuilder = new LogBuilders.EventBuilder().setScreenView(scnId).setEventName(eventName);

            if (eventValue != -1) {
                eventBuilder.setEventValue(eventValue);
            }

            if (eventType == 1) {
                eventBuilder.setEventType(1);
            }

            LogUtil.d("RewardsSALoggingUtils", "[SALOGGING][COMMONEVENT] screenId:" + scnId + ", eventName:" + eventName
                    + ", eventValue:" + eventValue);
            if (SA_LOGGING_ENABLE) {
                SamsungAnalytics.getInstance().sendLog(eventBuilder.build());
            }
        }
    }

    public static void sendAnalyticsStatusLog() {
        if (RewardsFeature.isEanbled("FEATURE_SAMSUNG_ANALYTICS_LOGGING_ENABLED")) {
            long now = System.currentTimeMillis();
            // The cast below widens the first factor so the product, 604,800,000 ms, is computed
            // in long; the send happens only once more than that has passed since the stored time.
            long last = PropertyPlainUtil.getInstance().getSAStatusLogLastSendTime();
            // send data weekly once
            // milli seconds for 7 days = 60 * 60 * 24 * 7 * 1000
            if (now - last > (long) 60 * 60 * 24 * 7 * 1000) {
                if (SA_LOGGING_ENABLE) {
                    // Each setting is encoded as 1 when on and 2 otherwise; for the delivery
                    // entry, non-empty stored delivery info yields 1.
                    SamsungAnalytics.getInstance().sendLog(
                            new LogBuilders.QuickSettingBuilder()
                                    .set("RW5001", PropertyPlainUtil.getInstance().isIntelligentScanSetting() ? 1 : 2)
                                    .set("RW5002", PropertyPlainUtil.getInstance().isIrisSetting() ? 1 : 2)
                                    .set("RW5003", PropertyPlainUtil.getInstance().isFingerprintSetting() ? 1 : 2)
                                    .set("RW5004", PropertyPlainUtil.getInstance().getNotificaionOn(1) ? 1 : 2)
                                    .set("RW5005", PropertyPlainUtil.getInstance().getNotificaionOn(2) ? 1 : 2)
                                    .set("RW5006", PropertyPlainUtil.getInstance().getNotificaionOn(3) ? 1 : 2)
                                    .set("RW5007", TextUtils.isEmpty(PropertyPlainUtil.getInstance().getDeliveryInfo()) ? 2 : 1)
                                    .set("RW5008", "1")
                                    .build()
                    );
                }
                // The time is stored even when SA_LOGGING_ENABLE is false, so the weekly throttle
                // also runs on eng builds.
                PropertyPlainUtil.getInstance().setSAStatusLogLastSendTime(now);
                LogUtil.d("RewardsSALoggingUtils", "[SALOGGING][StatusLog] Send : " + now);
            }
        }
    }
}
