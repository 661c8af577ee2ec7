/*
 * Stand-in for the maker's click-stream analytics SDK entry point
 * (com.samsung.sdk.clickstreamanalytics.ClickStreamAnalytics), with the members the app calls
 * (getInstance/clickEvent, and a()/b()/d() under their obfuscated names). A plain stand-in: no event is
 * sent.
 */
package com.samsung.sdk.clickstreamanalytics;

import java.util.Map;

public final class ClickStreamAnalytics {
    private static final ClickStreamAnalytics INSTANCE = new ClickStreamAnalytics();

    private ClickStreamAnalytics() {
    }

    public static ClickStreamAnalytics getInstance() {
        return INSTANCE;
    }

    /** getInstance under its obfuscated name. */
    public static ClickStreamAnalytics a() {
        return INSTANCE;
    }

    /** The SDK's set-up for the app under its obfuscated name: nothing to set up here. */
    public static void b(android.app.Application application) {
    }

    /** The SDK's set-up once the user unlocks the device: nothing to set up here. */
    public static void onUserUnlocked(android.app.Application application) {
    }

    public void clickEvent(Map<String, ?> properties, String eventId) {
    }

    /** A page view or other event without properties. */
    public void sendEvent(String eventId) {
    }

    /** The event call under its obfuscated name: an event id and its detail. */
    public void d(String eventId, Map<String, ?> detail) {
    }
}
