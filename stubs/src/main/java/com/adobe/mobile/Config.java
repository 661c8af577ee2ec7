// Stand-in for com.adobe.mobile.Config (Adobe Mobile SDK, an outside analytics service that no
// registry serves): a plain stand-in that lets the app run; it keeps whether lifecycle data is
// being collected, and for which activity, and sends nothing.
package com.adobe.mobile;

import android.app.Activity;
import android.content.Context;

import java.io.InputStream;
import java.util.Map;

public final class Config {
    private static Activity lifecycleActivity;
    private static Context context;
    private static MobilePrivacyStatus privacyStatus = MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_UNKNOWN;
    private static InputStream configStream;
    private static boolean debugLogging;
    private static AdobeDataCallback dataCallback;

    public enum MobileDataEvent {
        MOBILE_EVENT_LIFECYCLE, MOBILE_EVENT_ACQUISITION_INSTALL, MOBILE_EVENT_ACQUISITION_LAUNCH
    }

    public interface AdobeDataCallback {
        void call(MobileDataEvent event, Map<String, Object> data);
    }

    private Config() {
    }

    public static void collectLifecycleData(Activity activity) {
        lifecycleActivity = activity;
    }

    public static void pauseCollectingLifecycleData() {
        lifecycleActivity = null;
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static void setDebugLogging(boolean enabled) {
        debugLogging = enabled;
    }

    public static void setPrivacyStatus(MobilePrivacyStatus status) {
        privacyStatus = status;
    }

    public static MobilePrivacyStatus getPrivacyStatus() {
        return privacyStatus;
    }

    public static void overrideConfigStream(InputStream stream) {
        configStream = stream;
    }

    public static void registerAdobeDataCallback(AdobeDataCallback callback) {
        dataCallback = callback;
    }
}
