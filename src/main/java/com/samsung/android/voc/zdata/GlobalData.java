/*
 * GlobalData is a process-wide Observable singleton that takes a freshly loaded ConfigurationData
 * and pushes its parts out to the other components: the API and Care network host, the
 * notification group switches, the Lithium community client and categories, and the default
 * product data. After that it notifies its observers. The getters do not keep their own copy of
 * the configuration. Each one asks GlobalDataManager for the configuration data manager and reads
 * its current ConfigurationData, returning null or false while none is loaded. Static helpers keep
 * small flags in the default SharedPreferences. The teardown helpers differ:
 * removeCountryDependentData and clearData act at once, while clearSharedPreference and
 * removeUserData do nothing until their Single or Completable is subscribed.
 */
package com.samsung.android.voc.zdata;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.badge.BadgeManager;
import com.samsung.android.voc.common.database.MembersDatabase;
import com.samsung.android.voc.common.usabilitylog.adobe.AdobeAnalyticsInitializer;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.data.config.LithiumNative;
import com.samsung.android.voc.data.config.ProductDetail;
import com.samsung.android.voc.data.config.Subscription;
import com.samsung.android.voc.libnetwork.network.care.CareApiClient;
import com.samsung.android.voc.libnetwork.network.care.data.CareNetworkData;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.smp.VocNotification;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * It extends java.util.Observable, so other code can register observers that are called back after
 * setGlobalData applies new data. clearData removes all of them, so they must be registered again
 * after a clear.
 */
public class GlobalData extends Observable {
    private static final String TAG;
    /**
     * The field is volatile because getInstance uses double-checked locking, and a thread that
     * skips the lock must still see a fully built instance.
     */
    private static volatile GlobalData mGlobalData;

    static {
        TAG = GlobalData.class.getSimpleName();
    }

    //-------------  Config Data  ------
    private GlobalData(){}

