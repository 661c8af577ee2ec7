/*
 * Recovers calls to the token endpoint (URLs containing "oauth/token") that fail because the
 * Samsung account access token is invalid, or because the members refresh token is invalid or
 * expired. The first thread to hit such an error subscribes to AuthManager events, asks
 * AuthManager for a new or refreshed SA token, and blocks on a shared ConditionVariable. Threads
 * that hit the error at the same time block on the same variable. When an SA_TOKEN event reports
 * SUCCESS or FAIL, or the event stream errors, a handler stores the converted account data or
 * null, opens the variable and clears the flag. Each waiter then rebuilds the POST form from the
 * stored account data and retries, or rethrows if no account data is stored.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care.interceptor;

import android.content.Context;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.util.Pair;

import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.account.auth.AuthManager;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.IDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.common.auth.AuthType;
import com.samsung.android.voc.common.data.common.auth.State;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.SamsungAccountUtils;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.CareApiException;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.ErrorCode;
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
     * Static, so every instance shares one gate and one in-progress flag.
     */
    private static final ConditionVariable LOCK = new ConditionVariable();
    private static final AtomicBoolean isSATokenRefreshing = new AtomicBoolean(false);

    /**
     * Holds the AuthManager event subscription; it is cleared once waiting ends.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    private Context mContext;

    /**
     * When false, neither branch blocks on LOCK. The constructor shown sets it to true.
     */
    private boolean mNotForUnitTest;

    public SATokenRefreshInterceptor(Context context) {
        mContext = context;
        mNotForUnitTest = true;
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        final Request originalRequest = chain.request();

        try {
            return chain.proceed(originalRequest);
        } catch (final CareApiException e) {
            // Only token-endpoint requests are recovered here; any other request with these codes
            // is rethrown.
            boolean isTokenApi = isTokenApi(originalRequest);
            SCareLog.d(TAG, "isTokenApi : " + isTokenApi);
            if (isTokenApi && (e.getErrorCode() == ErrorCode.INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN
                    || e.getErrorCode() == ErrorCode.INVALID_MEMBERS_REFRESH_TOKEN
                    || e.getErrorCode() == ErrorCode.EXPIRED_MEMBERS_REFRESH_TOKEN)) {

                SCareLog.d(TAG, "Start error handling. errorCode : " + e.getErrorCode());

                // The thread that wins this compare-and-set closes the gate and drives the
                // refresh. Every other thread takes the else branch and waits.
                if (isSATokenRefreshing.compareAndSet(false, true)) {
                    LOCK.close();

                    IDataManager<AccountData> dataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA);

                    // The subscription is set up before the token request is sent. The filter
                    // passes only SA_TOKEN events in a SUCCESS or FAIL state, so other auth events
                    // leave the gate closed.
                    Disposable disposable = AuthManager.getInstance().getEventObservable()
                            .subscribeOn(Schedulers.trampoline())
                            .observeOn(Schedulers.io())
                            .filter(result -> ((result.first == AuthType.SA_TOKEN) && (result.second.first == State.SUCCESS || result.second.first == State.FAIL)))
                            .subscribe(result -> updateAuthDataAndReleaseLock(dataManager, result),
                                    throwable -> updateErrorDataAndReleaseLock(dataManager, throwable));

                    // With no stored account data there is no old token to refresh, so a fresh
                    // token is requested. Otherwise the current access token is handed over for
                    // refresh.
                    if (dataManager.getData() == null) {
                        SCareLog.d(TAG, "requestGetToken");
                        AuthManager.getInstance().requestGetToken(AuthType.SA_TOKEN);
                    } else {
                        SCareLog.d(TAG, "requestRefreshSAToken");
                        AuthManager.getInstance().requestRefreshSAToken(dataManager.getData().mAccessToken);
                    }

                    mDisposable.add(disposable);
                    if (mNotForUnitTest) {
                        LOCK.block();
                    }
                } else {
                    if (mNotForUnitTest) {
                        LOCK.block();
                    }
                }

                // Reached by every waiting thread, including threads that never subscribed.
                // clear() disposes and removes every subscription this instance holds, so the
                // handlers stop receiving later events.
                mDisposable.clear();

                // Read after the handler has stored its result; null means the refresh failed, so
                // the original error is rethrown.
                final AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
                if (accountData == null) {
                    SCareLog.e(TAG, "accountData is null");
                    throw e;
                }

                SCareLog.d(TAG, "accountData is updated. retry api call");
                // The retry sets the method to POST and replaces the body with a form built from
                // the refreshed account data.
                return chain.proceed(originalRequest.newBuilder().post(createTokenApiFormBody(accountData)).build());
            } else {
                throw e;
            }
        }
    }

    /**
     * On SUCCESS the event's payload Bundle is converted into AccountData and stored. On FAIL,
     * null is stored so that the waiters rethrow. Other states never arrive because of the filter
     * in intercept.
     */
    private void updateAuthDataAndReleaseLock(IDataManager<AccountData> dataManager, Pair<AuthType, Pair<State, Object>> result) {
        SCareLog.d(TAG, "refresh token state : " + result.second.first);
        if (result.second.first == State.SUCCESS) {
            SCareLog.d(TAG, "refresh SA token successful");
            AccountData accountData = SamsungAccountUtil.convertToAccountData((Bundle) result.second.second);
            dataManager.updateData(accountData);

        } else if (result.second.first == State.FAIL) {
            SCareLog.d(TAG, "refresh SA token authException : " + result.second.second);
            dataManager.updateData(null);
        }
        // The gate is opened before the flag is cleared, so a thread arriving in between blocks on
        // an open gate and continues at once.
        LOCK.open();

        isSATokenRefreshing.set(false);
    }

    /**
     * Handles an error from the event stream. It also guards against a null throwable, stores null
     * so that waiters rethrow, then releases them in the same order as the success path.
     */
    private void updateErrorDataAndReleaseLock(IDataManager<AccountData> dataManager, Throwable throwable) {
        if (throwable != null) {
            SCareLog.d(TAG, throwable.getMessage() + "", throwable);
        } else {
            SCareLog.d(TAG, "updateErrorDataAndReleaseLock");
        }
        dataManager.updateData(null);
        LOCK.open();

        isSATokenRefreshing.set(false);
    }

    /**
     * Matches on a substring of the full URL, so a URL such as ".../oauth/token?x=1" also counts
     * as the token API.
     */
    private boolean isTokenApi(Request originalRequest) {
        String url = originalRequest.url().url().toString();

        return url.contains("oauth/token");
    }

    /**
     * grant_type and sa_app_id are always added. Each other field is added only when its value is
     * non-empty; an empty value is logged and left out. For example, an empty members id yields a
     * form with no mbrs_id field.
     */
    private FormBody createTokenApiFormBody(AccountData accountData) {

        FormBody.Builder builder = new FormBody.Builder()
                // fixed value
                .add("grant_type", "password")
                .add("sa_app_id", "YOUR_SA_APP_ID");

        if (!TextUtils.isEmpty(accountData.mUserId)) {
            builder.add("sa_guid", accountData.mUserId);
        } else {
            SCareLog.d(TAG, "[createTokenApiFormBody] sa_guid is empty.");
        }

        if (!TextUtils.isEmpty(accountData.mApiServerURL)) {
            builder.add("sa_url", accountData.mApiServerURL);
        } else {
            SCareLog.d(TAG, "[createTokenApiFormBody] sa_url is empty.");
        }

        if (!TextUtils.isEmpty(accountData.mAccessToken)) {
            builder.add("sa_token", accountData.mAccessToken);
        } else {
            SCareLog.d(TAG, "[createTokenApiFormBody] sa_token is empty.");
        }

        String authStr = SamsungAccountUtils.getSamsungAccountAuth();
        if (!TextUtils.isEmpty(authStr)) {
            builder.add("sa_auth", authStr);
        } else {
            SCareLog.d(TAG, "[createTokenApiFormBody] sa_auth is empty.");
        }

        String serialNumber = CommonData.getInstance().getDeviceSerialNo();
        if (!TextUtils.isEmpty(serialNumber)) {
            // the serial number is sent as the device unique id
            builder.add("dvc_uuid", serialNumber);
        } else {
            SCareLog.d(TAG, "[createTokenApiFormBody] serialNumber is empty.");
        }

        String productCode = SecUtilityWrapper.getProductCode();
        if (!TextUtils.isEmpty(productCode)) {
            builder.add("dvc_prd_cd", productCode);
        } else {
            SCareLog.d(TAG, "[createTokenApiFormBody] productCode is empty.");
        }

        String memberId = ConfigurationDataManager.getInstance().getMembersId();
        if (!TextUtils.isEmpty(memberId)) {
            builder.add("mbrs_id", memberId);
        } else {
            SCareLog.d(TAG, "[createTokenApiFormBody] membersId is empty.");
        }

        return builder.build();
    }

}
