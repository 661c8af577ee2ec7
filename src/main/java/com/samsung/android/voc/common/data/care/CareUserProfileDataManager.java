/*
 * Keeps the profile only in default shared preferences, with no copy in memory, so every getData
 * call rebuilds the object from four stored keys. updateData writes all four keys when
 * loyaltyHostBase is non-empty and removes all four otherwise; validity depends on that field
 * alone. loadCache has nothing to read ahead of time and emits true at once.
 */
package com.samsung.android.voc.common.data.care;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.samsung.android.voc.common.data.IDataManager;
import com.samsung.android.voc.common.data.care.userprofile.CareUserProfileData;
import com.samsung.android.voc.common.log.SCareLog;

import io.reactivex.Single;

public class CareUserProfileDataManager implements IDataManager<CareUserProfileData> {
    private static final String TAG = CareUserProfileDataManager.class.getSimpleName();

    private SharedPreferences mPreferences;

    public CareUserProfileDataManager(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public Single<Boolean> loadCache() {
        return Single.just(true);
    }

    @Override
    public CareUserProfileData getData() {
        // Missing string keys come back as null and a missing firstCallDate as -1; for example,
        // with only loyaltyHostBase stored, the result carries null device id and GUID and a date
        // of -1, and it still passes the check below.
        CareUserProfileData careUserProfileData = new CareUserProfileData(
                mPreferences.getString("loyaltyHostBase", null),
                mPreferences.getString("loyaltyDeviceId", null),
                mPreferences.getString("encryptedSAGuid", null),
                mPreferences.getLong("firstCallDate", -1L));
        // Stored values for the other three keys are ignored if loyaltyHostBase is absent or
        // empty, and the caller gets null.
        if (checkDataValidation(careUserProfileData)) {
            return careUserProfileData;
        } else {
            return null;
        }
    }

    @Override
    public void updateData(CareUserProfileData careUserProfileData) {
        SCareLog.d(TAG, "[updateData]");
        boolean isValid = checkDataValidation(careUserProfileData);
        // An invalid argument, including null, clears the previously stored profile rather than
        // leaving it in place.
        if (isValid) {
            saveCache(careUserProfileData);
        } else {
            removeCache();
        }
    }

    private boolean checkDataValidation(CareUserProfileData careUserProfileData) {
        SCareLog.d(TAG, "[checkDataValidation]");
        return careUserProfileData != null
                && !TextUtils.isEmpty(careUserProfileData.getLoyaltyHostBase());
    }

    private void saveCache(CareUserProfileData careUserProfileData) {
        SCareLog.d(TAG, "[saveCache]");
        // All four values go in one edit, so a later getData sees either the old set or the new
        // one.
        mPreferences.edit()
                .putString("loyaltyHostBase", careUserProfileData.getLoyaltyHostBase())
                .putString("loyaltyDeviceId", careUserProfileData.getLoyaltyDeviceId())
                .putString("encryptedSAGuid", careUserProfileData.getEncryptedSAGuid())
                .putLong("firstCallDate", careUserProfileData.getFirstCallDate())
                .apply();
    }

    private void removeCache() {
        SCareLog.d(TAG, "[removeCache]");
        mPreferences.edit().remove("loyaltyHostBase")
                .remove("loyaltyDeviceId")
                .remove("encryptedSAGuid")
                .remove("firstCallDate")
                .apply();
    }
}
