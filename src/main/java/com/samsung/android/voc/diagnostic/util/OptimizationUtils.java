/*
 * Records and reads back the wall-clock time of the last run, kept under the key LastSMRunning in
 * the app's default shared preferences. A read before any save yields 0.
 */
package com.samsung.android.voc.diagnostic.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.samsung.android.voc.common.log.SCareLog;

public class OptimizationUtils {

    public static long getLastRunMilli(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getLong("LastSMRunning", 0);
    }

    public static void saveLastRunMilli(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("LastSMRunning", System.currentTimeMillis());
        editor.apply();
        // Logs a fresh currentTimeMillis reading, which can differ slightly from the value just
        // stored.
        SCareLog.d("OptimizationUtils", "result : " + System.currentTimeMillis());
    }
}
