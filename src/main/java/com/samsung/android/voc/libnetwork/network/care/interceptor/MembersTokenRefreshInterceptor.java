/*
 * Retries a request once with a new care access token when the inner chain fails with an invalid
 * or expired members token. The thread that wins beginRefresh calls the token service on an io
 * scheduler and blocks on the static LOCK. The callback stores new CareAuthData, or stores null,
 * then opens LOCK and resets the flag. Threads that fail in the meantime wait on the same LOCK.
 * After the wait, each thread retries with the stored token if data is present and otherwise
 * rethrows the original exception. Other errors, and cases with no account or care data, are
 * rethrown unchanged.
 */
package com.samsung.android.voc.libnetwork.network.care.interceptor;

import android.os.ConditionVariable;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.care.auth.CareAuthData;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.common.IDataManager;
import com.samsung.android.voc.libnetwork.network.care.CareApiClient;
import com.samsung.android.voc.libnetwork.network.care.CareApiException;
import com.samsung.android.voc.libnetwork.network.care.ErrorCode;
import com.samsung.android.voc.libnetwork.network.care.data.resp.CreateTokenResp;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MembersTokenRefreshInterceptor implements Interceptor {
    /**
     * Shared gate between the refreshing thread and the threads waiting for its result; the static
     * flag below marks that a refresh is running.
     */
    private static final ConditionVariable LOCK = new ConditionVariable();
    private static final String TAG = ("[CARE]" + MembersTokenRefreshInterceptor.class.getSimpleName());
    private static final AtomicBoolean isMembersTokenRefreshing = new AtomicBoolean(false);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            return chain.proceed(request);
        } catch (CareApiException e) {
            // Only these two codes start a refresh; any other CareApiException goes straight to
            // the rethrow.
            if (e.getErrorCode() == ErrorCode.INVALID_MEMBERS_ACCESS_TOKEN || e.getErrorCode() == ErrorCode.EXPIRED_MEMBERS_ACCESS_TOKEN) {
                Log.d(TAG, "Start error handling. errorCode : " + e.getErrorCode());
                AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
                if (accountData != null) {
                    IDataManager dataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA);
                    CareAuthData careAuthData = (CareAuthData) dataManager.getData();
                    if (careAuthData != null) {
                        // Only the thread that flips the flag starts the refresh. Others block on
                        // the same LOCK until it opens.
                        // LOCK is closed in beginRefresh() before subscribing, so waiting threads
                        // cannot pass before the refresh result is stored.
                        if (beginRefresh()) {
                            // Sends the account user id and the stored refresh token. The call and
                            // its result run on io threads, so this thread is free to block below
                            // while the result arrives elsewhere.
                            CareApiClient.getTokenService().refreshToken("refresh_token", accountData.mUserId, careAuthData.getCareRefreshToken()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(createTokenResp -> {
                                // A response that lacks either token counts as a failure and
                                // stores null instead of new data.
                                if (isResponseValid(createTokenResp)) {
                                    dataManager.updateData(new CareAuthData(createTokenResp.accessToken(), createTokenResp.refreshToken()));
                                    Log.d(TAG, "refresh success");
                                } else {
                                    dataManager.updateData(null);
                                    Log.e(TAG, "refresh fail. tokenResp is invalid");
                                }
                                // LOCK opens before the flag resets, so a thread that fails in
                                // between loses the compareAndSet, finds LOCK already open and
                                // goes straight to the check below.
                                LOCK.open();
                                isMembersTokenRefreshing.set(false);
                            }, throwable -> {
                                if (throwable instanceof CareApiException) {
                                    Log.e(TAG, "CareApiException errorCode : " + ((CareApiException) throwable).getErrorCode());
                                } else {
                                    Log.e(TAG, throwable.getMessage(), throwable);
                                }
                                // Any error, including a CareApiException from the token call,
                                // stores null and releases waiters just as an invalid response
                                // does.
                                dataManager.updateData(null);
                                LOCK.open();
                                isMembersTokenRefreshing.set(false);
                            });
                            LOCK.block();
                        } else {
                            // Reached only while another thread's refresh is flagged as running;
                            // returns at once if that refresh has already opened LOCK.
                            LOCK.block();
                        }
                        // Reads the manager again after the wait to pick up whatever the callback
                        // stored.
                        if (dataManager.getData() != null) {
                            Log.d(TAG, "CareAuthData is updated. retry api call");
                            // The retry runs the rest of the chain again, and replacing the header
                            // makes sure only the new bearer token is sent. A second token failure
                            // on the retry is thrown from here and does not start another refresh.
                            return chain.proceed(request.newBuilder().removeHeader("Authorization").addHeader("Authorization", "Bearer " + ((CareAuthData) dataManager.getData()).getCareAccessToken()).build());
                        }
                    } else {
                        Log.e(TAG, "CareAuthData is null");
                    }
                } else {
                    Log.e(TAG, "AccountData is null");
                }
            }
            // Reached for other codes, for missing account or care data, and when no data is
            // stored after the refresh.
            throw e;
        }
    }

    private static boolean beginRefresh() {
        // Synchronizing on LOCK makes the flag change and the close a single step with respect to
        // other beginRefresh calls.
        synchronized (LOCK) {
            if (isMembersTokenRefreshing.compareAndSet(false, true)) {
                LOCK.close();
                return true;
            }
            return false;
        }
    }

    private boolean isResponseValid(CreateTokenResp tokenResp) {
        return tokenResp != null && !TextUtils.isEmpty(tokenResp.accessToken()) && !TextUtils.isEmpty(tokenResp.refreshToken());
    }
}
