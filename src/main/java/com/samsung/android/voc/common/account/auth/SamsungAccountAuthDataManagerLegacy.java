/*
 * Holds one signed-in account's data in three places: a volatile in-memory copy, a LiveData for
 * observers, and a private SharedPreferences file in which each field is stored encrypted with a
 * default key. loadCache fills memory and LiveData from the file, and updateData replaces both at
 * once with a copy of new data or with null. updateData then queues the matching save or wipe of
 * the file on RxJava's single scheduler. getData hands out copies, and a stored record lacking any
 * required field counts as no account and clears the file.
 */
package com.samsung.android.voc.common.account.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.AbsDataManager;
import com.samsung.android.voc.data.util.EncryptionUtil;
import com.samsung.android.voc.common.log.SCareLog;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

@Deprecated
public class SamsungAccountAuthDataManagerLegacy extends AbsDataManager<AccountData> {
    private static final String TAG = SamsungAccountAuthDataManagerLegacy.class.getSimpleName();
    private MutableLiveData<AccountData> liveData = new MutableLiveData<>();
    private SharedPreferences mPreferences;
    /**
     * Volatile because loadCache sets it on whatever thread subscribes, while updateData and
     * getData may run on others; null means there is no valid account.
     */
    private volatile AccountData mAccountData;

    public SamsungAccountAuthDataManagerLegacy(Context context) {
        // Runs before the preferences file is opened, so every later read of the file happens
        // after this call returns.
        SamsungAccountUtil.removeInsecureData(context);
        mPreferences = context.getSharedPreferences("com.samsung.android.voc.account", Context.MODE_PRIVATE);
    }

    @Override
    public Single<Boolean> loadCache() {
        // Nothing runs until the Single is subscribed, and it runs on the subscriber's thread; it
        // emits true even when nothing was cached, so the value marks completion rather than a
        // found account.
        return Single.fromCallable(() -> {
            SCareLog.d(TAG, "[loadCache] Thread = " + Thread.currentThread());
            mAccountData = getCache();
            // postValue may be called from a background thread, and null is posted too, so
            // observers also learn that no account is loaded.
            liveData.postValue(mAccountData);

            if (mAccountData != null) {
                SCareLog.d(TAG, "[loadCache] load complete");
            } else {
                SCareLog.d(TAG, "[loadCache] cache data is empty. removeCache");
                // getCache returns null when any required field is missing, e.g. only an access
                // token stored, so leftover partial keys are wiped.
                removeCache();
            }

            return true;
        });
    }

    @Override
    public AccountData getData() {
        // Returns a copy so a caller editing the result cannot change the held state; null when no
        // valid account is held.
        return (mAccountData != null) ? AccountData.newInstance(mAccountData) : null;
    }

    @Override
    public void updateData(AccountData data) {
        boolean isValid = checkDataValidation(data);
        if (isValid) {
            // Memory and LiveData change at once; only the stored copy is written later on the
            // single background scheduler, in call order.
            mAccountData = AccountData.newInstance(data);
        } else {
            mAccountData = null;
        }
        liveData.postValue(mAccountData);

        // The pair carries the validity computed now, so the background step does not check again;
        // the single scheduler has one thread, so queued saves and removals run one at a time in
        // call order.
        addDisposable(Single.just(Pair.create(isValid, data))
                .subscribeOn(Schedulers.single())
                .observeOn(Schedulers.single())
                .subscribe(validationPair -> {
                    if (validationPair.first) {
                        SCareLog.d(TAG, "[updateData] accountData is valid. saveCache");
                        saveCache(validationPair.second);
                    } else {
                        SCareLog.d(TAG, "[updateData] accountData is invalid. removeCache");
                        removeCache();
                    }
                }, error -> Log.e(TAG, "[updateDate] error\n" + error, error)));
    }

    /**
     * Access token, user id, login id, API server URL and auth server URL are required; birthday,
     * IMEI, country code and login id type are only logged when empty. Checks do not stop at the
     * first failure, so with an empty token and user id both are logged and the result is false.
     */
    private boolean checkDataValidation(AccountData data) {
        boolean isValid = true;
        if (data == null) {
            isValid = false;
        }

        if (isValid) {
            if (TextUtils.isEmpty(data.mAccessToken)) {
                SCareLog.d(TAG, "[checkDataValidation] AccountData : Samsung Account accessToken is empty");
                isValid = false;
            }

            if (TextUtils.isEmpty(data.mUserId)) {
                SCareLog.d(TAG, "[checkDataValidation] AccountData : Samsung Account guid is empty");
                isValid = false;
            }

            if (TextUtils.isEmpty(data.mLoginID)) {
                SCareLog.d(TAG, "[checkDataValidation] AccountData : Samsung Account loginId is empty");
                isValid = false;
            }

            if (TextUtils.isEmpty(data.mApiServerURL)) {
                SCareLog.d(TAG, "[checkDataValidation] AccountData : Samsung Account apiServerURL is empty");
                isValid = false;
            }

            if (TextUtils.isEmpty(data.mAuthServerURL)) {
                SCareLog.d(TAG, "[checkDataValidation] AccountData : Samsung Account authServerURL is empty");
                isValid = false;
            }

            if (TextUtils.isEmpty(data.mBirthday)) {
                SCareLog.d(TAG, "[checkDataValidation] AccountData : Samsung Account birthday is empty");
            }

            if (TextUtils.isEmpty(data.mIMEI)) {
                SCareLog.d(TAG, "[checkDataValidation] AccountData : Samsung Account imei is empty");
            }

            if (TextUtils.isEmpty(data.mCountryCode)) {
                SCareLog.d(TAG, "[checkDataValidation] AccountData : Samsung Account countryCode is empty");
            }

            if (TextUtils.isEmpty(data.mLoginIdType)) {
                SCareLog.d(TAG, "[checkDataValidation] AccountData : Samsung Account loginIdType is empty");
            }
        }

        return isValid;
    }

