/*
 * Wraps SemLog logging so every tag gets the "DeviceSearch_" prefix, and any Exception from SemLog
 * is swallowed, returning 0 instead of its result.
 */
package com.samsung.android.app.galaxyfinder.index.util;

import com.samsung.android.util.SemLog;

public class SearchLog {
    private static final String TAG = "DeviceSearch_";

    public static int d(String tag, String msg) {
        try {
            // For tag "Foo" the logged tag is "DeviceSearch_Foo".
            return SemLog.d(TAG + "" + tag, msg);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int e(String tag, String msg) {
        try {
            return SemLog.e(TAG + "" + tag, msg);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int e(String tag, String msg, Throwable tr) {
        try {
            return SemLog.e(TAG + "" + tag, msg, tr);
        } catch (Exception e) {
            return 0;
        }
    }
}
