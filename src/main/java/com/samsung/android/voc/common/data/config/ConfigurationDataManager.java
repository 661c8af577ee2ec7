/*
 * Holds the configuration in memory, mirrors it to a LiveData, and stores it in a private
 * preferences file as one JSON string plus separate entries for the four term URLs. loadCache
 * rebuilds the object from the JSON, takes the terms from their own entries and drops beta-only
 * values on non-beta builds; updateData replaces the object and saves it. The remove methods edit
 * the current object, or the cached one when memory is empty, then post it and save it again;
 * updateBetaTesterStatus only posts. The query methods read memory only, so they answer false,
 * null or empty until loadCache or updateData has set it.
 */
package com.samsung.android.voc.common.data.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.IDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.common.data.device.DeviceInfo;
import com.samsung.android.voc.common.libnetwork.util.NetworkAutoValueGsonFactory;
import com.samsung.android.voc.common.log.SCareLog;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

public class ConfigurationDataManager implements IDataManager<ConfigurationData> {
    private static final String TAG = ConfigurationDataManager.class.getSimpleName();

    /**
     * postValue hands changes to the main thread; if several posts happen before dispatch,
     * observers may see only the last.
     */
    private MutableLiveData<ConfigurationData> liveData = new MutableLiveData<>();
    private ConfigurationData mConfigurationData;
    private SharedPreferences mPreferences;

    public ConfigurationDataManager(Context context) {
        // A dedicated file, so the clear() in removeCache touches only this manager's keys.
        mPreferences = context.getSharedPreferences("com.samsung.android.voc.configuration", Context.MODE_PRIVATE);
    }

