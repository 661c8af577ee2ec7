/*
 * Builds paths under the app's private files directory. getBaseDataPath returns the canonical
 * files path plus "/data/", and getDataPath appends a language code, which defaults to the device
 * language.
 */
package com.samsung.android.voc.report.inbox.notice;

import android.content.Context;

import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.device.DeviceInfoUtils;

import java.io.IOException;

public class DataManager {
    public static String getDataPath() {
        return getDataPath(DeviceInfoUtils.getDefaultLanguageCode());
    }

    public static String getDataPath(String locale) {
        // The locale is appended right after the trailing slash, so a base of ".../files/data/"
        // and "en" give ".../files/data/en".
        return getBaseDataPath(BaseApplication.Companion.getInstance()) + locale;
    }

    public static String getBaseDataPath(Context context) {
        // Stays null if getFilesDir returns null or getCanonicalPath throws; the IOException is
        // logged.
        String returnVal = null;
        if (context.getFilesDir() != null) {
            try {
                returnVal = context.getFilesDir().getCanonicalPath() + "/data/";
            } catch (IOException e) {
                SCareLog.e("DataManager", e.getMessage(), e);
            }
        }

        return returnVal;
    }
}
