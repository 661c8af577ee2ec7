/*
 * Holds the server configuration in memory and mirrors it to a private preference file as JSON,
 * with the terms URLs stored under separate keys. loadCache parses that JSON and rebuilds the
 * object with the separately stored terms and with beta fields filtered by the binary type.
 * updateData replaces the held object, fills in missing terms from storage, posts it and saves it
 * on the caller's thread. The query helpers read only the in-memory object and return false, null
 * or an empty list when it or the needed part is absent.
 */
package com.samsung.android.voc.gethelp.common.data.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.common.data.AbsDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.data.config.Feature;
import com.samsung.android.voc.common.data.config.Reminder;
import com.samsung.android.voc.common.data.config.Terms;
import com.samsung.android.voc.common.data.config.UserType;
import com.samsung.android.voc.common.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.common.libnetwork.util.NetworkAutoValueGsonFactory;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

public class ConfigurationDataManager extends AbsDataManager<ConfigurationData> {
    private static final String TAG = "ConfigurationDataManager";

    /**
     * Not volatile. loadCache's callable writes it on whichever thread subscribes.
     */
    private ConfigurationData mConfigurationData;
    private final MutableLiveData<ConfigurationData> liveData = new MutableLiveData<>();
    private final SharedPreferences mPreferences;

    public ConfigurationDataManager(Context context) {
        // A private file of its own, so the clear() in removeCache wipes only configuration keys,
        // including the terms URLs.
        mPreferences = context.getSharedPreferences("com.samsung.android.voc.configuration", Context.MODE_PRIVATE);
    }

