/*
 * Keeps one Samsung account record in memory, mirrored to a LiveData and to a private preferences
 * file where each field is stored encrypted with EncryptionUtil's default key. Callers load once
 * with loadCache or loadCacheWithSync, which decrypt the file through getCache and fill the
 * in-memory field; afterwards getData reads memory only. updateData validates a new record, swaps
 * memory and LiveData at once, then queues saveCache or removeCache on RxJava's single scheduler.
 * A record counts as present only when access token, user id, login id, API server URL and auth
 * server URL are all non-empty; birthday, IMEI, country code and login id type may be empty.
 */
package com.samsung.android.voc.data.account.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.common.IDataManager;
import com.samsung.android.voc.data.util.EncryptionUtil;
import com.samsung.android.voc.data.util.Logger;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * This DataManager manages Samsung Account data cached encrypted in SharedPreferences.
 *
 * @deprecated
 */
@Deprecated
public class SamsungAccountAuthDataManagerLegacy implements IDataManager<AccountData> {
    private static final String TAG = SamsungAccountAuthDataManagerLegacy.class.getSimpleName();

    // Preference key
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_USERID = "user_id";
    private static final String KEY_LOGIN_ID = "login_id";
    private static final String KEY_API_SERVER_URL = "api_server_url";
    private static final String KEY_AUTH_SERVER_URL = "auth_server_url";
    private static final String KEY_BIRTHDAY = "birthday";
    private static final String KEY_IMEI = "imei";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private static final String KEY_LOGIN_ID_TYPE = "login_id_type";

    private final Context mContext;
    private final SharedPreferences mPreferences;
    /**
     * Written by loadCache's callable, loadCacheWithSync and updateData, possibly on different
     * threads, and read by getData; volatile makes each write visible to later readers. Null means
     * no valid record is held.
     */
    private volatile AccountData mAccountData;

    /**
     * Posted with postValue rather than setValue because writers may run off the main thread; if
     * several posts land before the main thread runs, observers see only the last one.
     */
    private final MutableLiveData<AccountData> liveData = new MutableLiveData<>();
    /**
     * Holds the background write subscriptions queued by updateData.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    public SamsungAccountAuthDataManagerLegacy(Context context) {
        // Runs before the preferences handle is taken, on every construction.
        SamsungAccountUtil.removeInsecureData(context);

        mContext = context;
        // A file used by this class alone, which is why removeCache can clear it whole.
        mPreferences = mContext.getSharedPreferences("com.samsung.android.voc.data.account", Context.MODE_PRIVATE);
    }

    @Override
    public Single<Boolean> loadCache() {
        // The callable runs only when subscribed, on whatever scheduler the subscriber picks. It
        // emits true even when nothing valid was found; in that case the whole file is cleared so
        // leftovers such as a lone stored birthday do not linger.
        return Single.fromCallable(() -> {
            Logger.debug(TAG, false, () -> "[loadCache] Thread = " + Thread.currentThread());

            mAccountData = getCache();
            liveData.postValue(mAccountData);

            if (mAccountData != null) {
                Log.d(TAG, "[loadCache] load complete");
            } else {
                Log.d(TAG, "[loadCache] cache data is empty. removeCache");
                removeCache();
            }
            return true;
        });
    }

    /**
     * Same load as loadCache but on the caller's thread, returning false when no valid record
     * exists; unlike loadCache it leaves the preferences untouched in that case.
     */
    public boolean loadCacheWithSync() {
        Logger.debug(TAG, false, () -> "[loadCache] Thread = " + Thread.currentThread());

        mAccountData = getCache();
        liveData.postValue(mAccountData);

        if (mAccountData != null) {
            Log.d(TAG, "[loadCache] load complete");
        } else {
            Log.d(TAG, "[loadCache] cache data is empty.");
            return false;
        }

        return true;
    }

    @Override
    @Nullable
    public AccountData getData() {
        // Reads memory only, so it returns null until a load or a valid updateData has run, and
        // again after an invalid update.
        return (mAccountData != null) ? AccountData.newInstance(mAccountData) : null;
    }