    public static ConfigurationDataManager getInstance() {
        return (ConfigurationDataManager) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA);
    }

    @Override
    public Single<Boolean> loadCache() {
        // Deferred until subscription and always emits true; unlike the token manager, an empty or
        // unparsable cache is not removed.
        return Single.fromCallable(() -> {
            SCareLog.d(TAG, "[loadCache] Thread = " + Thread.currentThread());
            mConfigurationData = getCache();
            liveData.postValue(mConfigurationData);
            if (mConfigurationData != null) {
                SCareLog.d(TAG, "[loadCache] load complete");
            } else {
                SCareLog.d(TAG, "[loadCache] cache data is empty");
            }
            return true;
        });
    }

    @Override
    public ConfigurationData getData() {
        return mConfigurationData;
    }

    public LiveData<ConfigurationData> getLiveData() {
        return liveData;
    }

    @Override
    public void updateData(ConfigurationData configurationData) {
        if (configurationData != null) {
            // The caller's own object is kept and then changed by setTerms, so the caller also
            // sees the fallback terms.
            mConfigurationData = configurationData;
            // when no terms are supplied, fall back to the cached terms
            if (mConfigurationData.getTerms() == null || mConfigurationData.getTerms().isEmpty()) {
                mConfigurationData.setTerms(getCacheTerms());
            }
            liveData.postValue(mConfigurationData);
            // The saved object includes any fallback terms, so URLs taken from storage are simply
            // written back.
            saveCache(configurationData);
            SCareLog.i(TAG, "[MembersInfo]countryCode:" + getCountryCode());
        }
    }

    private void saveCache(ConfigurationData configurationData) {
        SCareLog.d(TAG, "[saveCache] Thread = " + Thread.currentThread());
        String rawJson = new Gson().toJson(configurationData);
        if (TextUtils.isEmpty(rawJson)) {
            SCareLog.e(TAG, "[saveCache] rawJson is empty.");
            return;
        }
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("configCacheJson", rawJson);
        // A URL is written only when it is non-empty, so a new config with an empty eulaURL keeps
        // the previously stored eulaURL entry.
        if (configurationData.getTerms() != null) {
            if (!TextUtils.isEmpty(configurationData.getTerms().eulaURL())) {
                editor.putString("eulaURL", configurationData.getTerms().eulaURL());
            }
            if (!TextUtils.isEmpty(configurationData.getTerms().ppURL())) {
                editor.putString("ppURL", configurationData.getTerms().ppURL());
            }
            if (!TextUtils.isEmpty(configurationData.getTerms().agreementURL())) {
                editor.putString("agreementURL", configurationData.getTerms().agreementURL());
            }
            if (!TextUtils.isEmpty(configurationData.getTerms().locationURL())) {
                editor.putString("locationURL", configurationData.getTerms().locationURL());
            }
        }
        editor.apply();
    }

    public void removeCache() {
        SCareLog.d(TAG, "[removeCache] Thread = " + Thread.currentThread());
        // clear() also removes the term URL entries, so a later getCacheTerms returns only nulls.
        mPreferences.edit().clear().apply();
    }

    public void removeUserDependentData() {
        SCareLog.d(TAG, "[removeUserDependentData] Thread = " + Thread.currentThread());
        // Falls back to the stored copy when memory is empty, for example before loadCache, and
        // that copy then becomes the in-memory value.
        ConfigurationData config = mConfigurationData;
        if (config == null) {
            config = getCache();
        }
        if (config != null) {
            // Once the user is null, getMembersId returns null and hasUserType returns false until
            // new data arrives.
            config.setUser(null);
            mConfigurationData = config;
            liveData.postValue(config);
            saveCache(config);
        }
    }

    public void removeLithiumCategoryData() {
        SCareLog.d(TAG, "[removeLithiumCategoryData] Thread = " + Thread.currentThread());
        ConfigurationData config = mConfigurationData;
        if (config == null) {
            config = getCache();
        }
        if (config != null) {
            Khoros khoros = config.getKhoros();
            if (khoros != null) {
                // Rebuilds Khoros with its first four values kept and the last one set to null;
                // when Khoros is absent, nothing is posted or saved.
                config.setKhoros(Khoros.create(khoros.hostBase(), khoros.communityId(),
                        khoros.instanceId(), khoros.tlcId(), null));
                mConfigurationData = config;
                liveData.postValue(config);
                saveCache(config);
            }
        }
    }

    private ConfigurationData getCache() {
        SCareLog.d(TAG, "[getCache] Thread = " + Thread.currentThread());
        String cacheJson = mPreferences.getString("configCacheJson", null);
        if (TextUtils.isEmpty(cacheJson)) {
            SCareLog.d(TAG, "[getCache] cacheJson is empty.");
            return null;
        }

        ConfigurationData configurationData = null;
        try {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create())
                    .create();
            // A parse failure is logged and leaves configurationData null, so the method returns
            // null.
            configurationData = gson.fromJson(cacheJson, ConfigurationData.class);
        } catch (Exception e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }

        if (configurationData != null) {
            // The launch flag is true only on a beta binary when the stored flag is true, the
            // second argument is fixed at 0, terms come from their separate entries rather than
            // the JSON, and betaTest is kept only on a beta binary; for example, a non-beta device
            // with a stored launch of true gets false and a null betaTest.
            configurationData = new ConfigurationData(
                    DeviceInfo.isBetaBinary() && configurationData.isLaunch(),
                    0,
                    configurationData.getUser(),
                    getCacheTerms(),
                    configurationData.getCommon(),
                    DeviceInfo.isBetaBinary() ? configurationData.getBetaTest() : null,
                    configurationData.getKhoros(),
                    configurationData.getFeatures(),
                    configurationData.getSupport(),
                    configurationData.getProductDetail(),
                    configurationData.getCareCategoryList());
        }
        return configurationData;
    }

    /**
     * Each URL is null when its key is absent.
     */
    private Terms getCacheTerms() {
        return Terms.create(mPreferences.getString("eulaURL", null),
                mPreferences.getString("ppURL", null),
                mPreferences.getString("agreementURL", null),
                mPreferences.getString("locationURL", null));
    }

    public OsBetaData getBetaData() {
        // updateData does not filter betaTest, so this beta-binary check is what keeps non-beta
        // builds from getting it.
        if (mConfigurationData != null && DeviceInfo.isBetaBinary()) {
            return mConfigurationData.getBetaTest();
        }
        return null;
    }

    public boolean isGDPR() {
        if (mConfigurationData != null && mConfigurationData.getCommon() != null) {
            // Exact, case-sensitive match; "eu" or a null region gives false.
            return TextUtils.equals(mConfigurationData.getCommon().region(), "EU");
        }
        return false;
    }

    public boolean hasFeature(Feature feature) {
        if (mConfigurationData != null
                && mConfigurationData.getFeatures() != null
                && !mConfigurationData.getFeatures().isEmpty()) {
            // Features are stored as strings and matched against the enum constant's name.
            return mConfigurationData.getFeatures().contains(feature.name());
        }
        return false;
    }

    public List<String> getFeatures() {
        if (mConfigurationData != null
                && mConfigurationData.getFeatures() != null) {
            return mConfigurationData.getFeatures();
        }
        return Collections.emptyList();
    }

    public boolean hasUserType(UserType userType) {
        if (mConfigurationData != null
                && mConfigurationData.getUser() != null
                && mConfigurationData.getUser().userTypes() != null
                && !mConfigurationData.getUser().userTypes().isEmpty()) {
            return mConfigurationData.getUser().userTypes().contains(userType.name());
        }
        return false;
    }

    /**
     * Each enum name is removed from the list returned by getFeatures, then the config is posted
     * and saved; if the feature list is null, nothing changes.
     */
    public void removeFeatures(Feature... features) {
        ConfigurationData config = mConfigurationData;
        if (config == null) {
            config = getCache();
        }
        if (config != null && config.getFeatures() != null) {
            for (Feature feature : features) {
                config.getFeatures().remove(feature.name());
            }
            mConfigurationData = config;
            liveData.postValue(config);
            saveCache(config);
        }
    }

    public String getMembersId() {
        if (mConfigurationData != null) {
            return mConfigurationData.getUser() == null ? null : mConfigurationData.getUser().membersId();
        }
        return null;
    }

    public String getCountryCode() {
        if (mConfigurationData != null) {
            return mConfigurationData.getCommon() == null ? null : mConfigurationData.getCommon().country();
        }
        return null;
    }

    /**
     * Only the in-memory object is changed and posted; nothing is written to preferences, so the
     * next loadCache brings back the stored status.
     */
    public void updateBetaTesterStatus(int testerStatus) {
        if (mConfigurationData != null && mConfigurationData.getBetaTest() != null) {
            mConfigurationData.getBetaTest().setTesterStatus(testerStatus);
            liveData.postValue(mConfigurationData);
        }
    }

}
