/*
 * Package-private helpers that build API base URLs ending in "/members/v2". They choose between
 * http and https from a dev resource flag and a device config value.
 */
package com.samsung.android.voc.common.libnetwork.network.vocengine;

import android.content.Context;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.data.device.Config;
import com.samsung.android.voc.common.data.device.DeviceInfo;

class Utility {

    private static final String TAG = Utility.class.getSimpleName();

    static String convertHttpApiHostToHttps(String apiHost) {
        String modifiedApiHost = apiHost;
        if (apiHost.startsWith("http://api.community-portal.example")) {
            modifiedApiHost = apiHost.replace("http://api.community-portal.example", "https://api.community-portal.example");
        }
        return modifiedApiHost;
    }

    static String convertHttps(Context context, String host) {
        // Plain http is chosen when the dev boolean resource is true or a SubDomain config value
        // exists.
        boolean http = context.getResources().getBoolean(R.bool.dev) || DeviceInfo.getConfig(Config.SubDomain) != null;

        // The system property voc.server, where set, names the server (the stand-in) instead.
        return System.getProperty("voc.server") != null ? System.getProperty("voc.server") + "/members/v2" : convertHttps(host, http);
    }

    static String convertHttps(String host, boolean http) {
        final String convertedHost;
        if (http) {
            convertedHost = String.format("http://%s/members/v2", host);
        } else {
            convertedHost = String.format("https://%s/members/v2", host);
        }
        return convertedHost;
    }
}
