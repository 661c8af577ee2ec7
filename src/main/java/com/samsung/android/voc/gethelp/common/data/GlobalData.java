/*
 * Keeps app-wide settings that come from the server's configuration and from the default shared
 * preferences, behind one lazily created instance that extends java.util.Observable. setGlobalData
 * applies a new ConfigurationData to the notification groups, the default product data, the cached
 * chat URL and the reminder agreements, then notifies observers. Most getters read the
 * configuration held by GlobalDataManager's configuration manager on each call, or read a
 * preference key with a hard-coded fallback. The clear and remove methods wipe auth data, caches,
 * preferences, a database and temporary files; two of them are wrapped in RxJava types, so nothing
 * runs until a caller subscribes. The only instance state is the chat URL; everything else lives
 * in preferences or in the managers.
 */
package com.samsung.android.voc.gethelp.common.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.data.config.Feature;
import com.samsung.android.voc.common.data.config.ProductDetail;
import com.samsung.android.voc.common.data.config.Reminder;
import com.samsung.android.voc.common.data.config.Subscription;
import com.samsung.android.voc.common.database.MembersDatabase;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.UriUtils;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.Cache;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.CacheManager;
import com.samsung.android.voc.gethelp.common.push.VocNotification;
import com.samsung.android.voc.gethelp.common.reminder.FeaturedContentsReminderAgreement;
import com.samsung.android.voc.gethelp.common.reminder.ReminderAgreement;
import com.samsung.android.voc.myproduct.data.ProductUtils;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.Observable;

public class GlobalData extends Observable {
    private static final String TAG = GlobalData.class.getSimpleName();
    /**
     * volatile is needed for the double-checked locking in getInstance, so that other threads
     * never see a partly constructed instance.
     */
    private static volatile GlobalData mGlobalData;

    /**
     * Chat URL from the last setGlobalData call whose support section was non-null. It is null
     * until then, and getChatUrl and getSourceChartUrl read it first.
     */
    private String mChatUrl;

    private GlobalData() {}

    /**
     * The unsynchronized check avoids taking the lock once the instance exists. The second check
     * inside the lock stops two threads that both saw null from creating two instances.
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
     * Steps run in this order: notification flags, default product data, chat URL, reminder
     * agreements, then the observer notification. A null argument returns before anything is
     * touched and notifies no one. A null user section skips only the notification flags; the
     * reminders are still written, and they all become false.
     */
    public void setGlobalData(@NonNull ConfigurationData configData) {
        if (configData == null) {
            return;
        }

        if (configData.getUser() != null) {
            setNotificationData(configData.getUser().subscription());
        }
        setDefaultProductData(configData.getProductDetail());
        if (configData.getSupport() != null) {
            setChatUrl(configData);
        }
        setReminderData(configData);

        // Observable.notifyObservers does nothing unless the changed flag is set, so setChanged
        // must come first. notifyObservers clears the flag again after it calls each observer.
        setChanged();
        notifyObservers();
    }

    /**
     * Copies each of the four subscription flags onto the notification group of the same name. A
     * null subscription leaves every group as it was.
     */
    private void setNotificationData(@Nullable Subscription subscription) {
        if (subscription == null) {
            return;
        }

        VocNotification.Group.NOTICE.setEnable(subscription.isNotice());
        VocNotification.Group.FEEDBACK.setEnable(subscription.isFeedback());
        VocNotification.Group.COMMUNITY.setEnable(subscription.isCommunity());
        VocNotification.Group.MARKETING.setEnable(subscription.isMarketing());
    }

    /**
     * Visits every PreferenceType. COUPON and DIAGNOSTICS are stored through ReminderAgreement,
     * while CONTENT goes to the featured-contents agreement together with the app context. Any
     * type without a case is left unchanged.
     */
    private void setReminderData(@NonNull ConfigurationData configurationData) {
        for (ReminderAgreement.PreferenceType type : ReminderAgreement.PreferenceType.values()) {
            switch (type) {
                case COUPON:
                case DIAGNOSTICS:
                    boolean enabled = isReminderEnabled(configurationData, type.getKey());
                    ReminderAgreement.setPreferenceEnabled(type, enabled);
                    break;
                case CONTENT:
                    boolean contentEnabled = isReminderEnabled(configurationData, type.getKey());
                    FeaturedContentsReminderAgreement.setFeaturedContentsReminderAgreement(CommonData.getInstance().getAppContext(), contentEnabled);
                    break;
            }
        }
    }

