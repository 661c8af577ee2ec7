// Stand-in for com.adobe.mobile.Config (Adobe Mobile SDK, an outside analytics service that no
// registry serves): a plain stand-in that lets the app run; it keeps whether lifecycle data is
// being collected, and for which activity, and sends nothing.
package com.adobe.mobile;

import android.app.Activity;

public final class Config {
    private static Activity lifecycleActivity;

    private Config() {
    }

    public static void collectLifecycleData(Activity activity) {
        lifecycleActivity = activity;
    }

    public static void pauseCollectingLifecycleData() {
        lifecycleActivity = null;
    }
}
