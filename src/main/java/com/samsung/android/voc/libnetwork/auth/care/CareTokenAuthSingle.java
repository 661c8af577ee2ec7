/*
 * Wraps one Members token request as an RxJava Single that emits a state/payload pair. On
 * subscription a Listener is created, handed to the observer as its Disposable, and then sends
 * either a create-token or a refresh-token request through a VocEngine it owns. The engine's
 * callbacks are mapped to a single emission: a SUCCESS state carrying a Bundle with the access and
 * refresh tokens, or a FAIL state carrying an AuthException. Failures are delivered through
 * onSuccess, never onError. Each path checks isDisposed before emitting and disposes afterwards,
 * so a disposed subscription gets no emission.
 */
package com.samsung.android.voc.libnetwork.auth.care;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.common.auth.FailType;
import com.samsung.android.voc.data.common.auth.State;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.libnetwork.auth.common.AuthException;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class CareTokenAuthSingle extends Single<Pair<State, Object>> {

    private static final String TAG = CareTokenAuthSingle.class.getSimpleName();

    public enum RequestType {
        CREATE_TOKEN,
        REFRESH_TOKEN
    }

    private Context mContext;
    private RequestType mType;
    /**
     * Only the three-argument constructor sets this; it is passed on unchanged when the type is
     * REFRESH_TOKEN.
     */
    private String mRefreshToken;

    public CareTokenAuthSingle(@NonNull Context context, @NonNull RequestType type) {
        mContext = context;
        mType = type;
    }

    public CareTokenAuthSingle(@NonNull Context context, @NonNull RequestType type, @NonNull String refreshToken) {
        this(context, type);
        mRefreshToken = refreshToken;
    }

    /**
     * A new Listener and VocEngine are built per subscription, so each subscribe issues its own
     * request.
     */
    @Override
    protected void subscribeActual(SingleObserver<? super Pair<State, Object>> observer) {

        Listener listener = new Listener(mContext, observer);
        // The Disposable is handed over before the request starts, letting the observer dispose
        // before any callback arrives; emissions then get dropped by the isDisposed checks.
        observer.onSubscribe(listener);

        // The switch covers both enum values; the request is sent on the subscribing thread and
        // the result comes back through mApiListener.
        switch (mType) {
            case CREATE_TOKEN:
                listener.createToken();
                break;
            case REFRESH_TOKEN:
                listener.refreshToken(mRefreshToken);
                break;
        }
    }


    /**
     * Bridges VocEngine callbacks to one observer emission; its disposed flag is shared by the
     * callbacks and the RxJava side.
     */
    private static final class Listener implements Disposable {
        private Context mContext;
        private SingleObserver<? super Pair<State, Object>> mObserver;
        private AtomicBoolean disposed = new AtomicBoolean(false);
        private VocEngine mEngine;
        /**
         * Translates server replies and errors into State payloads; after emitting it calls
         * dispose so any later callback is ignored.
         */
        VocEngine.IListener mApiListener = new VocEngine.IListener() {
            @Override
            public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> parameterMapList) {
                Log.d(TAG, "[onServerResponse] requestType : " + requestType.name());
                boolean isSuccess = true;
                String accessToken = null;
                String refreshToken = null;

                // Request types other than the two token ones skip parsing, leaving isSuccess true
                // and both tokens null, which is then emitted as a success.
                switch (requestType) {
                    case GET_ACCESS_TOKEN:
                    case REFRESH_ACCESS_TOKEN: {
                        // The break here leaves the outer switch, not just this block, so an empty
                        // reply goes straight to the failure emission.
                        if (parameterMapList == null || parameterMapList.isEmpty()) {
                            Log.d(TAG, "[onServerResponse] parameterMapList is empty");
                            isSuccess = false;
                            break;
                        }

                        Map<String, Object> firstResultMap = parameterMapList.get(0);

                        // Both keys are checked independently; missing either one fails the whole
                        // response even if the other token was read.
                        if (firstResultMap.containsKey("access_token")) {
                            accessToken = (String) firstResultMap.get("access_token");
                        } else {
                            Log.d(TAG, "[onServerResponse] Server response does not contains Samsung Members access Token");
                            isSuccess = false;
                        }

                        if (firstResultMap.containsKey("refresh_token")) {
                            refreshToken = (String) firstResultMap.get("refresh_token");
                        } else {
                            Log.d(TAG, "[onServerResponse] Server response does not contains Samsung Members refresh Token");
                            isSuccess = false;
                        }
                    }
                    break;
                }

                // Emission happens at most once: dispose right after onSuccess makes every later
                // callback skip this block.
                if (!isDisposed()) {
                    if (isSuccess) {
                        Bundle bundle = new Bundle();
                        bundle.putString("samsung_members_access_token", accessToken);
                        bundle.putString("samsung_members_refresh_token", refreshToken);
                        mObserver.onSuccess(State.payloadEvent(State.SUCCESS, bundle));
                        dispose();
                    } else {
                        // A malformed success reply carries FailType.UNKNOWN with no status or
                        // error code, unlike the onException paths.
                        AuthException authException = new AuthException.Builder().setFailType(FailType.UNKNOWN).build();
                        mObserver.onSuccess(State.payloadEvent(State.FAIL, authException));
                        dispose();
                    }
                }
            }

            @Override
            public void onUploadProgress(int transactionId, long receivedSoFar, long totalSize) {

            }

            @Override
            public void onDownloadProgress(int transactionId, long receivedSoFar, long totalSize) {

            }

            @Override
            public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String errorMessage) {
                Log.d(TAG, "[onException] requestType : " + requestType.name() + ", errorCode : " + String.valueOf(errorCode));
                // For GET_ACCESS_TOKEN, error code 4004 maps to SA_TOKEN_EXPIRED and any other
                // code to API_EXCEPTION; request types other than the two token ones emit nothing.
                switch (requestType) {
                    case GET_ACCESS_TOKEN:
                        switch (errorCode) {
                            case 4004: {
                                if (!isDisposed()) {
                                    AuthException authException = new AuthException.Builder()
                                            .setFailType(FailType.SA_TOKEN_EXPIRED)
                                            .setStatusCode(statusCode)
                                            .setCareErrorCode(errorCode)
                                            .build();
                                    mObserver.onSuccess(State.payloadEvent(State.FAIL, authException));
                                    dispose();
                                }
                            }
                            break;
                            default: {
                                if (!isDisposed()) {
                                    AuthException authException = new AuthException.Builder()
                                            .setFailType(FailType.API_EXCEPTION)
                                            .setStatusCode(statusCode)
                                            .setCareErrorCode(errorCode)
                                            .build();
                                    mObserver.onSuccess(State.payloadEvent(State.FAIL, authException));
                                    dispose();
                                }
                            }
                            break;
                        }
                        break;
                    // For REFRESH_ACCESS_TOKEN, codes 4004, 4045 and 4046 all map to
                    // SA_TOKEN_EXPIRED and any other code to API_EXCEPTION, each carrying the
                    // status and error code.
                    case REFRESH_ACCESS_TOKEN:
                        switch (errorCode) {
                            case 4004: {
                                if (!isDisposed()) {
                                    AuthException authException = new AuthException.Builder()
                                            .setFailType(FailType.SA_TOKEN_EXPIRED)
                                            .setStatusCode(statusCode)
                                            .setCareErrorCode(errorCode)
                                            .build();
                                    mObserver.onSuccess(State.payloadEvent(State.FAIL, authException));
                                    dispose();
                                }
                            }
                            break;
                            case 4045:
                            case 4046: {
                                Log.d(TAG, "care refresh token is invalid. should call create token after refresing sa token");

                                if (!isDisposed()) {
                                    AuthException authException = new AuthException.Builder()
                                            .setFailType(FailType.SA_TOKEN_EXPIRED)
                                            .setStatusCode(statusCode)
                                            .setCareErrorCode(errorCode)
                                            .build();
                                    mObserver.onSuccess(State.payloadEvent(State.FAIL, authException));
                                    dispose();
                                }
                            }
                            break;
                            default: {
                                if (!isDisposed()) {
                                    AuthException authException = new AuthException.Builder()
                                            .setFailType(FailType.API_EXCEPTION)
                                            .setStatusCode(statusCode)
                                            .setCareErrorCode(errorCode)
                                            .build();
                                    mObserver.onSuccess(State.payloadEvent(State.FAIL, authException));
                                    dispose();
                                }
                            }
                            break;
                        }
                        break;
                }
            }
        };

        Listener(@NonNull Context context, @NonNull SingleObserver<? super Pair<State, Object>> observer) {
            mContext = context;
            mObserver = observer;
            // The engine is bound to this listener's callback object, so every response for
            // requests made through mEngine lands in mApiListener.
            mEngine = new VocEngine(context, mApiListener);
        }

        /**
         * Only flips the flag, so repeated calls are harmless; nothing here cancels the request
         * already handed to mEngine, it just stops the result from being emitted.
         */
        @Override
        public void dispose() {
            Log.d(TAG, "dispose");
            disposed.compareAndSet(false, true);
        }

        @Override
        public boolean isDisposed() {
            return disposed.get();
        }

        void createToken() {
            String userId = null;
            String apiServerUrl = null;
            String accessToken = null;

            Log.d(TAG, "createToken");

            // When no account data is stored, the guid, server URL and token all stay null and are
            // still put into the map as null values.
            AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
            if (accountData != null) {
                userId = accountData.mUserId;
            }

            if (accountData != null) {
                apiServerUrl = accountData.mApiServerURL;
            }

            if (accountData != null) {
                accessToken = accountData.mAccessToken;

            }

            Map<String, Object> parameterMap = new HashMap<>();
            parameterMap.put("grant_type", "password");
            parameterMap.put("sa_guid", userId);
            parameterMap.put("sa_url", apiServerUrl);
            parameterMap.put("sa_token", accessToken);
            parameterMap.put("sa_app_id", "YOUR_SA_APP_ID");
            parameterMap.put("sa_auth", SamsungAccountUtil.getSamsungAccountAuth());
            parameterMap.put("dvc_uuid", CommonData.getInstance().getDeviceSerialNo());
            parameterMap.put("dvc_imei", DeviceInfo.getDeviceId(mContext));
            // Product code and members id are added only when non-empty, while the earlier fields
            // are always present even when null.
            if (!TextUtils.isEmpty(SecUtilityWrapper.getProductCode())) {
                parameterMap.put("dvc_prd_cd", SecUtilityWrapper.getProductCode());
            } else {
                Log.d(TAG, "Product code is empty");
            }

            String membersId = ((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).getMembersId();
            if (!TextUtils.isEmpty(membersId)) {
                parameterMap.put("mbrs_id", membersId);
            } else {
                Log.d(TAG, "Members id is empty");
            }

            // These emptiness checks only log; the request below is sent regardless of which
            // values are missing.
            if (TextUtils.isEmpty(userId)) {
                Log.d(TAG, "Samsung Account guid is empty");
            }

            if (TextUtils.isEmpty(apiServerUrl)) {
                Log.d(TAG, "Samsung Account Api server url is empty");
            }

            if (TextUtils.isEmpty(accessToken)) {
                Log.d(TAG, "Samsung Account accessToken is empty");
            }

            if (TextUtils.isEmpty(SamsungAccountUtil.getSamsungAccountAuth())) {
                Log.d(TAG, "Account auth is empty");
            }

            if (TextUtils.isEmpty(CommonData.getInstance().getDeviceSerialNo())) {
                Log.d(TAG, "Device serial number is empty");
            }

            if (TextUtils.isEmpty(DeviceInfo.getDeviceId(mContext))) {
                Log.d(TAG, "Imei is empty");
            }

            mEngine.request(VocEngine.RequestType.GET_ACCESS_TOKEN, parameterMap);
        }

        /**
         * Sends the refresh grant with the account guid and the given token; as in createToken,
         * empty values are logged but do not stop the request.
         */
        void refreshToken(@NonNull String refreshToken) {
            String userId = null;
            Log.d(TAG, "refreshToken");

            AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
            if (accountData != null) {
                userId = accountData.mUserId;
            }

            Map<String, Object> parameterMap = new HashMap<>();
            parameterMap.put("grant_type", "refresh_token");
            parameterMap.put("sa_guid", userId);
            parameterMap.put("refresh_token", refreshToken);

            if (TextUtils.isEmpty(userId)) {
                Log.d(TAG, "Samsung Account guid is empty");
            }

            if (TextUtils.isEmpty(refreshToken)) {
                Log.d(TAG, "Samsung Members refresh token is empty");
            }

            mEngine.request(VocEngine.RequestType.REFRESH_ACCESS_TOKEN, parameterMap);
        }
    }
}
