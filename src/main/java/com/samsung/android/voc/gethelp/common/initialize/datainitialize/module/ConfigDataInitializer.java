/*
 * Requests fresh configuration data from the server and turns the outcome into a single
 * InitializeState result for the initialization flow. When the response parses, the data is stored
 * in the configuration data manager and in global data. The analytics user-agreement flag is set
 * from whether terms are present, and network clients are repointed at any host base the data
 * carries, before SUCCESS is emitted. A parse failure, a server exception or a dropped request all
 * go through loadCache instead. loadCache reloads the cached configuration, strips user-dependent
 * data when no account data exists or the account changed, and then emits the FAIL payload. Every
 * path shown ends in onSuccess, so failures reach subscribers as FAIL payloads rather than as Rx
 * errors.
 */
package com.samsung.android.voc.gethelp.common.initialize.datainitialize.module;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.IDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.libnetwork.util.NetworkAutoValueGsonFactory;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.sa.SamsungAnalyticsModule;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.data.GlobalData;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.AbsCommonInitializer;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.InitializeException;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.InitializeFailType;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.client.CareApiClient;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.CareNetworkData;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Configuration data initializer
 */
public class ConfigDataInitializer extends AbsCommonInitializer {
    private static final String TAG = ConfigDataInitializer.class.getSimpleName();
    /**
     * Holds a copy of the caller's query entries; this copy is sent with every configuration
     * request.
     */
    private final Map<String, Boolean> queryMap = new HashMap<>();
    /**
     * Shared configuration data manager, taken from the global manager when the object is built;
     * loadCache casts it to ConfigurationDataManager to remove user data.
     */
    private final IDataManager<ConfigurationData> dataManager =
            GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
    /**
     * When true, the cache fallback removes user-dependent data even if account data is present.
     */
    private final boolean isAccountChanged;

    public ConfigDataInitializer(Map<String, Boolean> queries, boolean isAccountChanged) {
        this.isAccountChanged = isAccountChanged;
        // A null map leaves the request with no extra queries.
        if (queries == null) {
            queryMap.clear();
        } else {
            queryMap.putAll(queries);
        }
    }

