/*
 * Recovers from an expired Samsung account access token by refreshing it once for all concurrent
 * requests and replaying each failed request. When a LithiumApiException with
 * INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN arrives, the first thread to flip the static flag
 * subscribes to AuthManager events and asks for a token. Every other thread waits on the static
 * ConditionVariable. The subscriber stores the result in the SA auth data manager, opens the
 * condition and clears the flag. Each waiting thread then rebuilds the URL from the stored account
 * data and retries once. Other error codes, or missing account data after the refresh, rethrow the
 * original exception.
 */
package com.samsung.android.voc.libnetwork.network.lithium.interceptor;

import android.os.Bundle;
import android.os.ConditionVariable;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.common.IDataManager;
import com.samsung.android.voc.data.common.auth.AuthType;
import com.samsung.android.voc.data.common.auth.State;
import com.samsung.android.voc.libnetwork.auth.common.AuthManager;
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This interceptor deal with samsung account access token refresh invalid error.
 * Refreshes the access token through AuthManager and retries the request with the new token.
 */
public class SATokenRefreshInterceptor implements Interceptor {

    private static final String TAG = "[LITHIUM]" + SATokenRefreshInterceptor.class.getSimpleName();
    private static final ConditionVariable LOCK = new ConditionVariable();
    /**
     * Static, like LOCK, so the flag and the condition coordinate every instance in the process.
     */
    private static final AtomicBoolean isSATokenRefreshing = new AtomicBoolean(false);

    /**
     * Holds the subscription only while its starter thread waits; it is removed as soon as the
     * wait ends.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        try {
            return chain.proceed(request);
        } catch (LithiumApiException e) {
            // Start error handling when invalid samsung account access token is detected
            if(e.getErrorCode() == ErrorCode.INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN) {
                Log.d(TAG, "[SATokenRefreshInterceptor] Start invalid samsung account access token error handling");
                // Use AtomicBoolean to atomically check and update the flag
                boolean isStarter;
                // Setting the flag and closing LOCK under one monitor means a thread that finds
                // the flag already set cannot reach block before the close. It therefore cannot
                // pass through a condition left open by a previous refresh.
                synchronized (LOCK) {
                    isStarter = isSATokenRefreshing.compareAndSet(false, true);
                    if (isStarter) {
                        LOCK.close();
                    }
                }
                if (isStarter) {

                    IDataManager saDataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA);
                    // The subscription is made before the token request, so the result event
                    // cannot be emitted before anyone listens. The filter keeps only final SUCCESS
                    // or FAIL events for SA_TOKEN and drops other states and auth types.
                    Disposable d = AuthManager.getInstance().getEventObservable()
                            .subscribeOn(Schedulers.trampoline())
                            .observeOn(Schedulers.io())
                            .filter(
                                    pair -> pair.first == AuthType.SA_TOKEN &&
                                            (((Pair) pair.second).first == State.SUCCESS ||
                                                    ((Pair) pair.second).first == State.FAIL)
                            ).subscribe(
                                    pair -> {
                                        Pair pairResult = (Pair) pair.second;
                                        Log.d(TAG, "[SATokenRefreshInterceptor] refresh token state : " + pairResult.first);
                                        if (pairResult.first == State.SUCCESS) {
                                            Log.d(TAG, "[SATokenRefreshInterceptor] refresh SA token successful");
                                            Bundle bundle = (Bundle) pairResult.second;
                                            // A successful event carries a Bundle, which is
                                            // converted into AccountData. On FAIL the data is
                                            // cleared, so the waiting threads skip the retry and
                                            // rethrow.
                                            saDataManager.updateData(SamsungAccountUtil.convertToAccountData(bundle));
                                        } else if (pairResult.first == State.FAIL) {
                                            Log.e(TAG, "[SATokenRefreshInterceptor] refresh SA token authException : " + pairResult.second);
                                            saDataManager.updateData(null);
                                        }
                                        // Waiters are released first. The flag is then cleared so
                                        // the next invalid-token error can start a fresh refresh.
                                        LOCK.open();
                                        isSATokenRefreshing.set(false);
                                    },
                                    e1 -> {
                                        Log.e(TAG, "[SATokenRefreshInterceptor] " + e1.getMessage(), e1);
                                        // A stream error clears the account data just as FAIL
                                        // does, so the waiters are still released and then
                                        // rethrow.
                                        saDataManager.updateData(null);
                                        LOCK.open();
                                        isSATokenRefreshing.set(false);
                                    }
                            );

                    // With no stored account, a full token request is made; otherwise the stale
                    // access token is handed over to be refreshed.
                    if (saDataManager.getData() == null) {
                        Log.d(TAG, "[SATokenRefreshInterceptor] requestGetToken");
                        AuthManager.getInstance().requestGetToken(AuthType.SA_TOKEN);
                    } else {
                        Log.d(TAG, "[SATokenRefreshInterceptor] requestRefreshSAToken");
                        AuthManager.getInstance().requestRefreshSAToken(((AccountData) saDataManager.getData()).mAccessToken);
                    }
                    mDisposable.add(d);

                    // The starter waits here like every other thread, so it also retries with the
                    // refreshed data.
                    LOCK.block();

                    // Dispose after block
                    mDisposable.remove(d);
                } else {
                    LOCK.block();
                }

                // Read after the wait so it reflects what the subscriber stored. A null value
                // means the refresh failed.
                AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
                if(accountData != null) {
                    Log.d(TAG, "[SATokenRefreshInterceptor] accountData is updated. retry api call");

                    // The old token and url parameters are removed before the fresh ones are
                    // added, so the retried URL carries a single value of each.
                    HttpUrl httpUrl = request.url().newBuilder()
                            .removeAllQueryParameters("token")
                            .removeAllEncodedQueryParameters("url")
                            .addQueryParameter("token", accountData.mAccessToken)
                            .addQueryParameter("url", accountData.mApiServerURL)
                            .build();
                    // The retry runs inside the catch, so a second failure propagates directly
                    // without another refresh.
                    return chain.proceed(request.newBuilder().url(httpUrl).build());
                } else {
                    Log.e(TAG, "[SATokenRefreshInterceptor] accountData is null");
                }
            }

            throw e;
        }
    }
}
