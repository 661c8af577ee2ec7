/*
 * Sends network requests through a VocEngine, records each pending request by transaction id, and
 * posts the engine's callbacks back to the caller's listener on the main thread. When the server
 * reports a missing or expired token, the failed request is parked in one of two queues. A
 * blocking flag is set so that later ordinary requests also queue. A care token is then created or
 * refreshed, and the outcome either replays or answers everything queued. Responses first pass a
 * precheck for forced update or maintenance, and configuration and search results get extra
 * handling before delivery. Fatal conditions go to ExceptionHandler and set the blocking flag,
 * which only a later token outcome or clear() resets.
 */
package com.samsung.android.voc.api;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.samsung.android.voc.api.handler.ExceptionHandler;
import com.samsung.android.voc.api.handler.HandleResult;
import com.samsung.android.voc.api.handler.HandleType;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.data.account.AccountState;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.care.auth.CareAuthData;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.UserType;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.data.util.AutoValueGsonFactory;
import com.samsung.android.voc.data.util.PerformanceCheckerKt;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/**
 * Acts both as the facade callers use and as the engine's own listener, so every engine callback
 * arrives here first and is then forwarded to the listener stored for that transaction.
 */
public class ApiManagerImpl implements ApiManager, VocEngine.IListener {
	/**
	 * The tag uses the interface's simple name, so log lines from this class read as ApiManager.
	 */
	private static final String _TAG = ApiManager.class.getSimpleName();
	/**
	 * Every listener callback is posted through this main-looper handler, so callers get results
	 * on the UI thread whatever thread the engine or the IO scheduler used.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Context mContext;
	/**
	 * True only when the constructor gets a non-null server; create() passes null, so instances
	 * made through it have this false. When true, hasConfigFileUsagePermission grants permission
	 * at once.
	 */
	private final boolean mEspressoConfigPermission;
	/**
	 * Not final because getEngine() builds a new engine if this is null.
	 */
	private VocEngine mEngine;
	/**
	 * Holds live requests by transaction id; an entry is removed when its final response or error
	 * is delivered, or on cancel, while progress callbacks only read it.
	 */
	private final Map<Integer, RequestItem> mRequestItemMap = new ConcurrentHashMap<>();
	/**
	 * Holds a second item for cache-enabled requests, keyed by the original transaction id, so a
	 * cached reply (status 14) and the later network reply each find a listener.
	 */
	private final Map<Integer, RequestItem> mCacheItemMap = new ConcurrentHashMap<>();
	/**
	 * Requests waiting for a care token create or refresh; they are re-sent by
	 * requestTokenBlockingItems, failed by notifySaTokenError, or dropped without a callback on
	 * codes 4036 and 4078.
	 */
	private final LinkedBlockingQueue<RequestItem> mTokenBlockingQueue = new LinkedBlockingQueue<>();
	/**
	 * Requests that failed with error codes 4004, 4045 or 4046; they are not re-sent but are
	 * answered with the token call's own response or failed with an error.
	 */
	private final LinkedBlockingQueue<RequestItem> mTokenApiQueue = new LinkedBlockingQueue<>();
	/**
	 * While true, request() queues every type except configuration and token requests instead of
	 * sending it.
	 */
	private final AtomicBoolean mIsRequestBlocking = new AtomicBoolean(false);
	private final ExceptionHandler mExceptionHandler;

	private ApiManagerImpl(Context context, String apiServer) {
		mContext = context;
		mEspressoConfigPermission = apiServer != null;
		mEngine = new VocEngine(context, this);
		mExceptionHandler = new ExceptionHandler(context);
	}

	public static ApiManager create(Context context) {
		return new ApiManagerImpl(context, null);
	}

	/**
	 * Keeps every argument of a request, including the transaction id already returned to the
	 * caller, so a queued request can be re-sent later under the same id.
	 */
	private static class RequestItem {
		final VocEngine.IListener listener;
		final VocEngine.RequestType requestType;
		final Map<String, Object> paramMap;
		final int requestStyle;
		final int transactionId;
		final String targetUrl;
		final String savePath;
		final boolean receiveProgress;

