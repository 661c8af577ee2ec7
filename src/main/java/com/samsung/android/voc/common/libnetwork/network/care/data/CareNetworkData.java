package com.samsung.android.voc.common.libnetwork.network.care.data;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class CareNetworkData {

    /**
     * The stored host has no scheme, so https is prefixed here. Both getters fall back to the same
     * default host. The system property voc.server, where set, names the server (the stand-in)
     * instead.
     */
    public static String getHostBaseWithProtocol(Context context) {
        return System.getProperty("voc.server", "https://" + PreferenceManager.getDefaultSharedPreferences(context).getString
                ("care_host_base", "api.care-service.example"));
    }

    public static String getHostBase(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("care_host_base", "api.care-service.example");
    }

    /**
     * A null or empty hostBase is ignored, so the previous or default host stays in use. apply()
     * writes asynchronously.
     */
    public static void setHostBase(Context context, String hostBase) {
        if (!TextUtils.isEmpty(hostBase)) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("care_host_base",
                    hostBase).apply();
        }
    }
}
