/*
 * Rewrites host strings into service base URLs, choosing between plain HTTP and HTTPS.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine;

import android.content.Context;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.device.Config;
import com.samsung.android.voc.common.util.device.DeviceInfo;

class Utility {

    static String convertHttpApiHostToHttps(String domain) {
        final String HTTP = "http://api.members.example";
        final String HTTPS = "https://api.members.example";

        // Only a host that begins with the HTTP prefix is changed; any other value is returned as
        // given.
        if (domain.startsWith(HTTP)) {
            return domain.replace(HTTP, HTTPS);
        } else {
            return domain;
        }
    }


    static String convertHttps(Context context, String domain) {
        // A development build or a configured sub-domain selects the plain HTTP form.
        return convertHttps(domain, context.getResources().getBoolean(R.bool.dev) || DeviceInfo.getConfig(Config.SubDomain) != null);
    }

    static String convertHttps(String domain, boolean isDevelopment) {
        return String.format(isDevelopment ? "http://%s/members/v2" : "https://%s/members/v2", domain);
    }

}
