/*
 * Holds the Lithium session key and user id in memory, publishes each change through LiveData, and
 * persists the pair encrypted in default shared preferences together with an expiry time. Loading
 * decrypts the stored pair back into the volatile field. Updating validates the new data and
 * replaces the field and LiveData at once, then saves or clears preferences on the RxJava single
 * scheduler. getData hands out copies, so callers never hold the stored instance. isExpiredTime
 * reads only the stored expiry, not the in-memory data.
 */
package com.samsung.android.voc.data.lithium.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.data.common.IDataManager;
import com.samsung.android.voc.data.util.EncryptionUtil;
import com.samsung.android.voc.data.util.Logger;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class LithiumAuthDataManager implements IDataManager<LithiumAuthData> {
    private static final String TAG = LithiumAuthDataManager.class.getSimpleName();
    /**
     * Volatile because loadCache may assign it on a background thread while getData reads it on
     * another; null means there is no valid session.
     */
    private volatile LithiumAuthData mLithiumAuthData;
    private final MutableLiveData<LithiumAuthData> liveData = new MutableLiveData<>();
    /**
     * Holds the persistence subscriptions that updateData creates.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private final Context mContext;
    private final SharedPreferences mPreferences;


    public LithiumAuthDataManager(Context context) {
        mContext = context;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Deferred, so the callable runs only when subscribed, on whatever scheduler the caller picks.
     * An empty or unreadable cache posts null and also removes the stored keys, so leftover
     * entries are wiped. The Single emits true in every case unless reading throws.
     */
    @Override
    public Single<Boolean> loadCache() {
        return Single.fromCallable(() -> {
            Logger.debug(TAG, false,
                    () -> "[loadCache] Thread = " + Thread.currentThread());

            mLithiumAuthData = LithiumAuthDataManager.this.getCache();
            liveData.postValue(mLithiumAuthData);

            if (mLithiumAuthData != null) {
                Log.d(TAG, "[loadCache] load complete");
            } else {
                Log.d(TAG, "[loadCache] cache data is empty. removeCache");
                removeCache();
            }

            return true;
        });
    }

    /**
     * Performs the same read as loadCache, but on the calling thread, and reports the outcome. It
     * returns false when nothing usable is stored, and it does not clear preferences in that case.
     */
    public boolean loadCacheWithSync() {
        Logger.debug(TAG, false,
                () -> "[loadCache] Thread = " + Thread.currentThread());

        mLithiumAuthData = LithiumAuthDataManager.this.getCache();
        liveData.postValue(mLithiumAuthData);

        if (mLithiumAuthData != null) {
            Log.d(TAG, "[loadCache] load complete");
            return true;
        } else {
            Log.d(TAG, "[loadCache] cache data is empty. removeCache");
            return false;
        }
    }

    @Override
    public LithiumAuthData getData() {
        if (mLithiumAuthData != null) {
            // The copy carries only the session key and user id; the held data's expire time is
            // not passed on.
            return new LithiumAuthData(mLithiumAuthData.getSessionKey(), mLithiumAuthData.getUserId());
        } else {
            return null;
        }
    }

    @Override
    public void updateData(LithiumAuthData lithiumAuthData) {
        boolean valid = checkDataValidation(lithiumAuthData);

        if (valid) {
            // Builds a new object from the two fields rather than keeping the caller's instance.
            mLithiumAuthData = new LithiumAuthData(lithiumAuthData.getSessionKey(), lithiumAuthData.getUserId());
        } else {
            mLithiumAuthData = null;
        }
        liveData.postValue(mLithiumAuthData);

        // Persisting runs in call order on the single scheduler. The field and LiveData therefore change before
        // preferences are written or cleared.
        disposable.add(Single.just(Pair.create(valid, lithiumAuthData))
                .subscribeOn(Schedulers.single())
                .observeOn(Schedulers.single())
                .subscribe(booleanLithiumAuthDataPair -> {
                    if (booleanLithiumAuthDataPair.first) {
                        Log.d(TAG, "[updateData] lithiumAuthData is valid. saveCache");
                        LithiumAuthDataManager.this.saveCache(booleanLithiumAuthDataPair.second);
                    } else {
                        Log.d(TAG, "[updateData] lithiumAuthData is invalid. removeCache");
                        removeCache();
                    }
                }, throwable -> Log.e(TAG, "[updateDate] error\n" + throwable, throwable)));
    }

    /**
     * Rejects a null object, an empty session key or a user id of 0 or below. For example, key "k"
     * with id 0 is rejected, which makes updateData clear the cache.
     */
    private boolean checkDataValidation(LithiumAuthData lithiumAuthData) {
        if (lithiumAuthData != null && !TextUtils.isEmpty(lithiumAuthData.getSessionKey()) && lithiumAuthData.getUserId() > 0) {
            Log.d(TAG, "[checkDataValidation] valid");
            return true;
        } else {
            Log.d(TAG, "[checkDataValidation] invalid");
            return false;
        }
    }

    /**
     * Runs on the single scheduler. If encryption throws or yields an empty value, the method
     * returns before writing anything, so the previously stored values stay in place.
     */
    private void saveCache(LithiumAuthData lithiumAuthData) {
        Log.d(TAG, "[saveCache] Thread = " + Thread.currentThread());

        String cipherKey = EncryptionUtil.getDefaultEncryptKey(mContext);
        String encryptedSessionKey = null;
        String encryptedUserId = null;

        try {
            encryptedSessionKey = EncryptionUtil.encrypt(cipherKey, lithiumAuthData.getSessionKey());
            encryptedUserId = EncryptionUtil.encrypt(cipherKey, String.valueOf(lithiumAuthData.getUserId()));
        } catch (Exception e) {
            Log.e(TAG, "[saveCache] error\n" + e, e);
        }

        if (TextUtils.isEmpty(encryptedSessionKey) || TextUtils.isEmpty(encryptedUserId)) {
            Log.d(TAG, "[saveCache] encryptedSessionKey or encryptedUserId is empty");
            return;
        }


        int expireTime = lithiumAuthData.getExpireTime();
        // A zero expire time skips this block, so any expiry stored earlier stays as it was.
        if (expireTime != 0) {
            long currentTime = System.currentTimeMillis();
            // The expire time is treated as seconds and cut by 300, so the session counts as
            // expired five minutes early: 3600 gives now + 3,300,000 ms. A value under 300 lands
            // in the past, e.g. 200 gives now − 100,000 ms.
            long expireTimeMillis = currentTime + (((long) expireTime - 300) * 1000); // extra time :5 min


            Log.d(TAG, "[saveCache] expireTime: " + expireTimeMillis);
            mPreferences.edit()
                    .putLong("lithium_expire_time", expireTimeMillis)
                    .apply();
        }

        // This is a separate apply from the expiry write; both are asynchronous commits to the
        // same preferences.
        mPreferences.edit()
                .putString("lithium_session_key", encryptedSessionKey)
                .putString("lithium_user_id", encryptedUserId)
                .apply();

        Log.d(TAG, "[saveCache] save complete");
    }

    /**
     * Removes the session pair and the three API cookie entries but keeps lithium_expire_time, so
     * isExpiredTime still sees the last saved expiry.
     */
    private void removeCache() {
        Log.d(TAG, "[removeCache]");

        mPreferences
                .edit()
                .remove("lithium_session_key")
                .remove("lithium_user_id")
                .remove("lithium_api_cookie_lisessionid")
                .remove("lithium_api_cookie_awsalb")
                .remove("lithium_api_cookie_lithium_visitor")
                .apply();

    }

    private LithiumAuthData getCache() {
        Logger.debug(TAG, false,
                () -> "[getCache] Thread = " + Thread.currentThread());

        String encryptedSessionKey = mPreferences.getString("lithium_session_key", null);
        String encryptedUserId = mPreferences.getString("lithium_user_id", null);

        // Both encrypted strings must be present; if either is missing, nothing is decrypted.
        if (TextUtils.isEmpty(encryptedSessionKey) || TextUtils.isEmpty(encryptedUserId)) {
            Log.d(TAG, "[getCache] encryptedSessionKey or encryptedUserId is empty");
            return null;
        }

        String cipherKey = EncryptionUtil.getDefaultEncryptKey(mContext);
        String decryptedSessionKey = null;
        String decryptedUserId = null;

        try {
            decryptedSessionKey = EncryptionUtil.decrypt(cipherKey, encryptedSessionKey);
            decryptedUserId = EncryptionUtil.decrypt(cipherKey, encryptedUserId);
        } catch (Exception e) {
            // A decryption failure is only logged; the values stay null and the empty check below
            // returns null.
            Log.e(TAG, e.getMessage(), e);
        }

        if (TextUtils.isEmpty(decryptedSessionKey) || TextUtils.isEmpty(decryptedUserId)) {
            Log.d(TAG, "[getCache] cache sessionKey or cache userId is empty");
            return null;
        } else {
            // Integer.parseInt throws NumberFormatException if the decrypted id is not a plain
            // integer. The rebuilt data has no expire time.
            return new LithiumAuthData(decryptedSessionKey, Integer.parseInt(decryptedUserId));
        }
    }

    public boolean isExpiredTime() {
        Long expireTime = mPreferences.getLong("lithium_expire_time", (long) 0);
        // A missing or zero expiry counts as expired. That is the state until a save with a
        // non-zero expire time has happened.
        if (expireTime == 0) {
            Log.d(TAG, "isExpiredTime 0L");
            return true;
        }
        Long currentTime = System.currentTimeMillis();
        if (currentTime > expireTime) {
            Log.i(TAG, "isExpiredTime currentTime > expireTime");
            return true;
        } else {
            return false;
        }
    }

}
