/*
 * Forwards LoggingData to the Samsung Analytics SDK. initialize configures the SDK with a tracking
 * id, the app version name and an automatic device id, then sets the initialized flag. pageLog and
 * eventLog send a screen view or an event only once that flag is set; otherwise they log "not
 * initialized" and drop the data. Non-empty extra data is attached as the "det" dimension. Any
 * exception is caught and logged, so a failed send never reaches the caller.
 */
package com.samsung.android.voc.common.usabilitylog.sa;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.common.IAnalyticsModule;
import com.samsung.android.voc.common.usabilitylog.common.LoggingData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.context.sdk.samsunganalytics.Configuration;
import com.samsung.context.sdk.samsunganalytics.LogBuilders;
import com.samsung.context.sdk.samsunganalytics.SamsungAnalytics;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SamsungAnalyticsModule implements IAnalyticsModule {
    private final static String TAG = SamsungAnalyticsModule.class.getSimpleName();

    public SamsungAnalyticsModule() {
    }

    /**
     * Initialize samsung analytics module
     *
     * @param application Valid Application instance
     */
    @Override
    public void initialize(Application application, Bundle extraParam) {
        SCareLog.d(TAG, "[initialize]");

        // The configuration has to be in place before SamsungAnalytics.getInstance().sendLog is
        // used by the log methods.
        SamsungAnalytics.setConfiguration(application, new Configuration().setTrackingId("YOUR_TRACKING_ID").setVersion(ConfigUtils.getVersionName(application)).enableAutoDeviceId());
        // The flag is set only after configuration, so any log call made earlier is dropped rather
        // than sent to an unconfigured SDK.
        this.mIsInitialized.set(true);
    }

    /**
     * Lifecycle events are ignored by this module.
     */
    @Override
    public void trackLifeCycle(Application application, Lifecycle.Event event) {
        // do nothing
    }

    /**
     * Writes the "UserAgreement" boolean to the default shared preferences; apply() saves it to
     * disk asynchronously.
     */
    public static void setUserAgreement(final boolean agreement) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ContextProvider.getApplicationContext()).edit();
        editor.putBoolean("UserAgreement", agreement);
        editor.apply();
    }

    @Override
    public void pageLog(final LoggingData loggingData) throws IllegalArgumentException {
        try {
            LogBuilders.ScreenViewBuilder builder = null;
            if (isInitialized()) {
                SCareLog.d(TAG, "[pageLog]");

                // For example, extra data "{"a":"b"}" becomes the dimension det={"a":"b"}, while
                // null or empty extra data sends the screen view with no dimension.
                if (!TextUtils.isEmpty(loggingData.getExtraData())) {
                    Map<String, String> dimension = new HashMap<>();
                    dimension.put("det", loggingData.getExtraData());
                    builder = new LogBuilders.ScreenViewBuilder().setScreenView(loggingData.getPageId()).setDimension(dimension);
                } else {
                    builder = new LogBuilders.ScreenViewBuilder().setScreenView(loggingData.getPageId());
                }

                SamsungAnalytics.getInstance().sendLog(builder.build());
            } else {
                SCareLog.d(TAG, "[pageLog] not initialized");
            }
        } catch (Exception e) {
            SCareLog.e(TAG, "[pageLog] send log error: " + e.getMessage());
        }
    }

    @Override
    public void eventLog(LoggingData loggingData) throws IllegalArgumentException {
        try {
            LogBuilders.EventBuilder builder = null;
            if (isInitialized()) {
                SCareLog.d(TAG, "[eventLog]");

                if (!TextUtils.isEmpty(loggingData.getExtraData())) {
                    Map<String, String> dimension = new HashMap<>();
                    dimension.put("det", loggingData.getExtraData());
                    // The page id goes in as the screen view and the event id as the event name;
                    // the event action is not sent.
                    builder = new LogBuilders.EventBuilder().setScreenView(loggingData.getPageId()).setEventName(loggingData.getEventId()).setDimension(dimension);
                } else {
                    builder = new LogBuilders.EventBuilder().setScreenView(loggingData.getPageId()).setEventName(loggingData.getEventId());
                }

                SamsungAnalytics.getInstance().sendLog(builder.build());
            } else {
                SCareLog.d(TAG, "[eventLog] not initialized");
            }
        } catch (Exception e) {
            SCareLog.e(TAG, "[eventLog] send log error: " + e.getMessage());
        }
    }
    /**
     * An AtomicBoolean makes the write in initialize visible to log calls running on other
     * threads.
     */
    private final AtomicBoolean mIsInitialized = new AtomicBoolean(false);

    private boolean isInitialized() {
        return mIsInitialized.get();
    }
}
