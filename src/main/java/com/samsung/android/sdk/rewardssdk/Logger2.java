package com.samsung.android.sdk.rewardssdk;

import android.util.Log;

/**
 * The SDK's log: through the app's CustomLog when one is set, else the platform log, under the
 * SDK's tag when a call names none.
 */
class Logger2 {

    private static final String TAG = "RewardsSDK";
    private static CustomLog customLog;

    static void setCustomLog(CustomLog log) {
        customLog = log;
    }

    static void log(String tag, String msg) {
        if (customLog != null) {
            customLog.v(tag, msg);
        } else {
            Log.v(tag, msg);
        }
    }

    static void debug(String msg) {
        debug(TAG, msg);
    }

    static void debug(String tag, String msg) {
        if (customLog != null) {
            customLog.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    static void info(String msg) {
        info(TAG, msg);
    }

    static void info(String tag, String msg) {
        if (customLog != null) {
            customLog.d(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    static void error(String msg) {
        error(TAG, msg);
    }

    static void error(String tag, String msg) {
        if (customLog != null) {
            customLog.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }
}
