/*
 * Fetches the server configuration as an RxJava Single. If the request or parsing fails, it falls
 * back to the cached configuration so later steps still have data. initialize sends the query
 * flags given to the constructor with a configuration request. On a parsed response it sets the
 * analytics agreement flag, stores the data in the configuration data manager and GlobalData, and
 * points the Care network clients at the host base from the common section. Both failure paths go
 * through loadCache, which restores the cache, drops cached parts tied to the user when needed,
 * and then emits the FAIL payload it was given through onSuccess.
 */
package com.samsung.android.voc.common.initialize.datainitialize.module;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.GsonBuilder;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.GlobalData;
import com.samsung.android.voc.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.IDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.common.libnetwork.util.NetworkAutoValueGsonFactory;
import com.samsung.android.voc.common.initialize.datainitialize.common.InitializeException;
import com.samsung.android.voc.common.initialize.datainitialize.common.InitializeFailType;
import com.samsung.android.voc.common.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.common.libnetwork.network.care.client.CareApiClient;
import com.samsung.android.voc.common.libnetwork.network.care.data.CareNetworkData;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.sa.SamsungAnalyticsModule;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigDataInitializer {
    static final String TAG = ConfigDataInitializer.class.getSimpleName();
    /**
     * When true, a cache fallback also removes the lithium category data and the user-dependent
     * data, because the cached entries may belong to the previous account.
     */
    private final boolean isAccountChanged;
    /**
     * Own copy of the caller's flags, so later changes to the caller's map do not alter the
     * request; a null argument leaves it empty.
     */
    private Map<String,Boolean> queryMap = new HashMap<>();
    /**
     * Configuration data manager shared through GlobalDataManager; initialize writes fresh data
     * into it and loadCache reads the cached copy back from it.
     */
    IDataManager<ConfigurationData> dataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);

    public ConfigDataInitializer(Map<String,Boolean> queryMap, boolean isAccountChanged) {
        this.isAccountChanged = isAccountChanged;
        if(queryMap == null) {
            this.queryMap.clear();
        } else {
            this.queryMap.putAll(queryMap);
        }
    }

    /**
     * Nothing runs until the Single is subscribed; the request is sent from the subscribing thread
     * and the result arrives through the VocEngine listener callbacks below.
     */
    public Single<Pair<InitializeState, Object>> initialize() {
        return Single.create(emitter -> {
            SCareLog.d(TAG, "initialize Thread = " + Thread.currentThread());
            SCareLog.d(TAG, "queryMap : " + queryMap.toString());
            ApiManagerImpl.getInstance().requestNewConfiguration(new VocEngine.IListener() {
                @Override
                public void onServerResponse(int id, VocEngine.RequestType type, int code, List<Map<String, Object>> headers) {
                    // The listener gets only a request id, so the body is fetched from
                    // ApiManagerImpl by that id.
                    String response = ApiManagerImpl.getInstance().getResponse(id);
                    ConfigurationData configurationData;
                    // A body Gson cannot parse ends as null configurationData, the same as a body
                    // Gson maps to null, and the cache path below takes over.
                    try {
                        configurationData = new GsonBuilder()
                                .registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create())
                                .create().fromJson(response, ConfigurationData.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        configurationData = null;
                    }
                    if (configurationData == null) {
                        SCareLog.e(TAG, "ConfigurationData is null");
                        InitializeException initializeException = new InitializeException.Builder()
                                .setInitializeFailType(InitializeFailType.UNKNOWN)
                                .build();
                        // UNKNOWN marks a response that could not be turned into configuration
                        // data; the FAIL payload is handed to loadCache so it is emitted only
                        // after the cache has been restored.
                        loadCache(emitter, InitializeState.payloadEvent(InitializeState.FAIL, initializeException));
                    } else {
                        SCareLog.d(TAG, "Get ConfigurationData successful.");
                        // A non-empty terms list sets the analytics user agreement to false, while
                        // a missing or empty list sets it to true.
                        if(configurationData.getTerms() != null && !configurationData.getTerms().isEmpty()) {
                            SamsungAnalyticsModule.setUserAgreement(false);
                        } else {
                            SamsungAnalyticsModule.setUserAgreement(true);
                        }
                        // The manager and GlobalData are updated and the host base applied before
                        // onSuccess, so subscribers see the new configuration once they are
                        // notified.
                        dataManager.updateData(configurationData);
                        GlobalData.getInstance().setGlobalData(configurationData);
                        initCareFeatureUseConfigData(configurationData);
                        emitter.onSuccess(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                    }
                }

                @Override
                public void onDownloadProgress(int id, long progress, long total) {
                }

                @Override
                public void onUploadProgress(int id, long progress, long total) {
                }

                @Override
                public void onException(int requestId, VocEngine.RequestType type, int statusCode, int errorCode, String errorMsg) {
                    SCareLog.e(TAG, "onException statusCode : " + statusCode + ", errorCode : " + errorCode);
                    InitializeException initializeException;
                    // Status code 12 alone is reported as NETWORK_ERROR without codes; any other
                    // status becomes API_EXCEPTION carrying both values, e.g. status 500 with
                    // error code 4001 keeps 500 and 4001 in the exception.
                    if(statusCode == 12) {
                        initializeException = new InitializeException.Builder()
                                .setInitializeFailType(InitializeFailType.NETWORK_ERROR)
                                .build();
                    } else {
                        initializeException = new InitializeException.Builder()
                                .setInitializeFailType(InitializeFailType.API_EXCEPTION)
                                .setStatusCode(statusCode)
                                .setCareErrorCode(errorCode)
                                .build();
                    }
                    loadCache(emitter, InitializeState.payloadEvent(InitializeState.FAIL, initializeException));
                }
            },queryMap);
        });
    }

    /**
     * Also called from loadCache with cached data. Returns without change when the data, its
     * common section or its host base is null or empty; otherwise the host base goes to the
     * VocEngine if one exists, is saved in CareNetworkData, and CareApiClient is initialized from
     * it.
     */
    public static void initCareFeatureUseConfigData(ConfigurationData configurationData) {
        if (configurationData == null){
            return;
        }
        if (configurationData.getCommon() == null){
            return;
        }
        if (TextUtils.isEmpty(configurationData.getCommon().hostBase())){
            return;
        }
        if (ApiManagerImpl.getInstance().getEngine() != null) {
            ApiManagerImpl.getInstance().getEngine().setHostBase(configurationData.getCommon().hostBase());
        }
        CareNetworkData.setHostBase(BaseApplication.Companion.getInstance().getApplicationContext(),configurationData.getCommon().hostBase());
        // CareApiClient is initialized after setHostBase because it takes the host base with
        // protocol read back from CareNetworkData.
        CareApiClient.initialize(BaseApplication.Companion.getInstance().getApplicationContext(), CareNetworkData.getHostBaseWithProtocol(BaseApplication.Companion.getInstance()));
    }

    // When getting ConfigurationData fails, the cached configuration data is loaded instead.
    final void loadCache(SingleEmitter<Pair<InitializeState, Object>> emitter, Pair<InitializeState, Object> initializeStatePayloadPair) {
        SCareLog.d(TAG, "loadCache");
        // Cache loading runs on the io scheduler, so the emitter may be completed on a different
        // thread than the one that made the request.
        dataManager.loadCache()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(b -> {
                    // Read only to test for a missing account; a null account is treated the same
                    // as a changed one below.
                    AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();

                    // Lithium category data is removed only when the account changed, while
                    // user-dependent data is also removed when no account is known.
                    if(isAccountChanged) {
                        SCareLog.d(TAG, "account is changed. remove lithium category cache data");
                        ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) this.dataManager;
                        configurationDataManager.removeLithiumCategoryData();
                    }

                    if(accountData == null || this.isAccountChanged) {
                        SCareLog.d(TAG, "account is null or changed. removeUserDependentData");
                        ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) dataManager;
                        configurationDataManager.removeUserDependentData();
                    }
                    // Whatever the cache produced, after the removals above, becomes the global
                    // configuration and has its host base applied.
                    GlobalData.getInstance().setGlobalData(this.dataManager.getData());
                    initCareFeatureUseConfigData(this.dataManager.getData());
                    // The payload passed in is emitted unchanged, so a successful cache load still
                    // reports FAIL with its original exception.
                    emitter.onSuccess(initializeStatePayloadPair);
                }, throwable -> {
                    // A failed cache load is logged and the same FAIL payload is emitted through
                    // onSuccess, not onError.
                    SCareLog.e(TAG, throwable.getMessage(), throwable);
                    emitter.onSuccess(initializeStatePayloadPair);
                });
    }
}
