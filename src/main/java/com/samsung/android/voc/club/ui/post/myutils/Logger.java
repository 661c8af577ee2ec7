package com.samsung.android.voc.club.ui.post.myutils;

import android.util.Log;

/**
 * The club's log lines, under the club's tag or a class's own.
 */
public class Logger {

    private static final String TAG = "Club";

    public static String getTag(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
