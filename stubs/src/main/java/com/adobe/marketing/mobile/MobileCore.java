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
}
