/*
 * Builds the RxJava Completables for first-run configuration: global data setup, marking the intro
 * as checked, fetching a general CSC code on unified-CSC devices, and sending the EULA agreement
 * and notification settings to the server. Each network step wraps a callback-based VocEngine
 * request. The listener ends the emitter, and disposing the Completable asks ApiManagerImpl to
 * discard requests from that listener. The EULA chain first applies the marketing choice, then
 * checks for a signed-in account with a non-empty access token. Only then do the agreement and
 * notification requests run, in that order.
 */
package com.samsung.android.voc.app.disclaimer;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.api.VocHttpException;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.device.DeviceInfoUtils;
import com.samsung.android.voc.common.initialize.datainitialize.DataInitializer;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.push.VocNotification;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ConfigurationCompletables {
    private static final String TAG = "Config";

    /**
     * Delegates wholly to DataInitializer, which supplies the Completable that callers subscribe
     * to.
     */
    static Completable createInitializeGlobalDataCompletable(Context context) {
        return DataInitializer.init(context);
    }

    static Completable createFinishCompletable(Context context) {
        // fromAction defers the flag write until subscription, so it runs only at the point where
        // it sits in the caller's chain.
        return Completable.fromAction(() -> CommonData.getInstance().setIntroChecked());
    }

    /**
     * Finishes at once when the device is not a unified CSC model or a general CSC is already
     * stored, so the request is only made while no value has been saved.
     */
    static Completable createUnifiedCscDeviceConfiguration() {
        if (!SecUtilityWrapper.isUnifiedCscModel()) {
            return Completable.complete();
        }
        if (null != DeviceInfoUtils.getGeneralCsc()) {
            return Completable.complete();
        }
        return Completable.create(emitter -> {
            VocEngine.IListener listener = new VocEngine.IListener() {
                @Override
                public void onServerResponse(int requestID, VocEngine.RequestType requestType, int status, List<Map<String, Object>> contents) {
                    // Only the first response map is read. A "csc" value is saved only when it has
                    // exactly three characters: "ABC" is stored, while "AB" or a missing key
                    // leaves the stored value untouched.
                    Map<String, Object> content = contents.get(0);
                    String csc = null;
                    if(content != null && !content.isEmpty()){
                        csc = (String) content.get("csc");
                    }
                    if (csc != null && csc.length() == 3) {
                        CommonData.setGeneralCsc(csc);
                        SCareLog.i(TAG, "General csc : " + csc);
                    }

                    // Completes even when no valid CSC came back, so the caller's chain goes on.
                    emitter.onComplete();
                }

                @Override
                public void onException(int requestID, VocEngine.RequestType requestType, int status, int errorCode, String message) {
                    // The failure is only printed, and the stream still completes instead of
                    // erroring, so a failed CSC lookup never stops the configuration chain.
                    new VocHttpException.Builder()
                            .requestType(requestType)
                            .errorCode(errorCode)
                            .code(status)
                            .message(message)
                            .build()
                            .printStackTrace();

                    emitter.onComplete();
                }

                @Override
                public void onDownloadProgress(int requestID, long downloaded, long total) {

                }

                @Override
                public void onUploadProgress(int requestID, long uploaded, long total) {

                }
            };
            ApiManagerImpl.getInstance().requestGeneralCsc(listener);
            // Registered after the request is issued; on dispose, requests made with this listener
            // are discarded.
            emitter.setCancellable(() -> ApiManagerImpl.getInstance().discardAllRequestsFrom(listener));
        });

    }

    static Completable createEULACompletable(boolean isGlobalPP) {
        return Completable.fromAction(() -> {
            // The marketing group is switched by isGlobalPP before the token check, so this
            // setting is applied even when no server calls follow.
            VocNotification.Group.MARKETING.setEnable(isGlobalPP);
        }).andThen(Single.<Boolean>create(emitter -> {
            AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();

            // True only when signed in, account data exists and its access token is non-empty. For
            // example, signed in with an empty token gives false, and the chain completes without
            // any request.
            boolean hasToken = SamsungAccountUtil.isSignIn(CommonData.getInstance().getAppContext()) && accountData != null && !TextUtils.isEmpty(accountData.mAccessToken);
            emitter.onSuccess(hasToken);
        }).flatMapCompletable(hasToken -> hasToken ? createEULACompletableInner().andThen(createNotificationCompletable()) : Completable.complete()));
    }

    /**
     * Sends eulaAgreement=true as an EULA_AGREEMENT request and completes on any server response,
     * whatever its status.
     */
    private static Completable createEULACompletableInner() {
        return Completable.create(emitter -> {
            Map<String, Object> parameter = new HashMap<>();
            parameter.put("eulaAgreement", true);

            VocEngine.IListener listener = new VocEngine.IListener() {
                @Override
                public void onServerResponse(int requestID, VocEngine.RequestType requestType, int status, List<Map<String, Object>> contentsList) {
                    emitter.onComplete();
                }

                @Override
                public void onException(int requestID, VocEngine.RequestType requestType, int status, int errorCode, String message) {
                    VocHttpException vht = new VocHttpException.Builder().requestType(requestType).errorCode(errorCode).code(status).message(message).build();
                    // tryOnError returns false when the emitter is already disposed or terminated;
                    // the exception is then logged at debug level rather than delivered.
                    if (!emitter.tryOnError(vht)) {
                        SCareLog.d(TAG, "EULAException", vht);
                    }
                }

                @Override
                public void onDownloadProgress(int requestID, long downloaded, long total) {

                }

                @Override
                public void onUploadProgress(int requestID, long uploaded, long total) {

                }
            };
            ApiManagerImpl.getInstance().request(listener, VocEngine.RequestType.EULA_AGREEMENT, parameter);
            emitter.setCancellable(() -> ApiManagerImpl.getInstance().discardAllRequestsFrom(listener));
        });
    }

    /**
     * Same completion pattern as the EULA step. Unlike the CSC step, a failure here ends the
     * stream with a VocHttpException.
     */
    private static Completable createNotificationCompletable() {
        return Completable.create(emitter -> {
            VocEngine.IListener listener = new VocEngine.IListener() {
                @Override
                public void onServerResponse(int requestID, VocEngine.RequestType requestType, int status, List<Map<String, Object>> contentsList) {
                    emitter.onComplete();
                }

                @Override
                public void onException(int requestID, VocEngine.RequestType requestType, int status, int errorCode, String message) {
                    VocHttpException vht = new VocHttpException.Builder().requestType(requestType).errorCode(errorCode).code(status).message(message).build();
                    if (!emitter.tryOnError(vht)) {
                        SCareLog.d(TAG, "NotifiException", vht);
                    }
                }

                @Override
                public void onDownloadProgress(int requestID, long downloaded, long total) {

                }

                @Override
                public void onUploadProgress(int requestID, long uploaded, long total) {

                }
            };
            VocNotification.sendToServer(listener);
            emitter.setCancellable(() -> ApiManagerImpl.getInstance().discardAllRequestsFrom(listener));
        });
    }


}
