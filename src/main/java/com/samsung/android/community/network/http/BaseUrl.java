/*
 * Holds fixed base addresses for community endpoints and builds full URLs from them. An entry
 * whose value is not absolute resolves against the web entry's address. The web helpers append a
 * locale segment made from the device language and the configured country, and add query and
 * fragment parts that point at a single post.
 */
package com.samsung.android.community.network.http;

import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.common.data.config.osbeta.OsBetaData;

import java.util.Locale;

public enum BaseUrl {

    COMMUNITY("api"),

    COMMUNITY_WEB("https://community.vendor.example/"),

    LITHIUM_AUTH("https://eu.community.brand.example/auth/"),
    LITHIUM_RETURN("https://eu.community.brand.example/")
    ;

    private final String mUrl;

    BaseUrl(String url) {
        mUrl = url;
    }

    /**
     * Absolute values come back unchanged; any other value ignores its own text and yields the web
     * entry plus "api/", so COMMUNITY resolves to the web address followed by api/.
     */
    public String getUrl() {
        if (mUrl.startsWith("http://") || mUrl.startsWith("https://"))
            return mUrl;
        else
            return COMMUNITY_WEB.getUrl() + "api/";
    }

    public String getWebCommunityUrl() {
        ConfigurationData configData = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
        // With no configuration loaded the country is empty, so language en yields the suffix
        // "en_"; with country "us" it becomes "en_US".
        String country = configData != null ? configData.getCommon().country().toUpperCase() : "";
        String language = Locale.getDefault().getLanguage();
        return mUrl + language + "_" + country;
    }

    public String getWebCommunityUrl(int postId) {
        // Stays 0 unless the beta category is active and beta data exists; for example, project 7
        // and post 42 give "?projectId=7#/post?postId=42" after the locale suffix.
        int projectId = 0;
        ConfigurationDataManager manager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        OsBetaData osBetaData = manager.getBetaData();
        if (CategoryManager.getInstance().isBeta() && osBetaData != null) {
            projectId = osBetaData.getProjectId();
        }
        return getWebCommunityUrl() + "?projectId=" + projectId + "#/post?postId=" + postId;
    }
}
