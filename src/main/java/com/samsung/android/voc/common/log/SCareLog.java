/*
 * Wraps android.util.Log so each entry's tag starts with "SCare:", and offers many aliases that
 * forward to a few core calls. Most methods return Log's result, but debug and the info overloads
 * return 0 without logging anything. Methods that take no tag argument log under the bare prefix.
 */
package com.samsung.android.voc.common.log;

import android.util.Log;

public class SCareLog {
    /**
     * Prepended to each caller tag, so tag "CommonRouter" logs as "SCare:CommonRouter".
     */
    private static final String TAG = "SCare:";


    public static int d(final String tag, final String message) {
        return Log.d(TAG + tag, message);
    }

    public static int v(final String tag, final String message) {
        return Log.v(TAG + tag, message);
    }


    public static void d(final String message) {
        Log.d(TAG, message);
    }

    /**
     * Java picks this overload over the Throwable one when the argument's static type is
     * Exception.
     */
    public static int d(final String tag, final String message, final Exception e) {
        return Log.d(TAG + tag, message, e);
    }

    public static int d(final String tag, String msg, Throwable tr) {
        // Unlike the Exception overload, this one appends the stack trace to the message text
        // itself, after a newline.
        return Log.d(TAG + tag, msg+"\n"+getStackTraceString(tr));
    }

    public static int i(final String tag, final String message) {
        return Log.i(TAG + tag, message);
    }

    public static int i(final String tag, final String message, final Exception e) {
        return Log.i(TAG + tag, message, e);
    }

    public static int w(final String tag, final String message) {
        return Log.w(TAG + tag, message);
    }

    public static int w(final String tag, final String message, final Exception e) {
        return Log.w(TAG + tag, message, e);
    }

    public static int e(final String message) {
        return Log.e(TAG, message);
    }

    public static int e(final String tag, final String message) {
        // The literal matches TAG, so the e overloads produce the same prefix as the other
        // methods.
        return Log.e("SCare:" + tag, message);
    }

    public static int e(final String tag, final String message, final Throwable t) {
        return Log.e("SCare:" + tag, message, t);
    }

    public static int e(final String tag, final String message, final Exception e) {
        return Log.e("SCare:" + tag, message, e);
    }

    public static int debug(final String tag, final String message) {
        // Logs nothing, and callers get 0 whatever the message.
        return 0;
    }

    public static int info(final String tag, final String message) {
        return 0;
    }

    public static int info(final String message) {
        return 0;
    }

    public static int error(final String message) {
        return e(message);
    }

    public static int error(final String tag, final String message) {
        return e(tag, message);
    }

    public static int error(final Throwable t, final String tag, final String message) {
        // Passing a Throwable selects the e(String, String, Throwable) overload.
        return e(tag, message, t);
    }

    public static int exception(final Throwable t, final String tag, final String message) {
        return e(tag, message, t);
    }

    /**
     * Logs a failure with its stack trace.
     */
    public static int f(final Throwable t, final String tag, final String message) {
        return e(tag, message, t);
    }

    public static int log(final String message) {
        return Log.d(TAG, message);
    }

    public static int log(final String tag, final String message) {
        // Forwards to d, so the tag gets the prefix exactly once.
        return d(tag, message);
    }

    /**
     * Logs under the bare prefix tag, as log(message) does.
     */
    public static int c(final String message) {
        return Log.d(TAG, message);
    }

    public static int logError(final String message) {
        return e(message);
    }

    public static int logInfo(final String message) {
        // Logs at info level under the bare prefix, unlike info(message), which logs nothing.
        return Log.i(TAG, message);
    }

    public static int logWarning(final String tag, final String message) {
        return w(tag, message);
    }

    public static String getStackTraceString(Throwable tr) {
        // Returns Log's formatted trace including its causes, which d(tag, msg, Throwable) folds
        // into the message.
        return Log.getStackTraceString(tr);
    }

}