    private void saveCache(AccountData accountData) {
        SCareLog.d(TAG, "[saveCache] Thread = " + Thread.currentThread());
        // Key names must match the ones getCache reads, or saved fields will not be found on the
        // next load.
        Pair<String, String>[] dataPair = new Pair[]{
                Pair.create("access_token", accountData.mAccessToken),
                Pair.create("user_id", accountData.mUserId),
                Pair.create("login_id", accountData.mLoginID),
                Pair.create("api_server_url", accountData.mApiServerURL),
                Pair.create("auth_server_url", accountData.mAuthServerURL),
                Pair.create("birthday", accountData.mBirthday),
                Pair.create("imei", accountData.mIMEI),
                Pair.create("country_code", accountData.mCountryCode),
                Pair.create("login_id_type", accountData.mLoginIdType)
        };
        SharedPreferences.Editor envSharedPreferencesEditor = mPreferences.edit();
        String encryptionKey;
        // Must be the same key getCache uses, or the stored values cannot be decrypted later.
        encryptionKey = EncryptionUtil.getDefaultEncryptKey(ContextProvider.getApplicationContext());

        for (Pair<String, String> data : dataPair) {
            // An empty field removes that key, so no value from an earlier save remains.
            if (!TextUtils.isEmpty(data.second)) {
                try {
                    String encValue = EncryptionUtil.encrypt(encryptionKey, data.second);
                    // If encryption gives nothing or throws, that key is left as it was and the
                    // loop goes on to the next field.
                    if (!TextUtils.isEmpty(encValue)) {
                        envSharedPreferencesEditor.putString(data.first, encValue).apply();
                    } else {
                        SCareLog.d(TAG, "[saveCache] encrypted " + data.first + " is empty.");
                    }
                } catch (Exception e) {
                    SCareLog.e(TAG, e.getMessage(), e);
                }
            } else {
                envSharedPreferencesEditor.remove(data.first).apply();
            }
        }

        SCareLog.d(TAG, "[saveCache] save complete");
    }

    private void removeCache() {
        SCareLog.d(TAG, "[removeCache]");
        // clear empties the whole preferences file, not only the nine keys saveCache writes.
        mPreferences.edit().clear().apply();
    }

    private AccountData getCache() {
        SCareLog.d(TAG, "[getCache] Thread = " + Thread.currentThread());
        String encryptionKey = EncryptionUtil.getDefaultEncryptKey(ContextProvider.getApplicationContext());
        String accessToken = null;
        String loginId = null;
        String userId = null;
        String apiServerURL = null;
        String authServerURL = null;
        String birthday = null;
        String imei = null;
        String countryCode = null;
        String loginIdType = null;
        // Values decrypted before a failure are kept; the rest stay null
        try {
            // A key never saved yields a null string passed to decrypt; if a later field throws,
            // e.g. login id, the access token above stays set but the required-field checks below
            // then return null.
            accessToken = EncryptionUtil.decrypt(encryptionKey, mPreferences.getString("access_token", null));
            loginId = EncryptionUtil.decrypt(encryptionKey, mPreferences.getString("login_id", null));
            userId = EncryptionUtil.decrypt(encryptionKey, mPreferences.getString("user_id", null));
            apiServerURL = EncryptionUtil.decrypt(encryptionKey, mPreferences.getString("api_server_url", null));
            authServerURL = EncryptionUtil.decrypt(encryptionKey, mPreferences.getString("auth_server_url", null));
            birthday = EncryptionUtil.decrypt(encryptionKey, mPreferences.getString("birthday", null));
            imei = EncryptionUtil.decrypt(encryptionKey, mPreferences.getString("imei", null));
            countryCode = EncryptionUtil.decrypt(encryptionKey, mPreferences.getString("country_code", null));
            loginIdType = EncryptionUtil.decrypt(encryptionKey, mPreferences.getString("login_id_type", null));
        } catch (Exception e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }

        // Only the five fields that checkDataValidation requires are checked here, so a record
        // passing these checks also passes validation; optional fields may stay null.
        boolean shouldRefresh = false;
        if (TextUtils.isEmpty(accessToken)) {
            SCareLog.d(TAG, "[getCache] mAccessToken is empty.");
            shouldRefresh = true;
        }

        if (TextUtils.isEmpty(loginId)) {
            SCareLog.d(TAG, "[getCache] mLoginID is empty.");
            shouldRefresh = true;
        }

        if (TextUtils.isEmpty(userId)) {
            SCareLog.d(TAG, "[getCache] mUserId is empty.");
            shouldRefresh = true;
        }

        if (TextUtils.isEmpty(apiServerURL)) {
            SCareLog.d(TAG, "[getCache] mApiServerURL is empty.");
            shouldRefresh = true;
        }

        if (TextUtils.isEmpty(authServerURL)) {
            SCareLog.d(TAG, "[getCache] mAuthServerURL is empty.");
            shouldRefresh = true;
        }

        SCareLog.d(TAG, "[getCache] shouldRefresh : " + String.valueOf(shouldRefresh));
        // The constructor takes login id before user id, an order unlike saveCache's array, so
        // arguments must follow this line's order.
        return shouldRefresh ? null : new AccountData(accessToken, loginId, userId, apiServerURL, authServerURL, birthday, imei, countryCode, loginIdType);
    }
}
