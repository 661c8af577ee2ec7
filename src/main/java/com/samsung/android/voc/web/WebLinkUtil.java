package com.samsung.android.voc.web;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.web.enumeration.WebFragParam;

import java.util.HashMap;
import java.util.Map;

public class WebLinkUtil {
    public static void openTermsPage(Context context, String url) {
        // With a null title and a changeable title, openWebPage builds a link for any non-empty
        // URL.
        openTermsPage(context, url, null, true);
    }

    public static void openTermsPage(Context context, String url, String title, boolean isChangeTitle) {
        if (url.startsWith("voc://")) {
            // Scheme links skip the dark-mode bundle and the title parameters.
            ActionUri.GENERAL.perform(context, url, null);
            return;
        }
        Bundle options = new Bundle();
        if (Utility.isNightMode(context)) {
            // The dark-mode flag goes as an extra in the bundle, not as part of the link.
            options.putBoolean("darkMode", true);
        }
        openWebPage(context, url, title, isChangeTitle, options);
    }

    private static void openWebPage(Context context, String url, String title, boolean isChangeTitle, Bundle bundle) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // If the title is fixed and empty, no link is built and nothing opens.
        if (isChangeTitle || !TextUtils.isEmpty(title)) {
            Map<String, String> webParamMap = new HashMap<>();
            webParamMap.put(WebFragParam.TITLE.toString(), title);
            webParamMap.put(WebFragParam.URL.toString(), url);
            webParamMap.put(WebFragParam.CHANGABLE_TITLE.toString(), Boolean.toString(isChangeTitle));
            String actionLink = getWebActionLink(webParamMap);
            if (actionLink == null || actionLink.isEmpty()) {
                return;
            }
            ActionUri.GENERAL.perform(context, actionLink, bundle);
        }
    }

    private static String getWebActionLink(Map<String, String> webParamMap) {
        if (webParamMap == null || webParamMap.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder("voc://view/web?");
        int paramCount = 0;
        for (Map.Entry<String, String> item : webParamMap.entrySet()) {
            if (paramCount > 0) {
                sb.append('&');
            }
            sb.append(item.getKey());
            sb.append('=');
            // Only values are URI-encoded, because keys are enum names. A title of My Terms
            // becomes TITLE=My%20Terms. HashMap order is not fixed, so the order of parameters in
            // the link can vary.
            sb.append(Uri.encode(item.getValue()));
            paramCount++;
        }
        return sb.toString();
    }
}
