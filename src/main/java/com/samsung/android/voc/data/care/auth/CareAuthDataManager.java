/*
 * Keeps a Care access token and refresh token pair in memory, mirrored to a LiveData and to two
 * encrypted keys in the app's default preferences. loadCache or loadCacheWithSync read and decrypt
 * both keys through getCache; getData then serves a fresh CareAuthData built from memory.
 * updateData accepts a pair only when both tokens are non-empty, updates memory and LiveData at
 * once, and queues saveCache or removeCache on RxJava's single scheduler. Both tokens are written,
 * read and removed together, so a half pair is treated as absent.
 */
package com.samsung.android.voc.data.care.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.data.common.IDataManager;
import com.samsung.android.voc.data.util.EncryptionUtil;
import com.samsung.android.voc.data.util.Logger;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * This DataManager manages Care auth data cached encrypted in the default SharedPreferences.
 */
public class CareAuthDataManager implements IDataManager<CareAuthData> {
    private static final String TAG = CareAuthDataManager.class.getSimpleName();

    // Preference keys
    private static final String KEY_CARE_ACCESS_TOKEN = "samsung_members_access_token";
    private static final String KEY_CARE_REFRESH_TOKEN = "samsung_members_refresh_token";

    private final Context mContext;
    private final SharedPreferences mPreferences;

    /**
     * Null means no usable pair; set from loader threads and from updateData callers, hence
     * volatile.
     */
    private volatile CareAuthData mCareAuthData;

    /**
     * Posted with postValue since callers may be on background threads.
     */
    private final MutableLiveData<CareAuthData> liveData = new MutableLiveData<>();
    private final CompositeDisposable disposable = new CompositeDisposable();

