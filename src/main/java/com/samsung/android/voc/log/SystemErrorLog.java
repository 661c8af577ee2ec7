/*
 * Reads whether the system-error report feature exists, from the "sys.is_members" system property
 * being "exist", and stores the user's report choice under the "systemError_report" preference.
 */
package com.samsung.android.voc.log;

import android.content.SharedPreferences;

import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

public class SystemErrorLog {
    public static boolean isFeatureSupport() {
        String memberState = SecUtilityWrapper.getSystemProperties("sys.is_members", "");
        return memberState.equals("exist");
    }

    public static void setReport(boolean enabled) {
        SharedPreferences pref = DIAppKt.getDefaultPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("systemError_report", enabled);
        editor.apply();
    }

    public static boolean getReportStatus() {
        SharedPreferences pref = DIAppKt.getDefaultPreferences();
        return pref.getBoolean("systemError_report", false);
    }

    /**
     * Same key as getReportStatus but defaulting to true, so a user who never chose is treated as
     * opted in.
     */
    static boolean getFirstReportStatus() {
        SharedPreferences pref = DIAppKt.getDefaultPreferences();
        return pref.getBoolean("systemError_report", true);
    }
}
