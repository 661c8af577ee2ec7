/*
 * Carries a fixed content URI and static configuration flags, and reports the SDK version as the
 * decimal string of a built-in integer constant.
 */
package com.sec.android.diagmonagent.log.provider;

import android.net.Uri;

public class DiagMonSDK {
    private static final Uri uri = Uri.parse("content://com.sec.android.log.diagmonagent/");

    private static DiagMonConfig mConfig = null;
    private static boolean isEnableUncaughtExceptionLogging = false;
    private static boolean isEnableDefaultConfig = false;

    public static String getSDKVersion() {
        String version = "";
        try {
            version = String.valueOf(605026);
        } catch (Exception ignored) {
        }
        return version;
    }

}
