/*
 * Keeps the current session key and user id in memory, mirrors them into a LiveData, and stores
 * them encrypted in the default shared preferences. loadCache reads and decrypts the stored pair,
 * publishes it, and clears the stored entries when nothing usable comes back. updateData checks
 * new data, swaps the memory copy and the LiveData at once, then saves or removes the stored pair
 * on RxJava's single scheduler. Both getData and updateData copy the object rather than hand out
 * or keep the caller's instance.
 */
package com.samsung.android.voc.common.data.lithium.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.common.data.IDataManager;
import com.samsung.android.voc.data.util.EncryptionUtil;
import com.samsung.android.voc.common.log.SCareLog;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class LithiumAuthDataManager implements IDataManager<LithiumAuthData> {
    private static final String TAG = LithiumAuthDataManager.class.getSimpleName();

    /**
     * Volatile because loadCache assigns it inside a callable that runs on whatever thread
     * subscribes, while getData and updateData may run elsewhere; null means there is no valid
     * session.
     */
    private volatile LithiumAuthData mLithiumAuthData;
    private SharedPreferences mPreferences;
    private Context mContext;
    /**
     * Gets every value assigned to mLithiumAuthData, null included, through postValue, so
     * observers are called on the main thread and may see only the last of several quick posts.
     */
    private MutableLiveData<LithiumAuthData> liveData = new MutableLiveData<>();

    public LithiumAuthDataManager(Context context) {
        mContext = context;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    @Override
    public Single<Boolean> loadCache() {
        // fromCallable defers everything until subscription; it emits true even when the cache is
        // empty or could not be decrypted, and only an exception thrown by getCache reaches
        // onError.
        return Single.fromCallable(() -> {
                    SCareLog.d(TAG, "[loadCache] Thread = " + Thread.currentThread());
                    mLithiumAuthData = getCache();
                    liveData.postValue(mLithiumAuthData);
                    if (mLithiumAuthData != null) {
                        SCareLog.d(TAG, "[loadCache] load complete");
                    } else {
                        SCareLog.d(TAG, "[loadCache] cache data is empty. removeCache");
                        // removeCache also drops the three cookie entries, so an empty or
                        // unreadable stored pair wipes those too.
                        removeCache();
                    }
                    return true;
                }
        );
    }

    @Override
    public LithiumAuthData getData() {
        // Hands back a fresh copy on each call, or null when no valid data is held.
        return mLithiumAuthData != null ? new LithiumAuthData(mLithiumAuthData.getSessionKey(), mLithiumAuthData.getUserId()) : null;
    }

    @Override
    public void updateData(LithiumAuthData lithiumAuthData) {
        // Memory and LiveData change right here. The preference write or removal happens later on
        // the single background thread, so preferences read just after this may still hold the old pair.
        final boolean isDataValid = checkDataValidation(lithiumAuthData);
        if (isDataValid) {
            mLithiumAuthData = new LithiumAuthData(lithiumAuthData.getSessionKey(), lithiumAuthData.getUserId());
        } else {
            mLithiumAuthData = null;
        }

        liveData.postValue(mLithiumAuthData);

        // The pair carries the validity worked out above and the caller's own object, so the
        // background step acts on this call's input even if a later call has already replaced the
        // field.
        Single
                .just(Pair.create(isDataValid, lithiumAuthData))
                .subscribeOn(Schedulers.single())
                .observeOn(Schedulers.single())
                .subscribe(
                        pair -> {
                            if (pair.first) {
                                SCareLog.d(TAG, "[updateData] lithiumAuthData is valid. saveCache");
                                saveCache(pair.second);
                            } else {
                                SCareLog.d(TAG, "[updateData] lithiumAuthData is invalid. removeCache");
                                removeCache();
                            }
                        },
                        e -> {
                            // Failures while saving or removing are only logged; the memory value
                            // and LiveData already changed and are not rolled back.
                            SCareLog.e(TAG, "[updateDate] error\n" + e, e);
                        }
                );
    }

    private boolean checkDataValidation(LithiumAuthData lithiumAuthData) {
        // Valid only with a non-empty session key and a user id above zero; for example key "abc"
        // with id 0 is rejected, so memory becomes null and the stored entries are removed.
        if (lithiumAuthData == null || TextUtils.isEmpty(lithiumAuthData.getSessionKey()) || lithiumAuthData.getUserId() <= 0) {
            SCareLog.d(TAG, "[checkDataValidation] invalid");
            return false;
        } else {
            SCareLog.d(TAG, "[checkDataValidation] valid");
            return true;
        }
    }

    private void saveCache(LithiumAuthData lithiumAuthData) {
        SCareLog.d(TAG, "[saveCache] Thread = " + Thread.currentThread());

        String encryptedSessionKey = null;
        String encryptedUserId = null;

        // The same default key is used by getCache to decrypt; if it changes, stored values no
        // longer decrypt and getCache yields null.
        final String encryptKey = EncryptionUtil.getDefaultEncryptKey(mContext);
        try {
            encryptedSessionKey = EncryptionUtil.encrypt(encryptKey, lithiumAuthData.getSessionKey());
            encryptedUserId = EncryptionUtil.encrypt(encryptKey, String.valueOf(lithiumAuthData.getUserId()));
        } catch (Exception e) {
            SCareLog.e(TAG, "[saveCache] error\n" + e, e);
        }

        // If either encryption throws or returns empty, nothing is written and the previously
        // stored pair stays in preferences while memory already holds the new value.
        if (TextUtils.isEmpty(encryptedSessionKey) || TextUtils.isEmpty(encryptedUserId)) {
            SCareLog.d(TAG, "[saveCache] encryptedSessionKey or encryptedUserId is empty");
        } else {
            // Both entries go through one editor so they are committed together; apply writes to
            // disk asynchronously.
            mPreferences.edit()
                    .putString("lithium_session_key", encryptedSessionKey)
                    .putString("lithium_user_id", encryptedUserId)
                    .apply();
            SCareLog.d(TAG, "[saveCache] save complete");
        }
    }

    private void removeCache() {
        SCareLog.d(TAG, "[removeCache]");
        mPreferences.edit()
                .remove("lithium_session_key")
                .remove("lithium_user_id")
                .remove("lithium_api_cookie_lisessionid")
                .remove("lithium_api_cookie_awsalb")
                .remove("lithium_api_cookie_lithium_visitor")
                .apply();
    }

    @Nullable
    private LithiumAuthData getCache() {
        SCareLog.d(TAG, "[getCache] Thread = " + Thread.currentThread());

        LithiumAuthData lithiumAuthData = null;

        String userId = null;
        String sessionKey = null;
        // These preference keys must stay identical to the ones written in saveCache and removed
        // in removeCache.
        final String encryptedSessionKey = mPreferences.getString("lithium_session_key", null);
        final String encryptedUserId = mPreferences.getString("lithium_user_id", null);

        if (TextUtils.isEmpty(encryptedSessionKey) || TextUtils.isEmpty(encryptedUserId)) {
            SCareLog.d(TAG, "[getCache] encryptedSessionKey or encryptedUserId is empty");
        } else {
            final String encryptKey = EncryptionUtil.getDefaultEncryptKey(mContext);
            try {
                sessionKey = EncryptionUtil.decrypt(encryptKey, encryptedSessionKey);
                userId = EncryptionUtil.decrypt(encryptKey, encryptedUserId);
            } catch (Exception e1) {
                SCareLog.e(TAG, e1.getMessage(), e1);
            }

            if (TextUtils.isEmpty(sessionKey) || TextUtils.isEmpty(userId)) {
                SCareLog.d(TAG, "[getCache] cache sessionKey or cache userId is empty");
            } else {
                // parseInt sits outside the try block, so a decrypted id that is not a number
                // throws NumberFormatException out to loadCache's error path; a stored id of 42
                // decrypts to "42" and becomes 42.
                lithiumAuthData = new LithiumAuthData(sessionKey, Integer.parseInt(userId));
            }
        }
        return lithiumAuthData;
    }

}
