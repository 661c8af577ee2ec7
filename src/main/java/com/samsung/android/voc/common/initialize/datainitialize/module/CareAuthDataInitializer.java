/*
 * Makes sure Care auth tokens exist for the signed-in Samsung account and reports the outcome as a
 * Single of a (state, payload) pair, where a FAIL payload is an InitializeException. The precheck
 * runs first and stops on a logged-out or unverified account or on missing SA auth data. Otherwise
 * the cached CareAuthData is reused if valid. If it is not, the configuration cache is loaded and
 * a token is requested from the server. The shared dataManager is both the cache being checked and
 * the place where new tokens are written, and it is cleared on precheck failure, account change
 * and API exceptions.
 */
package com.samsung.android.voc.common.initialize.datainitialize.module;

import android.content.Context;
import android.util.Pair;

import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.IDataManager;
import com.samsung.android.voc.common.data.care.auth.CareAuthData;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.common.initialize.datainitialize.common.InitializeException;
import com.samsung.android.voc.common.initialize.datainitialize.common.InitializeFailType;
import com.samsung.android.voc.common.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.account.AccountState;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class CareAuthDataInitializer {
	static final String TAG = CareAuthDataInitializer.class.getSimpleName();
	private Context context;
	private boolean isAccountChanged;

	/**
	 * Global store for CareAuthData. CareUserProfileInitializer's precheck fails when this holds
	 * null, so this initializer has to finish successfully before that one can pass.
	 */
	IDataManager<CareAuthData> dataManager =
			GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA);

	public CareAuthDataInitializer(Context context, boolean isAccountChanged) {
		this.context = context;
		this.isAccountChanged = isAccountChanged;
	}

	/**
	 * Emits SUCCESS with a null payload when cached or newly fetched tokens are available. Emits
	 * FAIL with an InitializeException for precheck, network or server problems. Errors thrown
	 * inside the inner chain are forwarded through onError.
	 */
	public Single<Pair<InitializeState, Object>> initialize() {
		return Single.create(emitter -> {
			SCareLog.d(TAG, "initialize Thread = " + Thread.currentThread());
			Pair<InitializeState, InitializeFailType> precheckEvent = precheckState();
			if (precheckEvent.first == InitializeState.FAIL) {
				SCareLog.e(TAG, " precheck failType : " + precheckEvent.second);
				// Drops any stored tokens so a logged-out or unverified user keeps no usable Care
				// credentials.
				dataManager.updateData(null);
				InitializeException exception = new InitializeException.Builder()
						.setInitializeFailType(precheckEvent.second)
						.build();
				emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, exception));
				return;
			}

			// A new account must not reuse the previous account's tokens, so the store is emptied
			// before the chain below also skips loading the cache.
			if (isAccountChanged) {
				dataManager.updateData(null);
			}

			// Registering the inner subscription as the emitter's disposable means disposing the
			// outer Single also cancels the cache and network work.
			emitter.setDisposable(Single.just(isAccountChanged)
					.subscribeOn(Schedulers.io())
					.observeOn(Schedulers.io())
					.flatMap(isChanged -> {
						// An account change forces a cache status of false, which always leads to
						// a fresh token request (or a network failure).
						if (isChanged) {
							return Single.just(false);
						} else {
							return dataManager.loadCache();
						}
					})
					.flatMap(cacheStatus -> {
						// The cache counts only if loading reported success and data is actually
						// present. For example, loadCache returning true while getData() is null
						// is treated as a miss.
						if (cacheStatus && dataManager.getData() != null) {
							SCareLog.d(TAG, "cache data exist");
							return Single.just(true);
						} else {
							SCareLog.d(TAG, "cache data does not exist. load configuration data cache.");
							// The configuration cache is loaded before the token request, and its
							// result is mapped to false so the next step takes the network path.
							return ConfigurationDataManager.getInstance().
									loadCache()
									.map(result -> false);
						}
					})
					.flatMap(isValidCache -> {
						SCareLog.d(TAG, "isValidCache : " + isValidCache);
						if (isValidCache) {
							return Single.just(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
						} else if (NetworkUtil.isNetworkAvailable()) {
							return requestCreateCareToken();
						} else {
							SCareLog.e(TAG, "network is not available");
							InitializeException exception = new InitializeException.Builder()
									.setInitializeFailType(InitializeFailType.NETWORK_ERROR)
									.build();
							return Single.just(InitializeState.payloadEvent(InitializeState.FAIL, exception));
						}
					}).subscribe(emitter::onSuccess, emitter::onError));
		});
	}

	/**
	 * Accounts in LOG_OUT or UNVERIFIED_ACCOUNT state fail immediately; any other state falls
	 * through the switch to the SA auth data check.
	 */
	private Pair<InitializeState, InitializeFailType> precheckState() {
		AccountState state = SamsungAccountUtil.getCurrentState(context);
		switch (state) {
			case LOG_OUT:
				return Pair.create(InitializeState.FAIL, InitializeFailType.SA_LOGGED_OUT);
			case UNVERIFIED_ACCOUNT:
				return Pair.create(InitializeState.FAIL, InitializeFailType.UNVERIFIED_SA_ACCOUNT);
		}

		AccountData accountAuthData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
		if (accountAuthData == null) {
			SCareLog.e(TAG, "account auth data is null");
			dataManager.updateData(null);
			return Pair.create(InitializeState.FAIL, InitializeFailType.SA_AUTH_DATA_EMPTY);
		}
		return Pair.create(InitializeState.SUCCESS, null);
	}

	/**
	 * Wraps the callback-based token API in a Single. Only GET_ACCESS_TOKEN callbacks emit;
	 * callbacks for other request types are ignored.
	 */
	private Single<Pair<InitializeState, Object>> requestCreateCareToken() {
		SCareLog.d(TAG, "requestCreateCareToken Thread = " + Thread.currentThread());

		return Single.create(emitter -> ApiManagerImpl.getInstance().requestCreateCareToken(new VocEngine.IListener() {
			@Override
			public void onServerResponse(int id, VocEngine.RequestType requestType, int statusCode,
			                             List<Map<String, Object>> parameterMapList) {
				SCareLog.d(TAG, "[onServerResponse] requestType : " + requestType.name());
				switch (requestType) {
					case GET_ACCESS_TOKEN:
						String accessToken = null;
						boolean hasAccessToken = false;
						String refreshToken = null;
						boolean hasRefreshToken = false;

						// Only the first map of the response list is read.
						if (parameterMapList != null && !parameterMapList.isEmpty()) {
							final Map<String, Object> map = parameterMapList.get(0);

							if (map.containsKey("access_token")) {
								hasAccessToken = true;
								accessToken = (String) map.get("access_token");
							} else {
								SCareLog.d(TAG, "Server response does not contains Samsung Members access Token");
							}
							if (map.containsKey("refresh_token")) {
								hasRefreshToken = true;
								refreshToken = (String) map.get("refresh_token");
							} else {
								SCareLog.d(TAG, "Server response does not contains Samsung Members refresh Token");
							}
						} else {
							SCareLog.d(TAG, "[onServerResponse] parameterMapList is empty");
						}

						// Both tokens are required. For example, a response with access_token but
						// no refresh_token yields FAIL with UNKNOWN and leaves the stored data
						// untouched.
						if (hasAccessToken && hasRefreshToken) {
							dataManager.updateData(new CareAuthData(accessToken, refreshToken));
							emitter.onSuccess(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
						} else {
							InitializeException exception = new InitializeException.Builder()
									.setInitializeFailType(InitializeFailType.UNKNOWN)
									.build();
							emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, exception));
						}

						break;

					default:
						break;
				}
			}

			@Override
			public void onDownloadProgress(int id, long writtenBytes, long totalBytes) {

			}

			@Override
			public void onUploadProgress(int id, long readBytes, long totalBytes) {

			}

			@Override
			public void onException(int id, VocEngine.RequestType requestType, int statusCode, int errorCode, String message) {
				SCareLog.e(TAG, "[onException] requestType : " + requestType.name() + ", statusCode : " + statusCode + ", errorCode : " + errorCode + "errorMessage : " + message);
				switch (requestType) {
					case GET_ACCESS_TOKEN:
						// Clears the stored tokens and passes the server's status code and error
						// code into the exception for callers to inspect.
						dataManager.updateData(null);
						InitializeException exception = new InitializeException.Builder()
								.setInitializeFailType(InitializeFailType.API_EXCEPTION)
								.setStatusCode(statusCode)
								.setCareErrorCode(errorCode)
								.build();
						emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, exception));
						break;

					default:
						break;
				}
			}
		}, false));
	}
}
