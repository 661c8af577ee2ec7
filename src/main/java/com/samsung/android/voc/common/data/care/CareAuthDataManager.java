/*
 * Holds the access and refresh token pair in memory, publishes it through a LiveData and mirrors
 * it to preferences. loadCache returns a deferred Single, so nothing is read until it is
 * subscribed; it then fills memory from decrypted preference entries and wipes them if either is
 * missing or cannot be decrypted. updateData checks the pair, replaces memory at once and then
 * queues either saveCache or removeCache, so a pair with an empty token clears both memory and
 * disk. getData hands out a new instance built from the stored tokens.
 */
package com.samsung.android.voc.common.data.care;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.common.data.IDataManager;
import com.samsung.android.voc.common.data.care.auth.CareAuthData;
import com.samsung.android.voc.data.util.EncryptionUtil;
import com.samsung.android.voc.common.log.SCareLog;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the access and refresh token pair in memory and in the default shared preferences, with
 * each token encrypted using the key from EncryptionUtil.getDefaultEncryptKey. The in-memory value
 * changes at once, while disk writes run in call order on the single scheduler.
 */
public class CareAuthDataManager implements IDataManager<CareAuthData> {
    private static final String TAG = CareAuthDataManager.class.getSimpleName();

    /**
     * Both keys are always written in one editor and removed together; getCache treats the absence
     * of either one as no cache at all.
     */
    private static final String ACCESS_TOKEN = "samsung_members_access_token";
    private static final String REFRESH_TOKEN = "samsung_members_refresh_token";

    /**
     * Every change is sent with postValue, so observers get the value on the main thread whichever
     * thread made the change.
     */
    private MutableLiveData<CareAuthData> liveData = new MutableLiveData<>();
    /**
     * Written by the thread that subscribes to loadCache and by updateData's caller, and read by
     * getData from any thread; volatile makes the latest reference visible, and CareAuthData has
     * only final fields, so publishing the reference is enough.
     */
    private volatile CareAuthData mCareAuthData;
    private Context mContext;
    private SharedPreferences mPreferences;

