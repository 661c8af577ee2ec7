/*
 * Holds app-wide configuration and stored settings in one place and hands them out as URLs, flags
 * and lists. setGlobalData takes freshly loaded ConfigurationData, pushes its subscription flags
 * to the notification groups, forwards the product detail to the dispatcher, keeps the chat URL in
 * memory and then notifies java.util.Observable observers. The getters read either the
 * ConfigurationData held by GlobalDataManager's CONFIGURATION_DATA manager, which needs
 * GlobalDataManager.create to have run first, or keys in the default SharedPreferences, many with
 * a built-in fallback. The remaining methods wipe account, configuration, file, database and cache
 * state for logout or a country change.
 */
package com.samsung.android.voc.common.data;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Patterns;

import com.google.gson.Gson;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.common.data.config.Feature;
import com.samsung.android.voc.common.data.config.Khoros;
import com.samsung.android.voc.common.data.config.ProductDetail;
import com.samsung.android.voc.common.data.config.Subscription;
import com.samsung.android.voc.common.data.device.DeviceInfo;
import com.samsung.android.voc.common.database.MembersDatabase;
import com.samsung.android.voc.common.libnetwork.network.vocengine.Cache;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.libnetwork.v2.network.CacheManager;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.push.VocNotification;
import com.samsung.android.voc.common.ui.router.SCareDispatcher;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.UriUtils;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.permission.PermissionUtil;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.Observable;

public class GlobalData extends Observable {
    private static final String TAG = GlobalData.class.getSimpleName();
    /**
     * Lazily built singleton; volatile so a thread that skips the lock in getInstance still sees a
     * fully constructed object.
     */
    private static volatile GlobalData mGlobalData;
    /**
     * Assigned only by setChatUrl during setGlobalData and never persisted, so after a process
     * restart it is null until new configuration arrives.
     */
    private String mChatUrl;

    private GlobalData() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once built, and the inner check stops
     * two racing threads from each creating an instance.
     */
    public static GlobalData getInstance() {
        if (mGlobalData == null) {
            synchronized (GlobalData.class) {
                if (mGlobalData == null) {
                    mGlobalData = new GlobalData();
                }
            }
        }
        return mGlobalData;
    }

    /**
     * A null argument returns early without notifying anyone. Each section is applied
     * independently: a missing user section leaves the notification groups unchanged, and a
     * missing support section keeps the previous chat URL.
     */
    public void setGlobalData(ConfigurationData configurationData) {
        if (configurationData == null) return;

        if (configurationData.getUser() != null) {
            setNotificationData(configurationData.getUser().subscription());
        }
        setKhorosData(configurationData.getKhoros());
        setDefaultProductData(configurationData.getProductDetail());
        if (configurationData.getSupport() != null) {
            setChatUrl(configurationData);
        }
        // java.util.Observable's notifyObservers does nothing unless setChanged was called first,
        // so dropping this line silently stops every observer update. Observers receive a null
        // argument, so they must re-read what they need through the getters.
        setChanged();
        notifyObservers();
    }

    private void setKhorosData(Khoros khoros) {
    }

    /**
     * Maps the four subscription flags one-to-one onto the four notification groups. A null
     * subscription leaves each group's current setting as it is.
     */
    private void setNotificationData(Subscription subscription) {
        if (subscription == null) {
            return;
        }

        VocNotification.Group.NOTICE.setEnable(subscription.isNotice());
        VocNotification.Group.FEEDBACK.setEnable(subscription.isFeedback());
        VocNotification.Group.COMMUNITY.setEnable(subscription.isCommunity());
        VocNotification.Group.MARKETING.setEnable(subscription.isMarketing());
    }

    private void setChatUrl(ConfigurationData configurationData) {
        if (configurationData.getSupport() != null) {
            mChatUrl = configurationData.getSupport().chatURL();
        }
    }

    /**
     * Both branches send to the same page id and service id. A null detail sends no payload, and
     * otherwise the detail is serialized to JSON with Gson and passed as the extra argument.
     */
    private void setDefaultProductData(ProductDetail productDetail) {
        String myProductPid = "_myproduct_";
        String myProductServiceId = "sendDefaultData";

        if (productDetail == null) {
            SCareDispatcher.transfer(myProductPid, myProductServiceId);
        } else {
            Gson gson = new Gson();
            SCareDispatcher.transfer(myProductPid, myProductServiceId, gson.toJson(productDetail));
        }
    }

