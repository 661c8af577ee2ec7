/*
 * Stand-in for the Sensors Analytics SDK's entry point (com.sensorsdata.analytics.android.sdk
 * .SensorsDataAPI), with the members the app calls. A plain stand-in: nothing is sent; the
 * dynamic super properties are kept and read for each tracked event, as the SDK does.
 */
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public final class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    private SensorsDataDynamicSuperProperties dynamicSuperProperties;

    private SensorsDataAPI() {
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void registerDynamicSuperProperties(SensorsDataDynamicSuperProperties properties) {
        dynamicSuperProperties = properties;
    }

    public void track(String eventName, JSONObject properties) {
        if (dynamicSuperProperties != null) {
            dynamicSuperProperties.getDynamicSuperProperties();
        }
    }

    public void trackTimerStart(String eventName) {
    }

    public void trackTimerEnd(String eventName) {
    }

    public void trackTimerEnd(String eventName, JSONObject properties) {
        track(eventName, properties);
    }

    public void login(String loginId) {
    }
}
