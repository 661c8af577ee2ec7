/*
 * Downloads the category list for the configured tlcId and stores it in the configuration data
 * and, outside OS beta mode, in the category manager. initialize first checks for a network
 * connection and then for a non-empty tlcId, and emits FAIL with NETWORK_ERROR or
 * CONFIG_DATA_EMPTY before any request. The request runs on the io scheduler. A response, even a
 * null one, emits SUCCESS. A LithiumApiException becomes an API_EXCEPTION FAIL, and any other
 * error goes to the emitter's error channel.
 */
package com.samsung.android.voc.initialize.datainitialize.module;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.community.category.CategoryManager;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.lithium.category.CategoryListResp;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeException;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeFailType;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LithiumCategoryDataInitializer {
    private static final String TAG = LithiumCategoryDataInitializer.class.getSimpleName();

    /**
     * The category id used as the request parameter; empty or null stops initialization with
     * CONFIG_DATA_EMPTY.
     */
    private final String tlcId;

    public LithiumCategoryDataInitializer(String tlcId) {
        this.tlcId = tlcId;
    }

    public Single<Pair<InitializeState, Object>> initialize() {
        return Single.create(emitter -> {
            Log.i(TAG, "initialize Thread = " + Thread.currentThread());

            // The network is checked first, so an offline device with an empty tlcId reports
            // NETWORK_ERROR.
            if (!NetworkUtil.isNetworkAvailable()) {
                Log.e(TAG, "network is not available");

                InitializeException exception = new InitializeException.Builder().setInitializeFailType(InitializeFailType.NETWORK_ERROR).build();
                emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, exception));
                return;
            }

            if (TextUtils.isEmpty(tlcId)) {
                Log.e(TAG, "tlcId is empty");

                InitializeException exception = new InitializeException.Builder().setInitializeFailType(InitializeFailType.CONFIG_DATA_EMPTY).build();
                emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, exception));
                return;
            }

            // The request combines the community id from the shared Lithium network data, the
            // tlcId and the current Lithium headers.
            LithiumAPIClient.getService().getCategoryList(LithiumNetworkData.INSTANCE.getCommunityId(), tlcId, LithiumHeaderHelper.getHeaders())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleObserver<CategoryListResp>() {
                        // The request's disposable is not linked to the emitter, so disposing the
                        // returned Single leaves the request running.
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(CategoryListResp categoryListResp) {
                            Log.i(TAG, "getCategoryList success");

                            // A null response stores nothing but still emits SUCCESS below.
                            if (categoryListResp != null) {
                                ((ConfigurationDataManager) GlobalDataManager.getInstance()
                                        .getDataManager(GlobalDataType.CONFIGURATION_DATA)).updateNormalLithiumCategoryData(categoryListResp);

                                // In OS beta mode the list is kept only in the configuration data,
                                // and the category manager is left unchanged.
                                if (!Util.isOsBetaMode()) {
                                    CategoryManager.getInstance().updateCategoryData(categoryListResp);
                                }
                            } else {
                                Log.e(TAG, "normalCategoryResp is null");
                            }

                            emitter.onSuccess(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only Lithium API errors become a FAIL value carrying the status and
                            // error codes; other throwables reach the subscriber as errors.
                            if (e instanceof LithiumApiException) {
                                LithiumApiException ex = (LithiumApiException) e;

                                Log.e(TAG, "api errorCode : " + ex.getErrorCode());

                                InitializeException exception = new InitializeException.Builder()
                                        .setInitializeFailType(InitializeFailType.API_EXCEPTION)
                                        .setStatusCode(ex.getStatusCode())
                                        .setLithiumErrorCode(ex.getErrorCode())
                                        .build();
                                emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, exception));
                            } else {
                                emitter.onError(e);
                            }
                        }
                    });
        });
    }

}
