/*
 * Holds the app's current ConfigurationData in memory, posts each change to a MutableLiveData for
 * observers, and persists it as Gson JSON in a private SharedPreferences file. Loading reads that
 * JSON back and rebuilds the object: terms come from separate preference keys, and beta data is
 * kept only on beta binaries. Most mutators take the in-memory copy (or the cache when memory is
 * empty), change it, post it and save it. Most queries read only the in-memory copy, so they
 * answer false, null or empty until a load or updateData has run.
 */
package com.samsung.android.voc.data.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.data.config.Khoros;
import com.samsung.android.voc.common.data.config.Reminder;
import com.samsung.android.voc.common.data.config.Terms;
import com.samsung.android.voc.common.data.config.category.CategoryListResp;
import com.samsung.android.voc.common.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.data.common.IDataManager;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.data.util.AutoValueGsonFactory;
import com.samsung.android.voc.data.util.Logger;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

public class ConfigurationDataManager implements IDataManager<ConfigurationData> {
    private static final String TAG = "ConfigurationDataManager";

    /**
     * Set once at class load from getEspressoTesting, which returns false, so hasFeature's
     * shortcut that reports every feature as present does not fire.
     */
    public static final boolean isEspressoTesting = getEspressoTesting();
    /**
     * postValue delivers to observers on the main thread, so callers such as loadCache's
     * background callable can update it. When several posts happen close together, observers may
     * see only the last one.
     */
    private    MutableLiveData<ConfigurationData> liveData = new MutableLiveData<>();
    private SharedPreferences mPreferences;

    /**
     * In-memory copy, null until loadCache, loadCacheWithSync or updateData sets it. Mutators
     * change this object in place, and observers receive the same instance.
     */
    private ConfigurationData mConfigurationData;

    public ConfigurationDataManager(Context context) {
        this.mPreferences = context.getSharedPreferences("com.samsung.android.voc.data.configuration", Context.MODE_PRIVATE);
    }

    @Override
    public Single<Boolean> loadCache() {
        // Runs only when subscribed, on whatever scheduler the subscriber chooses. It always emits
        // true, even when the cache is empty and null is posted.
        return Single.fromCallable(() -> {
            Log.d(TAG, "[loadCache] Thread = " + Thread.currentThread());
            mConfigurationData = getCache();
            liveData.postValue(mConfigurationData);
            if (mConfigurationData != null) {
                Log.d(TAG, "[loadCache] load complete");
            } else {
                Log.d(TAG, "[loadCache] cache data is empty");
            }
            return true;
        });
    }

    /**
     * Returns true only when a cached object was parsed. Null is still posted, so observers see
     * the empty state.
     */
    public boolean loadCacheWithSync() {
        Log.d(TAG, "[loadCache] Thread = " + Thread.currentThread());
        mConfigurationData = getCache();
        liveData.postValue(mConfigurationData);
        if (mConfigurationData != null) {
            Log.d(TAG, "[loadCache] load complete");
            return true;
        } else {
            Log.d(TAG, "[loadCache] cache data is empty");
            return false;
        }
    }

    @Override
    public ConfigurationData getData() {
        return mConfigurationData;
    }

    public LiveData<ConfigurationData> getLiveData(){
        return liveData;
    }

    @Override
    public void updateData(ConfigurationData newData) {
        if (newData != null) {

            mConfigurationData = newData;
            // A response without terms keeps the earlier URLs. getCacheTerms rebuilds them from
            // their own preference keys, and saveCache only ever overwrites those keys with
            // non-empty values.
            if (mConfigurationData.getTerms() == null || mConfigurationData.getTerms().isEmpty()) {
                mConfigurationData.setTerms(getCacheTerms());
            }
            liveData.postValue(mConfigurationData);
            
            // newData is the same object as mConfigurationData here, so the merged terms are saved
            // as well.
            saveCache(newData);

            Log.i(TAG, "[MembersInfo]countryCode:" + getCountryCode());
        }
    }

    private void saveCache(ConfigurationData newData) {
        Log.d(TAG, "[saveCache] Thread = " + Thread.currentThread());
        Gson gson = new Gson();
        String rawJson = gson.toJson(newData);
        if (!TextUtils.isEmpty(rawJson)) {
            SharedPreferences.Editor editor = mPreferences.edit();
            // The whole object goes under configCacheJson. Each terms URL is also stored under its
            // own key, but only when non-empty, so an empty URL never erases a stored one. apply()
            // writes asynchronously.
            editor.putString("configCacheJson", rawJson);
            if (newData.getTerms() != null) {
                if (!TextUtils.isEmpty(newData.getTerms().eulaURL())) {
                    editor.putString("eulaURL", newData.getTerms().eulaURL());
                }
                if (!TextUtils.isEmpty(newData.getTerms().ppURL())) {
                    editor.putString("ppURL", newData.getTerms().ppURL());
                }
                if (!TextUtils.isEmpty(newData.getTerms().agreementURL())) {
                    editor.putString("agreementURL", newData.getTerms().agreementURL());
                }
                if (!TextUtils.isEmpty(newData.getTerms().locationURL())) {
                    editor.putString("locationURL", newData.getTerms().locationURL());
                }

            }
            editor.apply();
        } else {
            Log.e(TAG, "[saveCache] rawJson is empty.");
        }

    }