		public RequestItem(VocEngine.IListener listener, VocEngine.RequestType requestType, Map<String, Object> paramMap, int requestStyle,
				int transactionId, String targetUrl, String savePath, boolean receiveProgress) {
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

	private void requestTokenBlockingItems() {
		Log.d(_TAG, "requestTokenBlockingItems");
		// The flag is cleared before draining, so requests that arrive during the replay go
		// straight to the engine instead of into the queue being drained.
		mIsRequestBlocking.compareAndSet(true, false);
		Completable.fromCallable(() -> {
							while (!mTokenBlockingQueue.isEmpty()) {
								RequestItem item = mTokenBlockingQueue.poll();
								if (item != null) {
									// Re-registering under the original id lets the later callback
									// find this listener, and the caller's stored id stays valid.
									mRequestItemMap.put(item.transactionId, item);
									// request style 1 is a download request
									if (item.requestStyle != 1) {
										// Replays use the engine call without the cache flag, so a
										// queued request gets no cached reply.
										mEngine.request(item.transactionId, item.requestType, item.paramMap);
									} else {
										mEngine.requestDownload(item.transactionId, item.requestType, item.targetUrl, item.savePath,
												item.receiveProgress);
									}
								}
							}
							return true;
						}
				).subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe();
	}

	/**
	 * Delivers the token call's status and body to each listener waiting in mTokenApiQueue, on the
	 * main thread. Those callers receive the token response, not a re-run of their own request.
	 */
	private void notifyCareTokenSuccess(final int httpStatusCode, final List<Map<String, Object>> rspParamMapList) {
		Log.d(_TAG, "notifyCareTokenSuccess");
		Completable.fromCallable(() -> {

							while (!mTokenApiQueue.isEmpty()) {
								RequestItem item = mTokenApiQueue.poll();
								// Items without a listener are dropped from the queue with no
								// callback.
								if (item != null && item.listener != null) {
									mHandler.post(() -> item.listener.onServerResponse(item.transactionId, item.requestType, httpStatusCode,
											rspParamMapList));
								}
							}
							return true;
						}
				).subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe();
	}

	/**
	 * Fails every item in both queues with status 400 and error 4004. The flag is reset first so
	 * that requests made afterwards are sent normally.
	 */
	private void notifySaTokenError() {
		Log.d(_TAG, "notifySaTokenError");
		mIsRequestBlocking.compareAndSet(true, false);
		Completable.fromCallable(() -> {

					while (!mTokenBlockingQueue.isEmpty()) {
						RequestItem item = mTokenBlockingQueue.poll();
						if (item != null && item.listener != null) {
							mHandler.post(() -> item.listener
									.onException(item.transactionId, item.requestType, 400, 4004, "Refreshing account token fail. INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN"));
						}
					}

					while (!mTokenApiQueue.isEmpty()) {
						RequestItem item = mTokenApiQueue.poll();
						if (item != null && item.listener != null) {
							mHandler.post(() -> item.listener
									.onException(item.transactionId, item.requestType, 400, 4004, "Refreshing account token fail. INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN"));
						}
					}
					return true;
				}
		).subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe();
	}

	@Override
	public VocEngine getEngine() {
		// Callback paths use this getter, while request paths use the field directly.
		if (mEngine == null) {
			mEngine = new VocEngine(mContext, this);
		}
		return mEngine;
	}


	private RequestItem createRequestItem(VocEngine.IListener listener, VocEngine.RequestType requestType, Map<String, Object> params,
			int requestStyle, String targetUrl, String savePath, boolean receiveProgress) {
		// Each item consumes a fresh id from the engine; callers keep this id for cancelRequest,
		// and the engine passes it back in every callback.
		int transactionId = mEngine.getNextTransactionId();
		return new RequestItem(listener, requestType, params, requestStyle, transactionId, targetUrl, savePath, receiveProgress);
	}


	private RequestItem createRequestItem(VocEngine.IListener listener, VocEngine.RequestType requestType, Map<String, Object> params, int requestStyle) {
		// Style 0 marks an ordinary request, with no download target and no progress reporting.
		return createRequestItem(listener, requestType, params, requestStyle, null, null, false);
	}

	@Override
	public int request(VocEngine.IListener listener, VocEngine.RequestType requestType, Map<String, ?> params) {
		return request(listener, requestType, params, false);
	}

	@Override
	public int request(VocEngine.IListener caller, VocEngine.RequestType requestType, Map<String, ?> param, boolean useCache) {
		// The item, and so its id, is created before the blocking check, so a queued request
		// already has the id the caller receives.
		RequestItem blockingItem = createRequestItem(caller, requestType, (Map<String, Object>) param, 0);

		// Token and configuration requests bypass the block so a refresh can run while other
		// requests wait; otherwise the refresh itself would sit in the queue it is meant to
		// release.
		switch (requestType) {

			case NEW_CONFIGURATION:
			case GET_ACCESS_TOKEN:
			case REFRESH_ACCESS_TOKEN:
				// Do nothing
				break;
			default:
				// Samsung Members Oauth2.0 is being refreshed.
				if (mIsRequestBlocking.get()) {
					mTokenBlockingQueue.add(blockingItem);
					return blockingItem.transactionId;
				}
				break;
		}

		if (useCache) {
			// The cache item takes a new id from the engine but is stored under the original id,
			// which is the id the callbacks carry.
			RequestItem cacheItem = createRequestItem(caller, requestType, (Map<String, Object>) param, 0);
			mCacheItemMap.put(blockingItem.transactionId, cacheItem);
		}

		// Registered before sending, so a callback that arrives quickly still finds the item.
		mRequestItemMap.put(blockingItem.transactionId, blockingItem);
		mEngine.request(blockingItem.transactionId, requestType, (Map<String, Object>) param, useCache);

		return blockingItem.transactionId;
	}


	@Override
	public int requestCreateCareToken(final VocEngine.IListener caller, boolean cc) {
		Log.d(_TAG, "requestCreateCareToken");

		// Missing account data leaves these values null; they are still put into the body, and
		// each gap is only logged below.
		AccountData accountData = DIAppKt.getSamsungAuthDataManager().getData();
		String userId = accountData != null ? accountData.mUserId : null;
		String apiServer = accountData != null ? accountData.mApiServerURL : null;
		String accessToken = accountData != null ? accountData.mAccessToken : null;

		Map<String, Object> body = new HashMap<>();
		body.put("grant_type", "password");
		body.put("sa_guid", userId);
		body.put("sa_url", apiServer);
		body.put("sa_token", accessToken);
		body.put("dvc_uuid", DeviceInfo.getDeviceSerialNo(mContext));
		// If reading the device id throws SecurityException, the body simply lacks dvc_imei and
		// the request still goes out.
		try {
			body.put("dvc_imei", DeviceInfo.getDeviceId(mContext));
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		if (cc) {
			body.put("cc", true);
		}
		if (!TextUtils.isEmpty(SecUtilityWrapper.getProductCode())) {
			body.put("dvc_prd_cd", SecUtilityWrapper.getProductCode());
		} else {
			Log.i(_TAG, "Product code is empty");
		}
		String membersId = DIAppKt.getConfigDataManager().getMembersId();
		if (!TextUtils.isEmpty(membersId)) {
			body.put("mbrs_id", membersId);
		} else {
			Log.i(_TAG, "Members id is empty");
		}

		// These checks only log; none of them stops the request.
		if (TextUtils.isEmpty(userId)) {
			Log.i(_TAG, "Samsung Account guid is empty");
		}
		if (TextUtils.isEmpty(apiServer)) {
			Log.i(_TAG, "Samsung Account Api server url is empty");
		}
		if (TextUtils.isEmpty(accessToken)) {
			Log.i(_TAG, "Samsung Account accessToken is empty");
		}
		if (TextUtils.isEmpty(SamsungAccountUtil.getSamsungAccountAuth())) {
			Log.i(_TAG, "Account auth is empty");
		}
		if (TextUtils.isEmpty(DeviceInfo.getDeviceSerialNo(mContext))) {
			Log.i(_TAG, "Device serial number is empty");
		}
		try {
			if (TextUtils.isEmpty(DeviceInfo.getDeviceId(mContext))) {
				Log.i(_TAG, "Imei is empty");
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}

		// Sent as GET_ACCESS_TOKEN, which request() never blocks. Internal callers pass a null
		// listener, so the final delivery posts nothing and only the token handling in
		// onServerResponse acts.
		return request(caller, VocEngine.RequestType.GET_ACCESS_TOKEN, body);
	}

	/**
	 * Builds a refresh_token grant from the stored user id and the given token; null or empty
	 * values are logged but still sent.
	 */
	public int requestRefreshCareToken(final VocEngine.IListener caller, final String refreshToken) {
		Log.d(_TAG, "requestRefreshCareToken");

		AccountData accountData = DIAppKt.getSamsungAuthDataManager().getData();
		String userId = accountData != null ? accountData.mUserId : null;

		Map<String, Object> body = new HashMap<>();
		body.put("grant_type", "refresh_token");
		body.put("sa_guid", userId);
		body.put("refresh_token", refreshToken);

		if (TextUtils.isEmpty(userId)) {
			Log.i(_TAG, "Samsung Account guid is empty");
		}
		if (TextUtils.isEmpty(refreshToken)) {
			Log.i(_TAG, "Samsung Members refresh token is empty");
		}
		return request(caller, VocEngine.RequestType.REFRESH_ACCESS_TOKEN, body);
	}

	@Override
	public int requestGeneralCsc(final VocEngine.IListener caller) {
		MLog.debug(_TAG, "requestGeneralCsc");
		Map<String, Object> countryParam = new HashMap<>();
		// Sends only the country ISO code from SecUtilityWrapper.
		countryParam.put("country", SecUtilityWrapper.getCountryISO());
		return request(caller, VocEngine.RequestType.GENERAL_CSC, countryParam);
	}

	@Override
	public int requestNewConfiguration(final VocEngine.IListener caller, Map<String, Boolean> param) {
		Log.d(_TAG, "requestNewConfiguration");

		Map<String, Object> reqParam = new HashMap<>();

		if (DeviceInfo.isBetaBinary()) {
			reqParam.put("isBeta", true);
		}

		// isFirst is sent only when the caller's map has that key set to true; revision is always
		// "2".
		if (param != null && !param.isEmpty() && param.containsKey("isFirst") && param.get("isFirst")) {
			reqParam.put("isFirst", true);
		}

		reqParam.put("revision", "2");

		return request(caller, VocEngine.RequestType.NEW_CONFIGURATION, reqParam);
	}

	@Override
	public void cancelRequest(int transactionId) {
		mRequestItemMap.remove(transactionId);
		mCacheItemMap.remove(transactionId);
		mEngine.cancel(transactionId);
	}

	@Override
	public void discardAllRequestsFrom(VocEngine.IListener caller) {
		Set<Integer> cancels = new HashSet<>();
		for (Map.Entry<Integer, RequestItem> entry : mRequestItemMap.entrySet()) {
			int transactionId = entry.getKey();
			RequestItem v = entry.getValue();
			if (v != null) {
				if (caller == v.listener) {
					cancels.add(transactionId);
				}
			} else {
				cancels.add(transactionId);
			}
		}
		for (Integer id : cancels) {
			mRequestItemMap.remove(id);
		}
		// Cache items are matched by listener identity, not by transaction id.
		mCacheItemMap.values().removeIf(cacheItem -> caller == cacheItem.listener);
	}

	@Override
	public void onServerResponse(
			final int transactionId, final VocEngine.RequestType requestType, final int httpStatusCode,
			final List<Map<String, Object>> rspParamMapList) {
		// A forced update or maintenance precheck ends handling here; the listener gets no
		// callback for this transaction.
		if (handlePreCheck(requestType, rspParamMapList)) {
			return;
		}

		switch (requestType) {
			case GET_ACCESS_TOKEN:
			case REFRESH_ACCESS_TOKEN:
				String accessToken = null;
				String refreshToken = null;
				if (rspParamMapList != null && !rspParamMapList.isEmpty()) {
					// Only the first map is read. A missing token is stored as null rather than
					// skipped, so the stored care data is replaced either way.
					Map<String, Object> result = rspParamMapList.get(0);

					if (result.containsKey("access_token")) {
						accessToken = (String) result.get("access_token");
					} else {
						Log.i(_TAG, "Server response does not contains Samsung Members access Token");
					}

					if (result.containsKey("refresh_token")) {
						refreshToken = (String) result.get("refresh_token");
					} else {
						Log.i(_TAG, "Server response does not contains Samsung Members refresh Token");
					}

					DIAppKt.getCareAuthDataManager().updateData(new CareAuthData(accessToken, refreshToken));
				}

				// Both calls run even when the body was empty, so waiting requests are released
				// whatever the token content.
				notifyCareTokenSuccess(httpStatusCode, rspParamMapList); // To proceed the requests waiting in mTokenApiQueue
				requestTokenBlockingItems(); // To proceed the requests blocked in mTokenBlockingQueue
				break;

			case NEW_CONFIGURATION:
				// The raw JSON kept by the engine is parsed with the AutoValue adapters. Failing
				// either check returns before delivery, so the caller never receives this
				// configuration.
				String json = getResponse(transactionId);
				ConfigurationData config = new GsonBuilder()
						.registerTypeAdapterFactory(AutoValueGsonFactory.create())
						.create().fromJson(json, ConfigurationData.class);
				if (!hasConfigFileUsagePermission(config)) {
					handleNoProceedType(HandleType.NO_CONFIG_FILE_PERMISSION, null);
					return;
				}
				if (isCNCountry(config)) {
					handleNoProceedType(HandleType.SAMSUNG_MEMBERS_IS_NOT_SUPPORTED, null);
					return;
				}

				break;
			case SEARCH_RESULT:
				// Edits the maps in place, so the listener receives the https URLs.
				convertSearchResultResponse(rspParamMapList);
				break;
			default:
				break;
		}
		// status 14: the response was served from the cache
		RequestItem item = (httpStatusCode == 14) ? mCacheItemMap.remove(transactionId) : mRequestItemMap.remove(transactionId);
		if (item != null && item.listener != null) {
			// The listener call is wrapped in a debug trace. The engine's stored body is freed
			// only after the callback returns and only for non-cached replies, so getResponse
			// still works inside the callback.
			mHandler.post(() -> PerformanceCheckerKt.trace(Log.DEBUG, () -> "onServerResponse - " + requestType.toString(), () -> {
				item.listener.onServerResponse(transactionId, requestType, httpStatusCode, rspParamMapList);
				if (httpStatusCode != 14) {
					getEngine().removeNetworkResponse(transactionId);
				}
				return Unit.INSTANCE;
			}));
		}
	}

	/**
	 * Matches only the exact string "CN"; a null common section or country yields false.
	 */
	private boolean isCNCountry(ConfigurationData config) {
		return (config.getCommon() != null) && (config.getCommon().country() != null) && "CN".equals(config.getCommon().country());
	}

	private void convertSearchResultResponse(List<Map<String, Object>> rspParamMapList) {
		// Only the first map's communityList and articleList are changed; entries without the URL
		// key are left as they are.
		if (rspParamMapList != null && !rspParamMapList.isEmpty()) {
			Map<String, Object> searchResultMap = rspParamMapList.get(0);
			ArrayList<Map> communityList = searchResultMap.containsKey("communityList") ? (ArrayList<Map>)searchResultMap.get("communityList") : null;
			ArrayList<Map> articleList = searchResultMap.containsKey("articleList") ? (ArrayList<Map>)searchResultMap.get("articleList") : null;
			if (communityList != null) {
				Iterator<Map> it = communityList.iterator();
				while (it.hasNext()) {
					Map unitMap = it.next();
					if (unitMap.containsKey("attachmentUrl")) {
						unitMap.put("attachmentUrl", convertToHttps((String)unitMap.get("attachmentUrl")));
					}
				}
			}
			if (articleList != null) {
				Iterator<Map> it = articleList.iterator();
				while (it.hasNext()) {
					Map unitMap = it.next();
					if (unitMap.containsKey("thumbnail")) {
						unitMap.put("thumbnail", convertToHttps((String)unitMap.get("thumbnail")));
					}
				}
			}
		}
	}

	private String convertToHttps(String url) {
		if (!TextUtils.isEmpty(url)) {
			if (url.startsWith("https:")) {
				return url;
			} else if (url.startsWith("http:")) {
				return url.replaceFirst("http:", "https:");
			}
			return "https://" + url;
		}
		return url;
	}

	@Override
	public void onException(final int transactionId, final VocEngine.RequestType requestType,
			final int httpStatusCode, final int errorCode, final String errorMessage) {
		// BIXBY_HOME errors skip all error-code handling and go straight to the listener.
		if (requestType == VocEngine.RequestType.BIXBY_HOME) {
			RequestItem item = mRequestItemMap.remove(transactionId);
			if (item != null && item.listener != null) {
				mHandler.post(() -> item.listener.onException(transactionId, requestType, httpStatusCode, errorCode, errorMessage));
			}
			return;
		}
		switch (requestType) {
			case NEW_CONFIGURATION:
				// For status 12, permission is judged from the stored user types, since no
				// configuration was parsed.
				if (httpStatusCode == 12 && !hasConfigFileUsagePermission(null)) {
					handleNoProceedType(HandleType.NO_CONFIG_FILE_PERMISSION, null);
					return;
				}
				break;
			default:
				break;
		}

		// Cases that return never deliver the error to the listener; cases that break, and
		// unlisted codes, fall through to delivery below.
		switch (errorCode) {
			case -1:
				handleProceedType(HandleType.INTERNAL_SERVER_IOEXCEPTION_ERROR, null);
				break;
			case 4004: // Invalid Samsung Account access token
			case 4045:
			case 4046: {
				// Blocks later requests and parks this one. ExceptionHandler then decides whether
				// a care token is created or every queued request is failed.
				mIsRequestBlocking.compareAndSet(false, true);
				RequestItem item = mRequestItemMap.remove(transactionId);
				if (item != null) {
					mTokenApiQueue.add(item);
				}
				handleProceedType(HandleType.INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN, null);
				return;
			}

			case 4043: // Samsung Members token has to be refreshed
			case 4044: {
				RequestItem item = mRequestItemMap.remove(transactionId);
				if (item != null) {
					mTokenBlockingQueue.add(item);
				}
				// Only the error that flips the flag starts a refresh. Example: three requests
				// fail with 4043 together, all three are queued, one refresh is sent, and on
				// success requestTokenBlockingItems re-sends all three.
				if (mIsRequestBlocking.compareAndSet(false, true)) {
					CareAuthData careAuthData = DIAppKt.getCareAuthDataManager().getData();
					// Without stored care data an empty refresh token is sent.
					requestRefreshCareToken(null, careAuthData != null ? careAuthData.getCareRefreshToken() : "");
				}
				return;
			}

			case 4047: { // AUTHENTICATION_IS_REQUIRED
				AccountState accountState = SamsungAccountUtil.getCurrentState(mContext);
				MLog.info(_TAG, "AUTHENTICATION_IS_REQUIRED error. accountState : " + accountState);
				// With no usable account the refresh is skipped, and the error goes on to the
				// listener.
				if (accountState == AccountState.LOG_OUT || accountState == AccountState.UNVERIFIED_ACCOUNT
						|| accountState == AccountState.ACCOUNT_DATA_IS_EMPTY) {
					Log.i(_TAG, "AUTHENTICATION_IS_REQUIRED error. Samsung Account is not available.");
					break;
				}
				RequestItem item = mRequestItemMap.remove(transactionId);
				if (item != null) {
					mTokenBlockingQueue.add(item);
				}
				if (mIsRequestBlocking.compareAndSet(false, true)) {
					// Creating a new token follows the same single-start rule as the refresh
					// above.
					requestCreateCareToken(null, false);
				}
				return;
			}

			case 4036: // BRANCH_MISMATCHED
				// The flag stays set and queued requests are dropped with no callback, so later
				// requests wait until clear() or a token outcome resets it.
				mIsRequestBlocking.compareAndSet(false, true);
				mTokenBlockingQueue.clear();
				handleNoProceedType(HandleType.BRANCH_MISMATCHED, null);
				return;

			case 4063:
				handleNoProceedType(HandleType.GDPR_DELETE, null);
				return;

			case 4059:
				handleNoProceedType(HandleType.GDPR_FROZEN, null);
				return;

			case 4078:
				mIsRequestBlocking.compareAndSet(false, true);
				mTokenBlockingQueue.clear();
				handleNoProceedType(HandleType.LEAVE_SERVICE_PROCESSING, null);
				return;

			case 4077: // LGPD_FROZEN
				handleNoProceedType(HandleType.LGPD_FROZEN, null);
				return;

			case 4015:
			case 4020:
			case 4021:
				// For these two request types the error is not treated as fatal and reaches the
				// listener.
				if (!requestType.equals(VocEngine.RequestType.OS_BETA_REGISTRATION)
						&& !requestType.equals(VocEngine.RequestType.ARTICLE_LIST_FOR_COCKTAIL)) {
					handleNoProceedType(HandleType.SAMSUNG_MEMBERS_IS_NOT_SUPPORTED, null);
					return;
				}

				break;

			case 5002: // Internal Server Error - IOException
				// The handler gets the code as its message, and the error is still delivered
				// below.
				Bundle bundle = new Bundle();
				bundle.putString("errorMessage", "(5002)");
				handleProceedType(HandleType.INTERNAL_SERVER_IOEXCEPTION_ERROR, bundle);
				break;

		}

		RequestItem item = mRequestItemMap.remove(transactionId);
		if (item != null && item.listener != null) {
			mHandler.post(() -> {
				item.listener.onException(transactionId, requestType, httpStatusCode, errorCode, errorMessage);
				// The engine's stored response is freed only after the listener has run.
				getEngine().removeNetworkResponse(transactionId);
			});
		}
	}

	/**
	 * Runs the handler on the IO scheduler without touching the blocking flag; only the invalid
	 * account token type has a follow-up.
	 */
	public void handleProceedType(final HandleType handleType, Bundle data) {
		Log.i(_TAG, "[handleProceedType] HandleType : " + handleType.name());
		mExceptionHandler.handle(handleType, data)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(handleResult -> {
					Log.i(_TAG, "[handleProceedType] Finish. HandleType : " + handleType.name() + " // HandleResult : " + handleResult.name());
					switch (handleType) {
						case INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN:
							if (handleResult == HandleResult.SUCCESS) {
								// The new token call goes through request() unblocked, and its
								// success releases both queues through onServerResponse.
								requestCreateCareToken(null, false);
							} else if (handleResult == HandleResult.FAIL) {
								notifySaTokenError();
							}
							break;

						default:
							break;
					}
				}, throwable -> Log.e(_TAG, throwable.getMessage(), throwable));
	}

	public void handleNoProceedType(final HandleType handleType, Bundle data) {
		Log.i(_TAG, "[handleNoProceedType] HandleType : " + handleType.name());
		// Sets the block, so later ordinary requests wait in mTokenBlockingQueue.
		mIsRequestBlocking.compareAndSet(false, true);
		mExceptionHandler.handle(handleType, data)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(handleResult -> Log.i(_TAG, "[handleNoProceedType] Finish. HandleType : " + handleType.name() + " // HandleResult : " + handleResult.name()),
						throwable -> Log.e(_TAG, throwable.getMessage(), throwable));
	}

	@Override
	public void onUploadProgress(final int transactionId, final long sent, final long total) {
		// Uses get, not remove, so the item stays in place for the final response.
		RequestItem item = mRequestItemMap.get(transactionId);
		if (item != null && item.listener != null) {
			mHandler.post(() -> item.listener.onUploadProgress(transactionId, sent, total));
		}
	}

	@Override
	public void onDownloadProgress(final int transactionId, final long recv, final long total) {
		RequestItem item = mRequestItemMap.get(transactionId);
		if (item != null && item.listener != null) {
			mHandler.post(() -> item.listener.onDownloadProgress(transactionId, recv, total));
		}
	}

	private boolean hasConfigFileUsagePermission(ConfigurationData config) {
		// Any one of these conditions grants permission. Example: on an "eng" build it is granted;
		// on other builds with a stored configuration and the intro checked, the user must hold
		// the customizing or developer role.
		boolean permit = mEspressoConfigPermission ||
				"eng".equals(Build.TYPE) ||
				(CommonData.getInstance().getConfigJson() == null && !DeviceInfo.isTestMode()) ||
				!CommonData.getInstance().isIntroChecked();

		if (permit) {
			return true;
		} else if (config != null) {
			// The response's own user types are checked when a parsed configuration is given;
			// otherwise the stored configuration is asked.
			return (config.getUser() != null)
					&& (config.getUser().userTypes() != null)
					&& (config.getUser().userTypes().contains(UserType.ROLE_CUSTOMIZING.name())
					|| config.getUser().userTypes().contains(UserType.ROLE_DEVELOPER.name()));
		} else {
			return com.samsung.android.voc.data.common.di.extension.DIAppKt.getConfigDataManager().hasUserType(UserType.ROLE_CUSTOMIZING)
					|| com.samsung.android.voc.data.common.di.extension.DIAppKt.getConfigDataManager().hasUserType(UserType.ROLE_DEVELOPER);
		}
	}

	private boolean handlePreCheck(VocEngine.RequestType requestType, List<Map<String, Object>> rspParamMapList) {
		// BIXBY_HOME and cocktail article responses are never prechecked.
		if (requestType != VocEngine.RequestType.BIXBY_HOME && requestType != VocEngine.RequestType.ARTICLE_LIST_FOR_COCKTAIL &&
				rspParamMapList != null && !rspParamMapList.isEmpty()) {
			Map<String, Object> result = rspParamMapList.get(0);
			if (result != null && !result.isEmpty() && result.containsKey("precheck")) {
				int precheck = (int)result.get("precheck");
				// Positive values other than 1 and 4 return false, so the response is handled
				// normally.
				if (precheck > 0) {
					// precheck 1: force update, 4: server maintenance
					if (precheck == 1) {
						handleNoProceedType(HandleType.FORCE_UPDATE_APP, null);
						return true;
					} else if (precheck == 4) {
						Bundle data = new Bundle();
						// Start and end times are added only when both keys are present; otherwise
						// the bundle stays empty.
						if (result.containsKey("startTime") && result.containsKey("endTime")) {
							data.putLong("startTime", (long)result.get("startTime"));
							data.putLong("endTime", (long)result.get("endTime"));
						}
						handleNoProceedType(HandleType.SERVER_MAINTENANCE, data);
						return true;
					}
				}
			}
		}

		return false;
	}

	@Override
	public void clear() {
		// Empties both queues without notifying their listeners, and leaves the request and cache
		// maps untouched.
		mIsRequestBlocking.set(false);
		mTokenBlockingQueue.clear();
		mTokenApiQueue.clear();
		mExceptionHandler.clear();
	}

	@Override
	public String getResponse(int transactionId) {
		// The engine frees a non-cached body right after the listener callback, so read it during
		// that callback.
		return getEngine().getNetworkResponse(transactionId);
	}
}