    /**
     * Returns the agreement of the first reminder whose type equals targetType. For example, with
     * two entries of the same type holding true and then false, the result is true. The result is
     * false when the user section or the reminder list is missing, or when no entry matches.
     * Calling equals on targetType means a reminder with a null type simply does not match.
     */
    private boolean isReminderEnabled(@NonNull ConfigurationData configurationData, @NonNull String targetType) {
        if (configurationData == null || configurationData.getUser() == null || configurationData.getUser().reminder() == null) {
            return false;
        }
        for (Reminder reminder : configurationData.getUser().reminder()) {
            if (targetType.equals(reminder.getType())) {
                return reminder.getAgreement();
            }
        }
        return false;
    }

    /**
     * The caller has already checked the support section. A null chatURL inside it still
     * overwrites an earlier value, which sends getChatUrl to the preference fallback.
     */
    private void setChatUrl(@Nullable ConfigurationData configData) {
        if (configData.getSupport() != null) {
            mChatUrl = configData.getSupport().chatURL();
        }
    }

    /**
     * Serializes the product detail to a JSON string with Gson and passes it to
     * ProductUtils.sendDefaultData. A null detail sends nothing.
     */
    private void setDefaultProductData(ProductDetail productDetail) {
        if (productDetail == null) {
            return;
        }

        Gson gson = new Gson();
        String productData = gson.toJson(productDetail);

        ProductUtils.sendDefaultData(productData);
    }

    /**
     * Reads the launch flag from the configuration held now, and returns false while none is
     * loaded.
     */
    public boolean getLaunchVal() {
        ConfigurationDataManager configManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configurationData = (ConfigurationData) configManager.getData();

        if (configurationData != null) {
            return configurationData.isLaunch();
        }

        return false;
    }

    @Nullable
    public static String getAsUrl() {
        Context context = CommonData.getInstance().getAppContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString("asUrl", null);
    }

