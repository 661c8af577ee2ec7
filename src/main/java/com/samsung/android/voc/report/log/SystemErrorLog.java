/*
 * Keeps the system-error reporting switch as a boolean in the default shared preferences, and
 * reports feature support by checking that the system property sys.is_members equals "exist".
 */
package com.samsung.android.voc.report.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

public class SystemErrorLog {
    public static void setReport(Context context, boolean status) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("systemError_report", status);
        editor.apply();
    }

    public static boolean getReportStatus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("systemError_report", false);
    }

    /**
     * Reads the same key as getReportStatus but defaults to true. Before setReport is ever called,
     * the first-report check therefore treats reporting as on while getReportStatus treats it as
     * off.
     */
    static boolean getFirstReportStatus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("systemError_report", true);
    }

    public static boolean isFeatureSupport() {
        return SecUtilityWrapper.getSystemProperties("sys.is_members", "").equals("exist");
    }

}
