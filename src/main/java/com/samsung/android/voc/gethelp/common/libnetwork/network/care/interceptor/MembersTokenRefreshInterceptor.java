/*
 * Retries an OkHttp call once with a new bearer token when the downstream chain throws a
 * CareApiException saying the members access token is invalid or expired. The first thread to hit
 * that error closes a shared ConditionVariable, starts a refresh-token request on the io
 * scheduler, and blocks. Any thread that hits the same error while the refresh is running blocks
 * on the same variable. The success and error handlers store the new CareAuthData or null, open
 * the variable and clear the refreshing flag. Each waiter then retries if auth data is stored and
 * rethrows the original exception if not.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care.interceptor;

import android.os.ConditionVariable;
import android.text.TextUtils;

import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.data.IDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.care.CareAuthData;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.CareApiException;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.CareTokenRefreshPolicy;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.ErrorCode;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.resp.CreateTokenResp;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MembersTokenRefreshInterceptor implements Interceptor {
    private static final String TAG = "[CARE]" + MembersTokenRefreshInterceptor.class.getSimpleName();

    /**
     * Static, so every instance of this interceptor shares one gate and one in-progress flag, and
     * only one refresh runs at a time.
     */
    private static final ConditionVariable LOCK = new ConditionVariable();
    private static final AtomicBoolean isMembersTokenRefreshing = new AtomicBoolean(false);

    private final CareTokenRefreshPolicy mTokenRefreshPolicy;

    public MembersTokenRefreshInterceptor(final CareTokenRefreshPolicy tokenRefreshPolicy) {
        this.mTokenRefreshPolicy = tokenRefreshPolicy;
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        final Request originalRequest = chain.request();

        try {
            return chain.proceed(originalRequest);
        } catch (final CareApiException e) {
            // Only these two codes start a refresh; any other CareApiException is rethrown at the
            // outer else.
            if (e.getErrorCode() == ErrorCode.INVALID_MEMBERS_ACCESS_TOKEN
                    || e.getErrorCode() == ErrorCode.EXPIRED_MEMBERS_ACCESS_TOKEN) {

                SCareLog.d(TAG, "Start error handling. errorCode : " + e.getErrorCode());

                // The refresh request sends the user id from this account data, so with no account
                // data the original error is rethrown.
                final AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
                if (accountData == null) {
                    SCareLog.e(TAG, "AccountData is null");
                    throw e;
                }

                final IDataManager<CareAuthData> dataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA);
                final CareAuthData careAuthData = dataManager.getData();

                if (careAuthData != null) {
                    boolean startsRefresh;
                    // Setting the flag and closing the gate happen in one synchronized step. A
                    // thread that finds the flag already set therefore cannot see an open gate
                    // left over from an earlier refresh.
                    synchronized (LOCK) {
                        startsRefresh = isMembersTokenRefreshing.compareAndSet(false, true);
                        if (startsRefresh) {
                            LOCK.close();
                        }
                    }
                    if (startsRefresh) {
                        // Closed together with setting the flag, before subscribing, so that the
                        // block below waits for a handler to open it, even if the response arrives
                        // quickly.

                        mTokenRefreshPolicy.getTokenApiService()
                                .refreshToken(
                                        "refresh_token",
                                        accountData.mUserId,
                                        careAuthData.getCareRefreshToken()
                                )
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe(resp -> handleTokenResponse(dataManager, resp),
                                        throwable -> handleTokenThrowable(dataManager, throwable));
                        // The refreshing thread waits for its own handler just like the others, so
                        // every caller retries with the same result.
                        LOCK.block();
                    } else {
                        // A refresh is already running, so this thread waits for that refresh's
                        // handler to open the gate.
                        LOCK.block();
                    }

                    // Both handlers store null when the refresh fails, so a null here means there
                    // is no usable token and the original error is rethrown.
                    if (dataManager.getData() != null) {
                        SCareLog.d(TAG, "CareAuthData is updated. retry api call");
                        // The old header is removed before the new one is added, so the retried
                        // request carries exactly one Authorization header with the refreshed
                        // access token.
                        return chain.proceed(
                                originalRequest.newBuilder()
                                        .removeHeader("Authorization")
                                        .addHeader(
                                                "Authorization",
                                                "Bearer " + dataManager.getData().getCareAccessToken()
                                        ).build()
                        );
                    } else {
                        throw e;
                    }

                } else {
                    SCareLog.e(TAG, "CareAuthData is null");
                    throw e;
                }
            } else {
                throw e;
            }
        }
    }

    /**
     * Runs when the refresh call errors: it logs the error, stores null so that waiters rethrow,
     * then releases them.
     */
    void handleTokenThrowable(final IDataManager<CareAuthData> dataManager, final Throwable throwable) {
        if (throwable instanceof CareApiException) {
            final CareApiException e = (CareApiException) throwable;
            SCareLog.e(TAG, "CareApiException errorCode : " + e.getErrorCode());
        } else {
            SCareLog.e(TAG, throwable.getMessage(), throwable);
        }

        dataManager.updateData(null);
        // The gate is opened before the flag is cleared. A thread arriving in between sees the
        // flag still set, finds the gate open, and returns at once to read the stored result.
        LOCK.open();

        isMembersTokenRefreshing.set(false);
    }

    /**
     * Stores the new token pair only if the response passes isResponseValid. For example, a
     * response with an empty refresh token stores null, so the waiters rethrow.
     */
    void handleTokenResponse(final IDataManager<CareAuthData> dataManager, final CreateTokenResp resp) {
        if (isResponseValid(resp)) {
            final CareAuthData careAuthData = new CareAuthData(resp.accessToken(), resp.refreshToken());
            dataManager.updateData(careAuthData);
            SCareLog.d(TAG, "refresh success");

        } else {
            dataManager.updateData(null);
            SCareLog.e(TAG, "refresh fail. tokenResp is invalid");
        }

        LOCK.open();
        isMembersTokenRefreshing.set(false);
    }

    /**
     * Valid only when the response is non-null and both the access and refresh tokens are
     * non-empty.
     */
    private boolean isResponseValid(final CreateTokenResp resp) {
        return resp != null
                && !TextUtils.isEmpty(resp.accessToken())
                && !TextUtils.isEmpty(resp.refreshToken());
    }

}
