/*
 * Retries failed calls to the token endpoint after refreshing the Samsung account token once,
 * shared across all threads and instances. When a call whose URL contains "oauth/token" throws a
 * CareApiException with one of three token error codes, the first thread to claim the static flag
 * closes the static gate, subscribes to AuthManager events, issues a fetch or refresh and blocks.
 * Other failing threads only block on the same gate. The event handlers write the result into the
 * global SA_AUTH_DATA manager, then open the gate and clear the flag. Every woken thread reads
 * that data and retries once with a rebuilt form body, or rethrows the original exception.
 */
package com.samsung.android.voc.common.libnetwork.network.care.interceptor;

import android.content.Context;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.util.Pair;

import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.IDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.common.auth.AuthType;
import com.samsung.android.voc.common.data.common.auth.State;
import com.samsung.android.voc.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.common.data.device.DeviceInfo;
import com.samsung.android.voc.common.libnetwork.auth.common.AuthManager;
import com.samsung.android.voc.common.libnetwork.network.care.CareApiException;
import com.samsung.android.voc.common.libnetwork.network.care.ErrorCode;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.SamsungAccountUtils;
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

/**
 * SAToken refresh handling interceptor
 */
public class SATokenRefreshInterceptor implements Interceptor {

    private static final String TAG = "[CARE]" + SATokenRefreshInterceptor.class.getSimpleName();

    /**
     * Static, so it is shared by every interceptor instance. It is closed while a refresh is
     * pending and opened by the event handlers, and blocked threads wait on it.
     */
    private static final ConditionVariable LOCK = new ConditionVariable();
    /**
     * True from the moment one thread claims the refresh until a handler releases it. Because
     * compareAndSet succeeds for only one caller, only one refresh runs at a time.
     */
    private static final AtomicBoolean isSATokenRefreshing = new AtomicBoolean(false);

    private Context mContext;
    /**
     * Holds the event subscription only while the claiming thread waits. Removing it from the
     * composite also disposes it.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    public SATokenRefreshInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Kept so the URL can be tested and the same request rebuilt for the retry.
        final Request oldRequest = chain.request();
        try {

            return chain.proceed(oldRequest);

        } catch (CareApiException e) {
            // Only token endpoint failures with these three codes are handled. Every other
            // exception is rethrown unchanged.
            final boolean isTokenApi = isTokenApi(oldRequest);
            SCareLog.d(TAG, "isTokenApi : " + isTokenApi);
            if (isTokenApi &&
                    (e.getErrorCode() == ErrorCode.INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN ||
                            e.getErrorCode() == ErrorCode.INVALID_MEMBERS_REFRESH_TOKEN ||
                            e.getErrorCode() == ErrorCode.EXPIRED_MEMBERS_REFRESH_TOKEN)) {
                SCareLog.d(TAG, "Start error handling. errorCode : " + e.getErrorCode());

                boolean startsRefresh;
                // The claim and the close happen under one monitor. A thread that loses
                // compareAndSet has therefore waited for the winner's block to finish and will
                // always find the gate closed, not one left open by an earlier refresh.
                synchronized (LOCK) {
                    startsRefresh = isSATokenRefreshing.compareAndSet(false, true);
                    if (startsRefresh) {
                        LOCK.close();
                    }
                }
                if (startsRefresh) {
                    IDataManager<AccountData> accountDataManager = (IDataManager<AccountData>) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA);

                    // Subscribing before the request is issued means a result emitted afterwards
                    // is seen. Only SUCCESS or FAIL events for SA_TOKEN pass the filter. The
                    // handlers run on the io scheduler, because this thread is about to block.
                    Disposable d = AuthManager.getInstance().getEventObservable()
                            .subscribeOn(Schedulers.trampoline())
                            .observeOn(Schedulers.io())
                            .filter(event -> event.first == AuthType.SA_TOKEN && (event.second.first == State.SUCCESS || event.second.first == State.FAIL))
                            .subscribe(event -> updateAuthDataAndReleaseLock(accountDataManager, event), throwable -> updateErrorDataAndReleaseLock(accountDataManager, throwable));

                    // With no stored account data, a full token fetch is requested. Otherwise the
                    // current access token is sent to be refreshed.
                    if (accountDataManager.getData() == null) {
                        SCareLog.d(TAG, "requestGetToken");
                        AuthManager.getInstance().requestGetToken(AuthType.SA_TOKEN);
                    } else {
                        SCareLog.d(TAG, "requestRefreshSAToken");
                        AuthManager.getInstance().requestRefreshSAToken(accountDataManager.getData().mAccessToken);
                    }

                    mDisposable.add(d);
                    // There is no timeout, so this waits until a handler runs for a SUCCESS, FAIL
                    // or stream error.
                    LOCK.block();
                    // Disposing the subscription here stops later auth events from rewriting
                    // account data on behalf of this call.
                    mDisposable.remove(d);
                } else {
                    // Another thread owns the refresh. Wait for it and reuse whatever it stored.
                    LOCK.block();

                }

                // read the refreshed account data and retry the token request with it
                AccountData currentAuthData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
                // Null means the refresh failed, since both the FAIL and error handlers store
                // null. The original exception is then rethrown below.
                if (currentAuthData != null) {
                    SCareLog.d(TAG, "accountData is updated. retry api call");
                    // Keeps the URL and headers and replaces only the body. The retry is made
                    // once, and a second failure propagates straight out of proceed.
                    final Request newRequest = oldRequest.newBuilder()
                            .post(createTokenApiFormBody(currentAuthData))
                            .build();
                    return chain.proceed(newRequest);

                } else {
                    SCareLog.e(TAG, "accountData is null");
                }
            }

            throw e;
        }
    }

    /**
     * On SUCCESS the Bundle payload is converted to AccountData and stored. On FAIL the stored
     * data is cleared. The data is written before the gate opens, so woken threads read the new
     * value.
     */
    private void updateAuthDataAndReleaseLock(IDataManager<AccountData> accountDataManager, Pair<AuthType, Pair<State, Object>> event) {
        Pair<State, Object> stateObjectPair = event.second;
        SCareLog.d(TAG, "refresh token state : " + stateObjectPair.first);
        if (stateObjectPair.first == State.SUCCESS) {
            SCareLog.d(TAG, "refresh SA token successful");
            accountDataManager.updateData(SamsungAccountUtil.convertToAccountData((Bundle) stateObjectPair.second));

        } else if (stateObjectPair.first == State.FAIL) {
            SCareLog.e(TAG, "refresh SA token authException : " + stateObjectPair.second);
            accountDataManager.updateData(null);
        }

        LOCK.open();
        // The flag is cleared last, so the next token failure can start a new refresh.
        isSATokenRefreshing.set(false);
    }