    public Single<Pair<InitializeState, Object>> initialize() {
        // The request is issued inside create, so nothing is sent until subscription, and each new
        // subscription sends its own request.
        return Single.create(emitter -> {
            SCareLog.d(TAG, "initialize Thread = " + Thread.currentThread());
            SCareLog.debug(TAG,  "queryMap : " + queryMap.toString());
            // The returned request id is checked after the call, and a negative id leads to the
            // cache fallback.
            long result = ApiManagerImpl.getInstance().requestNewConfiguration(
                    new VocEngine.IListener() {
                        @Override
                        public void onServerResponse(int reqId, VocEngine.RequestType reqType, int currentVersion, List<Map<String, Object>> updatedData) {
                            // The body is looked up from the API manager by request id;
                            // updatedData is not used here.
                            String response = ApiManagerImpl.getInstance().getResponse(reqId);
                            ConfigurationData data;
                            // Any exception thrown while parsing is treated the same as a null
                            // result, and Gson.fromJson returns null for a null or empty string,
                            // so those cases also fall back to the cache.
                            try {
                                // A new Gson is built for each response, with the network module's
                                // adapter factory registered before ConfigurationData is parsed.
                                Gson gson = new GsonBuilder().registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create())
                                        .create();
                                data = gson.fromJson(response, ConfigurationData.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                data = null;
                            }

                            if (data == null) {
                                SCareLog.e(TAG, "ConfigurationData is null");
                                InitializeException exception = new InitializeException.Builder()
                                        .setInitializeFailType(InitializeFailType.UNKNOWN)
                                        .build();
                                // The cache is loaded so that cached configuration is still
                                // published, but subscribers receive FAIL with an UNKNOWN type.
                                loadCache(emitter, InitializeState.payloadEvent(InitializeState.FAIL, exception));
                            } else {
                                SCareLog.d(TAG, "Get ConfigurationData successful.");
                                // A non-empty terms list sets the agreement flag to false; a null
                                // or empty list sets it to true.
                                if ((data.getTerms() != null) && (!data.getTerms().isEmpty())) {
                                    SamsungAnalyticsModule.setUserAgreement(false);
                                } else {
                                    SamsungAnalyticsModule.setUserAgreement(true);
                                }
                                // The manager and global data are updated and the host base is
                                // applied before success is emitted, so subscribers see the new
                                // configuration and host.
                                dataManager.updateData(data);
                                GlobalData.getInstance().setGlobalData(data);
                                // If there is a base host address set in the configuration data, replace the current address
                                ConfigDataInitializer.initCareFeatureUseConfigData(data);
                                emitter.onSuccess(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                            }
                        }

                        @Override
                        public void onException(int reqId, VocEngine.RequestType reqType, int statusCode, int careErrorCode, String errorMessage) {
                            SCareLog.e(TAG, "onException statusCode : " + statusCode + ", errorCode : " + careErrorCode);
                            InitializeException initializeException;
                            // status code 12: network not available
                            if (statusCode == 12) {
                                initializeException = new InitializeException.Builder()
                                        .setInitializeFailType(InitializeFailType.NETWORK_ERROR)
                                        .build();
                            } else {
                                // Failures other than status 12 keep the status code and the Care
                                // error code so the caller can inspect them.
                                initializeException = new InitializeException.Builder()
                                        .setInitializeFailType(InitializeFailType.API_EXCEPTION)
                                        .setStatusCode(statusCode)
                                        .setCareErrorCode(careErrorCode)
                                        .build();
                            }
                            loadCache(emitter, InitializeState.payloadEvent(InitializeState.FAIL, initializeException));
                        }
                    },
                    queryMap
            );
            // A negative id skips the listener path and falls back to the cache directly, with an
            // UNKNOWN failure.
            if (result < 0) {
                SCareLog.e(TAG, "ConfigurationData request is dropped");
                InitializeException exception = new InitializeException.Builder()
                        .setInitializeFailType(InitializeFailType.UNKNOWN)
                        .build();
                loadCache(emitter, InitializeState.payloadEvent(InitializeState.FAIL, exception));
            }
        });
    }

    /**
     * Returns without changes when the data, its common section or its host base is missing or
     * empty. Otherwise the engine's host is updated only if an engine exists. The host is then
     * stored in CareNetworkData, and CareApiClient is re-initialized with the protocol-prefixed
     * host read back from it.
     */
    public static void initCareFeatureUseConfigData(ConfigurationData data) {
        if (data == null || data.getCommon() == null || TextUtils.isEmpty(data.getCommon().hostBase())) {
            return;
        }
        if (ApiManagerImpl.getInstance().getEngine() != null) {
            ApiManagerImpl.getInstance().getEngine().setHostBase(data.getCommon().hostBase());
        }
        CareNetworkData.setHostBase(BaseApplication.Companion.getInstance().getApplicationContext(), data.getCommon().hostBase());
        CareApiClient.initialize(BaseApplication.Companion.getInstance().getApplicationContext(),
                CareNetworkData.getHostBaseWithProtocol(BaseApplication.Companion.getInstance()));
    }

    /**
     * Emits the given result whether or not the cache loads, so the outcome of the server request
     * is never replaced by the cache outcome.
     */
    private void loadCache(SingleEmitter<Pair<InitializeState, Object>> emitter, Pair<InitializeState, Object> result) {
        SCareLog.d(TAG, "loadCache");
        // The subscription is registered with the base initializer's disposables; loading and the
        // callbacks both run on the io scheduler.
        addDisposable(dataManager.loadCache()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(loaded -> {
                    // Account data comes from the auth data manager; a null value means no account
                    // is available.
                    AccountData samsungAuthData = (AccountData) GlobalDataManager.getInstance()
                            .getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
                    if (samsungAuthData == null || isAccountChanged) {
                        SCareLog.d(TAG, "account is null or changed. removeUserDependentData");
                        ((ConfigurationDataManager) dataManager).removeUserDependentData();
                    }
                    // Global data is set from the manager after any removal, so it reflects the
                    // stripped configuration.
                    GlobalData.getInstance().setGlobalData(dataManager.getData());
                    ConfigDataInitializer.initCareFeatureUseConfigData(dataManager.getData());
                    emitter.onSuccess(result);
                }, e -> {
                    // A cache failure is only logged, and the original result is still emitted so
                    // the subscriber is not left waiting.
                    SCareLog.e(TAG, e.getMessage(), e);
                    emitter.onSuccess(result);
                }));
    }
}
