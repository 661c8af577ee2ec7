/*
 * Applies app-wide configuration and keeps a few preference flags. setGlobalData pushes a fetched
 * configuration into network hosts, notification groups, Khoros/Lithium data and the default
 * product, then notifies java.util.Observable observers. Static helpers read and write the last
 * version and a country-change flag in the default SharedPreferences, remove country-dependent
 * caches, or wipe preferences. The single instance is created lazily; clearData drops its
 * observers, so listeners must register again afterwards. clearSharedPreference and removeUserData
 * return deferred Rx types whose work runs only when subscribed.
 */
package com.samsung.android.voc.data;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import androidx.annotation.NonNull;

import com.samsung.android.loyalty.data.UserData;
import com.samsung.android.voc.gethelp.common.api.ApiManager;
import com.samsung.android.voc.common.GlobalDataCompat;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.usabilitylog.adobe.AdobeAnalyticsInitializer;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.common.data.config.Khoros;
import com.samsung.android.voc.common.data.config.Subscription;
import com.samsung.android.voc.common.data.config.ProductDetail;
import com.samsung.android.voc.data.product.ProductData;
import com.samsung.android.voc.libnetwork.network.care.data.CareNetworkData;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.Cache;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.push.VocNotification;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import kotlin.Pair;

public class GlobalData extends Observable {

    private static final String TAG = GlobalData.class.getSimpleName();
    private static final String IS_CHANGING_COUNTRY_REFERENCE = "isChangingCountry";
    private static final String LAST_VERSION_REFERENCE = "lastVersion";
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    private static volatile GlobalData mGlobalData = null;

    private GlobalData() {

    }

    /**
     * The first null check skips locking once the instance exists; the second, under the class
     * lock, stops two threads that both saw null from building two instances.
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

    public void setGlobalData(ConfigurationData configData) {
        // A null configuration is ignored entirely, and observers are not notified.
        if (configData == null) {
            return;
        }
        // The host base is applied only when present and non-empty; otherwise this call leaves the
        // engine and care network hosts untouched.
        if (configData.getCommon() != null && !TextUtils.isEmpty(configData.getCommon().hostBase())) {
            ApiManager.getInstance().getEngine().setHostBase(configData.getCommon().hostBase());
            CareNetworkData.setHostBase(CommonData.getInstance().getAppContext(), configData.getCommon().hostBase());
        }
        if (configData.getUser() != null) {
            setNotificationData(configData.getUser().subscription());
        }
       // Called even with null, since a null Khoros block has its own cleanup rule.
       setKhorosData(configData.getKhoros());
        setDefaultProductData(configData.getProductDetail());

        // notifyObservers only reaches observers when the changed flag is set, so setChanged must
        // come first; observers receive no argument.
        setChanged();
        notifyObservers();
    }

    private void setNotificationData(Subscription subscription) {
        if (subscription == null) {
            return;
        }

        // Each notification group's enabled state mirrors the matching subscription flag from the
        // server.
        VocNotification.Group.NOTICE.setEnable(subscription.isNotice());
        VocNotification.Group.FEEDBACK.setEnable(subscription.isFeedback());
        VocNotification.Group.COMMUNITY.setEnable(subscription.isCommunity());
        VocNotification.Group.MARKETING.setEnable(subscription.isMarketing());
    }

    private void setKhorosData(Khoros mKhoros) {
        // A missing Khoros block clears stored Lithium data only when the KHOROS feature is also
        // off; with the feature on, previously stored data is kept.
        if (mKhoros == null) {
            ConfigurationDataManager configurationDataManager
                    = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);

            if (!configurationDataManager.hasFeature(Feature.KHOROS)) {
                // no Khoros feature: drop stored Khoros network data
                LithiumNetworkData.INSTANCE.removeLithiumNetworkData(
                        PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()));
            }
            return;
        }

        LithiumNetworkData.INSTANCE.setLithiumNetworkData(
                PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()), mKhoros);

        // The Lithium client is initialized only when the stored data yields a non-empty host
        // base, but the categories below are updated either way.
        if (!TextUtils.isEmpty(LithiumNetworkData.INSTANCE.getHostBase()))
            LithiumAPIClient.initialize(CommonData.getInstance().getAppContext().getApplicationContext(), LithiumNetworkData.INSTANCE.getHostBase());

        CategoryManager.getInstance().updateCategoryData(mKhoros.categories());
    }


    private void setDefaultProductData(ProductDetail productDetail) {
        if (productDetail == null) {
            return;
        }
        // the configuration's "productDetail" object, read as the product data manager's model
        Gson gson = new Gson();
        // ProductDetail's own Gson adapter turns it into a JSON tree, and Gson then maps fields
        // with matching names into ProductData, so fields present on only one side are dropped or
        // left at defaults.
        DIAppKt.getProductDataManager().setDefaultProductData(
                gson.fromJson(ProductDetail.typeAdapter(gson).toJsonTree(productDetail), ProductData.class));
    }

    /**
     * Static, but it needs GlobalDataManager to have been created, because getInstance throws
     * otherwise. It clears the configuration cache, nulls the Lithium auth and user info, and
     * deletes the stored Lithium data, the analytics cache and the cached NEWHOME response.
     */
    public static void removeCountryDependentData() {
        ((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).removeCache();
        GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA).updateData(null);
        GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).updateData(null);

