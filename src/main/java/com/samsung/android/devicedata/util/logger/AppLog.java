/*
 * Forwards static debug, warning and error calls to one AppLogData, built when the class loads
 * with whatever Context ContextStore holds at that moment.
 */
package com.samsung.android.devicedata.util.logger;

import com.samsung.android.devicedata.util.ContextStore;

public class AppLog {

    private static IAppLogData sInstance = new AppLogData(
            ContextStore.getAppContext());

    public static int d(String tag, String msg) {
        return sInstance.d(tag, msg);
    }

    public static int w(String tag, String msg) {
        return sInstance.w(tag, msg);
    }

    public static int e(String tag, String msg) {
        return sInstance.e(tag, msg);
    }
}
