/*
 * Recovers from an expired Lithium session key. A 403 LithiumApiException on a non-SSO request
 * triggers an SSO login with the stored Samsung account token, and the failed request is replayed
 * with the new key. The first thread to set the static flag closes the static ConditionVariable
 * and subscribes to refreshSessionKey. Its observer stores the new LithiumAuthData or clears it,
 * then opens the condition and resets the flag. Every thread that reaches the wait then reads the
 * Lithium auth data and retries once if it is present. Without Samsung account data, no refresh is
 * tried and the original exception is rethrown.
 */
package com.samsung.android.voc.libnetwork.network.lithium.interceptor;

import android.os.ConditionVariable;
import android.util.Log;

import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.common.IDataManager;
import com.samsung.android.voc.data.lithium.auth.LithiumAuthData;
import com.samsung.android.voc.data.util.Logger;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClientFromService;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;
import com.samsung.android.voc.libnetwork.network.lithium.data.sso.SsoLoginResponse;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SessionKeyRefreshInterceptor implements Interceptor {

    private static final String TAG = "[LITHIUM]" + SessionKeyRefreshInterceptor.class.getSimpleName();
    private static final ConditionVariable LOCK = new ConditionVariable();
    private static final AtomicBoolean isSessionKeyRefreshing = new AtomicBoolean(false);
    /**
     * Static, so a client passed to any constructor is used by every instance. While it is null,
     * refreshSessionKey falls back to LithiumAPIClient.
     */
    private static LithiumAPIClientFromService serviceClient = null;

    public SessionKeyRefreshInterceptor() {

    }

    public SessionKeyRefreshInterceptor(LithiumAPIClientFromService serviceClient) {
        this.serviceClient = serviceClient;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        try {
            return chain.proceed(request);
        } catch (LithiumApiException e) {

            // Only status 403 is treated as an invalid session key; any other failure is rethrown
            // unchanged.
            if(e.getStatusCode() == 403) {

                // Ignore session key handling when SSO API failed
                if (isSSOApi(request)) {
                    throw e;
                }

                // Start error handling when invalid lithium session key is detected
                Logger.debug(TAG, false, () -> "Start invalid lithium session key error handling");

                IDataManager lithiumDataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA);

                AccountData accountData = ((SamsungAccountAuthDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA)).getData();
                // The SSO login needs the account's access token and server URL, so without
                // account data there is nothing to refresh with.
                if(accountData != null) {
                    // Use AtomicBoolean to atomically check and update the flag
                if (isSessionKeyRefreshing.compareAndSet(false, true)) {
                    LOCK.close();

                    // Both stages run on the io scheduler, so the starter thread moves on to the
                    // wait while the login is in flight.
                    refreshSessionKey(accountData.mAccessToken, accountData.mApiServerURL)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(new SingleObserver<SsoLoginResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(SsoLoginResponse ssoLoginResponse) {
                                    // A response missing the session key or user info clears the
                                    // stored auth data, so waiters rethrow instead of retrying.
                                    if (isResponseValid(ssoLoginResponse)) {
                                        lithiumDataManager.updateData(new LithiumAuthData(ssoLoginResponse.ssoData.sessionKey, ssoLoginResponse.ssoData.simpleMyInfoVO.userId));
                                        Log.d(TAG, "refresh successful");
                                    } else {
                                        lithiumDataManager.updateData(null);
                                        Log.e(TAG, "refresh fail");
                                    }
                                    // Waiters are released first. The flag is then cleared so the
                                    // next 403 can start a new login.
                                    LOCK.open();
                                    isSessionKeyRefreshing.set(false);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (e instanceof LithiumApiException) {
                                        Log.e(TAG, "LithiumApiException errorCode : " + ((LithiumApiException) e).getErrorCode());
                                    }
                                    Log.e(TAG, "" + e.getMessage(), e);

                                    // Any error, including a LithiumApiException from the SSO call
                                    // itself, clears the auth data, which makes the waiters
                                    // rethrow their original error.
                                    lithiumDataManager.updateData(null);
                                    LOCK.open();
                                    isSessionKeyRefreshing.set(false);
                                }
                            });
                    }

                    // Blocks until the observer opens LOCK. If LOCK is already open, the call
                    // returns at once and whatever auth data is stored gets used.
                    LOCK.block();

                    if(lithiumDataManager.getData() != null) {
                        Logger.debug(TAG, false, () -> "LithiumAuthData is updated. retry api call");
                        // Any old session key parameter is removed before the fresh one is added,
                        // so the retried URL carries exactly one.
                        HttpUrl httpUrl = request.url().newBuilder()
                                .removeAllQueryParameters("restapi.session_key")
                                .addQueryParameter("restapi.session_key", ((LithiumAuthData)lithiumDataManager.getData()).getSessionKey())
                                .build();
                        // A failure of the retried call propagates from inside the catch without
                        // triggering another refresh.
                        return chain.proceed(request.newBuilder().url(httpUrl).build());
                    } else {
                        Log.e(TAG, "LithiumAuthData is null.");
                        }
                    } else {
                        Log.e(TAG, "accountData is null");
                    }
                }

            throw e;
        }
    }

    private static boolean isSSOApi(Request request) {
        // Uses the same two substrings as isSessionKeyRequired in ApiRequestInterceptor; a URL
        // containing either one counts as an SSO call.
        return request.url().url().toString().contains("authentication")
                || request.url().url().toString().contains("authenticate");
    }

    private static boolean isResponseValid(SsoLoginResponse ssoLoginResponse) {
        return ssoLoginResponse != null &&
                ssoLoginResponse.ssoData != null &&
                ssoLoginResponse.ssoData.sessionKey != null &&
                ssoLoginResponse.ssoData.simpleMyInfoVO != null;
    }

    /**
     * Sends the access token and server URL as the SSO login body with the SSO headers. A service
     * client supplied through the constructor takes precedence over the default LithiumAPIClient.
     */
    private static Single<SsoLoginResponse> refreshSessionKey(String token, String url) {
        Log.d(TAG,"refreshSessionKey");
        Map<String, String> ssoBodyMap = new HashMap<>();
        ssoBodyMap.put("token", token);
        ssoBodyMap.put("url", url);
        if(serviceClient != null) {
            return serviceClient.getService().ssoLogin(ssoBodyMap, LithiumHeaderHelper.getSsoHeaders());
        }
        return LithiumAPIClient.getService().ssoLogin(ssoBodyMap, LithiumHeaderHelper.getSsoHeaders());
    }
}