    /**
     * Resolves in three steps: the cached mChatUrl if it is non-empty, otherwise the "chatURL"
     * preference if that is non-empty, otherwise the URL built from the system property. For
     * example, mChatUrl "" with no preference set gives the built URL, while a non-empty mChatUrl
     * leaves updatedChatURL null and mChatUrl is returned.
     */
    public String getChatUrl() {
        String updatedChatURL = null;
        if (mChatUrl == null || mChatUrl.isEmpty()) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
            updatedChatURL = pref.getString("chatURL", null);
            if (updatedChatURL == null || updatedChatURL.isEmpty()) {
                // The system property voc.server, where set, names the chat's server (the stand-in) instead, as getCallServiceUrl does.
                updatedChatURL = System.getProperty("voc.server", "https://livechat.vendor.example:8004") + "/Customer_cn_m/CN";
            }
        }
        // updatedChatURL stays null only when mChatUrl was non-empty, so this picks the cached
        // value exactly in that case.
        return updatedChatURL == null ? mChatUrl : updatedChatURL;
    }
    /**
     * Resolves exactly as getChatUrl does, from the same field, preference key and fallback.
     */
    @Nullable
    public String getSourceChartUrl() {
        String updatedChatURL = null;
        if (mChatUrl == null || mChatUrl.isEmpty()) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
            updatedChatURL = pref.getString("chatURL", null);
            if (updatedChatURL == null || updatedChatURL.isEmpty()) {
                // The system property voc.server, where set, names the chat's server (the stand-in) instead, as getCallServiceUrl does.
                updatedChatURL = System.getProperty("voc.server", "https://livechat.vendor.example:8004") + "/Customer_cn_m/CN";
            }
        }
        return updatedChatURL == null ? mChatUrl : updatedChatURL;
    }

    /**
     * Returns the support section's reservation URL, or null when the configuration or its support
     * section is missing.
     */
    @Nullable
    public String getBookingUrl() {
        ConfigurationDataManager configManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configurationData = (ConfigurationData) configManager.getData();

        if (configurationData != null && configurationData.getSupport() != null) {
            return configurationData.getSupport().reservationURL();
        }

        return null;
    }

    /**
     * Same lookup as getBookingUrl, but takes the pickup URL from the support section.
     */
    @Nullable
    public String getPickupServiceUrl() {
        ConfigurationDataManager configManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configurationData = (ConfigurationData) configManager.getData();

        if (configurationData != null && configurationData.getSupport() != null) {
            return configurationData.getSupport().pickupURL();
        }

        return null;
    }

    /**
     * Same lookup as getBookingUrl, but takes the sign-language URL from the support section.
     */
    @Nullable
    public String getSignLanguageURL() {
        ConfigurationDataManager configManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configurationData = (ConfigurationData) configManager.getData();

        if (configurationData != null && configurationData.getSupport() != null) {
            return configurationData.getSupport().signLanguageURL();
        }

        return null;
    }

    /**
     * Each of the three levels (configuration, product detail, features) is checked for null
     * before the mobile-care URL is read. Any missing level gives null.
     */
    @Nullable
    public String getMobileCareURL() {
        ConfigurationDataManager configManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configurationData = (ConfigurationData) configManager.getData();

        if (configurationData != null && configurationData.getProductDetail() != null
                && configurationData.getProductDetail().features() != null) {
            return configurationData.getProductDetail().features().mobileCareURL();
        }

        return null;
    }

    /**
     * Clears the cache of the configuration manager returned by
     * ConfigurationDataManager.getInstance().
     */
    public static void removeCountryDependentData() {
        ConfigurationDataManager configurationDataManager = ConfigurationDataManager.getInstance();
        configurationDataManager.removeCache();
    }

    /**
     * Returns the EULA URL from the terms section, or null when the configuration or its terms
     * section is missing.
     */
    @Nullable
    public static String getEulaUrl() {
        ConfigurationDataManager configManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configurationData = (ConfigurationData) configManager.getData();

        if (configurationData != null && configurationData.getTerms() != null) {
            return configurationData.getTerms().eulaURL();
        }

        return null;
    }

    /**
     * Same lookup as getEulaUrl, for the location terms URL.
     */
    @Nullable
    public static String getLocationUrl() {
        ConfigurationDataManager configManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configurationData = (ConfigurationData) configManager.getData();

        if (configurationData != null && configurationData.getTerms() != null) {
            return configurationData.getTerms().locationURL();
        }

        return null;
    }

    /**
     * Same lookup as getEulaUrl, for the privacy agreement URL.
     */
    @Nullable
    public static String getPrivacyPolicyAgreementUrl() {
        ConfigurationDataManager configManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configurationData = (ConfigurationData) configManager.getData();

        if (configurationData != null && configurationData.getTerms() != null) {
            return configurationData.getTerms().agreementURL();
        }

        return null;
    }

    /**
     * A stored "ppURL" preference always wins. Only when it is absent does VocEngine.isPrdHostEnv
     * choose which of the two hard-coded defaults is returned.
     */
    @Nullable
    public static String getPrivacyPolicyUrl() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
        if (VocEngine.isPrdHostEnv()) {
            return pref.getString("ppURL", "https://h5.vendor-app.example/terms/privacy_notice.html");
        }
        return pref.getString("ppURL", "https://static.vendor-app.example/eula/vendorapp/CN/STG/Vendor_App_PP_China.html");
    }

    /**
     * Returns the last stored version string, or null if setLastVersion has never stored one.
     */
    public static String getLastVersion() {
        Context context = CommonData.getInstance().getAppContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString("lastVersion", null);
    }

    /**
     * A null version is ignored, so the stored value is kept. apply writes to disk asynchronously,
     * but a later getLastVersion in the same process already sees the new value.
     */
    public static void setLastVersion(String version) {
        if (version != null) {
            Context context = CommonData.getInstance().getAppContext();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor edit = pref.edit();
            edit.putString("lastVersion", version);
            edit.apply();
        }
    }

    /**
     * A non-blank "asUrl" is returned trimmed; for example, "  u  " becomes "u". Otherwise the
     * "serviceBase" preference is returned as stored, without trimming, and it may be null.
     */
    public static String getServiceBaseUrl() {
        String useAsUrl = getAsUrl();
        if (useAsUrl != null && !useAsUrl.trim().isEmpty()) {
            return useAsUrl.trim();
        }

        Context context = CommonData.getInstance().getAppContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        return pref.getString("serviceBase", null);
    }

    /**
     * Uses the "shortId" preference, or a hard-coded store page when that is blank. It then
     * appends three query parameters: appId, cntyTxt and equipID, the last one set to the device
     * model name.
     */
    public static String getShareShortId() {
        Context context = CommonData.getInstance().getAppContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        String shortId = pref.getString("shortId", null);
        if (shortId == null || shortId.trim().isEmpty()) {
            shortId = "http://www.appstore-vendor.example/appquery/appDetail.as";
        }
        return UriUtils.appendQueryParameter(shortId,
                "appId", "com.samsung.android.voc",
                "cntyTxt", "460",
                "equipID", DeviceInfo.getModelName());

    }

    /**
     * A stored "repairOrder" value is used only if it is non-blank and fully matches
     * Patterns.WEB_URL; otherwise the hard-coded default is returned. The getters below follow the
     * same rule, each with its own key and default.
     */
    public static String getRepairReservationUrl() {
        Context context = CommonData.getInstance().getAppContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        String serviceBase = pref.getString("repairOrder", null);
        if ((serviceBase != null) && (!serviceBase.trim().isEmpty()) &&
                (Patterns.WEB_URL.matcher(serviceBase).matches())) {
            return serviceBase;
        }
        return "https://cybersvc5.vendor.example/cn/booking/prebooking_cn/";
    }
    /**
     * Checks the "simulatorExp" key in the same way as getRepairReservationUrl.
     */
    public static String getSimulatorExperienceUrl() {
        Context context = CommonData.getInstance().getAppContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        String serviceBase = pref.getString("simulatorExp", null);
        if ((serviceBase != null) && (!serviceBase.trim().isEmpty()) &&
                (Patterns.WEB_URL.matcher(serviceBase).matches())) {
            return serviceBase;
        }
        return "https://support-cn.vendor.example/supportcn/topic-simulator/index.html";
    }

    /**
     * Checks the "accessoriesIntro" key in the same way as getRepairReservationUrl.
     */
    public static String getAccessoriesIntroduceUrl() {
        Context context = CommonData.getInstance().getAppContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        String serviceBase = pref.getString("accessoriesIntro", null);
        if ((serviceBase != null) && (!serviceBase.trim().isEmpty()) &&
                (Patterns.WEB_URL.matcher(serviceBase).matches())) {
            return serviceBase;
        }
        return "http://www.vendor.example/cn/consumer/accessories/mobile-accessories/#none";
    }

    /**
     * Checks the "serviceCenter" key in the same way as getRepairReservationUrl.
     */
    public static String getServiceCenterUrl() {
        Context context = CommonData.getInstance().getAppContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        String serviceBase = pref.getString("serviceCenter", null);

        if ((serviceBase != null) && (!serviceBase.trim().isEmpty()) &&
                (Patterns.WEB_URL.matcher(serviceBase).matches())) {
            return serviceBase;
        }
        return "https://service.vendor.example/#/public/service/center?from=app";
    }

    /**
     * Checks the "accessoriesInquiry" key in the same way as getRepairReservationUrl.
     */
    public static String getAccessoriesInquiryUrl() {
        Context context = CommonData.getInstance().getAppContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        String serviceBase = pref.getString("accessoriesInquiry", null);

        if ((serviceBase != null) && (!serviceBase.trim().isEmpty()) &&
                (Patterns.WEB_URL.matcher(serviceBase).matches())) {
            return serviceBase;
        }
        return "https://service.vendor.example/#/public/spare/part/price?from=app";
    }

    /**
     * Checks the "laborCost" key in the same way as getRepairReservationUrl.
     */
    public static String getLaborCostUrl() {
        Context context = CommonData.getInstance().getAppContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        String serviceBase = pref.getString("laborCost", null);

        if ((serviceBase != null) && (!serviceBase.trim().isEmpty()) &&
                (Patterns.WEB_URL.matcher(serviceBase).matches())) {
            return serviceBase;
        }
        return "https://www.vendor.example/cn/support/warranty/#LaborForOutwarranty";
    }
    /**
     * Checks the "servicePolicy" key in the same way as getRepairReservationUrl.
     */
    public static String getServicePolicyUrl() {
        Context context = CommonData.getInstance().getAppContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        String serviceBase = pref.getString("servicePolicy", null);
        if ((serviceBase != null) && (!serviceBase.trim().isEmpty()) &&
                (Patterns.WEB_URL.matcher(serviceBase).matches())) {
            return serviceBase;
        }
        return "https://www.vendor.example/cn/support/warranty/";
    }
    /**
     * Checks the "callService" key in the same way as getRepairReservationUrl. Only the fallback
     * differs: it is built at call time instead of being a fixed string.
     */
    public static String getCallServiceUrl() {
        Context context = CommonData.getInstance().getAppContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        String serviceBase = pref.getString("callService", null);
        if ((serviceBase != null) && (!serviceBase.trim().isEmpty()) &&
                (Patterns.WEB_URL.matcher(serviceBase).matches())) {
            return serviceBase;
        }
        // The system property voc.server, where set, names the server (the stand-in) instead, as CallServiceData's download does.
        return System.getProperty("voc.server", "https://img.vendor-app.example") + "/service/calls/callService.html";
    }

    /**
     * Gets the version name from ConfigUtils, using the app context.
     */
    public static String getVersionName() {
        return ConfigUtils.getVersionName(CommonData.getInstance().getAppContext());
    }

    /**
     * Returns the country from the common section, or "" rather than null when the configuration
     * or the common section is missing.
     */
    @NonNull
    public static String getHeaderCNTY() {
        ConfigurationDataManager configManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configurationData = (ConfigurationData) configManager.getData();

        String country = "";
        if (configurationData != null && configurationData.getCommon() != null) {
            country = configurationData.getCommon().country();
        }

        return country;
    }

    /**
     * True only when the OS is not in beta mode and the configuration lists the SUGGESTION
     * feature.
     */
    public static boolean isSuggestionSupported() {
        ConfigurationDataManager configDataManager = ConfigurationDataManager.getInstance();
        return !Utility.isOsBetaMode() && configDataManager.hasFeature(Feature.SUGGESTION);
    }

    /**
     * True when the configuration manager reports the MYPRODUCTS feature.
     */
    public static boolean isMyProductSupported() {
        ConfigurationDataManager configDataManager = ConfigurationDataManager.getInstance();
        return configDataManager.hasFeature(Feature.MYPRODUCTS);
    }

    /**
     * Resets the changed flag and detaches every observer. Observers must register again to hear
     * later setGlobalData calls. mChatUrl and the preferences are not touched.
     */
    public void clearData() {
        SCareLog.d(TAG, "clear Global Data");
        this.clearChanged();
        this.deleteObservers();
    }   

    /**
     * Nothing runs until the Single is subscribed, and the work runs on the subscribing thread. It
     * clears both auth managers, the configuration cache, the account preferences, the insecure
     * account data, the permission preferences and finally the default preferences. The default
     * preferences hold every URL key read above, so after this call those getters return their
     * fallbacks.
     */
    public static Single<Boolean> clearSharedPreference() {
        return Single.fromCallable(() -> {
            SCareLog.d(TAG, "[clearSharedPreference] Thread : " + Thread.currentThread());
            GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).updateData(null);
            GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).updateData(null);

            ConfigurationDataManager configurationDataManager = ConfigurationDataManager.getInstance();
            configurationDataManager.removeCache();
            SharedPreferences sharedPreferences = SamsungAccountUtil.getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
            // commit writes synchronously, so the account preferences are already empty before the
            // later steps run. Its result is not checked.
            sharedPreferences.edit().clear().commit();
            SamsungAccountUtil.removeInsecureData(CommonData.getInstance().getAppContext());
            PermissionUtil.clearSharedCommonUserDataPreference(CommonData.getInstance().getAppContext());
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance()).edit();
            editor.clear();
            // The emitted Boolean reports only whether this last commit of the default preferences
            // succeeded.
            return editor.commit();
        });
    }


    /**
     * Defers removeData until the Completable is subscribed, then runs it on the subscribing
     * thread.
     */
    public Completable removeUserData() {
        return Completable.fromAction(() -> {
            SCareLog.d(TAG, "[removeUserData] Thread : " + Thread.currentThread());
            removeData();
        });
    }

    /**
     * Runs synchronously on the caller's thread. It clears both auth managers, the user-dependent
     * configuration, the temporary files, the members database, the cached product-list response
     * and everything in CacheManager. Unlike clearSharedPreference, it leaves the default
     * preferences in place.
     */
    public void removeData() {
        GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).updateData(null);
        GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).updateData(null);
        ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        configurationDataManager.removeUserDependentData();
        removeTempSaveData();

        MembersDatabase.removeDb(CommonData.getInstance().getAppContext());
        Cache cache = new Cache(CommonData.getInstance().getAppContext());
        cache.delete(VocEngine.RequestType.GET_PRODUCT_LIST);

        CacheManager cacheManager = CacheManager.getInstance(CommonData.getInstance().getAppContext());
        cacheManager.clearCache();
    }

    /**
     * Deletes the "screenshot" entry under the app's external files directory and the "temp" entry
     * under its internal files directory.
     */
    private void removeTempSaveData() {
        String path1 = CommonData.getInstance().getAppContext().getExternalFilesDir(null) + "/screenshot";
        FileUtil.removeFile(new File(path1));
        String path2 = CommonData.getInstance().getAppContext().getFilesDir().getAbsolutePath() + "/temp";
        FileUtil.removeFile(new File(path2));
    }

    /**
     * Returns a new list, so edits by the caller do not reach the configuration. The list is empty
     * when the configuration or its common section is missing.
     */
    public ArrayList<String> getSupportLanguage() {
        ConfigurationDataManager configDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configData = (ConfigurationData) configDataManager.getData();

        if (configData != null) {
            if (configData.getCommon() != null) {
                return new ArrayList<>(configData.getCommon().supportLanguages());
            }
        } else {
            return new ArrayList<String>();
        }

        return new ArrayList<String>();
    }

}
