/*
 * Static getters pull single values out of the loaded configuration, mostly from the global data
 * manager's CONFIGURATION_DATA slot, by walking its nested support, product-detail, common and
 * user sections. Each getter checks every link in its chain and falls back to null, false or an
 * empty list as soon as one is missing. Callers therefore get a default, not an exception, while
 * configuration has not loaded. Nothing is cached, and each call reads the current data.
 */
package com.samsung.android.voc.data.data;

import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;

import java.util.ArrayList;

public class ConfigDataWrapper {

    public static String getSignLanguageURL () {
        ConfigurationData data = (ConfigurationData) GlobalDataManager.getInstance().
                getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
        return data != null && data.getSupport() != null ? data.getSupport().signLanguageURL() : null;
    }

    public static boolean getLaunchVal() {
        ConfigurationData data = (ConfigurationData) GlobalDataManager.getInstance().
                getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
        // No loaded configuration gives false, the same result as isLaunch returning false.
        return data != null && data.isLaunch();
    }

    public static String getAsUrl() {
        ConfigurationData data = (ConfigurationData) GlobalDataManager.getInstance().
                getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
        return data != null && data.getSupport() != null ? data.getSupport().asURL() : null;
    }

    public static String getChatUrl() {
        // Reads through the DI configuration manager, not the global data manager, as the pickup
        // getter below also does; the same null checks apply.
        ConfigurationData data = DIAppKt.getConfigDataManager().getData();
        return data != null && data.getSupport() != null ? data.getSupport().chatURL() : null;
    }

    public static String getBookingUrl() {
        ConfigurationData data = (ConfigurationData) GlobalDataManager.getInstance().
                getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
        return data != null && data.getSupport() != null ? data.getSupport().reservationURL() : null;
    }

    public static String getPickupServiceUrl() {
        ConfigurationData data = DIAppKt.getConfigDataManager().getData();
        return data != null && data.getSupport() != null ? data.getSupport().pickupURL() : null;
    }

    public static String getMobileCareURL () {
        ConfigurationData data = (ConfigurationData) GlobalDataManager.getInstance().
                getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
        return data != null && data.getProductDetail() != null && data.getProductDetail().features() != null ? data.getProductDetail().features().mobileCareURL() : null;
    }

    public static String getPrivacyPolicyUrl() {
        // Asks the manager itself instead of its data. The manager registered under
        // CONFIGURATION_DATA must therefore be a ConfigurationDataManager, or the cast throws
        // ClassCastException.
        return ((ConfigurationDataManager) GlobalDataManager.getInstance().
                getDataManager(GlobalDataType.CONFIGURATION_DATA)).getPrivacyPolicyUrl();
    }

    public static ArrayList<String> getSupportLanguage() {
        ConfigurationData data = (ConfigurationData) GlobalDataManager.getInstance().
                getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
        // Always returns a new list. It is a copy of supportLanguages when the common section
        // exists, or an empty list otherwise, so callers can change it without touching the
        // configuration.
        return data != null ? (data.getCommon() != null ? new ArrayList<>(data.getCommon().supportLanguages()) : new ArrayList<>()) : new ArrayList<>();
    }

    public static boolean isUserBanFeedback(){
        ConfigurationData data = (ConfigurationData) GlobalDataManager.getInstance().
                getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
        // Gives false when the configuration, its user section or its allowFeedback entry is
        // missing; only a present entry decides the ban.
        return data != null && data.getUser() != null && data.getUser().allowFeedback() != null ? data.getUser().allowFeedback().getBan() : false;
    }

    public static String getUserBanMessage(){
        ConfigurationData data = (ConfigurationData) GlobalDataManager.getInstance().
                getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
        // Walks the same chain as the ban check; null means no message is available.
        return data != null && data.getUser() != null && data.getUser().allowFeedback() != null ? data.getUser().allowFeedback().getMessage() : null;
    }

}
