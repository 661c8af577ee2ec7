package com.samsung.android.voc.club.common;

import android.util.Log;

/**
 * The club's debug log: each call writes one line to the platform log. The type given to
 * printLog and log is one of V, D, I, W, E; a call without a tag logs under DEFAULT_TAG.
 */
public final class KLog {

    public static final int V = 1;
    public static final int D = 2;
    public static final int I = 3;
    public static final int W = 4;
    public static final int E = 5;

    private static final String DEFAULT_TAG = "KLog";

    private KLog() {
    }

    public static void d(Object msg) {
        printLog(null, D, msg);
    }

    public static void d(String tag, Object msg) {
        printLog(tag, D, msg);
    }

    public static void i(Object msg) {
        printLog(null, I, msg);
    }

    public static void e(Object msg) {
        printLog(null, E, msg);
    }

    public static void log(String tag, int type, Object msg) {
        printLog(tag, type, msg);
    }

    public static void printLog(String tag, int type, Object msg) {
        String logTag = tag == null ? DEFAULT_TAG : tag;
        String text = String.valueOf(msg);
        switch (type) {
            case V:
                Log.v(logTag, text);
                break;
            case I:
                Log.i(logTag, text);
                break;
            case W:
                Log.w(logTag, text);
                break;
            case E:
                Log.e(logTag, text);
                break;
            case D:
            default:
                Log.d(logTag, text);
                break;
        }
    }
}
