/*
 * Logs under one fixed tag and prefixes each message with the caller's source file name, without
 * ".java", and method name, both taken from the current stack. Debug and warning output is written
 * only when the build type is "eng". Error, info and verbose output is always written.
 */
package com.samsung.android.account.utils;

import android.os.Build;
import android.util.Log;

public class Dlog {
    private static final String TAG = "carta";
    /**
     * Read once when the class loads. A build type of "eng" in any letter case enables d and w.
     */
    private static boolean sIsEngBinary = "eng".equalsIgnoreCase(Build.TYPE);

    public static void e(String message) {
        Log.e(TAG, buildLogMsg(message));
    }

    public static void e(String message, Throwable tr) {
        Log.e(TAG, buildLogMsg(message), tr);
    }

    private static String bracket(String s) {
        return "[" + s + "]";
    }

    private static String buildLogMsg(String message) {
        String fileName = "NoFileInfo";
        String methodName = "NoMethodInfo";

        // Index 4 is taken as the code that called the public Dlog method. The frames before it
        // are the stack-trace calls, buildLogMsg and that Dlog method, so reaching buildLogMsg
        // through a deeper path would shift the frame.
        StackTraceElement traceElement = Thread.currentThread().getStackTrace()[4];

        if (traceElement != null) {
            fileName = traceElement.getFileName();
            if (!TextUtils.isEmpty(fileName)) {
                fileName = fileName.replace(".java", "");
            }
            methodName = traceElement.getMethodName();
        }

        return bracket(fileName) + bracket(methodName) + " " + message;
    }

    public static void d(String message) {
        if (sIsEngBinary) {
            Log.d(TAG, buildLogMsg(message));
        }
    }

    public static void i(String message) {
        Log.i(TAG, buildLogMsg(message));
    }

    public static void v(String message) {
        Log.v(TAG, buildLogMsg(message));
    }

    public static void w(String message) {
        if (sIsEngBinary) {
            Log.w(TAG, buildLogMsg(message));
        }
    }
}
