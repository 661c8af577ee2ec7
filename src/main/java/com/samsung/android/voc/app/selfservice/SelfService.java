/*
 * Builds action-link strings that open support web pages and decides which support entries are
 * enabled. The URL getters wrap a GlobalData address in a WEB_EXTERNAL action link. The
 * isSupported checks read per-feature values from the default shared preferences. Each check
 * treats a missing or blank value as supported, and only a non-blank value that fails the Android
 * WEB_URL pattern as unsupported. getServiceCenterUrl combines isServiceBaseValid and
 * isSupportedServiceCenter to choose between an in-app view and a web page.
 */
package com.samsung.android.voc.app.selfservice;

import android.preference.PreferenceManager;
import android.util.Patterns;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.app.VocApplication;
import com.samsung.android.voc.common.actionlink.ActionLinkType;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.StringUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.gethelp.common.data.GlobalData;

import java.util.HashMap;
import java.util.Map;

public class SelfService {
    private static final String TAG = "SelfService";

    public static String getLaborCostUrl() {
        Map<String, String> map = new HashMap();
        map.put(WebFragParam.URL.toString(), GlobalData.getLaborCostUrl());
        return Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, map);
    }

    public static String getServicePolicyUrl() {
        Map<String, String> map = new HashMap();
        // Unlike the other links, this one fixes the title, stops page titles from replacing it
        // and turns on overview mode.
        map.put(WebFragParam.TITLE.toString(), StringUtil.getString(R.string.service_policy));
        map.put(WebFragParam.URL.toString(), GlobalData.getServicePolicyUrl());
        map.put(WebFragParam.CHANGABLE_TITLE.toString(), "false");
        map.put(WebFragParam.OVERVIEW_MODE.toString(), "true");
        String actionLink = Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, map);
        // Turns a null or empty link into an empty string; the other getters return
        // getActionLink's result unchanged.
        return (actionLink == null || actionLink.length() <= 0) ? "" : actionLink;
    }

    public static String getOnLineShoppingMallUrl() {
        Map<String, String> map = new HashMap();
        map.put(WebFragParam.URL.toString(), GlobalData.getAccessoriesIntroduceUrl());
        return Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, map);
    }

    public static String getRepairReservationUrl() {
        Map<String, String> map = new HashMap();
        map.put(WebFragParam.URL.toString(), GlobalData.getRepairReservationUrl());
        return Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, map);
    }

    public static String getSimulatorExperienceUrl() {
        // Returned as the raw address, not wrapped in an action link.
        return GlobalData.getSimulatorExperienceUrl();
    }

    public static String getServiceCenterUrl() {
        // isSupportedServiceCenter is true whenever the base URL is valid, so the web link is
        // built only when the base URL is invalid and the serviceCenter preference is blank or a
        // valid URL. A stored non-URL value such as "n/a" leads to the in-app view instead.
        if (isServiceBaseValid() || !isSupportedServiceCenter()) {
            return "voc://view/serviceCenter";
        }
        Map<String, String> map = new HashMap();
        map.put(WebFragParam.URL.toString(), GlobalData.getServiceCenterUrl());
        return Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, map);
    }

    public static boolean isServiceBaseValid() {
        String serviceBaseUrl = GlobalData.getServiceBaseUrl();
        if (serviceBaseUrl == null || serviceBaseUrl.trim().isEmpty()) {
            return false;
        }
        // A null or blank base URL is rejected before the pattern is tried, so " " yields false.
        return Patterns.WEB_URL.matcher(serviceBaseUrl).matches();
    }

    public static boolean isSupportedServiceCenter() {
        // A valid service base URL enables the feature whatever the stored preference says.
        if (isServiceBaseValid()) {
            SCareLog.e(TAG, "supportedServiceCenter");
            return true;
        }
        String string = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication()).getString("serviceCenter", null);
        if (string == null || string.trim().isEmpty()) {
            // An absent or blank key counts as supported, not as disabled.
            return true;
        }
        return Patterns.WEB_URL.matcher(string).matches();
    }

    public static boolean isSupportedAccessoriesInquiry() {
        if (isServiceBaseValid()) {
            return true;
        }
        String string = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication()).getString("accessoriesInquiry", null);
        if (string == null || string.trim().isEmpty()) {
            return true;
        }
        return Patterns.WEB_URL.matcher(string).matches();
    }

    /**
     * Unlike the service center and accessories inquiry checks, this one and those below ignore
     * the service base URL and depend only on their own preference.
     */
    public static boolean isSupportedRepairReservation() {
        String string = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication()).getString("repairOrder", null);
        if (string == null || string.trim().isEmpty()) {
            return true;
        }
        return Patterns.WEB_URL.matcher(string).matches();
    }

    public static boolean isSupportedSimulatorExperience() {
        String string = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication()).getString("simulatorExp", null);
        if (string == null || string.trim().isEmpty()) {
            return true;
        }
        return Patterns.WEB_URL.matcher(string).matches();
    }

    public static boolean isSupportedAccessoriesIntroduce() {
        String string = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication()).getString("accessoriesIntro", null);
        if (string == null || string.trim().isEmpty()) {
            return true;
        }
        return Patterns.WEB_URL.matcher(string).matches();
    }

    public static boolean isSupportedServicePolicy() {
        String string = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication()).getString("servicePolicy", null);
        if (string == null || string.trim().isEmpty()) {
            return true;
        }
        return Patterns.WEB_URL.matcher(string).matches();
    }

    public static boolean isSupportedLaborCost() {
        String string = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication()).getString("laborCost", null);
        if (string == null || string.trim().isEmpty()) {
            return true;
        }
        return Patterns.WEB_URL.matcher(string).matches();
    }
}
