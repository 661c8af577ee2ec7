/*
 * Routes network requests from callers to a VocEngine and relays the engine's callbacks back to
 * each caller's listener on the main thread. Each request gets a transaction id from the engine,
 * and its RequestItem is kept in a map under that id until a response or an unhandled error
 * arrives; a cached request also gets a second item in a separate map. Certain error codes switch
 * the manager into a blocking state: requests are held in queues while a care token is created or
 * refreshed, then resent by requestTokenBlockingItems or failed by notifySaTokenError. Conditions
 * that cannot continue go through handleNoProceedType, which turns blocking on and records the
 * handle type that later requests check. Server responses also trigger side effects such as saving
 * tokens, location consent and the EULA flag, or rewriting search image URLs.
 */
package com.samsung.android.voc.common.api;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.ConfigDataStore;
import com.samsung.android.voc.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.care.CareAuthDataManager;
import com.samsung.android.voc.common.data.care.auth.CareAuthData;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.common.data.config.UserType;
import com.samsung.android.voc.common.data.device.DeviceInfo;
import com.samsung.android.voc.common.libnetwork.util.NetworkAutoValueGsonFactory;
import com.samsung.android.voc.common.handler.ExceptionHandler;
import com.samsung.android.voc.common.handler.HandleResult;
import com.samsung.android.voc.common.handler.HandleType;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine.IListener;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine.RequestType;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.common.util.SamsungAccountUtils;
import com.samsung.android.voc.common.util.account.AccountState;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.Completable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import static io.reactivex.schedulers.Schedulers.io;

public class ApiManagerImpl implements ApiManager, IListener {
	/**
	 * Built from the interface's simple name, so log lines carry ApiManager rather than the
	 * implementation class name.
	 */
	private static final String TAG;

	static {
		TAG = ApiManager.class.getSimpleName();
	}

	/**
	 * Bound to the main looper; every listener callback is posted through it, so listeners run on
	 * the UI thread whichever thread the engine or an Rx io scheduler reports from.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * In-flight requests keyed by transaction id. An entry leaves on delivery of a response or
	 * unhandled error, on cancel or discard, or when tryHandleErrorCode moves it into a token
	 * queue; progress callbacks only read it.
	 */
	private final Map<Integer, RequestItem> mRequestItemMap = new ConcurrentHashMap<>();
	/**
	 * Holds the extra item of a cached request, stored under the main item's id, so a cached reply
	 * and a later network reply for one id each find their own item.
	 */
	private final Map<Integer, RequestItem> mCacheItemMap = new ConcurrentHashMap<>();

	/**
	 * Requests waiting for a care token. requestTokenBlockingItems resends them,
	 * notifySaTokenError fails them, and codes 4036 and 4078 discard them without any callback.
	 */
	private final LinkedBlockingQueue<RequestItem> mTokenBlockingQueue = new LinkedBlockingQueue<>();
	/**
	 * Requests that failed with 4004, 4045 or 4046. They are never resent: each gets either the
	 * token call's own response through notifyCareTokenSuccess or an exception through
	 * notifySaTokenError.
	 */
	private final LinkedBlockingQueue<RequestItem> mTokenApiQueue = new LinkedBlockingQueue<>();

	/**
	 * True while non-token, non-configuration requests must be queued instead of sent. Flipped
	 * with compareAndSet so that only the first failing request that sets it starts a token
	 * request.
	 */
	private final AtomicBoolean mIsRequestBlocking = new AtomicBoolean(false);

	/**
	 * Set in the constructor; getEngine rebuilds it if it is ever null.
	 */
	private VocEngine mEngine;
	private ExceptionHandler mExceptionHandler;
	/**
	 * Last type passed to handleNoProceedType. request() compares it with LEAVE_SERVICE_PROCESSING
	 * while blocking; the EULA_AGREEMENT start value gets no special treatment there.
	 */
	private HandleType mHandleType = HandleType.EULA_AGREEMENT;

	/**
	 * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
	 * makes that construction happen once across threads.
	 */
	private static class SingletonInstance {
		private static final ApiManagerImpl INSTANCE = new ApiManagerImpl();
	}

	/**
	 * CommonData's app context must already be set before the first instance is built; this
	 * instance registers itself as the engine's listener.
	 */
	private ApiManagerImpl() {
		mEngine = new VocEngine(CommonData.getInstance().getAppContext(), this);
		mExceptionHandler = new ExceptionHandler(CommonData.getInstance().getAppContext().getApplicationContext());
	}

