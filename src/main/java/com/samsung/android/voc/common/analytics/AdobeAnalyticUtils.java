/*
 * Wraps the Adobe Mobile SDK for the app. initialize picks an analytics config file from the
 * assets according to a stored host setting, sets the privacy status from a stored switch, then
 * gives the SDK the application context and registers a data callback. The callback keeps the
 * latest acquisition and lifecycle maps in static fields. The page and event methods pass straight
 * to Analytics.trackState and trackAction, and setAnalyticsStatus changes the opt-in status at
 * runtime.
 */
package com.samsung.android.voc.common.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.adobe.mobile.MobilePrivacyStatus;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class AdobeAnalyticUtils {

    private AdobeAnalyticUtils() {}

    private static final String TAG = AdobeAnalyticUtils.class.getSimpleName();
    private static HashMap<String, Object> acquisitionData;
    private static HashMap<String, Object> lifecycleData;

    /**
     * should call in on Application onCreate() callback.
     * @param appContext application context
     */
    public static synchronized void initialize(Context appContext) {
        try {
            String analysisPath;
            AssetManager assetManager = appContext.getAssets();
            InputStream inputStream;
            // Only the exact value "PRD", which is also the default when the key is absent,
            // selects the production config; any other stored value loads the test file.
            SharedPreferences preferences = appContext.getSharedPreferences("config", Context.MODE_PRIVATE);
            String server = preferences.getString("host_switch", "PRD");
            if (server.equals("PRD")) {
                analysisPath = "ADBMobileConfig.json";
            } else {
                analysisPath = "ADBMobileConfigTest.json";
            }
            // If the asset cannot be opened, the exception skips the rest of this try block,
            // including setting the privacy status; the catch only logs it and initialization
            // carries on below.
            inputStream = assetManager.open(analysisPath);

            //init open status switch
            boolean isOpenAdobe = SharedPreferencesUtils.getBoolean(appContext, "isOpenAnalyticsSwitch", true);
            SCareLog.d("analytic","isOpenAdobe="+isOpenAdobe);
            if (isOpenAdobe){
                Config.setPrivacyStatus(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN);
            }else {
                Config.setPrivacyStatus(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_OUT);
            }
            Config.overrideConfigStream(inputStream);
        } catch (Exception e) {
            SCareLog.e(TAG, "Exception" + e.getMessage());
            e.printStackTrace();
        }
        // These steps sit outside the try block, so the context is set and the callback registered
        // even when loading the config failed.
        Config.setContext(appContext.getApplicationContext());
        Config.setDebugLogging(true);
        registerAdobeCallBacks();
    }

    private static void registerAdobeCallBacks() {
        Config.registerAdobeDataCallback(new Config.AdobeDataCallback() {
            @Override
            public void call(Config.MobileDataEvent mobileDataEvent, Map<String, Object> map) {
                SCareLog.d(TAG, "call: " + mobileDataEvent.toString());
                switch (mobileDataEvent) {
                    case MOBILE_EVENT_ACQUISITION_LAUNCH:
                        // The cast assumes the SDK hands over a HashMap. Install and launch events
                        // share acquisitionData, so whichever arrives later replaces the other;
                        // each lifecycle event replaces the previous lifecycle map.
                        acquisitionData = (HashMap<String, Object>) map;
                        break;
                    case MOBILE_EVENT_LIFECYCLE:
                        lifecycleData = (HashMap<String, Object>) map;
                        break;
                    case MOBILE_EVENT_ACQUISITION_INSTALL:
                        acquisitionData = (HashMap<String, Object>) map;
                        break;
                }
            }
        });
    }

    public static void addPageLogAdobe(String pageName){
        Analytics.trackState(pageName, null);
    }

    public static void addPageLogAdobe(String pageName, HashMap<String, Object> contextData){
        Analytics.trackState(pageName, contextData);
    }

    public static void addEventLogAdobe(String event, HashMap<String, Object> contextData){
        Analytics.trackAction(event, contextData);
    }


    /**
     * Takes effect for tracking calls made after it; initialize reads the stored switch only once,
     * at startup.
     */
    public static void setAnalyticsStatus(boolean on) {
        if (on){
            Config.setPrivacyStatus(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN);
        } else {
            Config.setPrivacyStatus(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_OUT);
        }
    }
}
