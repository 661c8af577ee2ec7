package br.org.elmetec.butler.util;

import android.util.Log;

/**
 * The concierge library's log: messages go to the platform log under one tag.
 */
public final class LogButler {

    private static final String TAG = "Butler";

    private LogButler() {
    }

    public static void print(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void print(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }

    public static void printError(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }
}
