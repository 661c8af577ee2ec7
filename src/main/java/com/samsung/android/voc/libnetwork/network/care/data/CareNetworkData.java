/*
 * Stores the care API host base in default shared preferences. The getter falls back to a built-in
 * default host when nothing has been saved.
 */
package com.samsung.android.voc.libnetwork.network.care.data;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class CareNetworkData {
    public static String getHostBase(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("care_host_base", "api.vendor.example");
    }

    public static void setHostBase(Context context, String hostBase) {
        // A null or empty value is ignored, so the stored or default host stays in effect.
        if (!TextUtils.isEmpty(hostBase)) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("care_host_base", hostBase).apply();
        }
    }
}