    public void removeCache() {
        Log.d(TAG, "[removeCache] Thread = " + Thread.currentThread());
        // Clears every key, including the terms URLs. The in-memory copy and LiveData are left
        // unchanged.
        mPreferences.edit().clear().apply();
    }

    public void removeUserDependentData() {
        Log.d(TAG, "[removeUserDependentData] Thread = " + Thread.currentThread());
        // Falls back to the cache so user data is removed even if nothing has been loaded into
        // memory yet. If neither exists, nothing happens.
        ConfigurationData configurationData = mConfigurationData != null ? mConfigurationData : getCache();
        if (configurationData != null) {
            configurationData.setUser(null);
            mConfigurationData = configurationData;
            liveData.postValue(mConfigurationData);

            saveCache(mConfigurationData);
        }
    }

    public void removeLithiumCategoryData() {
        Log.d(TAG, "[removeLithiumCategoryData] Thread = " + Thread.currentThread());
        ConfigurationData configurationData = mConfigurationData != null ? mConfigurationData : getCache();
        if (configurationData != null) {
            Khoros khoros = configurationData.getKhoros();
            if (khoros != null) {
                // Khoros is replaced rather than modified: the new one keeps the same host base,
                // community, instance and tlc ids, with null categories. Without a Khoros block
                // nothing is changed or saved.
                configurationData.setKhoros(Khoros.create(khoros.hostBase(), khoros.communityId(), khoros.instanceId(), khoros.tlcId(), null));
                mConfigurationData = configurationData;
                liveData.postValue(mConfigurationData);

                saveCache(mConfigurationData);
            }
        }
    }

    /**
     * Returns null when nothing is stored or the JSON does not parse. A parsed object is rebuilt
     * rather than returned as is. Launch stays true only on beta binaries, the second argument is
     * passed as 0, terms come from their separate keys instead of the JSON, and beta test data is
     * dropped off beta binaries. For example, a cache with launch true on a non-beta binary yields
     * launch false and no beta data.
     */
    private ConfigurationData getCache() {
        Log.d(TAG, "[getCache] Thread = " + Thread.currentThread());
        ConfigurationData result = null;
        String cacheJson = mPreferences.getString("configCacheJson", null);
        if (TextUtils.isEmpty(cacheJson)) {
            Log.d(TAG, "[getCache] cacheJson is empty.");
        } else {
            try {
                Gson gson = new GsonBuilder().registerTypeAdapterFactory(AutoValueGsonFactory.create()).create();
                result = gson.fromJson(cacheJson, ConfigurationData.class);
            } catch (JsonSyntaxException e) {
                Log.e(TAG, e.getMessage(), e);
            }
            if (result != null) {
                result = new ConfigurationData(
                        DeviceInfo.isBetaBinary() && result.isLaunch(),
                        0,
                        result.getUser(),
                        getCacheTerms(),
                        result.getCommon(),
                        DeviceInfo.isBetaBinary() ? result.getBetaTest() : null,
                        result.getKhoros(),
                        result.getFeatures(),
                        result.getSupport(),
                        result.getProductDetail(),
                        result.getCareCategoryList()
                );
            }
        }

        return result;
    }

    /**
     * A missing key gives null for that URL. The values are passed in the order eula, privacy
     * policy, agreement, location.
     */
    private Terms getCacheTerms() {
        return Terms.create(mPreferences.getString("eulaURL", null)
                , mPreferences.getString("ppURL", null)
                , mPreferences.getString("agreementURL", null)
                , mPreferences.getString("locationURL", null));

    }

    public OsBetaData getBetaData() {
        // Beta data is returned only on beta binaries, matching getCache, which drops it
        // elsewhere.
        if (mConfigurationData != null && DeviceInfo.isBetaBinary()) {
            return mConfigurationData.getBetaTest();
        }
        return null;
    }

    public String getPrivacyPolicyUrl() {
        // Reads preferences directly, so it answers before any load and keeps answering until
        // removeCache.
        return mPreferences.getString("ppURL", null);
    }

    /**
     * Country "BR" returns true whatever the region; otherwise the region must equal "EU". With no
     * data or no common block loaded, the result is false.
     */
    public boolean isGDPR() {
        if(mConfigurationData != null && mConfigurationData.getCommon() != null) {
            if(TextUtils.equals(mConfigurationData.getCommon().country(), "BR")) {
                return true;
            }else{
                return TextUtils.equals(mConfigurationData.getCommon().region(), "EU");
            }
        } else {
            return false;
        }
    }

