/*
 * Sends the first-call date and product code to the care user profile API when the stored profile
 * is missing or was saved for a different Samsung Account guid. It then stores the returned
 * profile with the current guid encrypted inside it. initialize checks the account state and
 * requires care auth data to be stored already, failing with CARE_AUTH_DATA_EMPTY otherwise. It
 * then checks the network and needToSend. The first-call time comes from FirstCallUtil, and
 * getFirstCallDate is used only when no positive time is stored yet. All outcomes, failures
 * included, reach subscribers through onSuccess as state-and-payload pairs.
 */
package com.samsung.android.voc.gethelp.common.initialize.datainitialize.module;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.data.IDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.data.util.EncryptionUtil;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.FirstCallUtil;
import com.samsung.android.voc.common.util.NetworkUtils;
import com.samsung.android.voc.common.util.account.AccountState;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.care.CareAuthData;
import com.samsung.android.voc.gethelp.common.data.care.CareUserProfileData;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.AbsCommonInitializer;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.InitializeException;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.InitializeFailType;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Requirement:
 * 1. First initialization
 * a. send FirstCallDate
 * b. send ProductCode
 * 2. already initialized. Need to check SA guid.
 * a. saved SA guid is different from current SA guid. => send and save the new SA guid
 * b. same SA guid: nothing to do
 */

public class CareUserProfileInitializer extends AbsCommonInitializer {

    private static final String TAG = "CareUserProfileInitializer";

    private final Context context;
    /**
     * Current Samsung Account guid. needToSend compares it with the decrypted stored guid, and
     * after a successful response it is encrypted into the saved profile.
     */
    private final String saGuid;
    private final IDataManager<CareUserProfileData> dataManager;

