/*
 * Decides whether the care user profile has to be fetched again and, if so, requests it and stores
 * the result. initialize runs the account and care auth prechecks, then a network check, then
 * needToSend, which compares the device account guid with the guid kept encrypted in the cached
 * profile. An update sends the saved first call time and the product code. If no first call time
 * is saved yet, it first requests the first call and then reads the saved time again. Results,
 * failures included, are emitted through onSuccess as a Pair of InitializeState and an optional
 * InitializeException.
 */
package com.samsung.android.voc.initialize.datainitialize.module;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.samsung.android.loyalty.util.FirstCallUtil;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.AccountState;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.care.auth.CareAuthData;
import com.samsung.android.voc.data.care.userprofile.CareUserProfileData;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.common.IDataManager;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.util.EncryptionUtil;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeException;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeFailType;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link CareUserProfileData} 를 초기화하는 객체
 *
 * 상태 값 체크
 *      - 계정 상태 및 Care Auth 데이터 확인 {@link #precheckState()}
 *      - 인터넷 연결 확인 {@link NetworkUtil#isNetworkAvailable()}
 * 업데이트가 필요한지 확인 {@link #needToSend(CareUserProfileData, String)}
 * 1) 필요하지 않다면, 캐시 데이터 사용
 * 2) 필요하다면, first call 날짜 확인 후 Care UserProfile 정보 요청
 *          {@link #requestUpdate(SingleEmitter, long, String)}
 */
public class CareUserProfileInitializer {
    private static final String TAG = "CareUserProfileInitializer";
    /**
     * Keeps the first call subscription that initialize starts when no first call time is saved.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private final IDataManager<CareUserProfileData> dataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_USER_PROFILE);
    private final Context context;
    /**
     * Guid of the current device account. An empty value makes needToSend return false, so
     * initialize succeeds without sending any request.
     */
    private final String saGuid;

    public CareUserProfileInitializer(Context context, String saGuid) {
        this.context = context;
        this.saGuid = saGuid;
    }

    public Single<Pair<InitializeState, Object>> initialize() {
        return Single.create(emitter -> {
            Log.i(TAG, "initialize Thread = " + Thread.currentThread());
            // 상태 값 체크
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

            // The network is checked before needToSend, so with no connection this fails even when
            // the cached profile would have been current.
            if (!NetworkUtil.isNetworkAvailable()) {
                Log.e(TAG, "network is not available");
                InitializeException exception = new InitializeException.Builder()
                        .setInitializeFailType(InitializeFailType.NETWORK_ERROR).build();
                emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, exception));
                return;
            }

            // This class never calls loadCache, so needToSend sees whatever data the manager
            // already holds. Null forces a request.
            if (!needToSend(dataManager.getData(), saGuid)) {
                Log.i(TAG, "needToSend : false");
                emitter.onSuccess(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                return;
            } else {
                Log.i(TAG, "needToSend : true");
            }

            // first call 에서 저장해 둔 milli 값 get
            long savedFirstCallTimeMilli = FirstCallUtil.getLastKnownFirstCallTimeMilli();
            String productCode = SecUtilityWrapper.getProductCode();
            Log.i(TAG, "productCode is not empty : " + !TextUtils.isEmpty(productCode));
            Log.i(TAG, "savedFirstCallTimeMilli : " + savedFirstCallTimeMilli);
            // A saved time above zero is sent straight away; zero or less means none is known yet.
            // Otherwise the first call is requested on the main thread and its result is handled
            // on io.
            if (savedFirstCallTimeMilli > 0) {
                // 저장 된 milli 값이 있는 경우
                requestUpdate(emitter, savedFirstCallTimeMilli, productCode);
            } else {
                // 저장 된 milli 값이 없는 경우, first call 요청 -> 이후 저장 된 milli 값을 다시 가져온다
                disposable.add(getFirstCallDate()
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .subscribe(firstCallDate -> {
                            // An empty date is what getFirstCallDate emits when the callback gave
                            // null. If a cached profile already has a loyalty host base, the
                            // update is treated as done and SUCCESS is emitted without a request.
                            // Otherwise the request still goes out; the time read again below may
                            // still be zero, and then requestUpdate leaves firstCallDate out of
                            // the parameters.
                            if (TextUtils.isEmpty(firstCallDate)) {
                                Log.i(TAG, "Real first call data is empty.");
                                CareUserProfileData cacheData = dataManager.getData();
                                if (cacheData != null
                                        && !TextUtils.isEmpty(cacheData.getLoyaltyHostBase())) {
                                    Log.i(TAG, "UpdateUserProfile api is already called. return.");
                                    emitter.onSuccess(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                                    return;
                                }
                            }

                            Log.i(TAG, "firstCallDate : " + firstCallDate);
                            requestUpdate(emitter, FirstCallUtil.getLastKnownFirstCallTimeMilli(), productCode);
                        }, throwable -> {
                            Log.e(TAG, throwable.getMessage(), throwable);
                            InitializeException exception = new InitializeException.Builder()
                                    .setInitializeFailType(InitializeFailType.UNKNOWN).build();
                            emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, exception));
                        }));

            }

        });
    }

    /**
     * 선행 조건 체크 - 계정 유효성, 세션 유무
     *
     * @return 검사 결과 ({@link InitializeState})
     */
    @NonNull
    private Pair<InitializeState, InitializeFailType> precheckState() {
        AccountState accountState = SamsungAccountUtil.getCurrentState(context);
        switch (accountState) {
            case LOG_OUT:
                return Pair.create(InitializeState.FAIL, InitializeFailType.SA_LOGGED_OUT);
            case UNVERIFIED_ACCOUNT:
                return Pair.create(InitializeState.FAIL, InitializeFailType.UNVERIFIED_SA_ACCOUNT);
        }

        // This local shadows the field and refers to the care auth manager. Missing care auth data
        // fails with CARE_AUTH_DATA_EMPTY. This precheck does not clear data itself; initialize
        // clears the profile when it gets a failure.
        IDataManager<CareAuthData> dataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA);
        if (dataManager.getData() == null) {
            Log.e(TAG, "care auth data is null");
            return Pair.create(InitializeState.FAIL, InitializeFailType.CARE_AUTH_DATA_EMPTY);
        }

        return Pair.create(InitializeState.SUCCESS, null);
    }

    /**
     * 초기화 필요 유무 판단
     *
     * @return true if 업데이트가 필요한 경우, false otherwise
     */
    private boolean needToSend(@Nullable CareUserProfileData data, String saGuid) {
        // The rules run in order: an empty guid wins over every other rule, then a missing
        // profile, then the kr first-call rule, then the guid comparison.
        if (TextUtils.isEmpty(saGuid)) {
            Log.i(TAG, "SA guid is empty. return false.");
            return false;
        }

        if (data == null) {
            Log.i(TAG, "Saved CareUserProfileData is null. return true.");
            return true;
        }

        ConfigurationDataManager configDataManager = (ConfigurationDataManager)
                GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        String countryCode = configDataManager.getCountryCode();
        // For country code kr, a cached profile without a positive first call date is fetched
        // again even when the guid matches. Example: country kr, first call date 0, same guid
        // gives true. The same profile in another country falls through to the guid check.
        if (data.getFirstCallDate() <= 0 && TextUtils.equals(countryCode, "kr")) {
            Log.i(TAG, "For KR country, CareUserProfileData does not contains saved FirstCallDate. return true.");
            return true;
        }

        // 디바이스의 계정과 Care 에 저장된 계정 Guid 가 다른지 비교
        String lastSavedGuid = getLastSavedAccountGuid(data);
        Log.i(TAG, "lastSavedGuid is not empty : " + !TextUtils.isEmpty(lastSavedGuid));
        // saGuid is known to be non-empty here, so a null lastSavedGuid from failed or missing
        // decryption never equals it, and the profile is fetched again.
        return !TextUtils.equals(saGuid, lastSavedGuid);
    }

    /**
     * 마지막으로 저장 된 계정 Guid 값을 가져온다.
     *
     * @param data {@link CareUserProfileData}
     * @return 데이터가 있다면 Guid, 그렇지 않다면 null
     */
    private String getLastSavedAccountGuid(@NonNull CareUserProfileData data) {
        Log.i(TAG, "getLastSavedAccountGuid");
        String encryptedGuid = data.getEncryptedSAGuid();
        if (!TextUtils.isEmpty(encryptedGuid)) {
            try {
                // requestUpdate passes the same first argument to encrypt when it writes the value
                // this call reads back.
                return EncryptionUtil.decrypt("user_id", encryptedGuid);
            } catch (Exception e) {
                Log.e(TAG, "getLastSavedAccountGuid decrypt error\n" + e.getMessage(), e);
            }
        }

        return null;
    }

    /**
     * FirstCall 날짜를 가져온다.
     *
     * @return FirstCall 날짜 데이터
     */
    private Single<String> getFirstCallDate() {
        Log.i(TAG, "getFirstCallDate");
        return Single.create(emitter -> {
            // A null date is turned into an empty string because an RxJava 2 Single cannot emit
            // null.
            FirstCallUtil.requestFirstCall(date -> {
                if (date == null)
                    emitter.onSuccess("");
                else
                    emitter.onSuccess(date);
            });
        });
    }

    /**
     * 서버에 {@link CareUserProfileData} 요청
     *
     * @param emitter       내부적으로 [초기화 이벤트, 예외] 를 전달 받아야 하므로 파라미터 사용
     * @param firstCallDate fc date
     * @param productCode   제품 코드
     */
    @SuppressWarnings("InnerClassMayBeStatic")
    private void requestUpdate(SingleEmitter<Pair<InitializeState, Object>> emitter,
                               long firstCallDate,
                               String productCode) {
        // Parameters with no usable value are left out instead of being sent as zero or empty:
        // firstCallDate only when above zero, productCode only when non-empty.
        Map<String, Object> params = new HashMap<>();
        if (firstCallDate > 0) {
            String key = "firstCallDate";
            params.put(key, firstCallDate);
        }
        if (!TextUtils.isEmpty(productCode)) {
            String key = "productCode";
            params.put(key, productCode);
        }
        VocEngine.IListener listener = new VocEngine.IListener() {
            @Override
            public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> parameterMapList) {
                Log.i(TAG, "onServerResponse");
                // The raw JSON body is fetched from ApiManager by transaction id; parameterMapList
                // is not used. Gson returns null for a null or empty response, which leads to the
                // failure branch below.
                String response = ApiManager.getInstance().getResponse(transactionId);
                CareUserProfileData data = new Gson().fromJson(response, CareUserProfileData.class);
                if (data == null) {
                    Log.e(TAG, "CareUserProfileData is null");
                    // empty data 인 경우 callback 전달 시 IDataManager state 값 reset
                    dataManager.updateData(null);
                    InitializeException exception = new InitializeException.Builder()
                            .setInitializeFailType(InitializeFailType.UNKNOWN).build();
                    emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, exception));
                    return;
                }

                // If encryption fails, the guid is stored as null. The next needToSend then finds
                // no saved guid and requests the profile again.
                String encryptedGuid = null;
                try {
                    encryptedGuid = EncryptionUtil.encrypt("user_id", saGuid);
                } catch (Exception e) {
                    Log.e(TAG, "sa guid encrypt error\n" + e.getMessage(), e);
                }
                data.setEncryptedSAGuid(encryptedGuid);
                // 값 정상 수신한 경우만 업데이트
                dataManager.updateData(data);
                emitter.onSuccess(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
            }

            @Override
            public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String errorMessage) {
                Log.e(TAG, "onException statusCode : " + statusCode + ", errorCode : " + errorCode);
                // empty data 인 경우 callback 전달 시 IDataManager state 값 reset
                dataManager.updateData(null);
                InitializeException exception = new InitializeException.Builder()
                        .setInitializeFailType(InitializeFailType.API_EXCEPTION)
                        .setStatusCode(statusCode)
                        .setCareErrorCode(errorCode).build();
                emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, exception));
            }

            @Override
            public void onDownloadProgress(int transactionId, long receivedSoFar, long totalSize) {

            }

            @Override
            public void onUploadProgress(int transactionId, long receivedSoFar, long totalSize) {
            }
        };
        ApiManager.getInstance().request(listener, VocEngine.RequestType.USER_PROFILE, params);
    }
}
