/*
 * Sends network requests to a VocEngine, tracks each one by its transaction id, and delivers the
 * engine's callbacks to the caller's listener on the main thread. Some token error codes set a
 * shared blocking flag. The failed request and any later non-token requests are then parked in a
 * queue, and a care token is created or refreshed with no listener. When the token response
 * arrives, the parked requests are re-sent in the background; when it fails, each parked request
 * gets a fixed exception instead. Responses first pass through a server precheck that can trigger
 * force-update or maintenance handling. Errors are recorded per request type in a shared map that
 * callers read.
 */
package com.samsung.android.voc.gethelp.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.ConfigDataStore;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.libnetwork.util.NetworkAutoValueGsonFactory;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.common.util.SamsungAccountUtils;
import com.samsung.android.voc.common.util.account.AccountState;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.care.CareAuthData;
import com.samsung.android.voc.gethelp.common.data.care.CareAuthDataManager;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.handler.ExceptionHandler;
import com.samsung.android.voc.gethelp.common.handler.HandleResult;
import com.samsung.android.voc.gethelp.common.handler.HandleType;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class ApiManagerImpl implements VocEngine.IListener, ApiManager {
    private static final String TAG = ApiManager.class.getSimpleName();

    /**
     * Posts every listener callback to the main looper, so listeners never run on the engine's or
     * RxJava's threads.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Live requests keyed by transaction id. An entry is removed when its final response or
     * exception is delivered, so a callback for an id that is missing here reaches no listener.
     */
    private final Map<Integer, RequestItem> mRequestItemMap = new ConcurrentHashMap<>();
    /**
     * Second copies of requests made with isCacheItem, keyed by the main item's id. They are
     * consulted only for responses with status code 14.
     */
    private final Map<Integer, RequestItem> mCacheItemMap = new ConcurrentHashMap<>();

    /**
     * Requests to re-send once a care token is obtained. Entries come from token error codes 4043,
     * 4044 and 4047, and from any request made while blocking is on.
     */
    private final LinkedBlockingQueue<RequestItem> mTokenBlockingQueue = new LinkedBlockingQueue<>();
    /**
     * Requests that failed with 4004, 4045 or 4046. They are not re-sent; each one's listener gets
     * the token response itself, or the fixed token exception.
     */
    private final LinkedBlockingQueue<RequestItem> mTokenApiQueue = new LinkedBlockingQueue<>();

    /**
     * While true, non-token requests are queued instead of sent. compareAndSet(false, true) in
     * checkNoProceedType lets only the first failing request start a token call.
     */
    private final AtomicBoolean mIsRequestBlocking = new AtomicBoolean(false);
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Read only in request(). When it equals LEAVE_SERVICE_PROCESSING, blocked requests are
     * dropped rather than queued.
     */
    private HandleType mHandleType = HandleType.GDPR_FROZEN;

    /**
     * Maps a request type's name to an integer code from its last failure. A later successful
     * response of that type removes the entry.
     */
    private final Map<String, Integer> mOnExceptionMap = new ConcurrentHashMap<>();
    /**
     * Holds the "startTime" and "endTime" values from the last maintenance precheck. clear()
     * leaves it untouched.
     */
    private final Map<String, Long> mServiceMaintenanceTimeMap = new ConcurrentHashMap<>();

    private VocEngine mEngine;
    private ExceptionHandler mExceptionHandler;

    /**
     * Both the engine and the exception handler use the application context. The engine gets this
     * object as its listener, so all engine callbacks land in the methods below.
     */
    private ApiManagerImpl() {
        mEngine = new VocEngine(ContextProvider.getApplicationContext(), this);
        mExceptionHandler = new ExceptionHandler(ContextProvider.getApplicationContext());
    }

    @Deprecated
    public static ApiManager create() {
        return new ApiManagerImpl();
    }

    public static ApiManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * The holder class creates the singleton on first access to getInstance(), relying on class
     * initialization for thread safety.
     */
    private static class SingletonInstance {
        private static final ApiManagerImpl INSTANCE = new ApiManagerImpl();
    }

    /**
     * Called after a successful token response. Clearing the flag before draining means new
     * requests go straight to the engine, while the queued ones are replayed on an io thread.
     */
    private void requestTokenBlockingItems() {
        SCareLog.d(TAG, "requestTokenBlockingItems");
        mIsRequestBlocking.compareAndSet(true, false);
        Completable.fromCallable(() -> {
            while (!mTokenBlockingQueue.isEmpty()) {
                RequestItem requestItem = mTokenBlockingQueue.poll();
                if (requestItem == null) {
                    continue;
                }
                // Each item is re-registered under the id first handed back to the caller, so the
                // replayed response reaches the same listener with the same id.
                mRequestItemMap.put(requestItem.transactionId, requestItem);
                // requestStyle 1 marks items built by requestDownload; all others are re-sent as
                // general api requests with their stored parameters.
                if (requestItem.requestStyle == 1) { // Download
                    mEngine.requestDownload(requestItem.transactionId, requestItem.requestType,
                            requestItem.targetUrl, requestItem.savePath, requestItem.receiveProgress);
                } else { // general api
                    mEngine.request(requestItem.transactionId, requestItem.requestType, requestItem.paramMap);
                }
            }
            return true;
        }).subscribeOn(Schedulers.io())
          .observeOn(Schedulers.io())
          .subscribe();
    }

    /**
     * Gives every item in the token api queue the token call's own status and data. Those items
     * were already removed from mRequestItemMap in checkNoProceedType.
     */
    private void notifyCareTokenSuccess(int statusCode, List<Map<String, Object>> data) {
        SCareLog.d(TAG, "notifyCareTokenSuccess");
        Completable.fromCallable(() -> {
            while (!mTokenApiQueue.isEmpty()) {
                RequestItem requestItem = mTokenApiQueue.poll();
                if (requestItem == null) {
                    continue;
                }
                if (requestItem.listener != null) {
                    mHandler.post(() -> requestItem.listener.onServerResponse(requestItem.transactionId, requestItem.requestType, statusCode, data));
                }
            }
            return true;
        }).subscribeOn(Schedulers.io())
          .observeOn(Schedulers.io())
          .subscribe();
    }

    /**
     * Ends blocking and fails every parked request from both queues. Each listener gets status 400
     * and error 4004 with a fixed message on the main thread. Items with a null listener are still
     * dequeued and dropped.
     */
    private void notifySaTokenError() {
        SCareLog.d(TAG, "notifySaTokenError");
        mIsRequestBlocking.compareAndSet(true, false);
        Completable.fromCallable(() -> {
            while (!mTokenBlockingQueue.isEmpty()) {
                RequestItem requestItem = mTokenBlockingQueue.poll();
                if (requestItem == null) {
                    continue;
                }
                if (requestItem.requestType == VocEngine.RequestType.NEW_CONFIGURATION) {
                    SCareLog.i(TAG, "Scare configuration data is null. ID=3");
                }

                if (requestItem.listener == null) {
                    continue;
                }
                mHandler.post(() -> requestItem.listener.onException(
                        requestItem.transactionId, requestItem.requestType, 400, 4004,
                        "Refreshing account token fail. INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN"));
            }
            while (!mTokenApiQueue.isEmpty()) {
                RequestItem requestItem = mTokenApiQueue.poll();
                if (requestItem == null) {
                    continue;
                }
                if (requestItem.requestType == VocEngine.RequestType.NEW_CONFIGURATION) {
                    SCareLog.i(TAG, "Scare configuration data is null. ID=2");
                }

                if (requestItem.listener == null) {
                    continue;
                }
                mHandler.post(() -> requestItem.listener.onException(
                        requestItem.transactionId, requestItem.requestType, 400, 4004,
                        "Refreshing account token fail. INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN"));
            }
            return true;
        }).subscribeOn(Schedulers.io())
          .observeOn(Schedulers.io())
          .subscribe();
    }

    /**
     * Every item takes a fresh id from the engine. That id is what request and requestDownload
     * return to the caller.
     */
    private RequestItem createRequestItem(VocEngine.IListener listener, VocEngine.RequestType requestType,
                                          Map<String, Object> paramMap, int requestStyle,
                                          String targetUrl, String savePath, boolean receiveProgress) {
        int transactionId = mEngine.getNextTransactionId();
        return new RequestItem(listener, requestType, paramMap, requestStyle, transactionId, targetUrl, savePath, receiveProgress);

    }

    private RequestItem createRequestItem(VocEngine.IListener listener, VocEngine.RequestType requestType,
                                          Map<String, Object> paramMap, int requestStyle) {
        return createRequestItem(listener, requestType, paramMap, requestStyle, null, null, false);

    }

    @Override
    public int request(VocEngine.IListener listener, VocEngine.RequestType requestType, Map<String, ?> paramMap) {

        // Returns -1 and sends nothing unless get help is supported and the secondary intro was
        // checked. The four-argument overload checks only get help support.
        if (!ConfigUtils.isSupportGetHelp() || !CommonData.getInstance().isSecondaryIntroChecked()) {
            return -1;
        }
        return request(listener, requestType, paramMap, false);
    }

    @Override
    public int request(VocEngine.IListener listener, VocEngine.RequestType requestType, Map<String, ?> paramMap, boolean isCacheItem) {

        if (!ConfigUtils.isSupportGetHelp()) {
            return -1;
        }
        // The item and its id are made before the blocking check, so a queued request still
        // returns a usable id and its listener is called after replay.
        RequestItem requestItem = createRequestItem(listener, requestType, (Map<String, Object>) paramMap, 0);

        // Token and configuration requests skip the blocking check. If they were queued, the token
        // call that clears the flag could never be sent.
        switch (requestType) {
            case GET_ACCESS_TOKEN:
            case REFRESH_ACCESS_TOKEN:
            case NEW_CONFIGURATION:
                break;
            default:
                if (mIsRequestBlocking.get()) {
                    // Under LEAVE_SERVICE_PROCESSING, the queue is emptied and the handler runs
                    // again. This request is neither queued nor sent, yet its id is still
                    // returned.
                    if (mHandleType == HandleType.LEAVE_SERVICE_PROCESSING) {
                        mTokenBlockingQueue.clear();
                        handleNoProceedType(HandleType.LEAVE_SERVICE_PROCESSING, null);
                    } else {
                        mTokenBlockingQueue.add(requestItem);
                    }
                    return requestItem.transactionId;
                }
        }
        if (isCacheItem) {
            // The cache copy draws another id from the engine, but it is stored under the main
            // item's id. A status 14 response for the returned id therefore finds it.
            RequestItem cacheItem = createRequestItem(listener, requestType, (Map<String, Object>) paramMap, 0);
            mCacheItemMap.put(requestItem.transactionId, cacheItem);
        }
        mRequestItemMap.put(requestItem.transactionId, requestItem);
        mEngine.request(requestItem.transactionId, requestType, (Map<String, Object>) paramMap, isCacheItem);
        return requestItem.transactionId;
    }

    @Override
    public int requestDownload(VocEngine.IListener listener, VocEngine.RequestType requestType, String targetUrl, String savePath, boolean receiveProgress) {
        // Downloads skip the get help checks of request(). When blocked they are always queued,
        // whatever mHandleType holds, and the id is returned at once.
        RequestItem requestItem = createRequestItem(listener, requestType, null,
                1, targetUrl, savePath, receiveProgress);

        if (mIsRequestBlocking.get()) {
            mTokenBlockingQueue.add(requestItem);
            return requestItem.transactionId;
        }
        mRequestItemMap.put(requestItem.transactionId, requestItem);
        mEngine.requestDownload(requestItem.transactionId, requestType, targetUrl, savePath, receiveProgress);
        return requestItem.transactionId;
    }

    @Override
    public int requestCreateCareToken(VocEngine.IListener listener, boolean isCc) {
        SCareLog.d(TAG, "requestCreateCareToken");
        // Reads the stored account data, members id and device serial number from global
        // singletons, then delegates to the overload that takes them as arguments.
        AccountData samsungAccountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        String membersId = ((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).getMembersId();
        String uuid = CommonData.getInstance().getDeviceSerialNo();

        Context context = CommonData.getInstance().getAppContext();
        return requestCreateCareToken(context, listener, isCc, samsungAccountData, membersId, uuid);
    }

    /**
     * Builds a password-grant token query. A null account gives null guid, url and token values,
     * which HashMap accepts. Empty values are only logged; the request is sent anyway.
     */
    int requestCreateCareToken(Context context, VocEngine.IListener listener, boolean isCc, AccountData samsungAccountData, String membersId, String uuid) {
        SCareLog.d(TAG, "requestCreateCareToken");

        String guid = null;
        String accessToken = null;
        String apiServerUrl = null;

        if (samsungAccountData != null) {
            guid = samsungAccountData.mUserId;
            apiServerUrl = samsungAccountData.mApiServerURL;
            accessToken = samsungAccountData.mAccessToken;
        }

        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("grant_type", "password");
        queryMap.put("sa_guid", guid);
        queryMap.put("sa_url", apiServerUrl);
        queryMap.put("sa_token", accessToken);
        queryMap.put("dvc_uuid", uuid);
        // flag add
        if (isCc) {
            queryMap.put("cc", true);
        }
        if (!TextUtils.isEmpty(SecUtilityWrapper.getProductCode())) {
            queryMap.put("dvc_prd_cd", SecUtilityWrapper.getProductCode());
        } else {
            SCareLog.d(TAG, "Product code is empty");

        }

        if (!TextUtils.isEmpty(membersId)) {
            queryMap.put("mbrs_id", membersId);
        } else {
            SCareLog.d(TAG, "Members id is empty");
        }
        if (TextUtils.isEmpty(guid)) {
            SCareLog.d(TAG, "Samsung Account guid is empty");
        }
        if (TextUtils.isEmpty(apiServerUrl)) {
            SCareLog.d(TAG, "Samsung Account Api server url is empty");
        }
        if (TextUtils.isEmpty(accessToken)) {
            SCareLog.d(TAG, "Samsung Account accessToken is empty");
        }
        if (TextUtils.isEmpty(SamsungAccountUtils.getSamsungAccountAuth())) {
            SCareLog.d(TAG, "Account auth is empty");
        }
        if (TextUtils.isEmpty(uuid)) {
            SCareLog.d(TAG, "Device serial number is empty");
        }
        // Goes through the three-argument request, so it returns -1 and sends nothing when get
        // help is unsupported or the secondary intro is unchecked.
        return request(listener, VocEngine.RequestType.GET_ACCESS_TOKEN, queryMap);
    }

    /**
     * Reads the stored account data and delegates to the overload that takes it as an argument.
     */
    public int requestRefreshCareToken(VocEngine.IListener listener, String refreshToken) {
        SCareLog.d(TAG, "requestRefreshCareToken");
        AccountData samsungAccountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        return requestRefreshCareToken(listener, refreshToken, samsungAccountData);
    }

    /**
     * Builds a refresh-token-grant query holding the account guid and the given refresh token.
     * Empty values are only logged before sending.
     */
    int requestRefreshCareToken(VocEngine.IListener listener, String refreshToken, AccountData samsungAccountData) {
        SCareLog.d(TAG, "requestRefreshCareToken");

        String guid = null;

        if (samsungAccountData != null) {
            guid = samsungAccountData.mUserId;
        }

        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("grant_type", "refresh_token");
        // A null account leaves sa_guid as null in the query.
        queryMap.put("sa_guid", guid);
        queryMap.put("refresh_token", refreshToken);

        if (TextUtils.isEmpty(guid)) {
            SCareLog.d(TAG, "Samsung Account guid is empty");
        }
        if (TextUtils.isEmpty(refreshToken)) {
            SCareLog.d(TAG, "Samsung Members refresh token is empty");
        }
        // REFRESH_ACCESS_TOKEN is exempt from blocking, so this is sent even while the flag that
        // it is meant to clear is set.
        return request(listener, VocEngine.RequestType.REFRESH_ACCESS_TOKEN, queryMap);
    }

    @Override
    public int requestGeneralCsc(VocEngine.IListener listener) {
        SCareLog.d(TAG, "requestGeneralCsc");
        Map<String, Object> queryMap = new HashMap<>();
        // The only parameter is the country ISO code taken from SecUtilityWrapper.
        queryMap.put("country", SecUtilityWrapper.getCountryISO());
        return request(listener, VocEngine.RequestType.GENERAL_CSC, queryMap);
    }

    @Override
    public int requestNewConfiguration(VocEngine.IListener listener, Map<String, Boolean> checkConfigurationVersionMap) {
        SCareLog.d(TAG, "requestNewConfiguration");
        Map<String, Object> query = new HashMap<>();
        // isBeta and isFirst are added only when true, never as false. revision is always "2".
        if (DeviceInfo.isBetaBinary()) {
            query.put("isBeta", true);
        }
        if (checkConfigurationVersionMap != null && !checkConfigurationVersionMap.isEmpty()
                && checkConfigurationVersionMap.containsKey("isFirst")
                && checkConfigurationVersionMap.get("isFirst")) {
            query.put("isFirst", true);
        }
        // version
        query.put("revision", "2");

        return request(listener, VocEngine.RequestType.NEW_CONFIGURATION, query);
    }

    @Override
    public void cancelRequest(int transactionId) {
        // Removing both entries before cancelling means a response that still arrives for this id
        // finds no item and reaches no listener.
        mRequestItemMap.remove(transactionId);
        mCacheItemMap.remove(transactionId);
        mEngine.cancel(transactionId);
    }

    @Override
    public void discardAllRequestsFrom(VocEngine.IListener listener) {
        // Uses explicit iteration with Iterator.remove, which ConcurrentHashMap's weakly
        // consistent iterators support during concurrent updates.
        Iterator<Integer> keys = mRequestItemMap.keySet().iterator();
        while (keys.hasNext()) {
            int key = keys.next();
            RequestItem requestItem = mRequestItemMap.get(key);
            if (requestItem != null) {
                // Listeners are matched by identity. The engine requests are not cancelled; their
                // later callbacks simply find no item.
                if (listener == requestItem.listener) {
                    keys.remove();
                }
            } else {
                keys.remove();
            }
        }
        // Cache copies are matched the same way, by listener identity.
        mCacheItemMap.values().removeIf(cacheItem -> listener == cacheItem.listener);
    }

    @Override
    public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> data) {
        // A precheck hit, meaning force update or maintenance, ends processing here. Token
        // handling, configuration parsing and the normal listener call are all skipped.
        if (handlePreCheck(transactionId, statusCode, requestType, data)) {
            return;
        }
        /**
         * Care current tokens.
         */
        switch (requestType) {
            case GET_ACCESS_TOKEN:
            case REFRESH_ACCESS_TOKEN:
                // Only the first map of the response is read. A missing token key stores null for
                // that token, and an empty or null response leaves the stored tokens unchanged.
                if (data != null && !data.isEmpty()) {
                    Map<String, Object> tokens = data.get(0);
                    String accessToken = null;
                    String refreshToken = null;
                    if (tokens.containsKey("access_token")) {
                        accessToken = (String) tokens.get("access_token");
                    } else {
                        SCareLog.d(TAG, "Server response does not contains Samsung Members access Token");
                    }
                    if (tokens.containsKey("refresh_token")) {
                        refreshToken = (String) tokens.get("refresh_token");
                    } else {
                        SCareLog.d(TAG, "Server response does not contains Samsung Members refresh Token");
                    }
                    CareAuthDataManager careAuthDataManager = (CareAuthDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA);
                    careAuthDataManager.updateData(new CareAuthData(accessToken, refreshToken));
                }

                // The token api queue is answered before the blocking queue is replayed. Both run
                // on io threads, so their relative completion order is not fixed.
                notifyCareTokenSuccess(statusCode, data);
                requestTokenBlockingItems();
                break;
            case SEARCH_RESULT:
                // The list is passed to ApiInnerUtils before the listener below receives that same
                // list.
                ApiInnerUtils.convertSearchResultResponse(data);
                break;
        }

        switch (requestType) {
            case NEW_CONFIGURATION:
                // Parses the engine's raw response string with Gson rather than the already parsed
                // data list.
                String response = getResponse(transactionId);
                try {
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create())
                            .create();
                    ConfigurationData configData = gson.fromJson(response, ConfigurationData.class);
                    // When the parsed configuration fails the ApiInnerUtils.isCNCountry check, the
                    // unsupported handler runs and returns early. The item stays in
                    // mRequestItemMap and its listener is never called.
                    if (!ApiInnerUtils.isCNCountry(configData)) {
                        handleNoProceedType(HandleType.SAMSUNG_MEMBERS_IS_NOT_SUPPORTED, null);
                        return;
                    }
                } catch (Throwable thr) {
                    // Any parse failure is only logged, and the response still goes on to the
                    // listener.
                    SCareLog.e(TAG, "e: " + thr.getMessage());
                }
                break;
            case EULA_AGREEMENT:
                if (data != null && !data.isEmpty()) {
                    Map<String, Object> eulaAgreementMap = data.get(0);
                    // Stores locationSetting when present. The value is cast to Boolean, so the
                    // server must send a boolean.
                    if (eulaAgreementMap != null && eulaAgreementMap.containsKey("locationSetting")) {
                        ConfigDataStore.setLocationAgree((Boolean) eulaAgreementMap.get("locationSetting"));
                    }
                }
                break;
            default:
                break;
        }

        RequestItem requestItem;
        // A status code of 14 is looked up in the cache map. Any other status takes and removes
        // the live item.
        if (statusCode == 14) {
            requestItem = mCacheItemMap.remove(transactionId);

        } else {
            requestItem = mRequestItemMap.remove(transactionId);
        }
        // A success clears the error code recorded for this request type. Example: a GENERAL_CSC
        // failure with 4036 stores "GENERAL_CSC" to 5, and the next successful GENERAL_CSC removes
        // it.
        mOnExceptionMap.remove(requestType.toString());
        if (requestItem != null && requestItem.listener != null) {
            // The stored network response is removed inside the posted task after the listener
            // runs, so the listener can still call getResponse(transactionId). Status 14 responses
            // are kept.
            mHandler.post(() -> {
                requestItem.listener.onServerResponse(transactionId, requestType, statusCode, data);
                if (statusCode != 14) {
                    getEngine().removeNetworkResponse(transactionId);
                }
            });
        }
    }

    @Override
    public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String message) {
        // The order matters. BIXBY_HOME failures bypass token handling and error recording, and
        // token error codes bypass error recording and normal delivery.
        if (checkBixbyType(transactionId, requestType, statusCode, errorCode, message)) {
            return;
        }
        if (checkNoProceedType(transactionId, errorCode)) {
            return;
        }

        if (requestType == VocEngine.RequestType.NEW_CONFIGURATION) {
            SCareLog.i(TAG, "Scare configuration data is null. ID=1");
        }

        /**
         * Care saves global specific data t be blocked.
         */
        saveUserBlockType(requestType, statusCode, errorCode);

        // Internal token requests were stored with a null listener, so a failed token call here
        // only removes its item and notifies no one.
        RequestItem requestItem = mRequestItemMap.remove(transactionId);
        if (requestItem != null && requestItem.listener != null) {
            mHandler.post(() -> {
                requestItem.listener.onException(transactionId, requestType, statusCode, errorCode, message);
                getEngine().removeNetworkResponse(transactionId);
            });
        }
    }

    /**
     * Returns true for Bixby home requests, whose listener gets the exception directly.
     */
    private boolean checkBixbyType(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String message) {
        // The item is removed and its listener told directly. The stored network response is not
        // removed on this path.
        if (requestType == VocEngine.RequestType.BIXBY_HOME) {
            RequestItem requestItem = mRequestItemMap.remove(transactionId);
            if (requestItem != null && requestItem.listener != null) {
                mHandler.post(() -> requestItem.listener.onException(transactionId, requestType, statusCode, errorCode, message));
            }
            return true;
        }
        return false;
    }

    /**
     * Care intercepts executing.
     */
    private boolean checkNoProceedType(int transactionId, int errorCode) {
        switch (errorCode) {
            case 4043:
            case 4044:
                // Example: A and B fail with 4044. A is queued and flips the flag, sending one
                // refresh. B is only queued. Request C arriving later is also queued. The refresh
                // response replays A, B and C under their original ids.
                RequestItem requestItem = mRequestItemMap.remove(transactionId);

                if (requestItem != null) {
                    mTokenBlockingQueue.add(requestItem);
                }
                if (mIsRequestBlocking.compareAndSet(false, true)) {
                    CareAuthData careAuthData = (CareAuthData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).getData();
                    // With no stored care auth data, an empty string is sent as the refresh token.
                    requestRefreshCareToken(null, careAuthData != null ? careAuthData.getCareRefreshToken() : "");
                }
                return true;
            case 4047:
                AccountState accountState = SamsungAccountUtil.getCurrentState(CommonData.getInstance().getAppContext());
                SCareLog.d(TAG, "AUTHENTICATION_IS_REQUIRED error. accountState : " + accountState);

                // account service is not available.
                if (accountState == AccountState.LOG_OUT || accountState == AccountState.UNVERIFIED_ACCOUNT
                        || accountState == AccountState.ACCOUNT_DATA_IS_EMPTY) {
                    SCareLog.d(TAG, "AUTHENTICATION_IS_REQUIRED error. Samsung Account is not available.");
                    return false;
                }

                RequestItem item = mRequestItemMap.remove(transactionId);
                if (item != null) {
                    mTokenBlockingQueue.add(item);
                }
                if (mIsRequestBlocking.compareAndSet(false, true)) {
                    requestCreateCareToken(null, false);
                }
                return true;
            case 4004:
            case 4045:
            case 4046:
                // The flag is set without starting a token call here. The invalid-token handler
                // below runs on every such failure, not only the first one.
                mIsRequestBlocking.compareAndSet(false, true);
                RequestItem request = mRequestItemMap.remove(transactionId);

                if (request != null) {
                    mTokenApiQueue.add(request);
                }
                handleProceedType(HandleType.INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN, null);
                return true;
            default:
                return false;
        }
    }

    private void saveUserBlockType(VocEngine.RequestType requestType, int statusCode, int errorCode) {
        // A NEW_CONFIGURATION failure with status 12 and no config file usage permission records
        // 13. This takes precedence over the error code switch.
        if (requestType == VocEngine.RequestType.NEW_CONFIGURATION
                && statusCode == 12
                && !ApiInnerUtils.hasConfigFileUsagePermission(null)) {
            mOnExceptionMap.put(requestType.toString(), 13);
            return;
        }

        // Unlisted error codes leave the map unchanged for this request type.
        switch (errorCode) {
            case -1:
                SCareLog.i(TAG, "ErrorCode: INTERNAL_SERVER_IOEXCEPTION_ERROR");
                mOnExceptionMap.put(requestType.toString(), 10);
                break;
            case 4036:
                mOnExceptionMap.put(requestType.toString(), 5);
                break;
            case 4050:
                mOnExceptionMap.put(requestType.toString(), 19);
                break;
            case 4059:
                mOnExceptionMap.put(requestType.toString(), 14);
                break;
            case 4063:
                mOnExceptionMap.put(requestType.toString(), 15);
                break;
            case 5002:
                SCareLog.i(TAG, "ErrorCode: SAMSUNG_ACCOUNT_SERVER_ERROR");
                mOnExceptionMap.put(requestType.toString(), 10);
                break;
            case 4077:
                mOnExceptionMap.put(requestType.toString(), 17);
                break;
            case 4078:
                mOnExceptionMap.put(requestType.toString(), 18);
                break;
            case 4015:
            case 4020:
            case 4021:
                // These three codes record 9 for every request type except OS_BETA_REGISTRATION
                // and ARTICLE_LIST_FOR_COCKTAIL.
                if (!requestType.equals(VocEngine.RequestType.OS_BETA_REGISTRATION)
                        && !requestType.equals(VocEngine.RequestType.ARTICLE_LIST_FOR_COCKTAIL)) {
                    mOnExceptionMap.put(requestType.toString(), 9);
                }
                break;
        }
    }

    /**
     * Runs the exception handler's flow on io threads. Only the invalid-token type acts on the
     * result: SUCCESS creates a new care token and FAIL fails every parked request. Other types
     * and results are only logged.
     */
    public void handleProceedType(HandleType handleType, Bundle bundle) {
        SCareLog.i(TAG, "[handleProceedType] HandleType : " + handleType.name());
        mCompositeDisposable.add(
                mExceptionHandler.handle(handleType, bundle)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(handleResult -> {
                            SCareLog.i(TAG, "[handleProceedType] Finish. HandleType : " + handleType.name() + " // HandleResult : " + handleResult.name());
                            switch (handleType) {
                                case INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN:
                                    if (handleResult == HandleResult.SUCCESS) {
                                        requestCreateCareToken(null, false);
                                    } else if (handleResult == HandleResult.FAIL) {
                                        notifySaTokenError();
                                    }
                                    break;
                            }
                        }, throwable -> {
                            SCareLog.e(TAG, throwable.getMessage(), throwable);
                        })
        );
    }

    /**
     * Turns on blocking and records the handle type before running the handler. The flag stays on
     * until a token response, a token failure, or clear().
     */
    public void handleNoProceedType(HandleType handleType, Bundle bundle) {
        SCareLog.i(TAG, "[handleNoProceedType] HandleType : " + handleType.name());
        mIsRequestBlocking.compareAndSet(false, true);
        mHandleType = handleType;
        // Adding each subscription to the composite lets clear() dispose of handler flows that are
        // still pending.
        mCompositeDisposable.add(
                mExceptionHandler.handle(handleType, bundle)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(handleResult -> {
                            SCareLog.d(TAG, "[handleNoProceedType] Finish. HandleType : " + handleType.name() + " // HandleResult : " + handleResult.name());
                        }, throwable -> {
                            SCareLog.e(TAG, throwable.getMessage(), throwable);
                        })
        );
    }

    @Override
    public void onUploadProgress(int transactionId, long progress, long total) {
        // Uses get rather than remove, because the item must still be present for the final
        // response.
        RequestItem requestItem = mRequestItemMap.get(transactionId);
        if (requestItem != null && requestItem.listener != null) {
            mHandler.post(() -> {
                requestItem.listener.onUploadProgress(transactionId, progress, total);
            });
        }
    }

    @Override
    public VocEngine getEngine() {
        // Creates the engine with the CommonData application context if the field is null.
        if (mEngine == null) {
            mEngine = new VocEngine(CommonData.getInstance().getAppContext(), this);
        }
        return mEngine;
    }

    boolean handlePreCheck(int transactionId, int statusCode, VocEngine.RequestType requestType, List<Map<String, Object>> data) {
        // BIXBY_HOME, ARTICLE_LIST_FOR_COCKTAIL and empty responses are never prechecked.
        // Otherwise only the first map's "precheck" key is read.
        if ((requestType != VocEngine.RequestType.BIXBY_HOME)
                && (requestType != VocEngine.RequestType.ARTICLE_LIST_FOR_COCKTAIL)
                && data != null && !data.isEmpty()) {
            Map<String, Object> precheckSystemMaintenance = data.get(0);
            if (precheckSystemMaintenance != null && !precheckSystemMaintenance.isEmpty()
                    && precheckSystemMaintenance.containsKey("precheck")) {
                Object value = precheckSystemMaintenance.get("precheck");
                // The value is cast as an Integer, and a null value counts as -1, which matches
                // neither handled case.
                int precheckValue = value != null ? (int)value : -1;

                if (precheckValue == 1) {
                    // A precheck of 1 runs the force-update handler, which also turns on blocking.
                    // The listener is not called, and the item stays in mRequestItemMap.
                    handleNoProceedType(HandleType.FORCE_UPDATE_APP, null);
                    return true;
                } else if (precheckValue == 4) {
                    if (precheckSystemMaintenance.containsKey("startTime") && precheckSystemMaintenance.containsKey("endTime")) {
                        Object sTime = precheckSystemMaintenance.get("startTime");
                        Object eTime = precheckSystemMaintenance.get("endTime");

                        // The times are cast as Long, and a null value is stored as 0. Both times
                        // are stored only when both keys are present.
                        long startTimeValue = sTime != null ? (long)sTime : 0;
                        long endTimeValue = eTime != null ? (long)eTime : 0;

                        mServiceMaintenanceTimeMap.put("startTime", startTimeValue);
                        mServiceMaintenanceTimeMap.put("endTime", endTimeValue);
                    }
                    // A precheck of 4 records 4 for this request type. The listener then gets
                    // onException with error code 4 and the message "SERVER_MAINTENANCE".
                    mOnExceptionMap.put(requestType.toString(), 4);
                    RequestItem requestItem = mRequestItemMap.remove(transactionId);
                    if (requestItem != null && requestItem.listener != null) {
                        mHandler.post(() -> requestItem.listener.onException(
                                transactionId, requestType, statusCode, 4, "SERVER_MAINTENANCE"));
                        getEngine().removeNetworkResponse(transactionId);
                    }
                    SCareLog.i(TAG, "Get help server is in maintenance time.");
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getResponse(int transactionId) {
        return getEngine().getNetworkResponse(transactionId);
    }

    @Override
    public Map<String, Integer> getOnExceptionMap() {
        // Returns the live concurrent map, so callers see later updates and can change its
        // entries.
        return mOnExceptionMap;
    }

    @Override
    public Map<String, Long> getServiceMaintenanceTimeMap() {
        // Returns the live map, so the values reflect the most recent maintenance precheck.
        return mServiceMaintenanceTimeMap;
    }

    @Override
    public void clear() {
        // Resets blocking, empties both queues, and disposes pending handler flows. Requests
        // already in flight stay in mRequestItemMap and are still delivered. mHandleType and the
        // maintenance times are kept.
        mIsRequestBlocking.set(false);
        mTokenBlockingQueue.clear();
        mTokenApiQueue.clear();
        mExceptionHandler.clear();
        mCompositeDisposable.clear();
        mOnExceptionMap.clear();
    }

    /**
     * Holds everything needed to re-send a request after a token call, so it can be replayed later
     * with the same id.
     */
    static class RequestItem {
        final VocEngine.IListener listener;
        final VocEngine.RequestType requestType;
        final Map<String, Object> paramMap;
        /**
         * 0 for general api requests and 1 for downloads. paramMap is null for downloads;
         * targetUrl and savePath are null for general requests.
         */
        final int requestStyle;
        final int transactionId;
        final String targetUrl;
        final String savePath;
        final boolean receiveProgress;

        public RequestItem(VocEngine.IListener listener, VocEngine.RequestType requestType,
                           Map<String, Object> paramMap, int requestStyle, int transactionId,
                           String targetUrl, String savePath, boolean receiveProgress) {
            this.listener = listener;
            this.requestType = requestType;
            this.paramMap = paramMap;
            this.requestStyle = requestStyle;
            this.transactionId = transactionId;
            this.targetUrl = targetUrl;
            this.savePath = savePath;
            this.receiveProgress = receiveProgress;
        }
    }
}
