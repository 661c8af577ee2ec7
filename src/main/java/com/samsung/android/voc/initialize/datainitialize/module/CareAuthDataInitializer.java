/*
 * Makes sure care auth data, an access and refresh token pair, is available, and reports the
 * outcome as one Pair of InitializeState and payload. initialize first checks the account state
 * and that account auth data is loaded; if a check fails, it clears the care auth data and emits
 * FAIL with an InitializeException. Otherwise, on the io scheduler, it reuses cached care auth
 * data unless the account changed. When no usable cache exists, it loads the configuration cache
 * and, if the network is up, requests a new token through ApiManager, storing both tokens on
 * success. Known failures are emitted as FAIL events through onSuccess.
 */
package com.samsung.android.voc.initialize.datainitialize.module;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.AccountState;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.care.auth.CareAuthData;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.common.IDataManager;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeException;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeFailType;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * {@link CareAuthData} 를 초기화하는 객체
 * 캐시 데이터 존재하는지 체크
 * 1) 존재한다면, 캐시 데이터 사용
 * 2) 존재하지 않는다면, CareAccessToken 을 생성
 */
public class CareAuthDataInitializer {
    private static final String TAG = "CareAuthDataInitializer";
    /**
     * Holds the running load subscription, so that disposing the outer Single can remove it from
     * the composite, which also disposes it.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Shared global manager for care auth data. This class reads its cache and getData, and writes
     * either new tokens or null into it.
     */
    private final IDataManager<CareAuthData> dataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA);
    private final Context context;
    /**
     * When true, the cached token is cleared and never loaded, so a new token has to be requested.
     */
    private final boolean isAccountChanged;

    public CareAuthDataInitializer(Context context, boolean isAccountChanged) {
        this.context = context;
        this.isAccountChanged = isAccountChanged;
    }

    public Single<Pair<InitializeState, Object>> initialize() {
        return Single.create(emitter -> {
            Log.i(TAG, "initialize Thread = " + Thread.currentThread());
            Pair<InitializeState, InitializeFailType> fail = precheckState();
            if (fail.first == InitializeState.FAIL) {
                Log.e(TAG, " precheck failType : " + fail.second);
                // empty data 인 경우 callback 전달 시 IDataManager state 값 reset
                dataManager.updateData(null);
                InitializeException exception = new InitializeException.Builder()
                        .setInitializeFailType(fail.second).build();
                emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, exception));
                return;
            }

            // Clearing here, before the chain starts, also makes getData return null further down.
            // That means the cache check falls through to a token request even apart from the
            // skipped loadCache.
            if (isAccountChanged) {
                dataManager.updateData(null);
            }

            // The lambda parameter below shadows the field and carries the same value, fixed by
            // Single.just. Both subscribeOn and observeOn use io, so cache loading and the token
            // request run off the caller's thread.
            Disposable loadDisposable = Single.just(isAccountChanged)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(isAccountChanged -> {
                        // Emitting false makes the next step treat the cache as missing without
                        // touching the stored cache.
                        if (isAccountChanged)
                            return Single.just(false);
                        return dataManager.loadCache();
                    })
                    .flatMap(cacheLoaded -> {
                        // A cache can load and still leave no data, so both the load result and
                        // getData are checked. Either failing counts as no valid cache.
                        if (!cacheLoaded || dataManager.getData() == null) {
                            Log.i(TAG, "cache data does not exist. load configuration data cache.");
                            // Configuration Data 캐시를 먼저 로드한다.
                            ConfigurationDataManager configDataManager = (ConfigurationDataManager)
                                    GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
                            // The configuration cache result is discarded and mapped to false, so
                            // this path always goes on to the token request or the network error.
                            // For example, with isAccountChanged true: false is emitted, the
                            // configuration cache loads, false reaches the next step, and the
                            // network check decides between requestCreateCareToken and
                            // NETWORK_ERROR.
                            return configDataManager.loadCache()
                                    .map(valid -> false);
                        }

                        Log.i(TAG, "cache data exist");
                        return Single.just(true);
                    })
                    .flatMap(isValidCache -> {
                        Log.i(TAG, "isValidCache : " + isValidCache);
                        if (isValidCache) {
                            return Single.just(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                        } else {
                            // The network is checked only when a new token is needed, so a valid
                            // cache succeeds even offline.
                            if (NetworkUtil.isNetworkAvailable()) {
                                return requestCreateCareToken();
                            } else {
                                Log.e(TAG, "network is not available");
                                InitializeException exception = new InitializeException.Builder()
                                        .setInitializeFailType(InitializeFailType.NETWORK_ERROR).build();
                                return Single.just(InitializeState.payloadEvent(InitializeState.FAIL, exception));
                            }
                        }
                    })
                    .subscribe(emitter::onSuccess, emitter::onError);
            // Errors raised by loadCache or the configuration cache reach the outer emitter
            // through onError, unlike the known failures above, which arrive as FAIL events. On
            // cancel, the inner subscription is removed, which disposes it and drops any pending
            // result.
            disposable.add(loadDisposable);
            emitter.setCancellable(() -> disposable.remove(loadDisposable));
        });
    }

    /**
     * 선행 조건 체크 - 계정 유효성, 세션 유무
     *
     * @return 검사 결과 ({@link InitializeState})
     */
    @NonNull
    private Pair<InitializeState, InitializeFailType> precheckState() {
        // Only LOG_OUT and UNVERIFIED_ACCOUNT fail at this point. Every other account state goes
        // on to the account auth data check.
        AccountState accountState = SamsungAccountUtil.getCurrentState(context);
        switch (accountState) {
            case LOG_OUT:
                return Pair.create(InitializeState.FAIL, InitializeFailType.SA_LOGGED_OUT);
            case UNVERIFIED_ACCOUNT:
                return Pair.create(InitializeState.FAIL, InitializeFailType.UNVERIFIED_SA_ACCOUNT);
        }

        IDataManager<AccountData> accountAuthDataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA);
        AccountData accountData = accountAuthDataManager.getData();
        // Missing account auth data fails with SA_AUTH_DATA_EMPTY before any cache or network work
        // starts.
        if (accountData == null) {
            Log.e(TAG, "account auth data is null");
            // empty data 인 경우 callback 전달 시 IDataManager state 값 reset
            dataManager.updateData(null);
            return Pair.create(InitializeState.FAIL, InitializeFailType.SA_AUTH_DATA_EMPTY);
        }

        return Pair.create(InitializeState.SUCCESS, null);
    }

    /**
     * Care Auth 토큰 생성 요청
     *
     * @return 생성 성공 이벤트 {@link InitializeState#SUCCESS} or
     * 생성 실패 예외 페이로드 {@link InitializeException}
     */
    @SuppressWarnings("InnerClassMayBeStatic")
    private Single<Pair<InitializeState, Object>> requestCreateCareToken() {
        // This log runs when the Single is built, on the io thread of the chain above. The request
        // itself is sent only when the returned Single is subscribed.
        Log.i(TAG, "requestCreateCareToken Thread = " + Thread.currentThread());
        return Single.create(emitter -> {
            // The listener turns the callback API into a single emission. A response or an
            // exception for GET_ACCESS_TOKEN ends the Single. Callbacks for any other request type
            // fall outside the switch and leave it pending.
            VocEngine.IListener listener = new VocEngine.IListener() {
                @Override
                public void onServerResponse(int transactionID,
                                             VocEngine.RequestType requestType,
                                             int resultCode,
                                             List<Map<String, Object>> listBody) {
                    Log.i(TAG, "[onServerResponse] requestType : " + requestType.name());
                    switch (requestType) {
                        case GET_ACCESS_TOKEN:
                            String accessToken = null;
                            String refreshToken = null;
                            boolean isSuccess = true;
                            // Only the first map of the body is read. A null or empty body, or a
                            // first map missing either key, marks failure. For example, a body
                            // with access_token but no refresh_token ends as FAIL with UNKNOWN and
                            // stores nothing new.
                            if (listBody == null || listBody.isEmpty()) {
                                Log.i(TAG, "[onServerResponse] parameterMapList is empty");
                                isSuccess = false;
                            } else {
                                Map<String, Object> hashMap = listBody.get(0);
                                if (hashMap.containsKey("access_token")) {
                                    accessToken = (String) hashMap.get("access_token");
                                } else {
                                    Log.i(TAG, "[onServerResponse] Server response does not contains Samsung Members access Token");
                                    isSuccess = false;
                                }

                                if (hashMap.containsKey("refresh_token")) {
                                    refreshToken = (String) hashMap.get("refresh_token");
                                } else {
                                    Log.i(TAG, "[onServerResponse] Server response does not contains Samsung Members refresh Token");
                                    isSuccess = false;
                                }
                            }

                            if (isSuccess) {
                                // New tokens are saved only when both keys were present in the
                                // response.
                                dataManager.updateData(new CareAuthData(accessToken, refreshToken));

                                emitter.onSuccess(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                            } else {
                                InitializeException exception = new InitializeException.Builder()
                                        .setInitializeFailType(InitializeFailType.UNKNOWN).build();
                                emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, exception));
                            }

                            break;
                    }
                }

                @Override
                public void onDownloadProgress(int transactionID,
                                               long totalByteSizeSoFar,
                                               long totalByteSizeToTransact) {
                }

                @Override
                public void onUploadProgress(int transactionID,
                                             long totalByteSizeSoFar,
                                             long totalByteSizeToTransact) {
                }

                @Override
                public void onException(int transactionID,
                                        VocEngine.RequestType requestType,
                                        int statusCode,
                                        int errorCode,
                                        String errorMsg) {
                    Log.e(TAG, "[onException] requestType : " + requestType.name()
                            + ", statusCode : " + statusCode
                            + ", errorCode : " + errorCode
                            + "errorMessage : " + errorMsg);

                    // The server's status and error codes are copied into the InitializeException,
                    // so callers can tell API failures apart from precheck or network failures.
                    // Stored data is cleared first, as in the other failure paths.
                    switch (requestType) {
                        case GET_ACCESS_TOKEN:
                            // empty data 인 경우 callback 전달 시 IDataManager state 값 reset
                            dataManager.updateData(null);
                            InitializeException exception = new InitializeException.Builder()
                                    .setInitializeFailType(InitializeFailType.API_EXCEPTION)
                                    .setStatusCode(statusCode)
                                    .setCareErrorCode(errorCode).build();
                            emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, exception));
                            break;
                    }
                }
            };

            // The request is sent once per subscription, and the listener above is the only place
            // its result is handled.
            ApiManager.getInstance().requestCreateCareToken(listener, false);
        });
    }
}