    @Override
    public void updateData(AccountData accountData) {
        // Memory and LiveData change at once, but the disk write follows on a background thread, so
        // preferences may briefly lag behind getData.
        boolean isValidData = checkDataValidation(accountData);
        if (isValidData) {
            mAccountData = AccountData.newInstance(accountData);
        } else {
            mAccountData = null;
        }
        liveData.postValue(mAccountData);

        // Validity is computed here and carried in the pair, so the io task does not validate
        // again. Each call schedules its task on the single background scheduler, so writes from
        // rapid successive updates run in call order.
        disposable.add(Single.just(Pair.create(isValidData, accountData))
                .subscribeOn(Schedulers.single())
                .observeOn(Schedulers.single())
                .subscribe(data -> {
                    // data.first is the validity computed on the caller's thread; data.second is
                    // the object the caller passed in, not the instance stored in mAccountData.
                    if (data.first) {
                        Log.d(TAG, "[updateData] accountData is valid. saveCache");
                        saveCache(data.second);
                    } else {
                        Log.d(TAG, "[updateData] accountData is invalid. removeCache");
                        removeCache();
                    }
                }, e -> Log.e(TAG, "[updateDate] error\n" + e, e)));
    }

    /**
     * Checks every field instead of stopping at the first gap so each missing one is logged. Only
     * the five required fields can make it false; for example a record with all five set but an
     * empty birthday and IMEI is valid. Null input is invalid.
     */
    private boolean checkDataValidation(AccountData accountData) {
        boolean isValid = accountData != null;
        if (isValid) {
            if (TextUtils.isEmpty(accountData.mAccessToken)) {
                Log.d(TAG, "[checkDataValidation] AccountData : Samsung Account accessToken is empty");
                isValid = false;
            }
            if (TextUtils.isEmpty(accountData.mUserId)) {
                Log.d(TAG, "[checkDataValidation] AccountData : Samsung Account guid is empty");
                isValid = false;
            }
            if (TextUtils.isEmpty(accountData.mLoginID)) {
                Log.d(TAG, "[checkDataValidation] AccountData : Samsung Account loginId is empty");
                isValid = false;
            }
            if (TextUtils.isEmpty(accountData.mApiServerURL)) {
                Log.d(TAG, "[checkDataValidation] AccountData : Samsung Account apiServerURL is empty");
                isValid = false;
            }
            if (TextUtils.isEmpty(accountData.mAuthServerURL)) {
                Log.d(TAG, "[checkDataValidation] AccountData : Samsung Account authServerURL is empty");
                isValid = false;
            }
            // Optional
            if (TextUtils.isEmpty(accountData.mBirthday)) {
                Log.d(TAG, "[checkDataValidation] AccountData : Samsung Account birthday is empty");
            }
            if (TextUtils.isEmpty(accountData.mIMEI)) {
                Log.d(TAG, "[checkDataValidation] AccountData : Samsung Account imei is empty");
            }
            if (TextUtils.isEmpty(accountData.mCountryCode)) {
                Log.d(TAG, "[checkDataValidation] AccountData : Samsung Account countryCode is empty");
            }
            if (TextUtils.isEmpty(accountData.mLoginIdType)) {
                Log.d(TAG, "[checkDataValidation] AccountData : Samsung Account loginIdType is empty");
            }
        }
        return isValid;
    }