    public boolean isRankingDisplay() {
        return mConfigurationData != null
                && mConfigurationData.getKhoros() != null
                && mConfigurationData.getKhoros().categories() != null
                && mConfigurationData.getKhoros().categories().isRankingDataDisplay();
    }

    public boolean sameCountry(String countryCode) {
        if(mConfigurationData != null && mConfigurationData.getCommon() != null) {
            return TextUtils.equals(mConfigurationData.getCommon().country(), countryCode);
        } else {
            return false;
        }
    }

    public boolean hasFeature(Feature feature) {
        if (isEspressoTesting) {
            return true;
        }
        if (mConfigurationData != null && mConfigurationData.getFeatures() != null && !mConfigurationData.getFeatures().isEmpty()) {
            // Compares the enum constant's name with the server's strings, so spelling and case
            // must match exactly.
            return mConfigurationData.getFeatures().contains(feature.name());
        } else {
            return false;
        }
    }

    /**
     * Never returns null: an empty list stands in when nothing is loaded.
     */
    public List<String> getFeatures(){
        if (mConfigurationData != null && mConfigurationData.getFeatures() != null) {
            return mConfigurationData.getFeatures();
        } else {
            return Collections.emptyList();
        }
    }

    public boolean hasUserType(UserType userType) {
        if (mConfigurationData != null && mConfigurationData.getUser() != null && mConfigurationData.getUser().userTypes() != null && !mConfigurationData.getUser().userTypes().isEmpty()) {
            return mConfigurationData.getUser().userTypes().contains(userType.name());
        } else {
            return false;
        }
    }

    /**
     * Removes each given feature's name from the configuration's feature list and saves. A name
     * that is not in the list is ignored. Nothing happens when there is no configuration or no
     * feature list.
     */
    public void removeFeatures(Feature... features) {
        ConfigurationData configurationData = mConfigurationData != null ? mConfigurationData : getCache();
        if (configurationData != null && configurationData.getFeatures() != null) {
            for (Feature feature : features) {
                configurationData.getFeatures().remove(feature.name());
            }
            mConfigurationData = configurationData;
            liveData.postValue(mConfigurationData);

            saveCache(mConfigurationData);
        }
    }

    public String getMembersId() {
        if (mConfigurationData != null && mConfigurationData.getUser() != null) {
            return mConfigurationData.getUser().membersId();
        } else {
            return null;
        }
    }

    public String getMembersDeviceId() {
        if (mConfigurationData != null && mConfigurationData.getUser() != null) {
            return mConfigurationData.getUser().membersDeviceId();
        } else {
            return null;
        }
    }

    public String getCountryCode() {
        if (mConfigurationData != null && mConfigurationData.getCommon() != null) {
            return mConfigurationData.getCommon().country();
        } else {
            return null;
        }
    }

    public void updateNormalLithiumCategoryData(CategoryListResp categoryListResp) {
        Log.d(TAG, "[updateNormalLithiumCategoryData] Thread = " + Thread.currentThread());
        Logger.debug(TAG, false, () -> "[updateNormalLithiumCategoryData] categoryListResp : " + categoryListResp);
        // Unlike the remove methods, this does not fall back to the cache. With no in-memory
        // configuration, the response is dropped without a log.
        if (categoryListResp != null && mConfigurationData != null) {
            Khoros khoros = mConfigurationData.getKhoros();
            if (khoros != null) {
                Khoros newKhoros = Khoros.create(khoros.hostBase(), khoros.communityId(), khoros.instanceId(), khoros.tlcId(), categoryListResp);
                mConfigurationData.setKhoros(newKhoros);
                liveData.postValue(mConfigurationData);

                saveCache(mConfigurationData);
            } else {
                Log.e(TAG, "[updateNormalLithiumCategoryData] khoros is null");
            }
        }
    }

    public void updateBetaTesterStatus(int status){
        if(mConfigurationData != null && mConfigurationData.getBetaTest() !=null){
            // The new status reaches observers, but this call does not write it to preferences.
            mConfigurationData.getBetaTest().setTesterStatus(status);
            liveData.postValue(mConfigurationData);
        }
    }

    public boolean isAdobeEnable() {
        if(mConfigurationData != null && mConfigurationData.getUser() != null && mConfigurationData.getUser().collection() != null){
            return mConfigurationData.getUser().collection().isAdobeEnable();
        } else {
            // Defaults to true when no collection settings are loaded, unlike the other checks,
            // which default to false.
            return true;
        }
    }

    public boolean isReminderEnabled(String type) {
        if (mConfigurationData != null && mConfigurationData.getUser() != null && mConfigurationData.getUser().reminder() != null) {
            for (Reminder reminder : mConfigurationData.getUser().reminder()) {
                // The first reminder whose type equals the argument decides the result; later
                // duplicates are ignored. With no match, or no reminders, the result is false.
                if (type.equals(reminder.getType())) {
                    return reminder.getAgreement();
                }
            }
        }
        return false;
    }

    private static boolean getEspressoTesting() {
        return false;
    }
}
