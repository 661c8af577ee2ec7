/*
 * Keeps one care user profile in the app's default shared preferences under four fixed keys and
 * rebuilds it on each read. updateData either writes all four values or, when the profile is null
 * or its host base is empty, deletes all four. getData reads the keys back and applies the same
 * check, so callers get either a profile with a host base or null. loadCache does no I/O and
 * always emits true, because nothing is held in memory apart from the preferences themselves.
 */
package com.samsung.android.voc.data.care.userprofile;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.data.common.IDataManager;

import io.reactivex.Single;

public class CareUserProfileDataManager implements IDataManager<CareUserProfileData> {
    private static final String TAG = "CareUserProfileDataManager";

    /**
     * The default preferences file is shared across the whole app, so the four keys used below
     * must not clash with keys written elsewhere.
     */
    private SharedPreferences mPreferences;

    public CareUserProfileDataManager(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean loadCacheWithSync() {
        return true;
    }

    @Override
    public Single<Boolean> loadCache() {
        return Single.just(true);
    }

    @Override
    public CareUserProfileData getData() {
        String host = mPreferences.getString("loyaltyHostBase", null);
        String deviceId = mPreferences.getString("loyaltyDeviceId", null);
        String guid = mPreferences.getString("encryptedSAGuid", null);
        // -1 stands for "no first call date stored"; any saved value is returned as it was put.
        long firstCallDate = mPreferences.getLong("firstCallDate", -1);

        CareUserProfileData data = new CareUserProfileData(host, deviceId, guid, firstCallDate);

        // Only the host base decides validity: a stored host with no device id or guid still
        // returns a profile holding null fields, while an empty or absent host returns null.
        return (checkDataValidation(data)) ? data : null;
    }

    @Override
    public void updateData(CareUserProfileData careUserProfileData) {
        Log.d(TAG, "[updateData]");

        // Invalid input clears the cache rather than being ignored, so a later getData returns
        // null instead of an older profile.
        if (checkDataValidation(careUserProfileData)) {
            saveCache(careUserProfileData);
        } else {
            removeCache();
        }
    }

    private boolean checkDataValidation(CareUserProfileData careUserProfileData) {
        Log.d(TAG, "[checkDataValidation]");

        // TextUtils.isEmpty treats both null and "" as empty, so either makes the profile invalid.
        return careUserProfileData != null && !TextUtils.isEmpty(careUserProfileData.getLoyaltyHostBase());
    }

    private void saveCache(CareUserProfileData data) {
        Log.d(TAG, "[saveCache]");

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getData right after this already sees the new values.
        mPreferences.edit()
                .putString("loyaltyHostBase", data.getLoyaltyHostBase())
                .putString("loyaltyDeviceId", data.getLoyaltyDeviceId())
                .putString("encryptedSAGuid", data.getEncryptedSAGuid())
                .putLong("firstCallDate", data.getFirstCallDate())
                .apply();
    }

    private void removeCache() {
        Log.d(TAG, "[removeCache]");

        // Removes exactly the keys saveCache writes; a key added there must also be removed here,
        // or it would outlive a cleared profile.
        mPreferences.edit()
                .remove("loyaltyHostBase")
                .remove("loyaltyDeviceId")
                .remove("encryptedSAGuid")
                .remove("firstCallDate")
                .apply();
    }
}