    /**
     * A stream error is treated like FAIL: the data is cleared and the waiting threads are
     * released.
     */
    private void updateErrorDataAndReleaseLock(IDataManager<AccountData> accountDataManager, Throwable throwable) {
        SCareLog.e(TAG, "" + throwable.getMessage(), throwable);
        accountDataManager.updateData(null);
        LOCK.open();
        isSATokenRefreshing.set(false);
    }

    /**
     * This is a substring test on the full URL, so any URL containing "oauth/token", query
     * included, counts as the token endpoint used by TokenApiService.
     */
    private boolean isTokenApi(Request request) {
        return request.url().url().toString().contains("oauth/token");
    }

    /**
     * Builds the retry form with grant_type and sa_app_id always present. Each further field is
     * added only when its value is non-empty and is otherwise logged and left out. For example, an
     * empty mUserId gives a body with no sa_guid.
     */
    private FormBody createTokenApiFormBody(AccountData accountData) {
        final FormBody.Builder bodyBuilder = new FormBody.Builder()
                .add("grant_type", "password")
                .add("sa_app_id", "YOUR_SA_APP_ID");

        if (!TextUtils.isEmpty(accountData.mUserId)) {
            bodyBuilder.add("sa_guid", accountData.mUserId);
        } else {
            SCareLog.d(TAG, "[createTokenApiFormBody] sa_guid is empty.");
        }

        if (!TextUtils.isEmpty(accountData.mApiServerURL)) {
            bodyBuilder.add("sa_url", accountData.mApiServerURL);
        } else {
            SCareLog.d(TAG, "[createTokenApiFormBody] sa_url is empty.");
        }

        if (!TextUtils.isEmpty(accountData.mAccessToken)) {
            bodyBuilder.add("sa_token", accountData.mAccessToken);
        } else {
            SCareLog.d(TAG, "[createTokenApiFormBody] sa_token is empty.");
        }

        final String saAuth = SamsungAccountUtils.getSamsungAccountAuth();
        if (!TextUtils.isEmpty(saAuth)) {
            bodyBuilder.add("sa_auth", saAuth);
        } else {
            SCareLog.d(TAG, "[createTokenApiFormBody] sa_auth is empty.");
        }

        // The device identifiers come from global device and configuration sources, not from
        // accountData.
        final String serialNumber = CommonData.getInstance().getDeviceSerialNo();
        if (!TextUtils.isEmpty(serialNumber)) {
            bodyBuilder.add("dvc_uuid", serialNumber);
        } else {
            SCareLog.d(TAG, "[createTokenApiFormBody] serialNumber is empty.");
        }

        final String imei = DeviceInfo.getDeviceId(mContext);
        if (!TextUtils.isEmpty(imei)) {
            bodyBuilder.add("dvc_imei", imei);
        } else {
            SCareLog.d(TAG, "[createTokenApiFormBody] imei is empty.");
        }

        final String productCode = SecUtilityWrapper.getProductCode();
        if (!TextUtils.isEmpty(productCode)) {
            bodyBuilder.add("dvc_prd_cd", productCode);
        } else {
            SCareLog.d(TAG, "[createTokenApiFormBody] productCode is empty.");
        }

        final String membersId = ConfigurationDataManager.getInstance().getMembersId();
        if (!TextUtils.isEmpty(membersId)) {
            bodyBuilder.add("mbrs_id", membersId);
        } else {
            SCareLog.d(TAG, "[createTokenApiFormBody] membersId is empty.");
        }

        return bodyBuilder.build();
    }

}
