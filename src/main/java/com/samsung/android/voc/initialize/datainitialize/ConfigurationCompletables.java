/*
 * Builds the RxJava sources that load device configuration from the server during data
 * initialization. The CSC Completable asks the server for a general CSC only on unified-CSC models
 * that have none stored yet, and it completes on both the response and the error path, so a failed
 * lookup never stops the chain. The configuration Single requests new configuration, parses the
 * JSON body into ConfigurationData, stores it in the global data holders, may start Adobe
 * analytics, and then emits it. Both sources send their request on subscribe through a listener
 * registered with ApiManager, and they discard that listener's requests when the subscription is
 * disposed. The last factory hands off to DataInitializer.
 */
package com.samsung.android.voc.initialize.datainitialize;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.api.VocHttpException;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogManager;
import com.samsung.android.voc.data.GlobalData;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.util.AutoValueGsonFactory;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ConfigurationCompletables {

    /**
     * Returns a Completable that fetches and stores the general CSC when it is needed, and
     * otherwise completes at once.
     */
    static Completable createUnifiedCscDeviceConfiguration() {
        // This condition is checked when the method is called, not when the Completable is
        // subscribed, so the result reflects the state at creation time.
        if (SecUtilityWrapper.isUnifiedCscModel() && CommonData.getGeneralCsc() == null) {
            return Completable.create(
                    emitter -> {
                        final VocEngine.IListener configurationListener = new VocEngine.IListener() {
                            @Override
                            public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int responseCode, List<Map<String, Object>> parameterMapList) {
                                // Only the first map of the response list is read. A null or empty
                                // map leaves cscCode null.
                                final Map<String, Object> result = parameterMapList.get(0);

                                final String cscCode;
                                if (result != null && !result.isEmpty()) {
                                    cscCode = (String) result.get("csc");
                                }
                                else {
                                    cscCode = null;
                                }

                                // Only a three-character code is saved. For example, "ABC" is
                                // stored, while "AB" or null leaves the general CSC unset.
                                if (cscCode != null && cscCode.length() == 3) {
                                    CommonData.setGeneralCsc(cscCode);
                                }

                                // The Completable completes whether or not a code was saved.
                                emitter.onComplete();
                            }

                            @Override
                            public void onUploadProgress(int transactionId, long uploaded, long total) {
                            }

                            @Override
                            public void onDownloadProgress(int transactionId, long downloaded, long total) {
                            }

                            @Override
                            public void onException(int transactionId, VocEngine.RequestType requestType, int responseCode, int exceptionCode, String errormessage) {
                                // The error is only printed and not passed on. The Completable
                                // still completes below, so later steps run without a CSC.
                                new VocHttpException.Builder()
                                        .requestType(requestType)
                                        .errorCode(exceptionCode)
                                        .code(responseCode)
                                        .message(errormessage)
                                        .build()
                                        .printStackTrace();

                                emitter.onComplete();
                            }
                        };

                        ApiManager.getInstance().requestGeneralCsc(configurationListener);
                        // Disposing the subscription discards any pending requests that were made
                        // with this listener.
                        emitter.setCancellable(() -> ApiManager.getInstance().discardAllRequestsFrom(configurationListener));
                    }
            );
        }
        else {
            return Completable.complete();
        }
    }

    /**
     * Returns a Single that emits the parsed configuration, or an error if the request fails or
     * the body cannot be parsed.
     */
    static Single<ConfigurationData> createConfigurationSingle() {
        return Single.create(
                emitter -> {
                    final VocEngine.IListener configurationListener = new VocEngine.IListener() {
                        @Override
                        public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int responseCode, List<Map<String, Object>> parameterMapList) {
                            // The raw body is taken from ApiManager by transaction id, not from
                            // parameterMapList.
                            final String response = ApiManager.getInstance().getResponse(transactionId);
                            // The AutoValueGsonFactory adapters are registered so that Gson can
                            // build ConfigurationData from the JSON.
                            final Gson gson = new GsonBuilder().registerTypeAdapterFactory(AutoValueGsonFactory.create()).create();
                            final ConfigurationData configurationData;
                            try {
                                configurationData = gson.fromJson(response, ConfigurationData.class);
                            } catch (JsonParseException e) {
                                // tryOnError does not throw if the emitter is already disposed,
                                // and the return skips storing any data.
                                emitter.tryOnError(e);
                                return;
                            }

                            // The data is stored in both global holders before onSuccess, so
                            // subscribers run after the new configuration is in place.
                            GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).updateData(configurationData);
                            GlobalData.getInstance().setGlobalData(configurationData);

                            // The flags are read from the same manager that was just updated with
                            // this configuration.
                            final ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
                            if (configurationDataManager.isAdobeEnable()) {
                                Bundle param = new Bundle();
                                param.putString("countryCode", configurationDataManager.getCountryCode());
                                // Adobe analytics is started with the configuration's country
                                // code, passed in a Bundle under the key "countryCode".
                                UsabilityLogManager.getInstance().initializeAnalyticsModule(UsabilityLogManager.AnalyticsModuleType.ADOBE_ANALYTICS, VocApplication.getVocApplication(), param);
                            }

                            emitter.onSuccess(configurationData);
                        }

                        @Override
                        public void onUploadProgress(int transactionId, long uploaded, long total) {

                        }

                        @Override
                        public void onDownloadProgress(int transactionId, long downloaded, long total) {

                        }

                        @Override
                        public void onException(int transactionId, VocEngine.RequestType requestType, int responseCode, int exceptionCode, String errormessage) {
                            final VocHttpException exception = new VocHttpException.Builder()
                                    .requestType(requestType)
                                    .errorCode(exceptionCode)
                                    .code(responseCode)
                                    .message(errormessage)
                                    .build();

                            // If the subscriber is already gone, the failure is only logged at
                            // debug level instead of being delivered.
                            if (!emitter.tryOnError(exception)) {
                                Log.d("Config", "CongigurationException", exception);
                            }
                        }
                    };

                    final Map<String, Boolean> parameterMap = new HashMap<>();
                    // The request always sends isFirst set to true.
                    parameterMap.put("isFirst", true);

                    ApiManager.getInstance().requestNewConfiguration(configurationListener, parameterMap);
                    // Disposal discards this listener's pending requests, the same as in the CSC
                    // source.
                    emitter.setCancellable(() -> ApiManager.getInstance().discardAllRequestsFrom(configurationListener));
                }
        );
    }

    /**
     * Delegates to DataInitializer.initialize with the given context, so callers get it from the
     * same factory class as the network sources.
     */
    static Completable createInitializeCompletable(final Context context) {
        return DataInitializer.initialize(context);
    }
}
