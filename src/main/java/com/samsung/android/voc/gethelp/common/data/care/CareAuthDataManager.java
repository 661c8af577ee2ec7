/*
 * Keeps one access/refresh token pair in memory and in the default shared preferences, where each
 * token is stored encrypted by EncryptionUtil. loadCache reads and decrypts the stored pair into
 * the volatile field and the live data, and it removes the stored keys when they can't be read
 * back. updateData replaces the in-memory pair right away, then saves or removes the stored pair
 * on RxJava's single scheduler. A pair is kept only when both tokens are non-empty; any other
 * input clears memory and storage.
 */
package com.samsung.android.voc.gethelp.common.data.care;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.AbsDataManager;
import com.samsung.android.voc.data.util.EncryptionUtil;
import com.samsung.android.voc.common.log.SCareLog;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class CareAuthDataManager extends AbsDataManager<CareAuthData> {
    private static final String TAG = "CareAuthDataManager";

    /**
     * Volatile so that a pair written by loadCache's callable or by updateData on one thread is
     * seen by getData on another.
     */
    private volatile CareAuthData mCareAuthData;
    /**
     * postValue is used for every change, including null, so values can be sent from background
     * threads.
     */
    private final MutableLiveData<CareAuthData> liveData = new MutableLiveData<>();
    private final SharedPreferences mPreferences;

    public CareAuthDataManager(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public Single<Boolean> loadCache() {
        // fromCallable does nothing until it is subscribed, and it then runs on the subscriber's
        // thread, so the caller chooses where the preference read and the decryption happen.
        return Single.fromCallable(() ->{
            SCareLog.d(TAG, "[loadCache] Thread = " + Thread.currentThread());
            mCareAuthData = getCache();
            liveData.postValue(mCareAuthData);
            if (mCareAuthData != null) {
                SCareLog.d(TAG, "[loadCache] load complete");
            } else {
                SCareLog.d(TAG, "[loadCache] cache data is empty. removeCache");
                // Missing, partial or undecryptable stored tokens all end here, so both keys are
                // removed together and no half pair is left behind. The Single still emits true.
                removeCache();
            }
            return true;
        });
    }

    @Override
    public CareAuthData getData() {
        if (mCareAuthData != null) {
            // Builds a new instance with the same tokens on each call, or returns null when no
            // pair is held.
            return new CareAuthData(mCareAuthData.getCareAccessToken(), mCareAuthData.getCareRefreshToken());
        }
        return null;
    }

    @Override
    public void updateData(@Nullable CareAuthData careAuthData) {
        // The in-memory value changes right away. The preference write happens later, in call
        // order on the single scheduler, so reading preferences right after this call may still
        // return the previous pair.
        boolean isValid = checkDataValidation(careAuthData);

        //update and notify object itself immediately
        if (isValid && careAuthData != null) {
            mCareAuthData = new CareAuthData(careAuthData.getCareAccessToken(), careAuthData.getCareRefreshToken());
        } else {
            mCareAuthData = null;
        }
        // Null is posted too, so observers also learn when the pair has been cleared.
        liveData.postValue(mCareAuthData);

        //save to cache in background
        addDisposable(Single.just(Pair.create(isValid, careAuthData))
                .subscribeOn(Schedulers.single())
                .observeOn(Schedulers.single())
                .subscribe(pair -> {
                            // pair.first is the validity decided at call time, and pair.second is
                            // the caller's object rather than the copy kept in memory. Both writes
                            // run in call order on the single scheduler.
                            if (pair.first) {
                                SCareLog.d(TAG, "[updateData] careAuthData is valid. saveCache");
                                saveCache(pair.second);
                            } else {
                                SCareLog.d(TAG, "[updateData] careAuthData is invalid. removeCache");
                                removeCache();
                            }
                        },
                        e -> {
                            // Failures in the background write are only logged, and the in-memory
                            // pair set above stays as it is.
                            SCareLog.e(TAG, "[updateDate] error\n" + e, e);
                        }));
    }

    /**
     * Valid only when the data is non-null and both tokens are non-empty. For example, ("abc", "")
     * is invalid, so updateData clears the pair in memory and in storage.
     */
    private boolean checkDataValidation(@Nullable CareAuthData careAuthData) {
        if (careAuthData == null ||
                TextUtils.isEmpty(careAuthData.getCareAccessToken()) ||
                TextUtils.isEmpty(careAuthData.getCareRefreshToken())) {
            SCareLog.d(TAG, "[checkDataValidation] invalid");
            return false;
        }
        SCareLog.d(TAG, "[checkDataValidation] valid");
        return true;
    }

    private void saveCache(CareAuthData careAuthData) {
        SCareLog.d(TAG, "[saveCache] Thread = " + Thread.currentThread());
        // getCache derives the key with the same call, so reading uses the key that writing used.
        String rawData = EncryptionUtil.getDefaultEncryptKey(ContextProvider.getApplicationContext());
        String encryptedAccessToken = null;
        String encryptedRefreshToken = null;
        try {
            encryptedAccessToken = EncryptionUtil.encrypt(rawData, careAuthData.getCareAccessToken());
            encryptedRefreshToken = EncryptionUtil.encrypt(rawData, careAuthData.getCareRefreshToken());
        } catch (Exception e) {
            SCareLog.e(TAG, "[saveCache] error\n" + e, e);
        }
        // If either encryption threw or gave an empty result, nothing is written. The stored pair
        // then keeps its old value while memory already holds the new one.
        if (!TextUtils.isEmpty(encryptedAccessToken) &&
                !TextUtils.isEmpty(encryptedRefreshToken)) {
            // Both tokens go into one editor, so they are applied together. apply updates the
            // in-memory preferences at once and writes to disk asynchronously.
            mPreferences.edit()
                    .putString("samsung_members_access_token", encryptedAccessToken)
                    .putString("samsung_members_refresh_token", encryptedRefreshToken)
                    .apply();
            SCareLog.d(TAG, "[saveCache] save complete");
        } else {
            SCareLog.d(TAG, "[saveCache] encryptedAccessToken or encryptedRefreshToken is empty");
        }
    }

    private void removeCache() {
        SCareLog.d(TAG, "[removeCache]");
        mPreferences.edit()
                .remove("samsung_members_access_token")
                .remove("samsung_members_refresh_token")
                .apply();
    }

    private CareAuthData getCache() {
        SCareLog.d(TAG, "[getCache] Thread = " + Thread.currentThread());
        // These keys must match the ones written in saveCache and removed in removeCache.
        String encryptedAccessToken = mPreferences.getString("samsung_members_access_token", null);
        String encryptedRefreshToken = mPreferences.getString("samsung_members_refresh_token", null);
        if (!TextUtils.isEmpty(encryptedAccessToken) && !TextUtils.isEmpty(encryptedRefreshToken)) {
            String rawData = EncryptionUtil.getDefaultEncryptKey(ContextProvider.getApplicationContext());
            String cacheAccessToken = null;
            String cacheRefreshToken = null;
            try {
                cacheAccessToken = EncryptionUtil.decrypt(rawData, encryptedAccessToken);
                cacheRefreshToken = EncryptionUtil.decrypt(rawData, encryptedRefreshToken);
            } catch (Exception e) {
                // A decrypt failure leaves one or both tokens null, which falls through to the
                // empty branch and returns null.
                SCareLog.e(TAG, e.getMessage(), e);
            }
            // Both tokens must decrypt to non-empty text. One good token and one bad token still
            // give null.
            if (!TextUtils.isEmpty(cacheAccessToken) && !TextUtils.isEmpty(cacheRefreshToken)) {
                return new CareAuthData(cacheAccessToken, cacheRefreshToken);
            } else {
                SCareLog.d(TAG, "[getCache] cache accessToken or cache refreshToken is empty");
            }
        } else {
            SCareLog.d(TAG, "[getCache] encryptedAccessToken or encryptedRefreshToken is empty");
        }
        return null;
    }
}
