/*
 * Sends the user-profile request to the Care server when needed and stores the returned
 * CareUserProfileData with the Samsung account guid encrypted inside it. The precheck requires a
 * usable account and non-null Care auth data, so this depends on CareAuthDataInitializer having
 * stored tokens. After a network check, needToSend decides whether a request is required. If a
 * first-call time is already known it is sent directly; otherwise FirstCallUtil is asked first.
 * The result is emitted as a (state, payload) pair, with an InitializeException as the payload on
 * FAIL.
 */
package com.samsung.android.voc.common.initialize.datainitialize.module;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.IDataManager;
import com.samsung.android.voc.common.data.care.auth.CareAuthData;
import com.samsung.android.voc.common.data.care.userprofile.CareUserProfileData;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.util.EncryptionUtil;
import com.samsung.android.voc.common.initialize.datainitialize.common.InitializeException;
import com.samsung.android.voc.common.initialize.datainitialize.common.InitializeFailType;
import com.samsung.android.voc.common.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.FirstCallUtil;
import com.samsung.android.voc.common.util.NetworkUtils;
import com.samsung.android.voc.common.util.account.AccountState;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CareUserProfileInitializer {
	private static final String TAG = CareUserProfileInitializer.class.getSimpleName();
	private Context context;
	/**
	 * Global store for the profile; it is read to decide whether to resend, overwritten on success
	 * and cleared on precheck or server failure.
	 */
	private IDataManager<CareUserProfileData> dataManager = GlobalDataManager.getInstance()
			.getDataManager(GlobalDataType.CARE_USER_PROFILE);

	/**
	 * Compared against the decrypted guid saved in the stored profile to detect an account switch,
	 * and encrypted into the profile after a successful response.
	 */
	private String saGuid;

	public CareUserProfileInitializer(Context context, String saGuid) {
		this.context = context;
		this.saGuid = saGuid;
	}

	public Single<Pair<InitializeState, Object>> initialize() {
		return Single.create(emitter -> {
			SCareLog.d(TAG, "initialize Thread = " + Thread.currentThread());
			Pair<InitializeState, InitializeFailType> precheckEvent = precheckState();
			if (precheckEvent.first == InitializeState.FAIL) {
				SCareLog.e(TAG, " precheck failType : " + precheckEvent.second);
				dataManager.updateData(null);
				InitializeException exception = new InitializeException.Builder()
						.setInitializeFailType(precheckEvent.second)
						.build();
				emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, exception));
				return;
			}

			// Network availability is checked before needToSend, so an offline device fails with
			// NETWORK_ERROR even when no request would have been needed.
			if (NetworkUtils.isNetworkAvailable(context)) {
				if (needToSend(dataManager.getData(), saGuid)) {
					SCareLog.d(TAG, "needToSend : true");
					long savedFirstCallTimeMilli = FirstCallUtil.getLastKnownFirstCallTimeMilli();
					String productCode = SecUtilityWrapper.getProductCode();

					SCareLog.d(TAG, "productCode is not empty : " + !TextUtils.isEmpty(productCode));
					SCareLog.d(TAG, "savedFirstCallTimeMilli : " + savedFirstCallTimeMilli);

					// A positive saved time is sent as is; zero or negative triggers a first-call
					// request first.
					if (savedFirstCallTimeMilli > 0) {
						requestUpdate(emitter, savedFirstCallTimeMilli, productCode);
					} else { // savedFirstCallTimeMilli <= 0
						// The first-call request is made on the main thread, and the result is
						// handled on an io thread where the profile data is saved.
						this.getFirstCallDate()
								.subscribeOn(AndroidSchedulers.mainThread()) // request the first call on the main thread
								.observeOn(Schedulers.io()) // worker thread for saving data
								.subscribe(realFirstCallDate -> {
									// An empty first-call date together with a stored non-empty
									// loyaltyHostBase means the profile request already ran, so it
									// reports SUCCESS without sending again.
									if (TextUtils.isEmpty(realFirstCallDate)) {
										SCareLog.d(TAG, "Real first call data is empty.");
										CareUserProfileData careUserProfileData = dataManager.getData();
										if (careUserProfileData != null) {
											String loyaltyHostBase = careUserProfileData.getLoyaltyHostBase();
											if (!TextUtils.isEmpty(loyaltyHostBase)) {
												SCareLog.d(TAG, "UpdateUserProfile api is already called. return.");
												emitter.onSuccess(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
												return;
											}
										}
									}
									SCareLog.d(TAG, "firstCallDate : " + realFirstCallDate);
									// The last known time is read again after the first-call
									// request. It may still be zero or less, in which case
									// requestUpdate simply omits firstCallDate.
									long firstCallTimeMilli = FirstCallUtil.getLastKnownFirstCallTimeMilli();
									requestUpdate(emitter, firstCallTimeMilli, productCode);
								}, throwable -> {
									SCareLog.e(TAG, throwable.getMessage(), throwable);
									InitializeException exception = new InitializeException.Builder()
											.setInitializeFailType(InitializeFailType.UNKNOWN)
											.build();
									emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, exception));
								});
					}
				} else {
					SCareLog.d(TAG, "needToSend : false");
					emitter.onSuccess(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
				}
			} else {
				SCareLog.e(TAG, "network is not available");
				InitializeException exception = new InitializeException.Builder()
						.setInitializeFailType(InitializeFailType.NETWORK_ERROR)
						.build();
				emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, exception));
			}
		});
	}

	private Pair<InitializeState, InitializeFailType> precheckState() {
		AccountState state = SamsungAccountUtil.getCurrentState(context);
		switch (state) {
			case LOG_OUT:
				return Pair.create(InitializeState.FAIL, InitializeFailType.SA_LOGGED_OUT);
			case UNVERIFIED_ACCOUNT:
				return Pair.create(InitializeState.FAIL, InitializeFailType.UNVERIFIED_SA_ACCOUNT);
		}

		// Care auth data must be present because the profile request depends on the Care tokens
		// that CareAuthDataInitializer stores.
		CareAuthData careAuthData = (CareAuthData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).getData();
		if (careAuthData == null) {
			SCareLog.e(TAG, "care auth data is null");
			return Pair.create(InitializeState.FAIL, InitializeFailType.CARE_AUTH_DATA_EMPTY);
		}
		return Pair.create(InitializeState.SUCCESS, null);
	}

	/**
	 * Returns false for an empty current guid and true when nothing is saved yet. For the "kr"
	 * country code it returns true when the saved firstCallDate is zero or less. Otherwise it
	 * returns true only when the current guid differs from the decrypted saved one.
	 */
	private boolean needToSend(CareUserProfileData savedCareUserProfileData, String currentSAGuid) {
		SCareLog.d(TAG, "needToSend");
		if (TextUtils.isEmpty(currentSAGuid)) {
			SCareLog.d(TAG, "SA guid is empty. return false.");
			return false;
		}
		if (savedCareUserProfileData == null) {
			SCareLog.d(TAG, "Saved CareUserProfileData is null. return true.");
			return true;
		}

		//	For Real call, we need to send firstCallDate to server.
		final String countryCode = ConfigurationDataManager.getInstance().getCountryCode();
		if (savedCareUserProfileData.getFirstCallDate() <= 0
				&& TextUtils.equals(countryCode, "kr")) { // only for KR country
			SCareLog.d(TAG, "For KR country, CareUserProfileData does not contains saved FirstCallDate. return true.");
			return true;
		}

		final String lastSavedGuid = getLastSavedAccountGuid(savedCareUserProfileData);
		SCareLog.d(TAG, "lastSavedGuid is not empty : " + !TextUtils.isEmpty(lastSavedGuid));
		// A failed or missing decryption gives null, which never equals a non-empty current guid,
		// so the request is sent again.
		return !TextUtils.equals(currentSAGuid, lastSavedGuid);
	}

	/**
	 * Returns null when no encrypted guid is stored or decryption throws; the error is only
	 * logged.
	 */
	private String getLastSavedAccountGuid(CareUserProfileData savedCareUserProfileData) {
		SCareLog.d(TAG, "getLastSavedAccountGuid");
		final String encrypted = savedCareUserProfileData.getEncryptedSAGuid();
		if (!TextUtils.isEmpty(encrypted)) {
			try {
				return EncryptionUtil.decrypt("user_id", encrypted);
			} catch (Exception e) {
				SCareLog.e(TAG, "getLastSavedAccountGuid decrypt error\n" + e.getMessage(), e);
			}
		}
		return null;
	}

	private Single<String> getFirstCallDate() {
		SCareLog.d(TAG, "getFirstCallDate");
		return Single.create(emitter -> {
			FirstCallUtil.requestFirstCall(firstCallDate -> {
				// RxJava 2 rejects null from onSuccess, so a null date is turned into an empty
				// string, which the subscriber treats as "no date".
				if (firstCallDate == null) {
					firstCallDate = "";
				}
				emitter.onSuccess(firstCallDate);
			});
		});
	}

	/**
	 * Builds the request parameters from valid values only. For example, a time of 0 with an empty
	 * product code sends an empty map, while a time of 1500 with code "X" sends both keys.
	 */
	private void requestUpdate(SingleEmitter<Pair<InitializeState, Object>> emitter,
	                           long firstCallTimeMilli, String productCode) {
		Map<String, Object> map = new HashMap<>();
		if (firstCallTimeMilli > 0) {
			map.put("firstCallDate", firstCallTimeMilli);
		}
		if (!TextUtils.isEmpty(productCode)) {
			map.put("productCode", productCode);
		}

		ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
			@Override
			public void onServerResponse(int id, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> parameterMapList) {
				SCareLog.d(TAG, "onServerResponse");
				// The body is fetched by request id and parsed with Gson; a null result, as Gson
				// returns for an empty body, is treated as a failure.
				String response = ApiManagerImpl.getInstance().getResponse(id);
				CareUserProfileData data = new Gson().fromJson(response,
						CareUserProfileData.class);
				if (data == null) {
					SCareLog.e(TAG, "CareUserProfileData is null");
					dataManager.updateData(null);
					InitializeException exception = new InitializeException.Builder()
							.setInitializeFailType(InitializeFailType.UNKNOWN)
							.build();
					emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, exception));
				} else {
					String encryptedSaGuid = null;
					try {
						// If encryption fails the guid is stored as null, so the next needToSend
						// call finds no saved guid and sends the request again.
						encryptedSaGuid = EncryptionUtil.encrypt("user_id", saGuid);
					} catch (Exception e) {
						SCareLog.e(TAG, "sa guid encrypt error\n" + e.getMessage(), e);
					}
					data.setEncryptedSAGuid(encryptedSaGuid);
					dataManager.updateData(data);
					emitter.onSuccess(InitializeState.payloadEvent(InitializeState.SUCCESS, null));
				}
			}

			@Override
			public void onDownloadProgress(int id, long bytesWritten, long totalSize) {

			}

			@Override
			public void onUploadProgress(int id, long bytesWritten, long totalSize) {

			}

			@Override
			public void onException(int id, VocEngine.RequestType requestType, int statusCode, int errorCode, String exceptionMessage) {
				SCareLog.e(TAG, "onException statusCode : " + statusCode + ", errorCode : " + errorCode);
				// Clears the stored profile and records the server's status code and error code in
				// the FAIL payload.
				dataManager.updateData(null);
				InitializeException exception = new InitializeException.Builder()
						.setInitializeFailType(InitializeFailType.API_EXCEPTION)
						.setStatusCode(statusCode)
						.setCareErrorCode(errorCode)
						.build();
				emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, exception));
			}
		}, VocEngine.RequestType.USER_PROFILE, map);
	}
}
