package com.samsung.android.voc.common.devicesettings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.voc.common.log.SCareLog;

/**
 * Opens a device settings screen; the app details screen is the one of this app.
 */
public class SettingsUtility {
    private static final String TAG = "SettingsUtility";

    /**
     * Returns false when there is no context or no activity shows the screen.
     */
    public static boolean openSetting(Context context, SettingsType type) {
        if (context == null || type == null) {
            return false;
        }
        Intent intent = new Intent(type.getAction());
        if (type == SettingsType.APPLICATION_DETAILS_SETTINGS) {
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            SCareLog.e(TAG, "no settings screen for " + type);
            return false;
        }
    }

    /**
     * Asks the settings screen that the intent opens to show and highlight the preference of the
     * given key.
     */
    public static void addSettingsFragmentArgsKey(Intent intent, String fragmentArgsKey) {
        Bundle args = new Bundle();
        args.putString(":settings:fragment_args_key", fragmentArgsKey);
        intent.putExtra(":settings:fragment_args_key", fragmentArgsKey);
        intent.putExtra(":settings:show_fragment_args", args);
    }

    /**
     * Opens the settings screen of the type at the preference of the given key; false when no
     * activity shows the screen.
     */
    public static boolean openSetting(Context context, SettingsType type, String fragmentArgsKey) {
        if (context == null || type == null) {
            return false;
        }
        Intent intent = new Intent(type.getAction());
        addSettingsFragmentArgsKey(intent, fragmentArgsKey);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            SCareLog.e(TAG, "no settings screen for " + type);
            return false;
        }
    }
}
