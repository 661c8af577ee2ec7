package com.samsung.android.voc.common.web;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.util.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

public class WebLinkUtil {
    /**
     * The url must not be null, since it is read before any check.
     */
    public static void openTermsPage(Context context, String url, String title, boolean bDisplayDynamicTitle) {

        if(url.startsWith("voc://")) {
            ActionUri.GENERAL.perform(context, url, null);
            return;
        }

        Bundle extras = new Bundle();
        // The extras stay empty unless the device is in night mode.
        if (DeviceUtils.isNightMode(context)) {
            extras.putBoolean("darkMode", true);
        }

        WebLinkUtil.openWebPage(context, url, title, bDisplayDynamicTitle, extras);
    }

    private static void openWebPage(Context context, String url, String title, boolean bDisplayDynamicTitle, Bundle extras) {
        if (context != null && !TextUtils.isEmpty(url)) {
            // A null context or empty URL opens nothing. Without a dynamic title, a non-empty
            // title is also required.
            if( false == bDisplayDynamicTitle && TextUtils.isEmpty(title) ) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put(WebFragParam.TITLE.toString(), title);
            params.put(WebFragParam.URL.toString(), url);
            // The flag is stored as the text "true" or "false".
            params.put(WebFragParam.CHANGABLE_TITLE.toString(), Boolean.toString(bDisplayDynamicTitle));
            String actionUriStr = getWebActionLink(params);
            if (actionUriStr == null || actionUriStr.isEmpty()) {
                return;
            }
            ActionUri.GENERAL.perform(context, actionUriStr, extras);
        }
    }

    private static String getWebActionLink(Map<String, String> params) {
        // Returns an empty string for null or empty parameters.
        if (params == null || params.isEmpty()) {
            return "";
        }

        // Keys are appended as they are, and only values pass through Uri.encode, so "Terms &
        // Policy" becomes "Terms%20%26%20Policy". A HashMap gives no fixed parameter order.
        StringBuilder link = new StringBuilder("voc://view/web?");
        int index = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The separator goes before every entry except the first.
            if (index > 0) {
                link.append('&');
            }
            link.append(entry.getKey()).append('=').append(Uri.encode(entry.getValue()));
            ++index;
        }
        return link.toString();
    }
}
