/*
 * Makes sure care-server auth tokens are available, either from a cached copy or by requesting new
 * ones, and reports the outcome as one state-and-payload event. initialize first runs
 * precheckState against the Samsung Account state. Then, on the IO scheduler, it tries the cache
 * unless the account changed. It falls back to requestCreateCareToken when the cache misses and
 * the network is up. Expected failures are emitted through onSuccess as a FAIL pair carrying an
 * InitializeException, so subscribers must inspect the pair's first element; onError only carries
 * exceptions thrown inside the chain.
 */
package com.samsung.android.voc.gethelp.common.initialize.datainitialize.module;

import android.content.Context;
import android.util.Pair;

import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.IDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.account.AccountState;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.care.CareAuthData;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.AbsCommonInitializer;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.InitializeException;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.InitializeFailType;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class CareAuthDataInitializer extends AbsCommonInitializer {

    private static final String TAG = "CareAuthDataInitializer";

    /**
     * When true, stored tokens are discarded and the cache read is skipped, which forces a fresh
     * token request.
     */
    private final boolean isAccountChanged;
    /**
     * Care tokens shared through GlobalDataManager; this class reads them, clears them by storing
     * null, and stores newly received tokens here.
     */
    private final IDataManager<CareAuthData> dataManager;

    public CareAuthDataInitializer(Context applicationContext, boolean isAccountChanged) {
        this.isAccountChanged = isAccountChanged;

        dataManager = GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CARE_AUTH_DATA);
    }

    /**
     * Returns a cold Single, so nothing runs until subscription. The precheck and the
     * account-changed clear run on the subscribing thread before the rest moves to IO.
     */
    public Single<Pair<InitializeState, Object>> initialize() {
        return Single.create(emitter -> {
            SCareLog.d(TAG, "initialize Thread = " + Thread.currentThread());

            Pair<InitializeState, InitializeFailType> precheckPair = precheckState();
            if (precheckPair.first == InitializeState.FAIL) {
                SCareLog.e(TAG, " precheck failType : " + precheckPair.second);
                // Clears any stored tokens so that a failed account check leaves no care auth data
                // behind.
                dataManager.updateData(null);
                emitter.onSuccess(InitializeState.payloadEvent(
                        InitializeState.FAIL, new InitializeException.Builder().setInitializeFailType(precheckPair.second).build()));
                return;
            }

            if (isAccountChanged) {
                // Drops tokens tied to the previous account; the chain below also skips the cache
                // in this case.
                dataManager.updateData(null);
            }

            // Registering the inner subscription with the emitter means that disposing the
            // returned Single also disposes this chain.
            emitter.setDisposable(
                    Single.just(isAccountChanged)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .flatMap(isAccountChanged -> {
                                // A changed account forces false, which the next step treats as a
                                // cache miss.
                                if (isAccountChanged) {
                                    return Single.just(false);
                                }
                                return dataManager.loadCache();
                            })
                            .flatMap(isCacheDataExist -> {
                                // Both the load result and a non-null value are required; a
                                // successful load that leaves null data still counts as a miss.
                                if (isCacheDataExist && dataManager.getData() != null) {
                                    SCareLog.d(TAG, "cache data exist");
                                    return Single.just(true);
                                }
                                SCareLog.d(TAG, "cache data does not exist. load configuration data cache.");
                                // On a miss, the configuration cache is loaded before the token
                                // request, but its value is discarded: only false is passed on,
                                // which marks the cache invalid.
                                return ConfigurationDataManager.getInstance().loadCache().map(configData -> false);
                            })
                            .flatMap(isValidCache -> {
                                SCareLog.d(TAG, "isValidCache : " + isValidCache);
                                if (isValidCache) {
                                    return Single.just(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                                } else {
                                    // Without a network, no request is attempted; the FAIL event
                                    // carries NETWORK_ERROR and the stored data is left as it is.
                                    if (NetworkUtil.isNetworkAvailable()) {
                                        return requestCreateCareToken();
                                    } else {
                                        SCareLog.e(TAG, "network is not available");
                                        InitializeException initializeException = new InitializeException.Builder().
                                                setInitializeFailType(InitializeFailType.NETWORK_ERROR).build();
                                        return Single.just(InitializeState.payloadEvent(InitializeState.FAIL, initializeException));
                                    }
                                }
                            })
                            .subscribe(emitter::onSuccess, emitter::onError));

        });
    }

    /**
     * Maps the Samsung Account state to a pass/fail pair. LOG_OUT and UNVERIFIED_ACCOUNT fail with
     * matching types; every other state passes only when Samsung Account auth data is present. The
     * second element is null on success.
     */
    private Pair<InitializeState, InitializeFailType> precheckState() {
        AccountState accountState = SamsungAccountUtil.getCurrentState(ContextProvider.getApplicationContext());
        switch (accountState) {
            case LOG_OUT:
                return Pair.create(InitializeState.FAIL, InitializeFailType.SA_LOGGED_OUT);
            case UNVERIFIED_ACCOUNT:
                return Pair.create(InitializeState.FAIL, InitializeFailType.UNVERIFIED_SA_ACCOUNT);
            default:
                SCareLog.i(TAG, "Unknown account state");
                AccountData accountData =
                        (AccountData) GlobalDataManager.getInstance()
                                .getDataManager(GlobalDataType.SA_AUTH_DATA)
                                .getData();
                // Without account auth data no care token can be made, so any stored care tokens
                // are cleared as well.
                if (accountData == null) {
                    SCareLog.e(TAG, "account auth data is null");
                    dataManager.updateData(null);
                    return Pair.create(InitializeState.FAIL, InitializeFailType.SA_AUTH_DATA_EMPTY);
                }
                return Pair.create(InitializeState.SUCCESS, null);
        }
    }

    /**
     * Wraps the callback-based token request in a Single. The listener acts only on callbacks
     * whose request type is GET_ACCESS_TOKEN and ignores all others.
     */
    private Single<Pair<InitializeState, Object>> requestCreateCareToken() {
        SCareLog.d(TAG, "requestCreateCareToken Thread = " + Thread.currentThread());
        return Single.create(emitter -> {
            int requestId = ApiManagerImpl.getInstance().requestCreateCareToken(new VocEngine.IListener() {
                @Override
                public void onServerResponse(int index, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> list) {
                    SCareLog.d(TAG, "[onServerResponse] requestType : " + requestType.name());
                    if (requestType == VocEngine.RequestType.GET_ACCESS_TOKEN) {
                        String accessToken = null;
                        String refreshToken = null;
                        // both tokens are required
                        boolean isTokenExist = false;

                        // Only the first map of the response list is read; a null or empty list
                        // leaves the flag false.
                        if (list != null && !list.isEmpty()) {
                            Map<String, Object> parameterMap = list.get(0);
                            if (parameterMap.containsKey("access_token")) {
                                accessToken = (String) parameterMap.get("access_token");
                                isTokenExist = true;
                            } else {
                                SCareLog.d(TAG, "Server response does not contains Samsung Members access Token");
                            }

                            // Take a map with access_token but no refresh_token: the flag set true
                            // above is reset to false here, so the result is a FAIL with UNKNOWN.
                            // A map with neither key ends the same way.
                            if (parameterMap.containsKey("refresh_token")) {
                                refreshToken = (String) parameterMap.get("refresh_token");
                            } else {
                                SCareLog.d(TAG, "Server response does not contains Samsung Members refresh Token");
                                isTokenExist = false;
                            }
                        } else {
                            SCareLog.d(TAG, "[onServerResponse] parameterMapList is empty");
                        }

                        // On success both tokens are stored before the event is emitted, so
                        // SUCCESS subscribers can read them. On this failure branch the stored
                        // data is left untouched.
                        if (isTokenExist) {
                            dataManager.updateData(new CareAuthData(accessToken, refreshToken));
                            emitter.onSuccess(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                        } else {
                            InitializeException initializeException = new InitializeException.Builder().
                                    setInitializeFailType(InitializeFailType.UNKNOWN).build();
                            emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, initializeException));
                        }
                    }
                }

                @Override
                public void onException(int index, VocEngine.RequestType requestType, int statusCode, int errorCode, String errorMsg) {
                    SCareLog.e(TAG, "[onException] requestType : " + requestType.name()
                            + ", statusCode : " + statusCode + ", errorCode : " + errorCode + "errorMessage : " + errorMsg);
                    if (requestType == VocEngine.RequestType.GET_ACCESS_TOKEN) {
                        // An API error clears the stored tokens and reports the HTTP status and
                        // the care error code in the exception.
                        dataManager.updateData(null);
                        InitializeException initializeException = new InitializeException.Builder().
                                setInitializeFailType(InitializeFailType.API_EXCEPTION).setStatusCode(statusCode).setCareErrorCode(errorCode).build();
                        emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, initializeException));
                    }
                }
            }, false);

            // A negative request id is treated as a dropped request and answered here with an
            // UNKNOWN failure.
            if (requestId < 0) {
                SCareLog.e(TAG, "CreateCareToken request is dropped");
                InitializeException initializeException = new InitializeException.Builder().
                        setInitializeFailType(InitializeFailType.UNKNOWN).build();
                emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, initializeException));
            }
        });
    }
}