    public CareAuthDataManager(Context context) {
        mContext = context;
        // The default preferences file can hold keys owned by other code, which is why removeCache
        // deletes only this class's two keys instead of clearing the file.
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    @Override
    public Single<Boolean> loadCache() {
        // Emits true whether or not a pair was found; on a miss both keys are removed, so a lone
        // stored token, say the access token without the refresh token, is cleared.
        return Single.fromCallable(() -> {
            Logger.debug(TAG, false, () -> "[loadCache] Thread = " + Thread.currentThread());

            mCareAuthData = getCache();
            liveData.postValue(mCareAuthData);

            if (mCareAuthData != null) {
                Log.d(TAG, "[loadCache] load complete");
            } else {
                Log.d(TAG, "[loadCache] cache data is empty. removeCache");
                removeCache();
            }
            return true;
        });
    }

    /**
     * Synchronous variant: runs on the caller's thread, returns false on a miss and removes
     * nothing from the preferences.
     */
    public boolean loadCacheWithSync() {
        Logger.debug(TAG, false, () -> "[loadCache] Thread = " + Thread.currentThread());

        mCareAuthData = getCache();
        liveData.postValue(mCareAuthData);

        if (mCareAuthData != null) {
            Log.d(TAG, "[loadCache] load complete");
        } else {
            Log.d(TAG, "[loadCache] cache data is empty.");
            return false;
        }

        return true;
    }

    @Override
    @Nullable
    public CareAuthData getData() {
        // A new CareAuthData on each call, so callers never hold the instance this manager stores.
        return (mCareAuthData != null) ? new CareAuthData(mCareAuthData.getCareAccessToken(), mCareAuthData.getCareRefreshToken()) : null;
    }

    @Override
    public void updateData(CareAuthData careAuthData) {
        // Memory and LiveData update immediately; the preference write happens later, in call
        // order on the single scheduler.
        boolean isValidData = checkDataValidation(careAuthData);
        if (isValidData) {
            // Stores its own instance built from the two getters rather than the argument itself.
            mCareAuthData = new CareAuthData(careAuthData.getCareAccessToken(), careAuthData.getCareRefreshToken());
        } else {
            mCareAuthData = null;
        }
        liveData.postValue(mCareAuthData);

        // Validity rides in the pair so the background task does not check again; the single
        // scheduler runs queued writes one at a time in call order.
        disposable.add(Single.just(Pair.create(isValidData, careAuthData))
                .subscribeOn(Schedulers.single())
                .observeOn(Schedulers.single())
                .subscribe(data -> {
                    if (data.first) {
                        Log.d(TAG, "[updateData] careAuthData is valid. saveCache");
                        saveCache(data.second);
                    } else {
                        Log.d(TAG, "[updateData] careAuthData is invalid. removeCache");
                        removeCache();
                    }
                }, e -> Log.e(TAG, "[updateDate] error\n" + e, e)));

    }

    private boolean checkDataValidation(CareAuthData careAuthData) {
        // Null, or either token empty, rejects the whole pair.
        if (careAuthData == null ||
                TextUtils.isEmpty(careAuthData.getCareAccessToken()) ||
                TextUtils.isEmpty(careAuthData.getCareRefreshToken())) {

            Log.d(TAG, "[checkDataValidation] invalid");
            return false;
        }

        Log.d(TAG, "[checkDataValidation] valid");
        return true;
    }

    private void saveCache(CareAuthData careAuthData) {
        Log.d(TAG, "[saveCache] Thread = " + Thread.currentThread());

        String encryptionKey = EncryptionUtil.getDefaultEncryptKey(mContext);
        String encryptedCareAccessToken = null;
        String encryptedCareRefreshToken = null;
        // One try covers both calls: if the first throws, neither encrypted value is set.
        try {
            encryptedCareAccessToken = EncryptionUtil.encrypt(encryptionKey, careAuthData.getCareAccessToken());
            encryptedCareRefreshToken = EncryptionUtil.encrypt(encryptionKey, careAuthData.getCareRefreshToken());
        } catch (Exception e) {
            Log.e(TAG, "[saveCache] error\n" + e, e);
        }
        // Writes both keys in one edit or neither, so on an encryption failure the previously
        // stored pair stays as it was.
        if (!TextUtils.isEmpty(encryptedCareAccessToken) && !TextUtils.isEmpty(encryptedCareRefreshToken)) {
            mPreferences.edit()
                    .putString(KEY_CARE_ACCESS_TOKEN, encryptedCareAccessToken)
                    .putString(KEY_CARE_REFRESH_TOKEN, encryptedCareRefreshToken)
                    .apply();
            Log.d(TAG, "[saveCache] save complete");
        } else {
            Log.d(TAG, "[saveCache] encryptedAccessToken or encryptedRefreshToken is empty");
        }
    }

    private void removeCache() {
        Log.d(TAG, "[removeCache]");
        mPreferences.edit()
                .remove(KEY_CARE_ACCESS_TOKEN)
                .remove(KEY_CARE_REFRESH_TOKEN)
                .apply();
    }

    @Nullable
    private CareAuthData getCache() {
        Logger.debug(TAG, false, () -> "[getCache] Thread = " + Thread.currentThread());

        final String encryptedCareAccessToken = mPreferences.getString(KEY_CARE_ACCESS_TOKEN, null);
        final String encryptedCareRefreshToken = mPreferences.getString(KEY_CARE_REFRESH_TOKEN, null);
        // Checks the raw strings first so no key is derived and nothing decrypted when either
        // token was never stored.
        if (TextUtils.isEmpty(encryptedCareAccessToken) || TextUtils.isEmpty(encryptedCareRefreshToken)) {
            Log.d(TAG, "[getCache] encryptedAccessToken or encryptedRefreshToken is empty");
            return null;
        }

        String encryptKey = EncryptionUtil.getDefaultEncryptKey(mContext);
        String careAccessToken = null;
        String careRefreshToken = null;

        try {
            careAccessToken = EncryptionUtil.decrypt(encryptKey, encryptedCareAccessToken);
            careRefreshToken = EncryptionUtil.decrypt(encryptKey, encryptedCareRefreshToken);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        // A decrypt that throws or returns empty for either token discards both.
        if (TextUtils.isEmpty(careAccessToken) || TextUtils.isEmpty(careRefreshToken)) {
            Log.d(TAG, "[getCache] cache accessToken or cache refreshToken is empty");
            return null;
        }

        return new CareAuthData(careAccessToken, careRefreshToken);
    }
}