    /**
     * The cast throws ClassCastException if the manager registered under CONFIGURATION_DATA is of
     * another type.
     */
    public static ConfigurationDataManager getInstance() {
        return (ConfigurationDataManager) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA);
    }

    @Override
    public Single<Boolean> loadCache() {
        return Single.fromCallable(()->{
            SCareLog.d(TAG, "[loadCache] Thread = " + Thread.currentThread());
            mConfigurationData = getCache();
            // Posted even when null, so observers see an empty configuration.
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
        return this.mConfigurationData;
    }

    public LiveData<ConfigurationData> getLiveData() {
        return this.liveData;
    }

    @Override
    public void updateData(@Nullable ConfigurationData data) {
        if (data != null) {
            // The caller's object itself is kept, not a copy, so setTerms here and the later
            // setUser and setTesterStatus calls change that same object.
            this.mConfigurationData = data;

            // When the new data has no terms or only empty terms, the stored URLs are put into the
            // caller's object before it is posted and saved.
            if (mConfigurationData.getTerms() == null || mConfigurationData.getTerms().isEmpty()) {
                mConfigurationData.setTerms(getCacheTerms());
            }

            liveData.postValue(mConfigurationData);
            // Unlike CareAuthDataManager, the JSON is serialized synchronously on the thread that
            // calls updateData.
            saveCache(data);
            SCareLog.i(TAG, "[MembersInfo]countryCode:" + getCountryCode());
        }
    }

    private void saveCache(ConfigurationData data) {
        SCareLog.d(TAG, "[saveCache] Thread = " + Thread.currentThread());
        // A plain Gson writes the JSON, while getCache reads it with a Gson that registers the
        // AutoValue factory.
        String rawJson = new Gson().toJson(data);
        if (!TextUtils.isEmpty(rawJson)) {
            SharedPreferences.Editor editor = mPreferences.edit().putString("configCacheJson", rawJson);
            // Each URL is written only when it is non-empty, so an empty URL keeps the value
            // stored earlier. Only removeCache deletes these keys.
            if(data.getTerms() != null){
                if (!TextUtils.isEmpty(data.getTerms().eulaURL())) {
                    editor.putString("eulaURL", data.getTerms().eulaURL());
                }
                if (!TextUtils.isEmpty(data.getTerms().ppURL())) {
                    editor.putString("ppURL", data.getTerms().ppURL());
                }
                if (!TextUtils.isEmpty(data.getTerms().agreementURL())) {
                    editor.putString("agreementURL", data.getTerms().agreementURL());
                }
                if (!TextUtils.isEmpty(data.getTerms().locationURL())) {
                    editor.putString("locationURL", data.getTerms().locationURL());
                }
            }
            editor.apply();
        } else {
            SCareLog.e(TAG, "[saveCache] rawJson is empty.");
        }
    }

    /**
     * Only storage is cleared. mConfigurationData and the live data keep their last value.
     */
    public void removeCache() {
        SCareLog.d(TAG, "[removeCache] Thread = " + Thread.currentThread());
        mPreferences.edit().clear().apply();
    }

    public void removeUserDependentData() {
        SCareLog.d(TAG, "[removeUserDependentData] Thread = " + Thread.currentThread());
        // Falls back to the stored copy when nothing is in memory, so the user can be dropped from
        // storage even before loadCache has run.
        ConfigurationData data = mConfigurationData;
        if (data == null) {
            data = getCache();
        }
        if (data != null) {
            // Changes the same object that earlier getData callers may still hold.
            data.setUser(null);
            mConfigurationData = data;
            liveData.postValue(mConfigurationData);
            saveCache(mConfigurationData);
        }
    }

    private ConfigurationData getCache() {
        SCareLog.d(TAG, "[getCache] Thread = " + Thread.currentThread());
        String rawJson = mPreferences.getString("configCacheJson", null);
        ConfigurationData result = null;
        if (!TextUtils.isEmpty(rawJson)) {
            try {
                Gson gson = new GsonBuilder()
                        .registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create())
                        .create();
                // A parse failure is logged and leaves result null, so getCache returns null.
                result = gson.fromJson(rawJson, ConfigurationData.class);
            } catch (Exception e) {
                SCareLog.e(TAG, e.getMessage(), e);
            }

            // isLaunch stays true only on beta binaries where the cached value was true. The
            // second argument is reset to 0, and the terms stored in the JSON are replaced by
            // those from the separate URL keys.
            if (result != null) {
                // rebuild with the cached terms; beta data is kept only on beta binaries
                result = new ConfigurationData(DeviceInfo.isBetaBinary() && result.isLaunch(),
                        0,
                        result.getUser(),
                        getCacheTerms(),
                        result.getCommon(),
                        DeviceInfo.isBetaBinary() ? result.getBetaTest() : null,
                        result.getKhoros(),
                        result.getFeatures(),
                        result.getSupport(),
                        result.getProductDetail(),
                        result.getCareCategoryList());
            }
        } else {
            SCareLog.d(TAG, "[getCache] cacheJson is empty.");
        }
        return result;
    }

    private Terms getCacheTerms() {
        String eulaUrl = mPreferences.getString("eulaURL", null);
        String ppUrl = mPreferences.getString("ppURL", null);
        String agreementUrl = mPreferences.getString("agreementURL", null);
        String locationPpUrl = mPreferences.getString("locationURL", null);
        // Each missing key passes null for that URL.
        return Terms.create(eulaUrl, ppUrl, agreementUrl, locationPpUrl);
    }

    @Nullable
    public OsBetaData getBetaData() {
        // Beta data is exposed only on beta binaries, even though updateData can put beta data
        // into memory on any binary.
        if (mConfigurationData != null && DeviceInfo.isBetaBinary()) {
            return mConfigurationData.getBetaTest();
        }
        return null;
    }

    public boolean isGDPR() {
        if (mConfigurationData != null && mConfigurationData.getCommon() != null) {
            // True only when the region is exactly "EU", compared case-sensitively.
            // TextUtils.equals also handles a null region.
            return TextUtils.equals(mConfigurationData.getCommon().region(), "EU");
        }
        return false;
    }

    public boolean hasFeature(Feature feature) {
        if (mConfigurationData == null || mConfigurationData.getFeatures() == null ||
                mConfigurationData.getFeatures().isEmpty()) {
            return false;
        }

        // Matches the enum constant's name as a string. For example, a constant named X matches
        // only the exact entry "X".
        return mConfigurationData.getFeatures().contains(feature.name());
    }

    public List<String> getFeatures() {
        // When a list is present, the held list itself is returned rather than a copy.
        return (mConfigurationData == null || mConfigurationData.getFeatures() == null) ?
                Collections.emptyList() : mConfigurationData.getFeatures();
    }

    public boolean hasUserType(UserType userType) {
        if (mConfigurationData == null || mConfigurationData.getUser() == null
                || mConfigurationData.getUser().userTypes() == null
                || mConfigurationData.getUser().userTypes().isEmpty()) {
            return false;
        }

        // Like hasFeature, this matches the enum constant's name as a string.
        return mConfigurationData.getUser().userTypes().contains(userType.name());
    }

    public String getMembersId() {
        if (mConfigurationData == null || mConfigurationData.getUser() == null) {
            return null;
        }

        return mConfigurationData.getUser().membersId();
    }

    public String getCountryCode() {
        if (mConfigurationData == null || mConfigurationData.getCommon() == null) {
            return null;
        }

        return mConfigurationData.getCommon().country();
    }

    public void updateBetaTesterStatus(int testerStatus) {
        if (mConfigurationData != null && mConfigurationData.getBetaTest() != null) {
            mConfigurationData.getBetaTest().setTesterStatus(testerStatus);
            // The change is made in place and posted, but it is not written to preferences, so it
            // is not in the stored JSON.
            liveData.postValue(mConfigurationData);
        }
    }

    public boolean getUserReminderAgreement(String reminderType) {
        if (mConfigurationData != null && mConfigurationData.getUser() != null
                && mConfigurationData.getUser().reminder() != null) {
            // The first reminder whose type matches decides the result, and later entries of the
            // same type are ignored.
            for (Reminder reminder : mConfigurationData.getUser().reminder()) {
                if (reminderType.equals(reminder.getType())) {
                    return reminder.getAgreement();
                }
            }
        }
        return false;
    }

    public List<String> getSupportCategoryProducts() {
        if (mConfigurationData == null || mConfigurationData.getCommon() == null) {
            return Collections.emptyList();
        }
        List<String> products = mConfigurationData.getCommon().supportFaqProducts();

        // A missing product list is returned as an empty list, so callers never need to check for
        // null.
        return products == null ? Collections.emptyList() : products;
    }

    public boolean isSupportCategoryProduct(String product) {
        // Null or empty input returns false without a lookup.
        if (TextUtils.isEmpty(product)) {
            return false;
        }

        return getSupportCategoryProducts().contains(product);
    }
}
