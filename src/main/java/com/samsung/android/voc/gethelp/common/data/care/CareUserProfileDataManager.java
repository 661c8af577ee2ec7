/*
 * Stores user profile fields as plain values in the default shared preferences and keeps no copy
 * in memory. getData rebuilds the object from preferences on each call. updateData saves all four
 * fields when the loyalty host base is non-empty, and otherwise removes all four keys.
 */
package com.samsung.android.voc.gethelp.common.data.care;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.samsung.android.voc.common.data.AbsDataManager;
import com.samsung.android.voc.common.log.SCareLog;

import io.reactivex.Single;

public class CareUserProfileDataManager extends AbsDataManager<CareUserProfileData> {
    private static final String TAG = "CareUserProfileDataManager";

    private final SharedPreferences mPreferences;

    public CareUserProfileDataManager(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public Single<Boolean> loadCache() {
        // There is nothing to preload because getData reads preferences directly, so this always
        // reports true.
        return Single.just(true);
    }

    @Override
    public CareUserProfileData getData() {
        String loyaltyHostBase = mPreferences.getString("loyaltyHostBase", null);
        String loyaltyDeviceId = mPreferences.getString("loyaltyDeviceId", null);
        String encryptedSAGuid = mPreferences.getString("encryptedSAGuid", null);
        // -1 marks an absent first-call date.
        long firstCallDate = mPreferences.getLong("firstCallDate", -1);

        CareUserProfileData result = new CareUserProfileData(loyaltyHostBase, loyaltyDeviceId, encryptedSAGuid, firstCallDate);
        // Only the host base is checked, so the returned object may still hold a null device id or
        // GUID, or a date of -1.
        if (checkDataValidation(result)) {
            return result;
        }
        return null;
    }

    @Override
    public void updateData(@Nullable CareUserProfileData data) {
        SCareLog.d(TAG, "[updateData]");
        // Null or a blank host base clears every stored field instead of leaving the old profile
        // in place.
        if (checkDataValidation(data)) {
            saveCache(data);
        } else {
            removeCache();
        }
    }

    private boolean checkDataValidation(@Nullable CareUserProfileData data) {
        SCareLog.d(TAG, "[checkDataValidation]");
        if (data == null || TextUtils.isEmpty(data.getLoyaltyHostBase())) {
            return false;
        }

        return true;
    }

    private void saveCache(CareUserProfileData data) {
        SCareLog.d(TAG, "[saveCache]");
        // apply updates the in-memory preferences immediately, so a following getData in the same
        // process already sees these values.
        mPreferences.edit()
                .putString("loyaltyHostBase", data.getLoyaltyHostBase())
                .putString("loyaltyDeviceId", data.getLoyaltyDeviceId())
                .putString("encryptedSAGuid", data.getEncryptedSAGuid())
                .putLong("firstCallDate", data.getFirstCallDate())
                .apply();
    }

    private void removeCache() {
        SCareLog.d(TAG, "[removeCache]");
        mPreferences.edit()
                .remove("loyaltyHostBase")
                .remove("loyaltyDeviceId")
                .remove("encryptedSAGuid")
                .remove("firstCallDate")
                .apply();
    }
}