    /**
     * Returns false when no configuration has been loaded yet, so callers cannot tell "not loaded"
     * apart from a launch flag of false.
     */
    public boolean getLaunchVal() {
        ConfigurationDataManager cdm = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configurationData = (ConfigurationData) cdm.getData();
        return configurationData != null && configurationData.isLaunch();
    }

    /**
     * Returns the stored value as is, untrimmed and possibly null; getServiceBaseUrl is the caller
     * that trims it and falls back.
     */
    public static String getAsUrl() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance());
        return sp.getString("asUrl", null);

    }

    /**
     * Lookup order is the in-memory value, then the stored chatURL preference, then the built URL.
     * An empty string counts as missing at both steps, so mChatUrl = "" with no stored preference
     * ends in the built default.
     */
    public String getChatUrl() {
        String chatUrl = mChatUrl;
        if (chatUrl == null || chatUrl.isEmpty()) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance());
            chatUrl = sp.getString("chatURL", null);
            if (chatUrl == null || chatUrl.isEmpty()) {
                // The system property voc.server, where set, names the chat's server (the stand-in) instead, as the call service page's does.
                chatUrl = System.getProperty("voc.server", "https://livechat.support.samsung.com:8004") + "/Customer_cn_m/CN";
            }
        }
        return chatUrl;
    }

    /**
     * Follows exactly the same three-step lookup as getChatUrl and returns the same value.
     */
    public String getSourceChartUrl() {
        String chatUrl = mChatUrl;
        if (chatUrl == null || chatUrl.isEmpty()) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance());
            chatUrl = sp.getString("chatURL", null);
            if (chatUrl == null || chatUrl.isEmpty()) {
                // The system property voc.server, where set, names the chat's server (the stand-in) instead, as the call service page's does.
                chatUrl = System.getProperty("voc.server", "https://livechat.support.samsung.com:8004") + "/Customer_cn_m/CN";
            }
        }
        return chatUrl;
    }

    /**
     * Reads the support section of the loaded configuration; returns null with no fallback when
     * the configuration or its support section is absent.
     */
    public String getBookingUrl() {
        ConfigurationDataManager cdm = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configurationData = (ConfigurationData) cdm.getData();
        String url = null;
        if (configurationData != null && configurationData.getSupport() != null) {
            url = configurationData.getSupport().reservationURL();
        }
        return url;

    }

    /**
     * Same null rules as getBookingUrl, reading the pickup URL instead.
     */
    public String getPickupServiceUrl() {
        ConfigurationDataManager cdm = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configurationData = (ConfigurationData) cdm.getData();
        String url = null;
        if (configurationData != null && configurationData.getSupport() != null) {
            url = configurationData.getSupport().pickupURL();
        }
        return url;
    }

    /**
     * Same null rules as getBookingUrl, reading the sign language URL instead.
     */
    public String getSignLanguageURL() {
        ConfigurationDataManager cdm = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configurationData = (ConfigurationData) cdm.getData();
        String url = null;
        if (configurationData != null && configurationData.getSupport() != null) {
            url = configurationData.getSupport().signLanguageURL();
        }
        return url;
    }

    /**
     * Drops the cached configuration and both Lithium data sets but keeps Samsung account and care
     * auth data, unlike removeData, which also clears those.
     */
    public static void removeCountryDependentData() {
        ConfigurationDataManager.getInstance().removeCache();
        GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA).updateData(null);
        GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).updateData(null);
    }

    /**
     * Reads the terms section; null when the configuration or terms section has not been loaded.
     */
    public static String getEulaUrl() {
        ConfigurationDataManager cdm = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configurationData = (ConfigurationData) cdm.getData();
        String url = null;
        if (configurationData != null && configurationData.getTerms() != null) {
            url = configurationData.getTerms().eulaURL();
        }
        return url;
    }

    /**
     * Same null rules as getEulaUrl, reading the location terms URL.
     */
    public static String getLocationUrl() {
        ConfigurationDataManager cdm = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configurationData = (ConfigurationData) cdm.getData();
        String url = null;
        if (configurationData != null && configurationData.getTerms() != null) {
            url = configurationData.getTerms().locationURL();
        }
        return url;
    }

    /**
     * Same null rules as getEulaUrl, reading the agreement URL.
     */
    public static String getPrivacyPolicyAgreementUrl() {
        ConfigurationDataManager cdm = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configurationData = (ConfigurationData) cdm.getData();
        String url = null;
        if (configurationData != null && configurationData.getTerms() != null) {
            url = configurationData.getTerms().agreementURL();
        }
        return url;
    }

    /**
     * The default depends on whether VocEngine reports the production host. A stored ppURL value
     * is returned with no blank or pattern check, unlike the getters further down.
     */
    public static String getPrivacyPolicyUrl() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance());
        String defaultUrl;
        if (VocEngine.isPrdHostEnv()) {
            defaultUrl = "https://static.samsungmembers.com/eula/samsungmembers/CN/Samsung_Members_PP_China.html";
        } else {
            defaultUrl = "https://static.samsungmembers.com/eula/samsungmembers/CN/STG/Samsung_Members_PP_China.html";
        }
        return sp.getString("ppURL", defaultUrl);
    }

    public static String getLastVersion() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance());
        return sp.getString("lastVersion", null);
    }

    /**
     * A null version is ignored, so the previously stored value stays. apply() writes to disk in
     * the background, so a read right after still sees the new value in memory.
     */
    public static void setLastVersion(String version) {
        if (version != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance());
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("lastVersion", version);
            editor.apply();
        }
    }

    /**
     * A non-blank asUrl wins and is returned trimmed, so "  x  " yields "x". Otherwise the stored
     * serviceBase value is returned, which may be null.
     */
    public static String getServiceBaseUrl() {
        String asUrl = getAsUrl();
        if (asUrl != null && !asUrl.trim().isEmpty()) {
            return asUrl.trim();
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance());
        return sp.getString("serviceBase", null);
    }

    /**
     * The stored shortId, or the default when it is null or blank, is used as the base. appId, a
     * fixed cntyTxt and the device model name are then appended as query parameters.
     */
    public static String getShareShortId() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance());
        String shortId = sp.getString("shortId", null);
        String defaultUrl = "http://www.samsungapps.com/appquery/appDetail.as";
        if (shortId == null || shortId.trim().isEmpty()) {
            shortId = defaultUrl;
        }
        return UriUtils.appendQueryParameter(shortId, "appId", "com.samsung.android.voc",
                "cntyTxt", "460",
                "equipID", DeviceInfo.getModelName());
    }

    /**
     * The stored value is used only when it is non-null, non-blank and the whole string matches
     * Patterns.WEB_URL. For example, "booking page" fails the pattern and yields the default. A
     * value that passes is returned untrimmed.
     */
    public static String getRepairReservationUrl() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance());
        String repairUrl = sp.getString("repairOrder", null);
        String defaultUrl = "https://cybersvc5.samsung.com.cn/cn/booking/prebooking_cn";
        if (repairUrl == null || repairUrl.trim().isEmpty() || !Patterns.WEB_URL.matcher(repairUrl).matches()) {
            repairUrl = defaultUrl;
        }
        return repairUrl;
    }

    /**
     * Same validation and fallback as getRepairReservationUrl, under the simulatorExp key.
     */
    public static String getSimulatorExperienceUrl() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance());
        String simulatorUrl = sp.getString("simulatorExp", null);
        String defaultUrl = "http://support-cn.samsung.com/supportcn/topic-simulator/index.html";
        if (simulatorUrl == null || simulatorUrl.trim().isEmpty() || !Patterns.WEB_URL.matcher(simulatorUrl).matches()) {
            simulatorUrl = defaultUrl;
        }
        return simulatorUrl;
    }

    /**
     * Same validation and fallback as getRepairReservationUrl, under the accessoriesIntro key.
     */
    public static String getAccessoriesIntroduceUrl() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance());
        String url = sp.getString("accessoriesIntro", null);
        String defaultUrl = "http://www.samsung.com/cn/consumer/accessories/mobile-accessories/#none";
        if (url == null || url.trim().isEmpty() || !Patterns.WEB_URL.matcher(url).matches()) {
            url = defaultUrl;
        }
        return url;
    }

    /**
     * Same validation and fallback as getRepairReservationUrl, under the serviceCenter key.
     */
    public static String getServiceCenterUrl() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance());
        String url = sp.getString("serviceCenter", null);
        String defaultUrl = "http://support-cn.samsung.com/support/ServiceLocations.asp";
        if (url == null || url.trim().isEmpty() || !Patterns.WEB_URL.matcher(url).matches()) {
            url = defaultUrl;
        }
        return url;
    }

    /**
     * Same validation and fallback as getRepairReservationUrl, under the accessoriesInquiry key.
     */
    public static String getAccessoriesInquiryUrl() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance());
        String url = sp.getString("accessoriesInquiry", null);
        String defaultUrl = "https://support-cn.samsung.com/supportcn/support/material_price/default.aspx";
        if (url == null || url.trim().isEmpty() || !Patterns.WEB_URL.matcher(url).matches()) {
            url = defaultUrl;
        }
        return url;
    }

    /**
     * Same validation and fallback as getRepairReservationUrl, under the laborCost key.
     */
    public static String getLaborCostUrl() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance());
        String url = sp.getString("laborCost", null);
        String defaultUrl = "http://img.samsungmembers.com/service/labor/labor_cost.html";
        if (url == null || url.trim().isEmpty() || !Patterns.WEB_URL.matcher(url).matches()) {
            url = defaultUrl;
        }
        return url;
    }

    /**
     * Same validation and fallback as getRepairReservationUrl, under the servicePolicy key.
     */
    public static String getServicePolicyUrl() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance());
        String url = sp.getString("servicePolicy", null);
        String defaultUrl = "https://www.samsung.com/cn/support/warranty/warrantyinformation1/";
        if (url == null || url.trim().isEmpty() || !Patterns.WEB_URL.matcher(url).matches()) {
            url = defaultUrl;
        }
        return url;
    }

    /**
     * Same validation and fallback as getRepairReservationUrl, under the callService key.
     */
    public static String getCallServiceUrl() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance());
        String url = sp.getString("callService", null);
        String defaultUrl = "http://img.samsungmembers.com/service/calls/callService.html";
        if (url == null || url.trim().isEmpty() || !Patterns.WEB_URL.matcher(url).matches()) {
            url = defaultUrl;
        }
        return url;
    }


    /**
     * false removes the key instead of storing false. getShowAgreementVal defaults to false, so
     * both states read back the same way.
     */
    public static void setShowAgreementVal(boolean showAgreement) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance());
        SharedPreferences.Editor editor = sp.edit();
        if (showAgreement) {
            editor.putBoolean("showAgreement", true);
        } else {
            editor.remove("showAgreement");
        }
        editor.apply();
    }

    public static boolean getShowAgreementVal() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance());
        return sp.getBoolean("showAgreement", false);
    }

    /**
     * Returns null and logs when the package manager is unavailable or the app's own package
     * cannot be found.
     */
    public static String getVersionName() {
        String packageName = BaseApplication.Companion.getInstance().getPackageName();
        try {
            PackageManager pm = BaseApplication.Companion.getInstance().getPackageManager();
            if (pm != null)
                return pm.getPackageInfo(packageName, 0).versionName;
            SCareLog.e(TAG, "Fail to load Package Manager");
        } catch (PackageManager.NameNotFoundException e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }
    public static boolean isSmartTutorSupported() {
        return ConfigurationDataManager.getInstance().hasFeature(Feature.SMARTTUTORSUPPORT);
    }

    /**
     * Always false in OS beta mode, whatever the configuration's SUGGESTION feature says.
     */
    public static boolean isSuggestionSupported() {
        final ConfigurationDataManager configDataManager = ConfigurationDataManager.getInstance();
        return !Utility.isOsBetaMode() && configDataManager.hasFeature(Feature.SUGGESTION);
    }

    public static boolean isMyProductSupported() {
        return ConfigurationDataManager.getInstance().hasFeature(Feature.MYPRODUCTS);
    }

    /**
     * Clears the changed flag and unregisters every observer, so later setGlobalData calls notify
     * nobody until observers register again.
     */
    public void clearData() {
        SCareLog.d(TAG, "clear Global Data");
        clearChanged();
        deleteObservers();
    }

    /**
     * Runs lazily, only when subscribed. It first nulls the three auth data sets and the
     * configuration cache, then wipes the account preferences, insecure account data, permission
     * preferences and the default preferences. Each commit() writes synchronously, so subscribing
     * on the main thread blocks it. The emitted Boolean reflects only the final commit of the
     * default preferences.
     */
    public static Single<Boolean> clearSharedPreference() {
        return Single.fromCallable(() -> {
            SCareLog.d(TAG, "[clearSharedPreference] Thread : " + Thread.currentThread());
            GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).updateData(null);
            GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).updateData(null);
            GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA).updateData(null);
            ConfigurationDataManager.getInstance().removeCache();
            SharedPreferences sp = SamsungAccountUtil.getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
            sp.edit().clear().commit();
            SamsungAccountUtil.removeInsecureData(CommonData.getInstance().getAppContext());
            PermissionUtil.clearSharedCommonUserDataPreference(CommonData.getInstance().getAppContext());
            SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance());
            SharedPreferences.Editor editor = defaultSp.edit();
            editor.clear();
            return editor.commit();
        });
    }

    /**
     * Does nothing until subscribed, then runs removeData on the subscribing thread, which the log
     * line records.
     */
    public Completable removeUserData() {
        return Completable.fromAction(() -> {
            SCareLog.d(TAG, "[removeUserData] Thread : " + Thread.currentThread());
            removeData();
        });
    }

    /**
     * Clears all four auth and user data sets, but only the user-dependent part of the
     * configuration, so country configuration survives. It then deletes temporary files, the
     * members database, the cached product list and the network cache.
     */
    public void removeData() {
        GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).updateData(null);
        GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).updateData(null);
        GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA).updateData(null);
        GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).updateData(null);
        ((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).removeUserDependentData();
        removeTempSaveData();
        MembersDatabase.removeDb(CommonData.getInstance().getAppContext());
        Cache cacheProduct = new Cache(CommonData.getInstance().getAppContext());
        cacheProduct.Delete(VocEngine.RequestType.GET_PRODUCT_LIST);
        CacheManager.getInstance(CommonData.getInstance().getAppContext()).clearCache();
    }

    /**
     * Deletes the screenshot directory under the external files directory and the temp directory
     * under the internal files directory.
     */
    private void removeTempSaveData() {
        String screenShotPath = CommonData.getInstance().getAppContext().getExternalFilesDir(null) + "/screenshot";

        File screenShotFile = new File(screenShotPath);
        FileUtil.removeFile(screenShotFile);

        String tempDirPath = CommonData.getInstance().getAppContext().getFilesDir().getAbsolutePath() + "/temp";
        FileUtil.removeFile(new File(tempDirPath));
    }

    /**
     * Always returns a new mutable list, so callers may modify it without touching the
     * configuration. It is empty when the configuration or its common section is missing.
     */
    public ArrayList<String> getSupportLanguage() {
        ConfigurationDataManager cdm = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configurationData = (ConfigurationData) cdm.getData();
        ArrayList<String> result;
        if (configurationData != null) {
            if (configurationData.getCommon() != null) {
                result = new ArrayList<>(configurationData.getCommon().supportLanguages());
            } else {
                result = new ArrayList<>();
            }
            return result;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Delegates to the configuration manager; fails if GlobalDataManager has not been created.
     */
    public static String getCountryCode() {
        ConfigurationDataManager cdm = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        return cdm.getCountryCode();
    }

    /**
     * Returns "" rather than null when the configuration or its common section is missing, so
     * callers can put the result straight into a request header.
     */
    public static String getHeaderCNTY() {
        ConfigurationDataManager cdm = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configurationData = (ConfigurationData) cdm.getData();
        if (configurationData != null && configurationData.getCommon() != null) {
            return configurationData.getCommon().country();
        }
        return "";
    }

}
