/*
 * Picks the rewards server address. getBaseURL resolves it once and keeps it in the static
 * BaseURL. getBaseUrlHost and getURLForCountryChange work it out again on each call from the same
 * sources: the staging flag, the stored server URL, the voc.server property and the current
 * country. setUrl and clearURL replace or reset the cached value.
 */
package com.samsung.android.rewards.common.network;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.rewards.common.constants.Constants;
import com.samsung.android.rewards.common.utils.RewardsCountryUtilsKt;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;
import com.samsung.android.voc.data.device.DeviceInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class UrlManager {
    /**
     * Shared across the process; null or an empty string means not resolved yet, and the next
     * getBaseURL fills it.
     */
    public static String BaseURL;

    public UrlManager() {
    }

    /**
     * Caches the first non-empty result in BaseURL, so later changes to the stored server URL or
     * the country have no effect until clearURL or setUrl. Order of precedence: staging server,
     * then stored server URL, then the system property voc.server (the stand-in) where set, then
     * Korea or Russia goes to the kr host, and everything else goes to the us host.
     */
    public static String getBaseURL(Context context) {
        if (TextUtils.isEmpty(BaseURL)) {
            if (isSTG()) {
                BaseURL = "https://kr-api.stg.rewards.example";
            } else {
                String serverUrl = PropertyPlainUtil.getInstance(context).getServerUrl();
                if (!TextUtils.isEmpty(serverUrl)) {
                    BaseURL = serverUrl;
                } else if (System.getProperty("voc.server") != null) {
                    BaseURL = System.getProperty("voc.server");
                } else if (RewardsCountryUtilsKt.isContainsCurrentCountry(context, Locale.KOREA, Constants.RewardsLocale.RUSSIA)) {
                    BaseURL = "https://kr-api.rewards.example:443";
                } else {
                    BaseURL = "https://us-api.rewards.example:443";
                }
            }
        }
        return BaseURL;
    }

    public static String getBaseUrlHost(Context context) {
        if (isSTG()) {
            return "kr-api.stg.rewards.example";
        } else {
            try {
                String serverUrl = PropertyPlainUtil.getInstance(context).getServerUrl();
                if (!TextUtils.isEmpty(serverUrl)) {
                    return new URL(serverUrl).getHost();
                } else if (System.getProperty("voc.server") != null) {
                    return new URL(System.getProperty("voc.server")).getHost();
                } else if (RewardsCountryUtilsKt.isContainsCurrentCountry(context, Locale.KOREA, Constants.RewardsLocale.RUSSIA)) {
                    return "kr-api.rewards.example";
                } else {
                    return "us-api.rewards.example";
                }
            } catch (MalformedURLException e) {
                // If java.net.URL rejects the stored URL or voc.server, for instance because it
                // has no scheme, the stored server URL is wiped and the cache is reset so that
                // getBaseURL resolves again; the us host is returned for now.
                PropertyPlainUtil.getInstance(context).setServerUrl("");
                clearURL();
                return "us-api.rewards.example";
            }
        }
    }

    /**
     * Does not touch BaseURL. A non-empty code decides on its own: "KR" in any case gives the kr
     * host, and any other code, Russia included, gives the us host. With no code it falls back to
     * the stored URL, then to getBaseURL.
     */
    public static String getURLForCountryChange(Context context, String countryISO) {
        if (isSTG()) {
            return "https://kr-api.stg.rewards.example";
        }
        if (!TextUtils.isEmpty(countryISO)) {
            if ("KR".equalsIgnoreCase(countryISO)) {
                return "https://kr-api.rewards.example:443";
            } else {
                return "https://us-api.rewards.example:443";
            }
        }
        String serverUrl = PropertyPlainUtil.getInstance(context).getServerUrl();
        if (!TextUtils.isEmpty(serverUrl)) return serverUrl;
        return getBaseURL(context);
    }

    /**
     * Checked first by getBaseURL, getBaseUrlHost, getURLForCountryChange and getContactUsBaseUrl.
     */
    public static boolean isSTG() {
        return DeviceInfo.getRewardsServer().equals("stg");
    }

    /**
     * Passing null or an empty string makes the next getBaseURL resolve again.
     */
    public static void setUrl(String url) {
        BaseURL = url;
    }

    public static void clearURL() {
        BaseURL = "";
    }

    /**
     * Staging uses plain http on port 8080.
     */
    public static String getContactUsBaseUrl() {
        if (isSTG()) {
            return "http://help.content.example:8080/csweb/auth/gosupport.do";
        }
        return "https://help.content.example/csweb/auth/gosupport.do";
    }
}
