/*
 * Stores the user's choice to report system errors as systemError_report in the default
 * preferences, and checks a system property for feature support.
 */
package com.samsung.android.voc.log.systemerror;

import android.content.SharedPreferences;

import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

public class SystemErrorLog {

    /**
     * Returns true only when sys.is_members equals "exist"; an unset property reads as an empty
     * string and gives false.
     */
    public static boolean isFeatureSupport() {
        return SecUtilityWrapper.getSystemProperties("sys.is_members", "").equals("exist");
    }

    public static void setReport(boolean report) {
        SharedPreferences pref = DIAppKt.getDefaultPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("systemError_report", report);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate read sees the new value.
        editor.apply();
    }

    /**
     * Reads the same key as getFirstReportStatus. The two differ only when the key was never
     * written: this one then returns false, the other true.
     */
    public static boolean getReportStatus() {
        SharedPreferences pref = DIAppKt.getDefaultPreferences();
        return pref.getBoolean("systemError_report", false);
    }

    public static boolean getFirstReportStatus() {
        SharedPreferences pref = DIAppKt.getDefaultPreferences();
        return pref.getBoolean("systemError_report", true);
    }
}
