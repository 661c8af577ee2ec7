package com.samsung.android.voc.common.util;

import android.util.Log;

public class SMLog {
    /*
    Current Supported LOG Level: D, E
     */

    // log d
    public static int d(String tag, String message) {
        return Log.d("SCare:" + tag, message);
    }

    // log e
    public static int e(String tag, String message, Exception ex) {
        return Log.e("SCare:" + tag, message, ex);
    }
}
