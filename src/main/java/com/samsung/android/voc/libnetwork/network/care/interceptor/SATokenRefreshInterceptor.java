/*
 * Lets an OkHttp call to a token endpoint recover once from an SA token error. When such a call
 * fails with one of three token-related CareApiException codes, the first failing thread gets a
 * new SA token or refreshes the current one and blocks on a static ConditionVariable. Other
 * threads that fail at the same time block on the same variable. An AuthManager event subscriber
 * stores the new AccountData, or null, in the shared SA auth data manager and then releases every
 * waiter. Each waiter reads that stored data, retries the request once with a rebuilt form body if
 * data is present, and otherwise rethrows the original exception.
 */
package com.samsung.android.voc.libnetwork.network.care.interceptor;

import android.content.Context;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.common.IDataManager;
import com.samsung.android.voc.data.common.auth.AuthType;
import com.samsung.android.voc.data.common.auth.State;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.libnetwork.auth.common.AuthManager;
import com.samsung.android.voc.libnetwork.network.care.CareApiException;
import com.samsung.android.voc.libnetwork.network.care.ErrorCode;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SATokenRefreshInterceptor implements Interceptor {
    private static final String TAG = "[CARE]" + SATokenRefreshInterceptor.class.getSimpleName();

    /**
     * Shared by all instances. The starting thread closes it, and the event subscriber opens it
     * when the refresh ends, so all waiting threads wake together.
     */
    private static final ConditionVariable LOCK = new ConditionVariable();
    /**
     * True while a refresh is in flight. compareAndSet lets exactly one thread become the starter.
     */
    private static final AtomicBoolean isSATokenRefreshing = new AtomicBoolean(false);

    /**
     * Holds the event subscription while the starter waits; it is removed once the wait ends.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Used only to read the device serial number and device id for the retry body.
     */
    private Context mContext;

    public SATokenRefreshInterceptor(Context context) {
        this.mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Only CareApiException is handled here; anything else passes through unchanged.
        try {
            return chain.proceed(request);
        } catch (CareApiException e) {
            // Errors from any other endpoint fall through to the rethrow at the end.
            boolean isTokenApi = isTokenApi(request);
            Log.d(TAG, "isTokenApi : " + isTokenApi);

            if (isTokenApi && (e.getErrorCode() == ErrorCode.INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN
                    || e.getErrorCode() == ErrorCode.INVALID_MEMBERS_REFRESH_TOKEN
                    || e.getErrorCode() == ErrorCode.EXPIRED_MEMBERS_REFRESH_TOKEN)) {

                Log.d(TAG, "Start error handling. errorCode : " + e.getErrorCode());

                boolean isStarter;
                // The check and the close run under one monitor. So a thread that sees the flag
                // already set can only reach block() after the starter has closed the variable,
                // and cannot pass through early.
                synchronized (LOCK) {
                    isStarter = isSATokenRefreshing.compareAndSet(false, true);
                    if (isStarter) {
                        LOCK.close();
                    }
                }
                if (isStarter) {
                    // This shared manager is the only channel through which the refresh result
                    // reaches the waiting threads.
                    IDataManager samsungAccountDataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA);

                    // The subscription is made before the get or refresh request is sent, so the
                    // resulting event can reach it. Only SA_TOKEN events whose inner Pair has
                    // state SUCCESS or FAIL pass the filter; other states are ignored.
                    Disposable disposable = AuthManager.getInstance().getEventObservable()
                            .subscribeOn(Schedulers.trampoline())
                            .observeOn(Schedulers.io())
                            .filter(bundle -> bundle.first == AuthType.SA_TOKEN &&
                                    (((Pair) bundle.second).first == State.SUCCESS || ((Pair) bundle.second).first == State.FAIL))
                            .subscribe(bundle -> {
                                Pair result = (Pair) bundle.second;
                                Log.d(TAG, "refresh token state : " + result.first);
                                if (result.first == State.SUCCESS) {
                                    Log.d(TAG, "refresh SA token successful");
                                    // On success the second element of the inner Pair is a Bundle,
                                    // which is converted to AccountData.
                                    AccountData accountData = SamsungAccountUtil.convertToAccountData((Bundle) result.second);
                                    samsungAccountDataManager.updateData(accountData);
                                } else if (result.first == State.FAIL) {
                                    Log.e(TAG, "refresh SA token authException : " + result.second);
                                    // Clearing the data makes every waiter see null and rethrow.
                                    samsungAccountDataManager.updateData(null);
                                }

                                // The variable is opened before the flag is cleared. If the order
                                // were reversed, a new failure could start a new cycle and close
                                // the variable, and this open would then release that cycle's
                                // waiters too early.
                                LOCK.open();
                                isSATokenRefreshing.set(false);
                            }, throwable -> {
                                // A stream error is handled like FAIL: the data is cleared and the
                                // waiters are released.
                                Log.e(TAG, "" + throwable.getMessage(), throwable);

                                samsungAccountDataManager.updateData(null);

                                LOCK.open();
                                isSATokenRefreshing.set(false);
                            });

                    // With no stored account a fresh token is requested; otherwise the current
                    // access token is passed in to be refreshed.
                    if (samsungAccountDataManager.getData() == null) {
                        Log.d(TAG, "requestGetToken");
                        AuthManager.getInstance().requestGetToken(AuthType.SA_TOKEN);
                    } else {
                        Log.d(TAG, "requestRefreshSAToken");
                        AuthManager.getInstance().requestRefreshSAToken(((AccountData) samsungAccountDataManager.getData()).mAccessToken);
                    }

                    mDisposable.add(disposable);
                    // begin blocking until opened
                    LOCK.block();
                    mDisposable.remove(disposable);
                } else {
                    // begin blocking until opened
                    LOCK.block();
                }

                {
                    // Starter and non-starter threads alike read the shared data here rather than
                    // any local result.
                    AccountData userAccountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();

                    // At most one retry is made, with a new POST body built from the updated
                    // account. The retry is outside the try, so a second failure propagates to the
                    // caller.
                    if (userAccountData != null) {
                        Log.d(TAG, "accountData is updated. retry api call");
                        // retry api call
                        return chain.proceed(request.newBuilder().post(createTokenApiFormBody(userAccountData)).build());
                    } else {
                        Log.e(TAG, "accountData is null");
                    }
                }
            }

            // Reached for non-token requests, for other error codes, or when the refresh left no
            // account data.
            throw e;
        }
    }

    private boolean isTokenApi(Request request) {
        // Substring match, so any URL containing "oauth/token" anywhere counts, including in its
        // query.
        return request.url().url().toString().contains("oauth/token");
    }

    /**
     * Builds the token request body from two fixed fields plus up to eight optional ones. Each
     * optional field is added only when non-empty; an empty one is logged and left out rather than
     * sent blank.
     */
    private FormBody createTokenApiFormBody(AccountData accountData) {
        FormBody.Builder formBody = new FormBody.Builder()
                .add("grant_type", "password")
                .add("sa_app_id", "YOUR_SA_APP_ID");
        if (!TextUtils.isEmpty(accountData.mUserId)) {
            formBody.add("sa_guid", accountData.mUserId);
        } else {
            Log.d(TAG, "[createTokenApiFormBody] sa_guid is empty.");
        }
        if (!TextUtils.isEmpty(accountData.mApiServerURL)) {
            formBody.add("sa_url", accountData.mApiServerURL);
        } else {
            Log.d(TAG, "[createTokenApiFormBody] sa_url is empty.");
        }
        if (!TextUtils.isEmpty(accountData.mAccessToken)) {
            formBody.add("sa_token", accountData.mAccessToken);
        } else {
            Log.d(TAG, "[createTokenApiFormBody] sa_token is empty.");
        }
        String auth = SamsungAccountUtil.getSamsungAccountAuth();
        if (!TextUtils.isEmpty(auth)) {
            formBody.add("sa_auth", auth);
        } else {
            Log.d(TAG, "[createTokenApiFormBody] sa_auth is empty.");
        }
        String serialNumber = DeviceInfo.getDeviceSerialNo(mContext);
        if (!TextUtils.isEmpty(serialNumber)) {
            formBody.add("dvc_uuid", serialNumber);
        } else {
            Log.d(TAG, "[createTokenApiFormBody] serialNumber is empty.");
        }
        String imei = DeviceInfo.getDeviceId(mContext);
        if (!TextUtils.isEmpty(imei)) {
            formBody.add("dvc_imei", imei);
        } else {
            Log.d(TAG, "[createTokenApiFormBody] imei is empty.");
        }
        String productCode = SecUtilityWrapper.getProductCode();
        if (!TextUtils.isEmpty(productCode)) {
            formBody.add("dvc_prd_cd", productCode);
        } else {
            Log.d(TAG, "[createTokenApiFormBody] productCode is empty.");
        }
        // Assumes the CONFIGURATION_DATA manager is a ConfigurationDataManager; otherwise the cast
        // throws.
        String membersId = ((ConfigurationDataManager) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA)).getMembersId();
        if (!TextUtils.isEmpty(membersId)) {
            formBody.add("mbrs_id", membersId);
        } else {
            Log.d(TAG, "[createTokenApiFormBody] membersId is empty.");
        }

        return formBody.build();
    }
}