	/**
	 * Returns a new manager with its own engine, maps, queues and blocking flag, sharing no state
	 * with the instance from getInstance.
	 */
	public static ApiManager create() {
		return new ApiManagerImpl();
	}

	public static ApiManager getInstance() {
		return SingletonInstance.INSTANCE;
	}

	/**
	 * Everything needed to resend a request later from mTokenBlockingQueue. paramMap is null for
	 * downloads, and targetUrl, savePath and receiveProgress are only set for downloads.
	 */
	private static class RequestItem {
		final IListener listener;
		final RequestType requestType;
		final Map<String, Object> paramMap;
		// 0: generic request, 1: download request
		final int requestStyle;
		/**
		 * Taken from the engine's getNextTransactionId; it is the key in both maps and the id
		 * returned to the caller.
		 */
		final int transactionId;
		final String targetUrl;
		final String savePath;
		final boolean receiveProgress;

		public RequestItem(IListener listener, RequestType requestType, Map<String, Object> paramMap, int requestStyle, int transactionId, String targetUrl, String savePath, boolean receiveProgress) {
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

	/**
	 * Clears blocking, then drains the queue in FIFO order on an io thread, putting each item back
	 * into mRequestItemMap under its old id so callers' ids remain valid. Blocking is cleared
	 * before the drain, so requests made meanwhile go straight to the engine instead of joining
	 * the queue. Resent generic requests carry no cache flag.
	 */
	private void requestTokenBlockingItems() {
		SCareLog.d(TAG, "requestTokenBlockingItems");
		mIsRequestBlocking.compareAndSet(true, false);

		Completable.fromCallable(() -> {
			while (!mTokenBlockingQueue.isEmpty()) {
				RequestItem requestItem = mTokenBlockingQueue.poll();
				if (requestItem != null) {
					mRequestItemMap.put(requestItem.transactionId, requestItem);
					// Style 1 marks a download item; anything else is resent as a generic request.
					if (requestItem.requestStyle == 1) {
						mEngine.requestDownload(requestItem.transactionId, requestItem.requestType, requestItem.targetUrl, requestItem.savePath, requestItem.receiveProgress);
					} else {
						mEngine.request(requestItem.transactionId, requestItem.requestType, requestItem.paramMap);
					}
				}
			}
			return true;
		})
				.subscribeOn(io())
				.observeOn(io())
				.subscribe();
	}

	/**
	 * Forwards the token call's status and result list to every listener in mTokenApiQueue, each
	 * under its own transaction id and request type, posted to the main thread. Items without a
	 * listener are dropped from the queue.
	 */
	private void notifyCareTokenSuccess(int serverProcessStatus, List<Map<String, Object>> mapListParams) {
		SCareLog.d(TAG, "notifyCareTokenSuccess");

		Completable.fromCallable(() -> {
			while (!mTokenApiQueue.isEmpty()) {
				RequestItem requestItem = mTokenApiQueue.poll();
				if (requestItem != null && requestItem.listener != null) {
					mHandler.post(() -> requestItem.listener.onServerResponse(requestItem.transactionId, requestItem.requestType, serverProcessStatus, mapListParams));
				}
			}
			return true;
		})
				.subscribeOn(io())
				.observeOn(io())
				.subscribe();
	}

	/**
	 * Runs when the account-token handling reports FAIL. Blocking is cleared first, then both
	 * queues are emptied and each listener gets status 400 and error 4004 with a fixed message, so
	 * no waiting caller is left without an answer.
	 */
	private void notifySaTokenError() {
		SCareLog.d(TAG, "notifySaTokenError");

		mIsRequestBlocking.compareAndSet(true, false);

		Completable.fromCallable(() -> {
			while (!mTokenBlockingQueue.isEmpty()) {
				RequestItem requestItem = mTokenBlockingQueue.poll();
				if (requestItem != null && requestItem.listener != null) {
					mHandler.post(() -> requestItem.listener.onException(requestItem.transactionId, requestItem.requestType, 400, 4004, "Refreshing account token fail. INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN"));
				}
			}

			while (!mTokenApiQueue.isEmpty()) {
				RequestItem requestItem = mTokenApiQueue.poll();
				if (requestItem != null && requestItem.listener != null) {
					mHandler.post(() -> requestItem.listener.onException(requestItem.transactionId, requestItem.requestType, 400, 4004, "Refreshing account token fail. INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN"));
				}
			}

			return true;
		})
				.subscribeOn(io())
				.observeOn(io())
				.subscribe();
	}

	/**
	 * Draws a fresh id from the engine each call, so a cached request uses two ids although its
	 * extra item is stored under the first.
	 */
	private RequestItem createRequestItem(IListener listener, RequestType requestType, Map<String, Object> paramMap, int requestStyle, String targetUrl, String savePath, boolean receiveProgress) {
		final int transactionId = mEngine.getNextTransactionId();
		return new RequestItem(listener, requestType, paramMap, requestStyle, transactionId, targetUrl, savePath, receiveProgress);
	}

	private RequestItem createRequestItem(IListener listener, RequestType requestType, Map<String, Object> paramMap, int requestStyle) {
		return createRequestItem(listener, requestType, paramMap, requestStyle, null, null, false);
	}

	@Override
	public int request(IListener listener, RequestType type, Map<String, ?> paramMap) {
		// -1 is returned instead of an id when the feature is unsupported; nothing is sent and no
		// listener is called.
		if (!ConfigUtils.isSupportGetHelp()) {
			return -1;
		}

		return request(listener, type, paramMap, false);
	}

	@Override
	public int request(IListener listener, RequestType type, Map<String, ?> paramMap, boolean useCache) {
		if (!ConfigUtils.isSupportGetHelp()) {
			return -1;
		}

		RequestItem requestItem = createRequestItem(listener, type, (Map<String, Object>) paramMap, 0);

		// Configuration and token requests skip the blocking check, because the token request is
		// what ends blocking and must go out while it is on.
		switch (type) {
			case NEW_CONFIGURATION:
			case REFRESH_ACCESS_TOKEN:
			case GET_ACCESS_TOKEN:
				break;

			default: {
				if (mIsRequestBlocking.get()) {
					// After a leave-service stop, the waiting queue is discarded and the handler
					// runs again; the new request is stored nowhere, so its listener gets no
					// callback although its id is returned.
					if (mHandleType == HandleType.LEAVE_SERVICE_PROCESSING) {
						mTokenBlockingQueue.clear();
						handleNoProceedType(HandleType.LEAVE_SERVICE_PROCESSING, null);
					} else {
						// useCache is not kept in the item, so if this request is replayed it goes
						// out as a plain request.
						mTokenBlockingQueue.add(requestItem);
					}

					return requestItem.transactionId;
				}
			}
			break;
		}

		// Example: the main item takes id 7 and the cache item takes id 8 but is stored under key
		// 7; a status-14 reply for 7 removes the cache item, and the later network reply for 7
		// removes the main item.
		if (useCache) {
			final RequestItem cacheRequestItem = createRequestItem(listener, type, (Map<String, Object>) paramMap, 0);
			mCacheItemMap.put(requestItem.transactionId, cacheRequestItem);
		}

		mRequestItemMap.put(requestItem.transactionId, requestItem);
		mEngine.request(requestItem.transactionId, type, (Map<String, Object>) paramMap, useCache);

		return requestItem.transactionId;
	}


	@Override
	public int requestDownload(IListener listener, RequestType requestType, String targetUrl, String savePath, boolean receiveProgress) {
		// Downloads skip the feature-support and leave-service checks; while blocking they are
		// always queued, and they never use the cache map.
		RequestItem requestItem = createRequestItem(listener, requestType, null, 1, targetUrl, savePath, receiveProgress);

		if (mIsRequestBlocking.get()) {
			mTokenBlockingQueue.add(requestItem);
		} else {
			mRequestItemMap.put(requestItem.transactionId, requestItem);
			mEngine.requestDownload(requestItem.transactionId, requestType, targetUrl, savePath, receiveProgress);
		}
		return requestItem.transactionId;
	}

	@Override
	public int requestCreateCareToken(IListener listener, boolean isCc) {
		SCareLog.d(TAG, "requestCreateCareToken");

		// Missing account data leaves these null; they are still sent as null entries, and the
		// checks below only log.
		String userId = null;
		String apiServerUrl = null;
		String accessToken = null;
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

		final Map<String, Object> sendParams = new HashMap<>();
		sendParams.put("grant_type", "password");
		sendParams.put("sa_guid", userId);
		sendParams.put("sa_url", apiServerUrl);
		sendParams.put("sa_token", accessToken);
		sendParams.put("dvc_uuid", CommonData.getInstance().getDeviceSerialNo());

		// If reading the device id throws SecurityException, dvc_imei is left out and the request
		// still goes ahead.
		try {
			sendParams.put("dvc_imei", DeviceInfo.getDeviceId(CommonData.getInstance().getAppContext()));
		} catch (SecurityException e) {
			e.printStackTrace();
		}

		if (isCc) {
			sendParams.put("cc", true);
		}

		String productCode = SecUtilityWrapper.getProductCode();
		if (!TextUtils.isEmpty(productCode)) {
			sendParams.put("dvc_prd_cd", productCode);
		} else {
			SCareLog.d(TAG, "Product code is empty");
		}

		String membersID = ((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).getMembersId();
		if (!TextUtils.isEmpty(membersID)) {
			sendParams.put("mbrs_id", membersID);
		} else {
			SCareLog.d(TAG, "Members id is empty");
		}

		// The checks from here on only log which inputs are empty; none of them stop the request.
		if (TextUtils.isEmpty(userId)) {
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
		if (TextUtils.isEmpty(CommonData.getInstance().getDeviceSerialNo())) {
			SCareLog.d(TAG, "Device serial number is empty");
		}
		try {
			if (TextUtils.isEmpty(DeviceInfo.getDeviceId(CommonData.getInstance().getAppContext()))) {
				SCareLog.d(TAG, "Imei is empty");
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}

		// Sent through request(), so GET_ACCESS_TOKEN passes while blocking. With a null listener,
		// the internal call only causes the side effects in onServerResponse.
		return request(listener, VocEngine.RequestType.GET_ACCESS_TOKEN, sendParams);
	}

	/**
	 * Builds a refresh-grant request from the stored account user id and the given token.
	 * tryHandleErrorCode passes an empty string when there is no care auth data, and an empty
	 * token is only logged.
	 */
	public int requestRefreshCareToken(IListener listener, String refreshToken) {
		SCareLog.d(TAG, "requestRefreshCareToken");

		String userId = null;
		final AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
		if (accountData != null) {
			userId = accountData.mUserId;
		}

		final Map<String, Object> sendParams = new HashMap<>();

		sendParams.put("grant_type", "refresh_token");
		sendParams.put("sa_guid", userId);
		sendParams.put("refresh_token", refreshToken);

		if (TextUtils.isEmpty(userId)) {
			SCareLog.d(TAG, "Samsung Account guid is empty");
		}
		if (TextUtils.isEmpty(refreshToken)) {
			SCareLog.d(TAG, "Samsung Members refresh token is empty");
		}

		return request(listener, VocEngine.RequestType.REFRESH_ACCESS_TOKEN, sendParams);
	}

	@Override
	public int requestGeneralCsc(IListener listener) {
		SCareLog.d(TAG, "requestGeneralCsc");

		// Sends the single country parameter from SecUtilityWrapper's ISO code.
		final Map<String, Object> sendParams = new HashMap<>();
		sendParams.put("country", SecUtilityWrapper.getCountryISO());

		return request(listener, RequestType.GENERAL_CSC, sendParams);
	}

	@Override
	public int requestNewConfiguration(IListener listener, Map<String, Boolean> conditions) {
		SCareLog.d(TAG, "requestNewConfiguration");

		// isBeta is added only on beta binaries and isFirst only when the map holds true for it;
		// revision is always "2". NEW_CONFIGURATION is exempt from blocking in request().
		final Map<String, Object> sendParams = new HashMap<>();
		if (DeviceInfo.isBetaBinary()) {
			sendParams.put("isBeta", true);
		}
		if (null != conditions && !conditions.isEmpty()) {
			if (conditions.containsKey("isFirst") && conditions.get("isFirst")) {
				sendParams.put("isFirst", true);
			}
		}
		sendParams.put("revision", "2");

		return request(listener, RequestType.NEW_CONFIGURATION, sendParams);
	}

	@Override
	public void cancelRequest(int transactionId) {
		// Removes the item from both maps before cancelling, so a callback racing the cancel finds
		// no item and reaches no listener.
		mRequestItemMap.remove(transactionId);
		mCacheItemMap.remove(transactionId);
		mEngine.cancel(transactionId);
	}

	@Override
	public void discardAllRequestsFrom(IListener listener) {
		// Matches the listener by identity and also drops null entries. Engine requests are not
		// cancelled; their later callbacks find no item and reach no listener.
		for (Iterator<Integer> iterator = mRequestItemMap.keySet().iterator(); iterator.hasNext(); ) {
			int transactionId = iterator.next();
			final RequestItem requestItem = mRequestItemMap.get(transactionId);

			if (requestItem != null) {
				if (listener == requestItem.listener) {
					iterator.remove();
				}
			} else {
				iterator.remove();
			}
		}

		for (Iterator<RequestItem> iterator = mCacheItemMap.values().iterator(); iterator.hasNext(); ) {
			final RequestItem cacheItem = iterator.next();
			if (cacheItem == null || listener == cacheItem.listener) {
				iterator.remove();
			}
		}
	}

	@Override
	public void onServerResponse(int transactionId, RequestType requestType, int serverProcessStatus, List<Map<String, Object>> mapListParams) {
		// A precheck that stops processing skips all side effects, and the caller's listener is
		// not called.
		if (handlePreCheck(requestType, mapListParams)) {
			return;
		}

		switch (requestType) {
			case NEW_CONFIGURATION:
				// Parses the raw stored response with Gson and the AutoValue adapter factory. A
				// country other than "CN" stops processing without notifying the listener. A parse
				// failure, or a null parse result that throws inside isCNCountry, is only logged
				// and falls through to the EULA check.
				String response = getResponse(transactionId);
				try {
					ConfigurationData configurationData = (new GsonBuilder().registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create()).create().fromJson(response, ConfigurationData.class));
					if (!isCNCountry(configurationData)) {
						handleNoProceedType(HandleType.SAMSUNG_MEMBERS_IS_NOT_SUPPORTED, null);
						return;
					}
				} catch (Exception e) {
					SCareLog.e(TAG, "e: " + e.getMessage());
				}
				checkEulaUpdated(mapListParams);
				break;
			case EULA_AGREEMENT:
				if (mapListParams != null && !mapListParams.isEmpty()) {
					final Map<String, Object> resultMap = mapListParams.get(0);
					if (resultMap != null && resultMap.containsKey("locationSetting")) {
						// Unboxes the value as a boolean and stores it as the location consent.
						final boolean isAgree = (boolean) resultMap.get("locationSetting");
						ConfigDataStore.setLocationAgree(isAgree);
					}
				}
				break;
			case GET_ACCESS_TOKEN:
			case REFRESH_ACCESS_TOKEN: {
				// Tokens missing from the response are saved as null, replacing whatever care auth
				// data was stored before.
				if (mapListParams != null && !mapListParams.isEmpty()) {
					final Map<String, Object> resultMap = mapListParams.get(0);

					String membersToken = null;
					String membersRefreshToken = null;

					if (resultMap.containsKey("access_token")) {
						membersToken = (String) resultMap.get("access_token");
					} else {
						SCareLog.d(TAG, "Server response does not contains Samsung Members access Token");
					}
					if (resultMap.containsKey("refresh_token")) {
						membersRefreshToken = (String) resultMap.get("refresh_token");
					} else {
						SCareLog.d(TAG, "Server response does not contains Samsung Members refresh Token");
					}

					((CareAuthDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA)).updateData(new CareAuthData(membersToken, membersRefreshToken));
				}

				// Waiting listeners in mTokenApiQueue get this response first, then blocking is
				// cleared and the blocked queue is resent; both drains run asynchronously on io
				// threads.
				notifyCareTokenSuccess(serverProcessStatus, mapListParams);
				requestTokenBlockingItems();
			}
			break;

			case SEARCH_RESULT:
				// Rewrites URLs in place, so the listener below sees the https versions.
				convertSearchResultResponse(mapListParams);
				break;
		}

		final RequestItem requestItem;
		// status 14: response served from cache
		if (serverProcessStatus == 14) {
			requestItem = mCacheItemMap.remove(transactionId);
		} else {
			requestItem = mRequestItemMap.remove(transactionId);
		}
		if (requestItem != null && requestItem.listener != null) {
			// The engine's stored raw response is removed only after the listener has run on the
			// main thread, so the listener can still call getResponse inside its callback.
			mHandler.post(() -> {
				requestItem.listener.onServerResponse(transactionId, requestType, serverProcessStatus, mapListParams);
				getEngine().removeNetworkResponse(transactionId);
			});
		}
	}

	private static boolean isCNCountry(ConfigurationData configurationData) {
		// True only when the common section and its country are both non-null and the country
		// equals "CN".
		return configurationData.getCommon() != null && configurationData.getCommon().country() != null && "CN".equals(configurationData.getCommon().country());
	}

	/**
	 * Only the first result map is examined; communityList attachmentUrl and articleList thumbnail
	 * values are replaced in the same maps the listener receives.
	 */
	private void convertSearchResultResponse(List<Map<String, Object>> mapListParams) {
		if (mapListParams != null && !mapListParams.isEmpty()) {
			final Map<String, Object> resultMap = mapListParams.get(0);

			ArrayList<Map> communityListMap = null;
			if (resultMap.containsKey("communityList")) {
				communityListMap = (ArrayList<Map>) resultMap.get("communityList");
			}

			ArrayList<Map> articleListMap = null;
			if (resultMap.containsKey("articleList")) {
				articleListMap = (ArrayList<Map>) resultMap.get("articleList");
			}

			if (communityListMap != null) {
				for (Map communityMap : communityListMap) {
					if (communityMap.containsKey("attachmentUrl")) {
						String content = (String) communityMap.get("attachmentUrl");
						content = convertToHttps(content);
						communityMap.put("attachmentUrl", content);
					}
				}
			}

			if (articleListMap != null) {
				for (Map articleMap : articleListMap) {
					if (articleMap.containsKey("thumbnail")) {
						String content = (String) articleMap.get("thumbnail");
						content = convertToHttps(content);
						articleMap.put("thumbnail", content);
					}
				}
			}
		}
	}

	private String convertToHttps(String url) {
		if (!TextUtils.isEmpty(url) && !url.startsWith("https:")) {
			if (url.startsWith("http:")) {
				return url.replaceFirst("http:", "https:");
			} else {
				return "https://" + url;
			}
		}
		return url;
	}

	@Override
	public void onException(int transactionId, RequestType requestType, int processStatus, int errCode, String errMesg) {

		// BIXBY_HOME errors skip all special handling and go straight to the listener.
		if (requestType == RequestType.BIXBY_HOME) {
			final RequestItem requestItem = mRequestItemMap.remove(transactionId);
			if (requestItem != null && requestItem.listener != null) {
				mHandler.post(() -> requestItem.listener.onException(transactionId, requestType, processStatus, errCode, errMesg));
			}

			return;
		}

		switch (requestType) {
			case NEW_CONFIGURATION:
				// Status 12 on configuration with no permission stops with the
				// no-config-permission handler; the listener is not called. Passing null makes the
				// permission check read the stored configuration.
				if (processStatus == 12 && !hasConfigFileUsagePermission(null)) {
					handleNoProceedType(HandleType.NO_CONFIG_FILE_PERMISSION, null);
					return;
				}
				break;
		}

		// When the error code was handled, the request has been queued or abandoned, and the
		// listener is not called from here.
		if (!tryHandleErrorCode(transactionId, requestType, errCode)) {
			final RequestItem requestItem = mRequestItemMap.remove(transactionId);
			if (requestItem != null && requestItem.listener != null) {
				mHandler.post(() -> requestItem.listener.onException(transactionId, requestType, processStatus, errCode, errMesg));
			}
		}
	}

	/**
	 * Returns true when it has taken over the request, and false when the caller should deliver
	 * the exception. Code -1 shows a handler but still returns false, so the listener also gets
	 * the error.
	 */
	private boolean tryHandleErrorCode(int transactionId, RequestType requestType, int errorCode) {
		RequestItem requestItem;

		switch (errorCode) {
			case -1:
				handleProceedType(HandleType.INTERNAL_SERVER_IOEXCEPTION_ERROR, null);
				return false;

			case 4047:
				AccountState accountState = SamsungAccountUtil.getCurrentState(CommonData.getInstance().getAppContext());

				SCareLog.d(TAG, "AUTHENTICATION_IS_REQUIRED error. accountState : " + accountState);
				// Only with a usable account. Example: three requests fail with 4047 together; all
				// three are queued, compareAndSet succeeds once, so one token request is made, and
				// its success resends all three.
				if (accountState != AccountState.LOG_OUT && accountState != AccountState.UNVERIFIED_ACCOUNT && accountState != AccountState.ACCOUNT_DATA_IS_EMPTY) {
					requestItem = mRequestItemMap.remove(transactionId);
					if (requestItem != null) {
						mTokenBlockingQueue.add(requestItem);
					}

					if (mIsRequestBlocking.compareAndSet(false, true)) {
						requestCreateCareToken(null, false);
					}
					return true;
				}

				SCareLog.d(TAG, "AUTHENTICATION_IS_REQUIRED error. Samsung Account is not available.");
				return false;

			case 4015:
			case 4020:
			case 4021:
				// For these two request types the codes go to the listener unchanged.
				if (requestType.equals(RequestType.OS_BETA_REGISTRATION) || requestType.equals(RequestType.ARTICLE_LIST_FOR_COCKTAIL)) {
					return false;
				}

				handleNoProceedType(HandleType.SAMSUNG_MEMBERS_IS_NOT_SUPPORTED, null);
				return true;

			case 4043:
			case 4044:
				// Care token has to be refreshed; queue the request until it is done
				requestItem = mRequestItemMap.remove(transactionId);
				if (requestItem != null) {
					mTokenBlockingQueue.add(requestItem);
				}

				// As with 4047, only the first failure while not blocking starts a refresh; later
				// ones just wait in the queue.
				if (mIsRequestBlocking.compareAndSet(false, true)) {
					CareAuthData authData = (CareAuthData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).getData();
					requestRefreshCareToken(null, authData != null ? authData.getCareRefreshToken() : "");
				}
				return true;

			case 4004:
			case 4045:
			case 4046:
				// No token request is made here; the handler's SUCCESS result creates one whose
				// response goes to mTokenApiQueue. Each such error runs the handler again, since
				// nothing here guards the call.
				mIsRequestBlocking.compareAndSet(false, true);

				requestItem = mRequestItemMap.remove(transactionId);
				if (requestItem != null) {
					mTokenApiQueue.add(requestItem);
				}

				handleProceedType(HandleType.INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN, null);
				return true;

			case 4036:
				mIsRequestBlocking.compareAndSet(false, true);
				// Waiting requests are dropped without callbacks, and blocking stays on, since
				// nothing later in this class clears it for this case.
				mTokenBlockingQueue.clear();
				handleNoProceedType(HandleType.BRANCH_MISMATCHED, null);
				return true;

			case 4059:
				// Blocking is turned on inside handleNoProceedType, like every stop case.
				handleNoProceedType(HandleType.GDPR_FROZEN, null);
				return true;

			case 4063:
				handleNoProceedType(HandleType.GDPR_DELETE, null);
				return true;

			case 4078:
				// Stores LEAVE_SERVICE_PROCESSING as mHandleType, so each later non-token request
				// while blocking drops the queue and re-runs the handler.
				mIsRequestBlocking.compareAndSet(false, true);
				mTokenBlockingQueue.clear();
				handleNoProceedType(HandleType.LEAVE_SERVICE_PROCESSING, null);
				return true;
		}

		return false;
	}

	/**
	 * In case request can be continued.
	 */
	@Override
	public void handleProceedType(HandleType handleType, Bundle args) {
		// Runs the ExceptionHandler on an io thread. Only the invalid-account-token type has
		// follow-up work: SUCCESS creates a care token, FAIL fails both queues, and any other
		// result leaves the queues and blocking as they are. Errors are only logged.
		SCareLog.d(TAG, "[handleProceedType] HandleType : " + handleType.name());

		mExceptionHandler.handle(handleType, args)
				.subscribeOn(io())
				.observeOn(io())
				.subscribe(handleResult -> {
					SCareLog.d(TAG, "[handleProceedType] Finish. HandleType : " + handleType.name() + " // HandleResult : " + handleResult.name());

					switch (handleType) {
						case INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN:
							if (handleResult == HandleResult.SUCCESS) {
								requestCreateCareToken(null, false);
							} else {
								if (handleResult == HandleResult.FAIL) {
									notifySaTokenError();
								}
							}
							break;
					}

				}, throwable -> SCareLog.e(TAG, throwable.getMessage(), throwable));
	}

	/**
	 * In case request can NOT be continued.
	 */
	public void handleNoProceedType(HandleType handleType, Bundle args) {
		// Turns blocking on and records the type before the handler runs, so requests arriving
		// meanwhile are already held. The result is only logged; nothing here clears blocking
		// again.
		SCareLog.d(TAG, "[handleNoProceedType] HandleType : " + handleType.name());

		mIsRequestBlocking.compareAndSet(false, true);
		mHandleType = handleType;

		mExceptionHandler.handle(handleType, args)
				.subscribeOn(io())
				.observeOn(io())
				.subscribe(handleResult -> SCareLog.d(TAG, "[handleNoProceedType] Finish. HandleType : " + handleType.name() + " // HandleResult : " + handleResult.name()),
						throwable -> SCareLog.e(TAG, throwable.getMessage(), throwable));
	}

	@Override
	public void onUploadProgress(int transactionId, long totalUploaded, long totalSize) {
		// Uses get rather than remove, so the item stays for the final response; progress after a
		// cancel or discard reaches no listener.
		final RequestItem requestItem = mRequestItemMap.get(transactionId);
		if (requestItem != null && requestItem.listener != null) {
			mHandler.post(() -> requestItem.listener.onUploadProgress(transactionId, totalUploaded, totalSize));
		}
	}

	@Override
	public void onDownloadProgress(int transactionId, long totalDownloaded, long totalSize) {
		final RequestItem requestItem = mRequestItemMap.get(transactionId);
		if (requestItem != null && requestItem.listener != null) {
			mHandler.post(() -> requestItem.listener.onDownloadProgress(transactionId, totalDownloaded, totalSize));
		}
	}

	@Override
	public VocEngine getEngine() {
		// Rebuilds the engine lazily if it is null, registering this instance as its listener
		// again.
		if (mEngine == null) {
			mEngine = new VocEngine(CommonData.getInstance().getAppContext(), this);
		}
		return mEngine;
	}

	/**
	 * Returns true unless the tester config file exists and intro has been checked; then the
	 * ROLE_CUSTOMIZING user type is required. A non-null configuration without user types gives
	 * false, and null falls back to the stored configuration data.
	 */
	private boolean hasConfigFileUsagePermission(ConfigurationData configurationData) {
		if (!isConfig())
			return true;

		if (!ConfigUtils.isIntroChecked(CommonData.getInstance().getAppContext()))
			return true;

		if (configurationData != null) {
			if (configurationData.getUser() != null && configurationData.getUser().userTypes() != null) {
				if (configurationData.getUser().userTypes().contains(UserType.ROLE_CUSTOMIZING.name())) {
					return true;
				}
			}
			return false;
		} else {
			ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
			return configurationDataManager.hasUserType(UserType.ROLE_CUSTOMIZING);
		}
	}

	private boolean isConfig() {
		try {
			// Looks for the file directly under the external storage root; any exception is
			// printed and treated as the file being absent.
			final String externalStorageDir = Environment.getExternalStorageDirectory() + File.separator;
			final String configFile = "SamsungMembersConfig.cfg";

			final String filePath = externalStorageDir + configFile;
			final File file = new File(filePath);

			if (!file.exists()) {
				return false;
			}

			Log.d(TAG, "Tester config file exist : " + filePath);
			return true;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	private boolean handlePreCheck(RequestType requestType, List<Map<String, Object>> mapListParams) {
		// Returns true only when it has stopped processing. BIXBY_HOME and
		// ARTICLE_LIST_FOR_COCKTAIL are never prechecked. Precheck 1 forces an app update and 4
		// reports maintenance; zero, other values or a missing key let processing continue.
		if (requestType != RequestType.BIXBY_HOME && requestType != RequestType.ARTICLE_LIST_FOR_COCKTAIL) {
			if (mapListParams != null && !mapListParams.isEmpty()) {
				final Map<String, Object> resultMap = mapListParams.get(0);

				if (resultMap != null && !resultMap.isEmpty() && resultMap.containsKey("precheck")) {
					// The cast requires the value to be an Integer.
					final int precheck = (int) resultMap.get("precheck");

					if (precheck > 0) {
						if (precheck == 1) {
							handleNoProceedType(HandleType.FORCE_UPDATE_APP, null);
							return true;
						}

						if (precheck == 4) {
							final Bundle args = new Bundle();
							// Both times must be present to be copied; otherwise the maintenance
							// handler gets an empty Bundle.
							if (resultMap.containsKey("startTime") && resultMap.containsKey("endTime")) {
								args.putLong("startTime", (long) resultMap.get("startTime"));
								args.putLong("endTime", (long) resultMap.get("endTime"));
							}
							handleNoProceedType(HandleType.SERVER_MAINTENANCE, args);
							return true;
						}
					}
				}
			}

		}
		return false;
	}

	private void checkEulaUpdated(List<Map<String, Object>> result) {
		// Starts false and is always written, so a configuration response without terms, or before
		// intro is checked, resets the flag.
		boolean showAgreement = false;

		if (ConfigUtils.isIntroChecked(CommonData.getInstance().getAppContext())) {
			if (result != null && !result.isEmpty()) {
				final Map<String, Object> resultMap = result.get(0);
				if (resultMap != null && !resultMap.isEmpty() && resultMap.containsKey("terms")) {
					final Map<String, String> times = (Map<String, String>) resultMap.get("terms");
					if (null != times && (times.containsKey("eulaURL") || times.containsKey("agreementURL") || times.containsKey("ppURL"))) {
						showAgreement = true;
					}
				}
			}
		}

		EulaAgreementUtils.setShowAgreementVal(showAgreement);
	}

	@Override
	public String getResponse(int transactionId) {
		// Reads the raw response the engine holds for this id; onServerResponse removes it after
		// delivery, so call this before or during the listener callback.
		return getEngine().getNetworkResponse(transactionId);
	}
}
