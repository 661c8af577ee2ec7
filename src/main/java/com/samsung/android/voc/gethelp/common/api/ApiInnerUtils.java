/*
 * Package-level helpers for the API layer. They upgrade URLs to https and rewrite image links
 * inside a search response in place. They also gate config-file use on a tester file and the
 * customizing role, and test configuration data for the CN country code.
 */
package com.samsung.android.voc.gethelp.common.api;

import android.os.Environment;
import android.util.Log;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.data.config.UserType;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ApiInnerUtils {

    static String convertToHttps(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (url.startsWith("https:")) {
            return url;
        }

        if (url.startsWith("http:")) {
            return url.replaceFirst("http:", "https:");
        }

        return "https://" + url;
    }

    static boolean hasConfigFileUsagePermission(ConfigurationData configurationData) {
        // Without the tester file, or before the intro is checked, use is allowed; only past both
        // checks is the ROLE_CUSTOMIZING user type required.
        if (!isConfig()) {
            return true;
        }

        if (!ConfigUtils.isIntroChecked(CommonData.getInstance().getAppContext())) {
            return true;
        }

        // Given data is checked directly, with a null user or type list meaning no permission;
        // null data falls back to the stored configuration through its manager.
        if (configurationData != null) {
            return configurationData.getUser() != null && configurationData.getUser().userTypes() != null &&
                    configurationData.getUser().userTypes().contains(UserType.ROLE_CUSTOMIZING.name());
        } else {
            return ((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).hasUserType(UserType.ROLE_CUSTOMIZING);
        }
    }

    static boolean isConfig() {
        try {
            // Only the file's presence on external storage decides, not its contents; any
            // exception counts as absent.
            String configFileName = Environment.getExternalStorageDirectory() + File.separator + "SamsungMembersConfig.cfg";
            if (!(new File(configFileName)).exists()) {
                return false;
            } else {
                Log.d("ApiInnerUtils", "Tester config file exist : " + configFileName);
                return true;
            }
        } catch (Exception ex) {
            Log.d("ApiInnerUtils", "isConfig : " + ex.getMessage());
            return false;
        }
    }

    static void convertSearchResultResponse(List<Map<String, Object>> response) {
        // Only the first map is examined, and its lists are changed in place, so the caller's
        // response object holds the rewritten URLs.
        if (response == null || response.isEmpty()) {
            return;
        }
        Map<String, Object> data = response.get(0);
        ArrayList<Map> communityList = null;
        ArrayList<Map> articleList = null;

        // Values are cast unchecked; a non-list value under these keys throws ClassCastException.
        if (data.containsKey("communityList")) {
            communityList = (ArrayList<Map>) data.get("communityList");
        }
        if (data.containsKey("articleList")) {
            articleList = (ArrayList<Map>) data.get("articleList");
        }

        if (communityList != null) {
            for (Map map : communityList) {
                // Only keys that are present are rewritten; a present null value stays null
                // through convertToHttps.
                if (map.containsKey("attachmentUrl")) {
                    map.put("attachmentUrl", convertToHttps((String) map.get("attachmentUrl")));
                }
            }
        }

        if (articleList != null) {
            for (Map map : articleList) {
                if (map.containsKey("thumbnail")) {
                    map.put("thumbnail", convertToHttps((String) map.get("thumbnail")));
                }
            }
        }
    }

    static boolean isCNCountry(ConfigurationData configurationData) {
        // Exact, case-sensitive match on "CN"; configurationData itself must not be null.
        return configurationData.getCommon() != null && configurationData.getCommon().country() != null && "CN".equals(configurationData.getCommon().country());
    }
}
