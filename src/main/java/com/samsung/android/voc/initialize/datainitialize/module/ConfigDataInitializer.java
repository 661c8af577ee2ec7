/*
 * Fetches the app configuration from the server and publishes it as the shared configuration data.
 * Failures come back as a FAIL value on the success channel. initialize builds a Single that sends
 * the request with the stored query map when subscribed. A parsed response is adjusted, stored in
 * the configuration data manager and the global data holder, and yields SUCCESS. An unparsable
 * response or a request exception falls back to loadCache, which reloads the cached configuration,
 * prunes account-bound parts, publishes what remains and then emits the prepared FAIL pair.
 */
package com.samsung.android.voc.initialize.datainitialize.module;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.gson.GsonBuilder;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.common.usabilitylog.sa.SamsungAnalyticsModule;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.voc.data.GlobalData;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.common.IDataManager;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.common.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.data.util.AutoValueGsonFactory;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeException;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeFailType;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigDataInitializer {
    private static final String TAG = ConfigDataInitializer.class.getSimpleName();

    /**
     * Holds the cache-load subscriptions started by loadCache.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Private copy of the request query parameters; it stays empty when the constructor gets null.
     */
    private final Map<String, Boolean> queryMap = new HashMap<>();
    /**
     * Resolved once from the global registry when the object is built; the success path and the
     * cache fallback both use it to update and read configuration.
     */
    private final IDataManager<ConfigurationData> dataManager =
            GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
    /**
     * When true, the cache fallback drops cached category data and user-dependent data before
     * publishing.
     */
    private final boolean isAccountChanged;

    /**
     * Entries are copied with putAll, so later changes to the caller's map do not affect the
     * request.
     */
    public ConfigDataInitializer(Map<String, Boolean> queryMap, boolean isAccountChanged) {
        this.isAccountChanged = isAccountChanged;

        if (queryMap == null) {
            this.queryMap.clear();
        } else {
            this.queryMap.putAll(queryMap);
        }
    }

    /**
     * Mutates the given object in place, so it must run before the object is stored. The beta
     * community's khoros value is copied to the top level only when COMMUNITYWEB and KHOROS are
     * both absent from the features and the beta community type is exactly "NATIVE". Example:
     * features [KHOROS] with a NATIVE beta leaves khoros unchanged, while null features with a
     * NATIVE beta copy it.
     */
    private void setBetaKhorosToCountryKhoros(ConfigurationData configurationData) {
        List<String> features = configurationData.getFeatures();
        OsBetaData betaTest = configurationData.getBetaTest();
        boolean isCommunityWebFeatureEnabled = false;
        boolean isKhorosFeatureEnabled = false;
        boolean isBetaNative = false;

        if (features != null && features.contains(Feature.COMMUNITYWEB.name())) {
            isCommunityWebFeatureEnabled = true;
        }

        if (features != null && features.contains(Feature.KHOROS.name())) {
            isKhorosFeatureEnabled = true;
        }

        if (betaTest != null
                && (betaTest.getCommunity() != null)
                && TextUtils.equals(betaTest.getCommunity().type(), "NATIVE")) {
            isBetaNative = true;
        }

        // isBetaNative being true guarantees that betaTest and its community are non-null here.
        if (!isCommunityWebFeatureEnabled && !isKhorosFeatureEnabled && isBetaNative) {
            configurationData.setKhoros(betaTest.getCommunity().khoros());
        }
    }

    /**
     * Nothing is sent until subscription, and each subscription sends a new request. The emitter
     * is completed from the listener callbacks rather than from this lambda.
     */
    public Single<Pair<InitializeState, Object>> initialize() {
        return Single.create(emitter -> {
            Log.i(TAG, "initialize Thread = " + Thread.currentThread());
            Log.i(TAG, "queryMap : " + queryMap.toString());

            ApiManager.getInstance().requestNewConfiguration(new VocEngine.IListener() {
                @Override
                public void onServerResponse(int txId,
                                             VocEngine.RequestType requestType,
                                             int statusCode,
                                             List<Map<String, Object>> list) {

                    // The body is fetched by transaction id; the list argument is not used.
                    String jsonResult = ApiManager.getInstance().getResponse(txId);

                    // Gson returns null for a null or empty body, which is what leads to the null
                    // branch below.
                    ConfigurationData configurationData = new GsonBuilder()
                            .registerTypeAdapterFactory(AutoValueGsonFactory.create())
                            .create()
                            .fromJson(jsonResult, ConfigurationData.class);

                    // An unreadable response is treated like a failed request: it falls back to
                    // the cache with an UNKNOWN failure type.
                    if (configurationData == null) {
                        Log.e(TAG, "ConfigurationData is null");

                        InitializeException exception =
                                new InitializeException.Builder().setInitializeFailType(InitializeFailType.UNKNOWN).build();

                        loadCache(emitter, InitializeState.payloadEvent(InitializeState.FAIL, exception));
                    } else {
                        Log.i(TAG, "Get ConfigurationData successful.");

                        // A non-empty terms list turns the analytics user agreement off; null or
                        // empty terms turn it on.
                        if (configurationData.getTerms() != null && !configurationData.getTerms().isEmpty()) {
                            SamsungAnalyticsModule.setUserAgreement(false);
                        } else {
                            SamsungAnalyticsModule.setUserAgreement(true);
                        }

                        // Runs before updateData so the stored and published objects already carry
                        // the copied khoros value.
                        setBetaKhorosToCountryKhoros(configurationData);

                        dataManager.updateData(configurationData);
                        GlobalData.getInstance().setGlobalData(configurationData);

                        emitter.onSuccess(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                    }
                }

                @Override
                public void onException(int txId,
                                        VocEngine.RequestType requestType,
                                        int statusCode,
                                        int careErrorCode,
                                        String s) {
                    // Any status other than 12 becomes API_EXCEPTION carrying both codes, and both
                    // cases fall back to the cache.
                    Log.e(TAG, "onException statusCode : " + statusCode + ", errorCode : " + careErrorCode);

                    InitializeException exception = null;
                    // status code 12: request could not reach the server
                    if (statusCode == 12) {
                        exception =
                                new InitializeException.Builder().setInitializeFailType(InitializeFailType.NETWORK_ERROR).build();
                    } else {
                        exception =
                                new InitializeException.Builder().setInitializeFailType(InitializeFailType.API_EXCEPTION)
                                        .setStatusCode(statusCode)
                                        .setCareErrorCode(careErrorCode)
                                        .build();
                    }

                    loadCache(emitter, InitializeState.payloadEvent(InitializeState.FAIL, exception));
                }

                @Override
                public void onUploadProgress(int transactionId, long uploadedSize, long totalSize) {

                }

                @Override
                public void onDownloadProgress(int transactionId, long downloadedSize, long totalSize) {

                }
            }, queryMap);
        });
    }

    /**
     * The result is built by the caller and emitted unchanged whether the cache load succeeds or
     * fails. The cache only repopulates the global data so the app can continue with stale
     * configuration.
     */
    private void loadCache(final SingleEmitter<Pair<InitializeState, Object>> emitter,
                           Pair<InitializeState, Object> result) {
        Log.i(TAG, "loadCache");

        disposable.add(dataManager.loadCache()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(flag -> {
                    // The account is read before pruning, because a null account alone is enough
                    // to strip user-dependent data.
                    final AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA)
                            .getData();

                    // A changed account drops the cached category data both in the configuration
                    // manager and in the category manager.
                    if (isAccountChanged) {
                        Log.i(TAG, "account is changed. remove lithium category cache data");
                        ((ConfigurationDataManager) dataManager).removeLithiumCategoryData();

                        CategoryManager.getInstance().clearCategoryData();
                    }

                    // Example: an account that is present and unchanged removes nothing, while a
                    // null account or a changed account removes user-dependent data.
                    if (accountData == null || isAccountChanged) {
                        Log.i(TAG, "account is null or changed. removeUserDependentData");
                        ((ConfigurationDataManager) dataManager).removeUserDependentData();
                    }

                    // Publishes whatever the manager holds after pruning; the flag from loadCache
                    // is not checked.
                    GlobalData.getInstance().setGlobalData(dataManager.getData());

                    emitter.onSuccess(result);
                }, error -> {
                    // A cache error is only logged; the same FAIL result is emitted, so callers
                    // see the original failure rather than the cache error.
                    Log.e(TAG, error.getMessage(), error);

                    emitter.onSuccess(result);
                }));
    }
}
