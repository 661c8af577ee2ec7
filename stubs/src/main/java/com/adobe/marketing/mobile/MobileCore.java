// Stand-in for Adobe Experience Platform Mobile SDK (not served), a plain stand-in that sends
// nothing: start reports at once that the core started; the app id is only kept.
package com.adobe.marketing.mobile;

import android.app.Application;

public class MobileCore {
    private static Application application;
    private static String appId;

    public static void setApplication(Application app) {
        application = app;
    }

    public static void start(AdobeCallback<Object> callback) {
        if (callback != null) {
            callback.call(null);
        }
    }

    public static void configureWithAppID(String id) {
        appId = id;
    }

    public static void lifecycleStart(java.util.Map<String, String> additionalContextData) {
    }

    public static void lifecyclePause() {
    }

    public static void trackState(String state, java.util.Map<String, String> contextData) {
    }

    public static void trackAction(String action, java.util.Map<String, String> contextData) {
    }
}
