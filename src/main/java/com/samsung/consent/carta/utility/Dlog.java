/*
 * Logging wrappers that write to android.util.Log only when ConsentUtility.DEBUG is true. Each
 * message is prefixed with the calling file and method, as in "[ConsentService::onCreate]message".
 */
package com.samsung.consent.carta.utility;

import android.util.Log;

import com.samsung.consent.carta.ConsentUtility;

public class Dlog {
    public static final void e(String tag, String msg) {
        if(ConsentUtility.DEBUG) {
            Log.e(tag, buildLogMsg(msg));
        }
    }
    public static final void i(String tag, String msg) {
        if(ConsentUtility.DEBUG) {
            Log.i(tag, buildLogMsg(msg));
        }
    }
    public static final void d(String tag, String msg) {
        if(ConsentUtility.DEBUG) {
            Log.d(tag, buildLogMsg(msg));
        }
    }

    private static String buildLogMsg(String message) {
        // Index 4 is taken as the frame that called e, i or d. Calling buildLogMsg from any other
        // stack depth would label the wrong method.
        StackTraceElement ste = Thread.currentThread().getStackTrace()[4];

        StringBuilder sb = new StringBuilder();
        sb.append("[");
        String fileName = ste.getFileName().replace(".java", "");
        sb.append(fileName + "::" + ste.getMethodName());
        sb.append("]");
        sb.append(message);

        return sb.toString();
    }
}
