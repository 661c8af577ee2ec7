/*
 * Static wrappers over android.util.Log: info and error calls log under one fixed tag as "[tag]
 * msg", errors becoming "[tag] [Error] msg", optionally with a throwable, while d() drops its
 * message.
 */
package com.sybebex.app.signin.sasdk.common;

import android.util.Log;

/**
 * Helper class for logging
 *
 */
public class SDKLog {

    public static void d(String tag, String msg) {
        // Debug logging is disabled.
    }

    public static void i(String tag, String msg) {
        Log.i("SA_SDK-1.5.10", "[" + tag + "] " + msg);
    }

    public static void e(String tag, String msg) {
        msg = "[Error] " + msg;
        Log.e("SA_SDK-1.5.10", "[" + tag + "] " + msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        msg = "[Error] " + msg;
        Log.e("SA_SDK-1.5.10", "[" + tag + "] " + msg, e);
    }
}
