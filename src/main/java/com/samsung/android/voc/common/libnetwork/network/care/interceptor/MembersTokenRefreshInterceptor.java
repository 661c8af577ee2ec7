/*
 * Retries a request once with a fresh Care access token when the call below fails with an invalid
 * or expired members access token. The account and stored Care auth data supply the user id and
 * refresh token. A refresh call runs on the io scheduler, and its callbacks store the new tokens,
 * or null on failure, in the CARE_AUTH_DATA manager. A static flag and ConditionVariable, shared
 * by all instances, let one thread start the refresh while other affected threads wait. Each
 * thread then reads the stored data and resends its request with the new bearer header.
 */
package com.samsung.android.voc.common.libnetwork.network.care.interceptor;

import android.os.ConditionVariable;
import android.text.TextUtils;

import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.IDataManager;
import com.samsung.android.voc.common.data.care.auth.CareAuthData;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.libnetwork.network.care.CareApiException;
import com.samsung.android.voc.common.libnetwork.network.care.CareTokenRefreshPolicy;
import com.samsung.android.voc.common.libnetwork.network.care.ErrorCode;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.resp.CreateTokenResp;
import com.samsung.android.voc.common.log.SCareLog;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MembersTokenRefreshInterceptor implements Interceptor {

    private static final String TAG = "[CARE]" + MembersTokenRefreshInterceptor.class.getSimpleName();
    private static final ConditionVariable LOCK = new ConditionVariable();
    /**
     * Set by the compareAndSet that starts a refresh, and cleared by a callback only after it
     * opens LOCK.
     */
    private static final AtomicBoolean isMembersTokenRefreshing = new AtomicBoolean(false);
    private final CareTokenRefreshPolicy mTokenRefreshPolicy;

    public MembersTokenRefreshInterceptor(CareTokenRefreshPolicy tokenRefreshPolicy) {
        mTokenRefreshPolicy = tokenRefreshPolicy;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request requestWithMembersBearer = chain.request();
        try {
            return chain.proceed(requestWithMembersBearer);
        } catch (CareApiException e) {
            // Any other CareApiException, and any other exception type, passes up unchanged.
            if (e.getErrorCode() == ErrorCode.INVALID_MEMBERS_ACCESS_TOKEN ||
                    e.getErrorCode() == ErrorCode.EXPIRED_MEMBERS_ACCESS_TOKEN) {
                SCareLog.d(TAG, "Start error handling. errorCode : " + e.getErrorCode());

                final AccountData accountData =
                        (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
                // Without account or Care auth data there is nothing to refresh with, so the
                // original error is rethrown.
                if (accountData == null) {
                    SCareLog.e(TAG, "AccountData is null");
                    throw e;
                }

                IDataManager careDataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA);
                final CareAuthData careAuthData = (CareAuthData) careDataManager.getData();
                if (careAuthData == null) {
                    SCareLog.e(TAG, "CareAuthData is null");
                    throw e;
                }

                // only one thread refreshes; the others wait for its result
                boolean startsRefresh;
                // Synchronizing on LOCK makes setting the flag and closing the lock one step, so a
                // thread that finds the flag already set cannot reach block() before the starter
                // has closed it.
                synchronized (LOCK) {
                    startsRefresh = isMembersTokenRefreshing.compareAndSet(false, true);
                    if (startsRefresh) {
                        LOCK.close();
                    }
                }
                if (startsRefresh) {
                    // Closed together with setting the flag, before subscribing, so that other
                    // threads block. If the refresh finishes before block() is reached, this
                    // thread passes straight through.
                    // subscribe returns at once. The result arrives on an io thread while this
                    // thread waits on LOCK below.
                    mTokenRefreshPolicy.getTokenApiService().refreshToken("refresh_token",
                            accountData.mUserId, careAuthData.getCareRefreshToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(tokenResp -> {
                                if (isResponseValid(tokenResp)) {
                                    // The new pair replaces the stored one, so waiting threads
                                    // read it once LOCK opens.
                                    careDataManager.updateData(new CareAuthData(
                                            tokenResp.accessToken(), tokenResp.refreshToken()));
                                    SCareLog.d(TAG, "refresh success");
                                } else {
                                    // Storing null makes every waiting thread skip the retry below
                                    // and rethrow its own error.
                                    careDataManager.updateData(null);
                                    SCareLog.e(TAG, "refresh fail. tokenResp is invalid");
                                }
                                // LOCK opens before the flag clears. Until the flag clears, a
                                // newly failing thread joins this round and passes the
                                // already-open lock.
                                LOCK.open();
                                isMembersTokenRefreshing.set(false);
                            }, throwable -> {
                                if (throwable instanceof CareApiException) {
                                    SCareLog.e(TAG, "CareApiException errorCode : "
                                            + ((CareApiException) throwable).getErrorCode());
                                } else {
                                    SCareLog.e(TAG, throwable.getMessage(), throwable);
                                }
                                // Any refresh failure clears the stored Care auth data, the same
                                // as an invalid response does.
                                careDataManager.updateData(null);
                                LOCK.open();
                                isMembersTokenRefreshing.set(false);
                            });
                    LOCK.block();
                } else {
                    LOCK.block();
                }

                // Null here means the refresh failed, so execution falls through to rethrow the
                // original exception.
                if (careDataManager.getData() != null) {
                    CareAuthData refreshedCareAuthData = (CareAuthData) careDataManager.getData();
                    SCareLog.d(TAG, "CareAuthData is updated. retry api call");
                    // The old Authorization header is removed first, so the retry carries a single
                    // bearer header.
                    Request retryValidRequest = requestWithMembersBearer.newBuilder()
                            .removeHeader("Authorization")
                            .addHeader("Authorization",
                                    "Bearer " + refreshedCareAuthData.getCareAccessToken())
                            .build();

                    // The retry runs only once: it is made inside the catch block, so its own
                    // exception propagates without another refresh.
                    return chain.proceed(retryValidRequest);
                }
            }

            throw e;
        }
    }

    private boolean isResponseValid(CreateTokenResp tokenResp) {
        // Both tokens must be non-empty; token_type is not checked.
        return tokenResp != null && !TextUtils.isEmpty(tokenResp.accessToken())
                && !TextUtils.isEmpty(tokenResp.refreshToken());
    }
}