    /**
     * The first null check avoids taking the lock once the instance exists. The second check,
     * inside the lock, stops two threads that both saw null from each creating an instance.
     */
    public static GlobalData getInstance(){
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
     * A null argument returns before observers are notified. Any non-null data notifies them, even
     * when every section inside is null and nothing was applied. Sections that are missing leave
     * the earlier state of that part in place.
     */
    public void setGlobalData(ConfigurationData data) {
        if (data == null) {
            return;
        }
        // The host base is replaced only when the common section exists and its hostBase is
        // non-empty. Otherwise the API engine and the Care client keep the host they already had.
        if ((data.getCommon() != null) && (!TextUtils.isEmpty(data.getCommon().hostBase()))) {
            ApiManager.getInstance().getEngine().setHostBase(data.getCommon().hostBase());

            CareNetworkData.setHostBase(VocApplication.getVocApplication(), data.getCommon().hostBase());
            // CareApiClient is initialized after CareNetworkData.setHostBase because its base URL
            // is read back from CareNetworkData with the protocol added.
            CareApiClient.Initialize(VocApplication.getVocApplication().getApplicationContext(), CareNetworkData.getHostBaseWithProtocol(VocApplication.getVocApplication()));
        }
        if (data.getUser() != null) {
            setNotificationData(data.getUser().subscription());
        }
        setLithiumNativeData(data.getLithiumNative());
        setDefaultProductData(data.getProductDetail());

        // Observable ignores notifyObservers unless setChanged was called first. notifyObservers
        // then resets the changed flag, so every call to setGlobalData needs its own setChanged.
        setChanged();
        notifyObservers();
    }
    /**
     * Each of the four groups takes its enable state from the matching subscription flag. A null
     * subscription, or a null user section in setGlobalData, leaves all four groups as they were.
     */
    private void setNotificationData (Subscription notification) {
        if (notification == null) {
            return;
        }
        VocNotification.Group.NOTICE.setEnable(notification.isNotice());
        VocNotification.Group.FEEDBACK.setEnable(notification.isFeedback());
        VocNotification.Group.COMMUNITY.setEnable(notification.isCommunity());
        VocNotification.Group.MARKETING.setEnable(notification.isMarketing());
    }
    private void setLithiumNativeData(LithiumNative lithiumNative) {
        // When the configuration has no Lithium section, the stored Lithium network data is
        // removed only if neither the LITHIUMNATIVE nor the LITHIUM_SHARE feature is present. If
        // either feature is on, the earlier stored data is kept.
        if (lithiumNative == null) {
            ConfigurationDataManager manager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
            boolean hasCommunity = manager.hasFeature(Feature.LITHIUMNATIVE) || manager.hasFeature(Feature.LITHIUM_SHARE);
            if (!hasCommunity) {
                LithiumNetworkData.INSTANCE.removeLithiumNetworkData(PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication()));
            }
            return;
        }
        // The Lithium client is initialized again only for a non-empty host. The network data and
        // the categories below are still saved and updated when the host is empty.
        if (!TextUtils.isEmpty(lithiumNative.hostBase())) {
            LithiumAPIClient.Initialize(VocApplication.getVocApplication().getApplicationContext(), lithiumNative.hostBase());
        }

        LithiumNetworkData.INSTANCE.setLithiumNetworkData(PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication()),
                lithiumNative);
        CategoryManager.getInstance().updateCategoryData(lithiumNative.categories());
    }
    private void setDefaultProductData(ProductDetail data) {
        if (data == null) {
            return;
        }
        // The product detail is turned into a JSON string with Gson, so ProductDataManager
        // receives a string and not the object itself.
        Gson gson = new Gson();
        ProductDataManager.getInstance().setDefaultProductData(gson.toJson(data));
    }

    // ---------  getter method -------------------
    public boolean getLaunchVal() {
        // This returns false both when no configuration is cached and when the configuration says
        // not to launch. Callers cannot tell the two cases apart.
        ConfigurationDataManager manager = (ConfigurationDataManager) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configData = (ConfigurationData) manager.getData();

        if (configData != null) {
            return configData.isLaunch();
        } else {
            return false;
        }
    }
    /**
     * All the support URL getters follow one pattern. They return null when no configuration is
     * loaded or it has no support section. Otherwise they return whatever the support section
     * holds, which may also be null.
     */
    public String getAsUrl(){
        ConfigurationDataManager manager = (ConfigurationDataManager) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configData = (ConfigurationData) manager.getData();

        if (configData != null) {
            if (configData.getSupport() != null) {
                return configData.getSupport().asURL();
            }
        }
        return null;
    }
    public String getChatUrl() {
        ConfigurationDataManager manager = (ConfigurationDataManager) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configData = (ConfigurationData) manager.getData();

        if (configData != null) {
            if (configData.getSupport() != null) {
                return configData.getSupport().chatURL();
            }
        }
        return null;
    }
    public String getBookingUrl() {
        ConfigurationDataManager manager = (ConfigurationDataManager) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configData = (ConfigurationData) manager.getData();

        if (configData != null) {
            if (configData.getSupport() != null) {
                return configData.getSupport().reservationURL();
            }
        }
        return null;
    }
    public String getPickupServiceUrl() {
        ConfigurationDataManager manager = (ConfigurationDataManager) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configData = (ConfigurationData) manager.getData();

        if (configData != null) {
            if (configData.getSupport() != null) {
                return configData.getSupport().pickupURL();
            }
        }
        return null;
    }
    public String getSignLanguageURL() {
        ConfigurationDataManager manager = (ConfigurationDataManager) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configData = (ConfigurationData) manager.getData();

        if (configData != null) {
            if (configData.getSupport() != null) {
                return configData.getSupport().signLanguageURL();
            }
        }
        return null;
    }
    /**
     * The mobile care URL sits under productDetail and then features. Each of the two levels is
     * checked for null before it is read, and any missing level gives null.
     */
    public String getMobileCareURL() {
        ConfigurationDataManager manager = (ConfigurationDataManager) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configData = (ConfigurationData) manager.getData();

        if (configData != null) {
            if (configData.getProductDetail() != null) {
                if (configData.getProductDetail().features() != null) {
                    return configData.getProductDetail().features().mobileCareURL();
                }
            }
        }
        return null;
    }
    // ------------  dependency removal   -----------------
    public static void removeCountryDependentData (){
        // This drops everything that depends on the selected country: the cached configuration,
        // the Lithium auth data (set to null), the Lithium network preferences and the analytics
        // cache. It is static, so it works without getInstance.
        ConfigurationDataManager manager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        manager.removeCache();

        GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA).updateData(null);
        LithiumNetworkData.INSTANCE.removeLithiumNetworkData(PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication()));
        // analytics
        AdobeAnalyticsInitializer.deleteCache(VocApplication.getVocApplication());
    }
    // --------------------------------------------------

    public boolean isConfig() {
        // This returns true only when a file with the fixed name shown exists in the root of
        // external storage. Any exception during the check is printed and gives false.
        try {
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "SamsungMembersConfig.cfg");
            if (file != null && file.exists()) {
                Log.d(TAG, "Tester config file exist : " + Environment.getExternalStorageDirectory() + File.separator + "SamsungMembersConfig.cfg");
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public static String getEulaUrl() {
        ConfigurationDataManager manager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        return manager.getEulaUrl();
    }
    public static String getLocationUrl() {
        ConfigurationDataManager manager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        return manager.getLocationUrl();
    }
    public static String getPrivacyPolicyAgreementUrl() {
        ConfigurationDataManager manager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        return manager.getPrivacyPolicyAgreementUrl();
    }
    public static String getPrivacyPolicyUrl() {
        ConfigurationDataManager manager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        return manager.getPrivacyPolicyUrl();
    }
    /**
     * This returns the version string saved by setLastVersion, or null if none was ever saved or
     * the preferences were cleared.
     */
    public static String getLastVersion() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        return pref.getString("lastVersion", null);
    }
    /**
     * A null value is ignored, so this cannot remove the key. apply writes to disk in the
     * background, but the in-memory preferences show the new value at once.
     */
    public static void setLastVersion(String value) {
        if (value != null) {
            SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication()).edit();
            pref.putString("lastVersion", value);
            pref.apply();
        }
    }
    /**
     * Passing false removes the key instead of storing false. Because the getter's default is
     * false, a read returns the same result either way.
     */
    public static void setIsChangingCountry(boolean value){
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication()).edit();
        if (value) {
            pref.putBoolean("isChangingCountry", true);
        } else {
            pref.remove("isChangingCountry");
        }
        pref.apply();
    }
    public static boolean getIsChangingCountry(){
        return PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication()).getBoolean("isChangingCountry", false);
    }
    /**
     * This works like setIsChangingCountry: false removes the showAgreement key, and reads fall
     * back to false.
     */
    public static void setShowAgreementVal(boolean value){
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication()).edit();
        if (value) {
            pref.putBoolean("showAgreement", true);
        } else {
            pref.remove("showAgreement");
        }
        pref.apply();
    }
    public static boolean getShowAgreementVal(){
        return PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication()).getBoolean("showAgreement", false);
    }

    /**
     * This reads the versionName of the app's own package with flags 0. It returns null if the
     * PackageManager is null or the package lookup throws NameNotFoundException.
     */
    public static String getVersionName(){
        String pkg = VocApplication.getVocApplication().getPackageName();
        try{
            PackageManager pm = VocApplication.getVocApplication().getPackageManager();
            if(pm != null) {
                PackageInfo pi = pm.getPackageInfo(pkg, 0);
                return pi.versionName;
            }else {
                Log.e(TAG,"Fail to load Package Manager");
                return null;
            }
        }catch (PackageManager.NameNotFoundException e){
            Log.e(TAG, e.getMessage(), e);
        }
        return null;
    }
    /**
     * When the product manager and its call center list are both non-null, the list from
     * getCallCenterList is returned. Otherwise a new empty list is returned, so callers never get
     * null here.
     */
    public List<Pair<String, String>> getCustomerCenters() {
        List<Pair<String, String>> centers = new ArrayList<>();
        ProductDataManager pManager = ProductDataManager.getInstance();
        if (pManager != null && pManager.getCallCenterList() != null) {
            return pManager.getCallCenterList();
        }
        return centers;
    }


    /**
     * This clears the badge and product data. It then resets the changed flag and removes every
     * observer, so later setGlobalData calls notify nobody until observers are added again.
     */
    public void clearData() {
        Log.d(TAG,"clear Global Data");

        BadgeManager.getInstance().clearData();
        ProductDataManager.getInstance().clear();
        clearChanged();
        deleteObservers();
    }

    /**
     * The work runs only on subscription, on the thread the caller's scheduler provides. It clears
     * the user prefs, the SA auth data, the config cache and the Utility prefs, and then wipes the
     * whole default SharedPreferences file. The Single emits the result of commit, which writes
     * synchronously and reports whether it succeeded. Keys such as lastVersion, isChangingCountry
     * and showAgreement are lost as well.
     */
    public static Single<Boolean> clearSharedPreference() {
        return Single.fromCallable(() -> {
            Log.d(TAG, "[clearSharedPreference] Thread : " + Thread.currentThread());
            UserData.getInstance().clearSharedPreference();
            GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).updateData(null);
            ConfigurationDataManager configDataManager = (ConfigurationDataManager)GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
            configDataManager.removeCache();
            Utility.clearSharedPreference();
            SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication()).edit();
            pref.clear();
            return pref.commit();
        });
    }

    /**
     * The work runs only on subscription. It sets the SA, Care and Lithium auth data to null,
     * drops the user-dependent part of the configuration, and deletes the temporary folders and
     * the members database. Unlike clearSharedPreference, it leaves the rest of the default
     * preferences in place.
     */
    public Completable removeUserData() {
        return Completable.fromAction(() -> {
            Log.d(TAG, "[removeUserData] Thread : " + Thread.currentThread());
            GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).updateData(null);
            GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).updateData(null);
            GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA).updateData(null);
            ConfigurationDataManager configDataManager = (ConfigurationDataManager)GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
            configDataManager.removeUserDependentData();
            removeTempSaveData();
            MembersDatabase.removeDb(VocApplication.getVocApplication());
        });
    }
    private void removeTempSaveData() {
        // Two folders are deleted: "screenshot" under the app's external files directory and
        // "temp" under its internal files directory.
        String dir = VocApplication.getVocApplication().getExternalFilesDir(null)+ "/screenshot";
        FileUtil.removeFile(new File(dir));
        String dir2 = VocApplication.getVocApplication().getFilesDir().getAbsolutePath()+"/temp";
        FileUtil.removeFile(new File(dir2));
    }
    /**
     * This returns a new ArrayList filled from the configured support languages, so changing the
     * result does not touch the configuration. It returns an empty list when no configuration or
     * common section is loaded.
     */
    public ArrayList<String> getSupportLanguage() {
        ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configurationData = (ConfigurationData) configurationDataManager.getData();
        if (configurationData == null) {
            return new ArrayList<>();
        } else if (configurationData.getCommon() != null) {
            return new ArrayList<>(configurationData.getCommon().supportLanguages());
        } else  {
            return new ArrayList<>();
        }
    }
}
