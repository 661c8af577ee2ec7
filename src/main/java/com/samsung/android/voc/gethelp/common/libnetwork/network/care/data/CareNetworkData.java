/*
 * Reads and writes the Care API host in the default shared preferences under the key
 * care_host_base, returning it either bare or as an https URL.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care.data;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class CareNetworkData {
    public static String getHostBaseWithProtocol(@NonNull Context context) {

        // The system property voc.server, where set, names the server (the stand-in) instead.
        String host = System.getProperty("voc.server", "https://" + PreferenceManager.getDefaultSharedPreferences(context)
                .getString("care_host_base", "api.samsungmembers.com"));

        return host;
    }

    public static String getHostBase(@NonNull Context context) {

        String host = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("care_host_base", "api.samsungmembers.com");

        return host;
    }

    public static void setHostBase(@NonNull Context context, @NonNull String hostBase) {

        // TextUtils.isEmpty is true for both null and the empty string, so either one leaves the
        // saved host unchanged. apply writes the preference in the background.
        if (!TextUtils.isEmpty(hostBase)) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("care_host_base", hostBase).apply();
        }

    }

}