        LithiumNetworkData.INSTANCE.removeLithiumNetworkData(
                PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()));
        AdobeAnalyticsInitializer.deleteCache(CommonData.getInstance().getAppContext());
        new Cache(CommonData.getInstance().getAppContext()).delete(VocEngine.RequestType.NEWHOME);
    }

    public static String getLastVersion() {
        // Returns null when no version has been saved yet.
        return PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).getString(LAST_VERSION_REFERENCE, null);
    }

    public static void setLastVersion(String lastVersion) {
        // A null version is ignored, so the stored value is kept.
        if (lastVersion != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(LAST_VERSION_REFERENCE, lastVersion);
            editor.apply();
        }
    }

    public static void setIsChangingCountry(boolean isChangingCountry) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
        SharedPreferences.Editor editor = sp.edit();
        // false removes the key instead of storing false; getIsChangingCountry defaults to false,
        // so both cases read the same.
        if (isChangingCountry) {
            editor.putBoolean(IS_CHANGING_COUNTRY_REFERENCE, true);
        } else {
            editor.remove(IS_CHANGING_COUNTRY_REFERENCE);
        }

        editor.apply();
    }

    //return true while the country-change flag is set
    public static boolean getIsChangingCountry() {
        return PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).getBoolean(
                IS_CHANGING_COUNTRY_REFERENCE, false);
    }



    public @NonNull List<Pair<String, String>> getCustomerCenters() {
        List<Pair<String, String>> customerCenters = DIAppKt.getProductDataManager().getCallCenterList();
        // A null list from the product manager becomes a new empty list, so callers can iterate
        // without a null check.
        return customerCenters == null ? new ArrayList<>() : customerCenters;
    }

    public void clearData() {
        Log.d(TAG, "clear Global Data");
        DIAppKt.getProductDataManager().clear();
        // clearChanged resets the pending flag and deleteObservers removes every listener, so a
        // later setGlobalData notifies no one until observers register again.
        clearChanged();
        deleteObservers();
    }

    public static Single<Boolean> clearSharedPreference() {
        // fromCallable defers all of this until subscription and runs it on the subscribing
        // thread, which the log line records.
        return Single.fromCallable(() -> {
            Log.d(TAG, "[clearSharedPreference] Thread : " + Thread.currentThread());
            UserData.getInstance().clearSharedPreference();

            GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).updateData(null);

            ((ConfigurationDataManager)
                    GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).removeCache();
            Utility.clearSharedPreference();

            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
            SharedPreferences.Editor editor = sp.edit();
            // This wipes the whole default preferences file, including lastVersion, the
            // country-change flag and the Lithium data written through these same preferences.
            editor.clear();
            // commit writes synchronously and its success becomes the Single's value, unlike the
            // apply calls used elsewhere.
            return editor.commit();
        });
    }

    public Completable removeUserData() {
        // Nothing is removed until the Completable is subscribed.
        return Completable.fromAction(() -> {
            Log.d(TAG, "[removeUserData] Thread : " + Thread.currentThread());
            GlobalDataCompat.removeData();
        });
    }
}