    public CareUserProfileInitializer(Context context, String saGuid) {
        this.context = context;
        this.saGuid = saGuid;
        this.dataManager = GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CARE_USER_PROFILE);
    }

    /**
     * Steps run in order, and each early return emits one event: precheck failure, no network,
     * nothing to send, and then the request itself.
     */
    public Single<Pair<InitializeState, Object>> initialize() {
        return Single.create(emitter -> {
            SCareLog.d(TAG, "initialize Thread = " + Thread.currentThread());

            Pair<InitializeState, InitializeFailType> precheckPair = precheckState();
            if (precheckPair.first == InitializeState.FAIL) {
                SCareLog.e(TAG, " precheck failType : " + precheckPair.second);
                // A failed precheck clears the stored profile, unlike the network failure below,
                // which keeps it.
                dataManager.updateData(null);
                emitter.onSuccess(InitializeState.payloadEvent(
                        InitializeState.FAIL, new InitializeException.Builder().setInitializeFailType(precheckPair.second).build()));
                return;
            }

            if (!NetworkUtils.isNetworkAvailable(context)) {
                SCareLog.e(TAG, "network is not available");
                emitter.onSuccess(InitializeState.payloadEvent(
                        InitializeState.FAIL, new InitializeException.Builder().setInitializeFailType(InitializeFailType.NETWORK_ERROR).build()));
                return;
            }

            // For example, a stored profile whose decrypted guid equals the current one, outside
            // the KR case, gives false, so SUCCESS is emitted without any request.
            if (!needToSend(dataManager.getData(), saGuid)) {
                SCareLog.d(TAG, "needToSend : false");
                emitter.onSuccess(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                return;
            }

            SCareLog.d(TAG, "needToSend : true");
            final long lastKnownFirstCallTimeMilli = FirstCallUtil.getLastKnownFirstCallTimeMilli();
            final String productCode = SecUtilityWrapper.getProductCode();
            SCareLog.d(TAG, "productCode is not empty : " + !TextUtils.isEmpty(productCode));
            SCareLog.d(TAG, "savedFirstCallTimeMilli : " + lastKnownFirstCallTimeMilli);

            // A stored first-call time above 0 is sent directly, skipping the asynchronous
            // first-call lookup.
            if (lastKnownFirstCallTimeMilli > 0) {
                requestUpdate(emitter, lastKnownFirstCallTimeMilli, productCode);
                return;
            }

            // The lookup is subscribed on the main thread and its result is handled on IO. The
            // subscription goes into the base class's composite rather than to the emitter.
            addDisposable(getFirstCallDate()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .subscribe(firstCallDate -> {
                        // getFirstCallDate emits an empty string when its callback returns null,
                        // so that case arrives here.
                        if (TextUtils.isEmpty(firstCallDate)) {//firstCallDate is empty
                            SCareLog.d(TAG, "Real first call data is empty.");
                            CareUserProfileData cacheData = dataManager.getData();
                            // a filled loyaltyHostBase marks that the profile API has been called before
                            if (cacheData != null && !TextUtils.isEmpty(cacheData.getLoyaltyHostBase())) {
                                SCareLog.d(TAG, "UpdateUserProfile api is already called. return.");
                                emitter.onSuccess(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
                                return;
                            }
                        }
                        SCareLog.d(TAG, "firstCallDate : " + firstCallDate);
                        // The stored time is read again after the lookup completes, instead of
                        // reusing the earlier value of 0 or less.
                        long firstCallTimeMilli = FirstCallUtil.getLastKnownFirstCallTimeMilli();
                        requestUpdate(emitter, firstCallTimeMilli, productCode);
                    }, e -> {
                        SCareLog.e(TAG, e.getMessage(), e);
                        InitializeException initializeException = new InitializeException.Builder().
                                setInitializeFailType(InitializeFailType.UNKNOWN).build();
                        emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, initializeException));
                    }));
        });
    }

    /**
     * Applies the same account-state checks as the care auth initializer, except that other states
     * pass only when care auth data exists. Nothing is cleared here; the caller clears the profile
     * on failure.
     */
    private Pair<InitializeState, InitializeFailType> precheckState() {
        AccountState accountState = SamsungAccountUtil.getCurrentState(context);
        switch (accountState) {
            case LOG_OUT:
                return Pair.create(InitializeState.FAIL, InitializeFailType.SA_LOGGED_OUT);
            case UNVERIFIED_ACCOUNT:
                return Pair.create(InitializeState.FAIL, InitializeFailType.UNVERIFIED_SA_ACCOUNT);
            default:
                CareAuthData authData = (CareAuthData) GlobalDataManager.getInstance()
                        .getDataManager(GlobalDataType.CARE_AUTH_DATA)
                        .getData();
                if (authData == null) {
                    SCareLog.e(TAG, "care auth data is null");
                    return Pair.create(InitializeState.FAIL, InitializeFailType.CARE_AUTH_DATA_EMPTY);
                }
                return Pair.create(InitializeState.SUCCESS, null);
        }
    }

    /**
     * Decides in this order: an empty current guid never sends, and a missing saved profile always
     * sends. With a KR country code and a first-call date of 0 or less, it sends. Otherwise it
     * sends only when the current guid differs from the stored one. A decryption failure yields
     * null, which differs from any non-empty guid, so that case also sends.
     */
    private boolean needToSend(CareUserProfileData profileData, String currentGuid) {
        SCareLog.d(TAG, "needToSend");
        if (TextUtils.isEmpty(currentGuid)) {
            SCareLog.d(TAG, "SA guid is empty. return false.");
            return false;
        }

        if (profileData == null) {
            SCareLog.d(TAG, "Saved CareUserProfileData is null. return true.");
            return true;
        }

        final String countryCode = ConfigurationDataManager.getInstance().getCountryCode();
        if (profileData.getFirstCallDate() <= 0 && TextUtils.equals(countryCode, "kr")) {
            //For KR country, profileData does not contains saved FirstCallDate.
            SCareLog.d(TAG, "For KR country, CareUserProfileData does not contains saved FirstCallDate. return true");
            return true;
        }
        final String lastSavedGuid = getLastSavedAccountGuid(profileData);
        SCareLog.d(TAG, "lastSavedGuid is not empty : " + !TextUtils.isEmpty(lastSavedGuid));
        return !TextUtils.equals(currentGuid, lastSavedGuid);
    }

    /**
     * Returns the stored guid decrypted with the "user_id" key, or null when none is stored or
     * decryption throws.
     */
    private String getLastSavedAccountGuid(CareUserProfileData profileData) {
        SCareLog.d(TAG, "getLastSavedAccountGuid");
        String encryptedAccountGuid = profileData.getEncryptedSAGuid();
        if (!TextUtils.isEmpty(encryptedAccountGuid)) {
            try {
                return EncryptionUtil.decrypt("user_id", encryptedAccountGuid);
            } catch (Exception e) {
                SCareLog.e(TAG, "getLastSavedAccountGuid decrypt error\n" + e.getMessage(), e);
                return null;
            }
        }
        return null;
    }

    /**
     * Adapts FirstCallUtil's callback into a Single and maps a null date to an empty string,
     * because RxJava 2 emitters reject null values.
     */
    private Single<String> getFirstCallDate() {
        SCareLog.d(TAG, "getFirstCallDate");
        return Single.create(emitter -> FirstCallUtil.requestFirstCall((firstCallDate) -> emitter.onSuccess((firstCallDate == null) ? "" : firstCallDate)));
    }

    /**
     * Puts only the values that are present into the request body. For example, a first call of 0
     * and an empty product code send an empty map, while a positive time and a non-empty code send
     * both keys.
     */
    private void requestUpdate(SingleEmitter<Pair<InitializeState, Object>> emitter, long firstCall, String productCode) {

        Map<String, Object> requestMap = new HashMap<>();

        if (firstCall > 0) {
            requestMap.put("firstCallDate", firstCall);
        }

        if (!TextUtils.isEmpty(productCode)) {
            requestMap.put("productCode", productCode);
        }

        ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int requestId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> responseBodyList) {

                SCareLog.d(TAG, "onServerResponse");

                // The raw body is read again by request id and parsed with Gson instead of using
                // the parsed list. Gson returns null for a null or empty body, which leads to the
                // failure branch below.
                String response = ApiManagerImpl.getInstance().getResponse(requestId);
                CareUserProfileData fetchData = new Gson().fromJson(response, CareUserProfileData.class);

                if (fetchData == null) {
                    SCareLog.e(TAG, "CareUserProfileData is null");
                    dataManager.updateData(null);
                    InitializeException initializeException = new InitializeException.Builder().
                            setInitializeFailType(InitializeFailType.UNKNOWN).build();
                    emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, initializeException));
                    return;
                }

                String encryptedAccountGuid = null;
                try {
                    // If encryption throws, the stored guid stays null, so the next needToSend
                    // finds no stored guid and sends again.
                    encryptedAccountGuid = EncryptionUtil.encrypt("user_id", saGuid);
                } catch (Exception e) {
                    SCareLog.e(TAG, "sa guid encrypt error\n" + e.getMessage(), e);
                }
                fetchData.setEncryptedSAGuid(encryptedAccountGuid);

                // The profile is stored before the event is emitted, so SUCCESS subscribers can
                // read the new data.
                dataManager.updateData(fetchData);
                emitter.onSuccess(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
            }

            @Override
            public void onException(int requestId, VocEngine.RequestType requestType, int statusCode, int errorCode, String errorMessage) {

                SCareLog.e(TAG, "onException statusCode : " + statusCode + ", errorCode : " + errorCode);

                // An API error clears the stored profile, so the next run with a non-empty guid
                // sends again.
                dataManager.updateData(null);
                InitializeException initializeException = new InitializeException.Builder().
                        setInitializeFailType(InitializeFailType.API_EXCEPTION).setStatusCode(statusCode).setCareErrorCode(errorCode).build();
                emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, initializeException));
            }
        }, VocEngine.RequestType.USER_PROFILE, requestMap);
    }
}