    private void saveCache(AccountData accountData) {
        Log.d(TAG, "[saveCache] Thread = " + Thread.currentThread());

        // The order here only sets write order; the keys match those getCache reads.
        Pair<String, String>[] pairs = new Pair[]{
                Pair.create(KEY_ACCESS_TOKEN, accountData.mAccessToken),
                Pair.create(KEY_USERID, accountData.mUserId),
                Pair.create(KEY_LOGIN_ID, accountData.mLoginID),
                Pair.create(KEY_API_SERVER_URL, accountData.mApiServerURL),
                Pair.create(KEY_AUTH_SERVER_URL, accountData.mAuthServerURL),
                Pair.create(KEY_BIRTHDAY, accountData.mBirthday),
                Pair.create(KEY_IMEI, accountData.mIMEI),
                Pair.create(KEY_COUNTRY_CODE, accountData.mCountryCode),
                Pair.create(KEY_LOGIN_ID_TYPE, accountData.mLoginIdType)
        };

        SharedPreferences.Editor editor = mPreferences.edit();
        String encryptKey = EncryptionUtil.getDefaultEncryptKey(mContext);
        // Empty values remove their key, so no value stored by an earlier save stays.
        for (Pair<String, String> data : pairs) {
            if (!TextUtils.isEmpty(data.second)) {
                // Each field has its own try, so an encryption error for one field is logged and
                // the loop goes on to the next.
                try {
                    String encryptedString = EncryptionUtil.encrypt(encryptKey, data.second);
                    if (!TextUtils.isEmpty(encryptedString)) {
                        editor.putString(data.first, encryptedString).apply();
                    } else {
                        Log.d(TAG, "[saveCache] encrypted " + data.first + " is empty.");
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            } else {
                editor.remove(data.first).apply();
            }
        }

        Log.d(TAG, "[saveCache] save complete");
    }

    private void removeCache() {
        Log.d(TAG, "[removeCache]");
        mPreferences.edit().clear().apply();
    }

    @Nullable
    private AccountData getCache() {
        Logger.debug(TAG, false, () -> "[getCache] Thread = " + Thread.currentThread());

        // Locals start at null so that, if a decrypt throws, that field and every field decrypted
        // after it stay null.
        String encryptKey = EncryptionUtil.getDefaultEncryptKey(mContext);
        String mAccessToken = null;
        String mUserId = null;
        String mLoginID = null;
        String mApiServerURL = null;
        String mAuthServerURL = null;
        String mBirthday = null;
        String mIMEI = null;
        String mCountryCode = null;
        String mLoginIdType = null;

        try {
            // The five required keys are decrypted first, so a failure while decrypting birthday,
            // IMEI, country code or login id type still yields a record with that field and the
            // later optional ones null, whereas a failure on a required key makes the method
            // return null.
            mAccessToken = EncryptionUtil.decrypt(encryptKey, mPreferences.getString(KEY_ACCESS_TOKEN, null));
            mLoginID = EncryptionUtil.decrypt(encryptKey, mPreferences.getString(KEY_LOGIN_ID, null));
            mUserId = EncryptionUtil.decrypt(encryptKey, mPreferences.getString(KEY_USERID, null));
            mApiServerURL = EncryptionUtil.decrypt(encryptKey, mPreferences.getString(KEY_API_SERVER_URL, null));
            mAuthServerURL = EncryptionUtil.decrypt(encryptKey, mPreferences.getString(KEY_AUTH_SERVER_URL, null));
            mBirthday = EncryptionUtil.decrypt(encryptKey, mPreferences.getString(KEY_BIRTHDAY, null));
            mIMEI = EncryptionUtil.decrypt(encryptKey, mPreferences.getString(KEY_IMEI, null));
            mCountryCode = EncryptionUtil.decrypt(encryptKey, mPreferences.getString(KEY_COUNTRY_CODE, null));
            mLoginIdType = EncryptionUtil.decrypt(encryptKey, mPreferences.getString(KEY_LOGIN_ID_TYPE, null));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        // Any empty required field makes the result null, which loadCache treats as no cache.
        boolean shouldRefresh = false;

        if (TextUtils.isEmpty(mAccessToken)) {
            Log.d(TAG, "[getCache] mAccessToken is empty.");
            shouldRefresh = true;
        }
        if (TextUtils.isEmpty(mLoginID)) {
            Log.d(TAG, "[getCache] mLoginID is empty.");
            shouldRefresh = true;
        }
        if (TextUtils.isEmpty(mUserId)) {
            Log.d(TAG, "[getCache] mUserId is empty.");
            shouldRefresh = true;
        }
        if (TextUtils.isEmpty(mApiServerURL)) {
            Log.d(TAG, "[getCache] mApiServerURL is empty.");
            shouldRefresh = true;
        }
        if (TextUtils.isEmpty(mAuthServerURL)) {
            Log.d(TAG, "[getCache] mAuthServerURL is empty.");
            shouldRefresh = true;
        }

        Log.d(TAG, "[getCache] shouldRefresh : " + shouldRefresh);

        // Argument order is token, login id, user id, then the URLs and optional fields; login id
        // comes before user id here, unlike the pairs in saveCache.
        return shouldRefresh ? null : new AccountData(mAccessToken, mLoginID, mUserId, mApiServerURL, mAuthServerURL, mBirthday, mIMEI, mCountryCode, mLoginIdType);
    }

}