    public CareAuthDataManager(Context context) {
        mContext = context;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public Single<Boolean> loadCache() {
        // Runs on whatever scheduler the subscriber picks and always emits true, even when nothing
        // was cached.
        return Single.fromCallable(() -> {
            SCareLog.d(TAG, "[loadCache] Thread = " + Thread.currentThread());
            mCareAuthData = getCache();
            liveData.postValue(mCareAuthData);
            if (mCareAuthData != null) {
                SCareLog.d(TAG, "[loadCache] load complete");
            } else {
                SCareLog.d(TAG, "[loadCache] cache data is empty. removeCache");
                // Clears entries where only one token exists or where decryption failed, so later
                // loads do not retry bad data.
                removeCache();
            }
            return true;
        });
    }

    @Override
    public CareAuthData getData() {
        // Returns null until loadCache has found a stored pair or updateData has been given a
        // valid one.
        if (mCareAuthData != null) {
            return new CareAuthData(mCareAuthData.getCareAccessToken(), mCareAuthData.getCareRefreshToken());
        }
        return null;
    }

    @Override
    public void updateData(CareAuthData careAuthData) {
        // For example, ("abc", "") fails the check, so memory becomes null, observers receive null
        // and both stored keys are removed.
        boolean isValid = checkDataValidation(careAuthData);
        if (isValid && careAuthData != null) {
            mCareAuthData = new CareAuthData(careAuthData.getCareAccessToken(), careAuthData.getCareRefreshToken());
        } else {
            mCareAuthData = null;
        }
        liveData.postValue(mCareAuthData);

        // Memory and liveData are set before this async write, so getData already shows the new
        // value even if the save has not run or fails. The pair carries the validity computed
        // above, so it is not checked again on the background thread.
        Single.just(Pair.create(isValid, careAuthData))
                .subscribeOn(Schedulers.single())
                .observeOn(Schedulers.single())
                .subscribe(authData -> {
                    // first is the validity computed on the caller's thread; second is the
                    // caller's original object, not the copy kept in memory.
                    if (authData.first) {
                        SCareLog.d(TAG, "[updateData] careAuthData is valid. saveCache");
                        saveCache(authData.second);
                    } else {
                        SCareLog.d(TAG, "[updateData] careAuthData is invalid. removeCache");
                        removeCache();
                    }
                }, e -> {
                    SCareLog.e(TAG, "[updateDate] error" + "\n" + e, e);
                });
    }

    /**
     * Valid only when the object is non-null and both tokens are non-null and non-empty.
     */
    private boolean checkDataValidation(CareAuthData careAuthData) {
        boolean isValid = careAuthData != null
                && !TextUtils.isEmpty(careAuthData.getCareAccessToken())
                && !TextUtils.isEmpty(careAuthData.getCareRefreshToken());
        if (isValid) {
            SCareLog.d(TAG, "[checkDataValidation] valid");
        } else {
            SCareLog.d(TAG, "[checkDataValidation] invalid");
        }
        return isValid;
    }

    private void saveCache(CareAuthData careAuthData) {
        SCareLog.d(TAG, "[saveCache] Thread = " + Thread.currentThread());
        String encryptedAccessToken = null;
        String encryptedRefreshToken = null;

        // getCache fetches the key with the same call, which is what lets it decrypt what this
        // method stores.
        final String defaultEncryptKey = EncryptionUtil.getDefaultEncryptKey(mContext);
        // If either encrypt call throws, that token stays null, the check below returns early and
        // the previously stored entries are left untouched.
        try {
            encryptedAccessToken = EncryptionUtil.encrypt(defaultEncryptKey, careAuthData.getCareAccessToken());
            encryptedRefreshToken = EncryptionUtil.encrypt(defaultEncryptKey, careAuthData.getCareRefreshToken());
        } catch (Exception e) {
            SCareLog.e(TAG, "[saveCache] error" + "\n" + e, e);
        }

        // Either both encrypted tokens are written or neither is, so disk never holds a single
        // token from this method.
        if (TextUtils.isEmpty(encryptedAccessToken) || TextUtils.isEmpty(encryptedRefreshToken)) {
            SCareLog.d(TAG, "[saveCache] encryptedAccessToken or encryptedRefreshToken is empty");
            return;
        }

        // apply commits both puts as one edit and writes to disk in the background.
        mPreferences.edit().putString(ACCESS_TOKEN, encryptedAccessToken).putString(REFRESH_TOKEN, encryptedRefreshToken).apply();
        SCareLog.d(TAG, "[saveCache] save complete");
    }

    private void removeCache() {
        SCareLog.d(TAG, "[removeCache]");
        mPreferences.edit().remove(ACCESS_TOKEN).remove(REFRESH_TOKEN).apply();
    }

    private CareAuthData getCache() {
        SCareLog.d(TAG, "[getCache] Thread = " + Thread.currentThread());
        String cacheAccessToken = null;
        String cacheRefreshToken = null;

        String encryptedAccessToken = mPreferences.getString(ACCESS_TOKEN, null);
        String encryptedRefreshToken = mPreferences.getString(REFRESH_TOKEN, null);

        // getString returns null for a key that was never written or was removed.
        if (TextUtils.isEmpty(encryptedAccessToken) || TextUtils.isEmpty(encryptedRefreshToken)) {
            SCareLog.d(TAG, "[getCache] encryptedAccessToken or encryptedRefreshToken is empty");
            return null;
        }

        final String defaultEncryptKey = EncryptionUtil.getDefaultEncryptKey(mContext);
        // A throwing decrypt leaves its token null, which makes the method return null and leads
        // loadCache to remove the entries.
        try {
            cacheAccessToken = EncryptionUtil.decrypt(defaultEncryptKey, encryptedAccessToken);
            cacheRefreshToken = EncryptionUtil.decrypt(defaultEncryptKey, encryptedRefreshToken);
        } catch (Exception e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }

        if (TextUtils.isEmpty(cacheAccessToken) || TextUtils.isEmpty(cacheRefreshToken)) {
            SCareLog.d(TAG, "[getCache] cache accessToken or cache refreshToken is empty");
            return null;
        }

        return new CareAuthData(cacheAccessToken, cacheRefreshToken);
    }

}
