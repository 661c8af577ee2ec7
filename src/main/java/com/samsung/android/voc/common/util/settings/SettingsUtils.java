/*
 * Opens system Settings screens from an activity, trying progressively broader targets.
 * openSettingWithDetails tries the details page for one package, then the application list, then
 * the main Settings screen, and stops at the first one that starts. startIntent and
 * openDefaultSetting catch any exception from startActivity and report it as false, which is what
 * lets the chain fall through.
 */
package com.samsung.android.voc.common.util.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

public class SettingsUtils {
    public static boolean openSettingWithDetails(final Activity activity, final String packageName) {
        // A null or finishing activity, or a null package name, skips every attempt and returns
        // false.
        if (activity != null && !activity.isFinishing() && packageName != null) {

            final Intent settingWithDetailsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The details screen learns which app to show from a URI with the "package:" scheme
            // followed by the package name.
            settingWithDetailsIntent.setData(Uri.parse("package:" + packageName));

            if (startIntent(activity, settingWithDetailsIntent)) return true;
            // Reached only when the details screen could not be started, for example when no
            // activity handles that action.
            if (startIntent(activity, new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS))) return true;
            if (openDefaultSetting(activity)) return true;
        }
        else {
            Log.e("SettingsUtils", "activity is null or finishing or pkgName is null");
        }

        return false;
    }

    /**
     * Returns true once startActivity returns without throwing. A null intent returns false
     * directly, and a null activity throws inside the try, which is logged and also yields false.
     */
    public static boolean startIntent(Activity activity, final Intent intent) {
        try {
            if (intent == null) {
                return false;
            }
            activity.startActivity(intent);
            Log.e("SettingsUtils", "Start the specific view of Settings");
            return true;
        } catch (Exception e) {
            Log.e("SettingsUtils", e.getMessage(), e);
        }
        return false;
    }

    public static boolean openDefaultSetting(final Activity activity) {
        try {
            final Intent intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(intent);
            Log.e("SettingsUtils", "Open the default setting");
            return true;
        } catch (Exception e) {
            Log.e("SettingsUtils", e.getMessage(), e);
        }
        return false;
    }
}
