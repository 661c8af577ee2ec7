package com.samsung.android.voc.common.util;

import android.util.Log;

public class SMLog {
    /*
    Current Supported LOG Level: D, E
     */

    // log d
    public static int d(String tag, String s) {
        return Log.d("SCare:" + tag, s);
    }

    // log e
    public static int e(String tag, String s, Exception ex) {
        return Log.e("SCare:" + tag, s, ex);
    }
}
