/*
 * Static entry layer behind the public SDK calls. It stores init options and runs the main-process
 * startup sequence: push registration, or once registered, client-upload scheduling, dispatch of
 * pending marketing, feedback and ack work. It also handles opt-in, data clearing, notification
 * settings, referrer and filter data, and referrer parsing from intents. All persistent settings
 * go through the PrefManager singleton, and longer work is handed to STaskDispatcher as STask
 * objects. init(Context) saves whatever InitOptionsHolder currently holds, so options set by the
 * argument-taking init are what get persisted. Each callback-style method runs its synchronous
 * counterpart on a new thread.
 */
package com.samsung.android.sdk.smp.interfaceimpl;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.SmpCallback;
import com.samsung.android.sdk.smp.SmpConfiguration;
import com.samsung.android.sdk.smp.SmpConstants;
import com.samsung.android.sdk.smp.SmpException;
import com.samsung.android.sdk.smp.SmpInitOptions;
import com.samsung.android.sdk.smp.SmpListeners;
import com.samsung.android.sdk.smp.SmpResult;
import com.samsung.android.sdk.smp.common.constants.Constants;
import com.samsung.android.sdk.smp.common.database.DBHandler;
import com.samsung.android.sdk.smp.common.interfaces.ListenerManager;
import com.samsung.android.sdk.smp.common.network.NetworkErrorCodeParser;
import com.samsung.android.sdk.smp.common.network.NetworkManager;
import com.samsung.android.sdk.smp.common.network.NetworkResult;
import com.samsung.android.sdk.smp.common.preference.InitOptionsHolder;
import com.samsung.android.sdk.smp.common.preference.PrefManager;
import com.samsung.android.sdk.smp.common.sharedvariable.SharedMemoryVariableManager;
import com.samsung.android.sdk.smp.common.util.BroadcastUtil;
import com.samsung.android.sdk.smp.common.util.DeviceInfoUtil;
import com.samsung.android.sdk.smp.common.util.SmpLog;
import com.samsung.android.sdk.smp.data.DataManager;
import com.samsung.android.sdk.smp.marketing.FeedbackManager;
import com.samsung.android.sdk.smp.marketing.Marketing;
import com.samsung.android.sdk.smp.marketing.MarketingManager;
import com.samsung.android.sdk.smp.optin.GetUserOptInRequest;
import com.samsung.android.sdk.smp.optin.SetUserOptInRequest;
import com.samsung.android.sdk.smp.push.PushHelper;
import com.samsung.android.sdk.smp.push.PushHelperFeature;
import com.samsung.android.sdk.smp.push.ack.AckManager;
import com.samsung.android.sdk.smp.task.SMarketingTask;
import com.samsung.android.sdk.smp.task.STask;
import com.samsung.android.sdk.smp.task.STaskDispatcher;
import com.samsung.android.sdk.smp.testmode.TestModeChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Holds no instance state; every member is static, and shared state lives in singletons such as
 * PrefManager, InitOptionsHolder, SharedMemoryVariableManager and ListenerManager.
 */
public class SmpInterfaceImpl {
	private static final String TAG = SmpInterfaceImpl.class.getSimpleName();

	public static void init(Context context, String appId, SmpInitOptions initOptions) {
		init(context, appId, null, initOptions);
	}

	/**
	 * Only records options in memory and dispatches an INITIALIZE task; initOptions must be
	 * non-null because its toString() is called for the log line. The logged appVariant is just
	 * the first character of a fixed word and has no other use here.
	 */
	public static void init(Context context, String appId, SmpConstants.PushModeForHkAndMo pushMode, SmpInitOptions initOptions) {
		String appVariant = "china".charAt(0) + "";
		SmpLog.hi(TAG, "init." + initOptions.toString() + " P:" + SmpConstants.PushModeForHkAndMo.getName(pushMode) + " A:" + appVariant);
		InitOptionsHolder.getInstance().initialize(appId, pushMode, initOptions);
		// Resets the init-upload-alarm canceled flag before the task is dispatched.
		DataManager.setUploadAlarmForInitCanceled(false);
		STaskDispatcher.dispatchOnThread(context, new STask(STask.CommonAction.INITIALIZE, null));
	}

	/**
	 * Persists options and clears the data-cleared flag in every process, but everything past the
	 * main-process check runs only in the process whose name equals the package name.
	 */
	public static void init(Context context) {
		TestModeChecker.checkModeAndEnableLog(context);

		InitOptionsHolder initOptHolder = InitOptionsHolder.getInstance();
		initOptHolder.saveInitDataToPref(context);
		// Undoes the true value clearData sets, so data use resumes after a fresh init.
		SharedMemoryVariableManager.getInstance(context).setDataCleared(false);
		PrefManager prefManager = PrefManager.getInstance(context);

		// The token is logged only through printToken, which shows at most its last two characters
		// and its length.
		SmpLog.hi(TAG, "ptype:" + prefManager.getPushType() + ", token:" + printToken(prefManager.getPushToken()) + ", " + initOptHolder.toString());

		if (!isMainProcess(context)) {
			SmpLog.i(TAG, "init but not on main process. do nothing.");
			return;
		}
		PushHelperFeature pushHelper = PushHelper.getInstance();
		pushHelper.initializePushPlatform(context);
		// Until push registration completes, legacy data is migrated once and registration starts;
		// the upload, marketing and ack steps below are skipped on this path.
		if (!PushHelper.isPushRegComplete(context)) {
			migratePpmtData(context);
			pushHelper.register(context);
		} else {
			// With the force-activation feature, init only broadcasts success; no upload,
			// marketing, feedback or ack work is started here.
			if (DeviceInfoUtil.hasSppForceActivationFeature()) {
				BroadcastUtil.broadcastSmpInitSuccessForSppForceActivationFeature(context);
			} else {
				try {
					// A platform switch returns early, yet the finally block still dispatches
					// pending-marketing and feedback tasks; only the ack step after the try is
					// skipped.
					if (pushHelper.validateAndSwitchPushPlatform(context)) {
						return;
					}

					uploadClientsForInit(context);
				} finally {
					// Marketings already being handled for realtime mids in the FCM service are
					// not counted again. For example, 3 incomplete and 1 running there gives 3 >
					// 1, so the task is dispatched; 1 incomplete with 1 running dispatches
					// nothing.
					int runningRealtimeMarketingCountInFcmService = SharedMemoryVariableManager.getInstance(context).countRunningRealtimeMidsInFcmService();
					int incompletedMarketingCount = MarketingManager.numberOfIncompletedMarketings(context);
					if (incompletedMarketingCount > runningRealtimeMarketingCountInFcmService) {
						STaskDispatcher.dispatchOnService(context, new STask(STask.CommonAction.HANDLE_INCOMP_MARKETING_REQUESTS, null));
					}

					if (FeedbackManager.getExternalFeedbackDataCount(context) > 0) {
						STaskDispatcher.dispatchOnService(context.getApplicationContext(), new STask(STask.CommonAction.UPLOAD_EXTERNAL_FEEDBACK, null));
					}
				}

				// Reached only when no switch occurred and uploadClientsForInit did not throw; an
				// exception propagates after the finally block and skips this.
				if (AckManager.hasAckDataToSend(context)) {
					AckManager.dispatchSendAckTask(context);
				}
			}
		}
	}

	/**
	 * Chooses between an immediate first upload, an init upload alarm, a clock-change reset, or
	 * just logging the wait time.
	 */
	private static void uploadClientsForInit(Context context) {
		PrefManager pref = PrefManager.getInstance(context);
		if (!DataManager.isInitialUploadDone(context)) {
			// This branch triggers the upload directly; the init-success broadcast at the end
			// belongs only to the else branch.
			DataManager.triggerUploadClientsNow(context, true);
		} else {
			long uploadAvailableAfter = DataManager.getAvailableUploadPeriod(context);
			long lastUploadAlarmSetTime = pref.getLastSetUploadAlarmForInitTime();
			long now = System.currentTimeMillis();
			if (canSetUploadClientsAlarmForInit(uploadAvailableAfter, lastUploadAlarmSetTime)) {
				DataManager.setUploadClientsAlarmForInit(context);
			} else if (now < pref.getLastUploadTryTime()) {
				SmpLog.w(TAG, "device time is changed. update last upload time");
				pref.setLastUploadTryTime(now);
				pref.setLastSetUploadAlarmForInitTime(now);
			} else {
				// Either value may be negative once its deadline has passed. max picks the later
				// deadline: if the upload period ends in 10 minutes and cooling in 25, the log
				// reports 25. Nothing is scheduled in this branch.
				long timeUntilUploadAvailable = uploadAvailableAfter - now;
				long minMillisToWait = lastUploadAlarmSetTime + Constants.UPLOAD_ALARM_FOR_INIT_COOLING_MILLIS - now;

				long timeToRetry = Math.max(timeUntilUploadAvailable, minMillisToWait);

				SmpLog.i(TAG, "until upload period : " + timeUntilUploadAvailable + ", until cooling time : " + minMillisToWait);
				SmpLog.i(TAG, "next upload will be available after " + timeToRetry / Constants.MINMILLIS + " minutes");
			}
			// Sent for the alarm, clock-reset and waiting cases alike.
			BroadcastUtil.broadcastSmpInitSuccess(context, false);
		}
	}

	/**
	 * True only when now has reached both the upload-available time and the end of the cooling
	 * window after the last init alarm. With cooling C, an alarm set at T blocks until T+C even if
	 * the upload period is already over. It reads its own clock, separate from the caller's now.
	 */
	private static boolean canSetUploadClientsAlarmForInit(long uploadAvailableAfter, long lastUploadAlarmSetTime) {
		long now = System.currentTimeMillis();
		return now >= uploadAvailableAfter && now >= lastUploadAlarmSetTime + Constants.UPLOAD_ALARM_FOR_INIT_COOLING_MILLIS;
	}

	/**
	 * Main process means a running entry with our pid whose process name equals the package name.
	 * A null ActivityManager or a null or empty process list yields false.
	 */
	private static boolean isMainProcess(Context context) {

		boolean mainprocess = false;
		ActivityManager am = ((ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));
		if (am == null) {
			return false;
		}
		List<ActivityManager.RunningAppProcessInfo> process_list = am.getRunningAppProcesses();
		if (process_list != null && process_list.size() != 0) {
			for (ActivityManager.RunningAppProcessInfo info : process_list) {
				if (info.pid == android.os.Process.myPid() && context.getPackageName().equals(info.processName)) {
					mainprocess = true;
				}
			}
		}
		return mainprocess;
	}

	/**
	 * Synchronized on the class and guarded by a pref flag, so the migration runs once. The flag
	 * is set after the pref migration even when DBHandler.open returns null and the DB part is
	 * skipped, so it is not retried later.
	 */
	synchronized private static void migratePpmtData(Context context) {
		PrefManager pref = PrefManager.getInstance(context);
		if (!pref.isPpmtDataMigrated()) {
			DBHandler dbHandler = DBHandler.open(context);
			if (dbHandler != null) {
				dbHandler.migratePpmtData(context);
				dbHandler.close();
			}
			pref.migratePpmtData(context);
			pref.setPpmtDataMigrated();
		}
	}

	public static void appUpdated(Context context) {
		SmpLog.hi(TAG, "app updated");

		// Only dispatches; the update handling itself runs in the service task.
		STaskDispatcher.dispatchOnService(context, new STask(STask.CommonAction.HANDLE_APP_UPDATE_EVENT, null));
	}

	public static void bootCompleted(Context context) {
		SmpLog.hi(TAG, "boot completed");

		STaskDispatcher.dispatchOnService(context, new STask(STask.CommonAction.HANDLE_BOOT_COMPLETED_EVENT, null));
	}

	/**
	 * The event text rides in the task bundle under "custom_feedback", and the mid is carried by
	 * the SMarketingTask itself.
	 */
	public static void feedback(Context context, String mid, String event) {
		SmpLog.hi(TAG, "add custom feedback - mid:" + mid);
		SmpLog.d(TAG, "event :" + event);

		Bundle task_data = new Bundle();
		task_data.putString("custom_feedback", event);
		STaskDispatcher.dispatchOnService(context, new SMarketingTask(STask.MarketingAction.CUSTOM_FEEDBACK, task_data, mid));
	}

	/**
	 * Returns null until the initial client upload is done, even if a stored ID already exists.
	 */
	public static String getSmpID(Context context) {
		PrefManager pref = PrefManager.getInstance(context);
		if (DataManager.isInitialUploadDone(context)) {
			return pref.getSmpID();
		} else {
			return null;
		}
	}

	/**
	 * A null ID is stored as the empty string. When the ID actually changes in user-based mode,
	 * opt-in is reset to false with time 0. That zero time defeats the isUpdateIfChanged shortcut,
	 * so the next setOptIn goes to the server. The same ID changes nothing.
	 */
	public static void setUserId(Context context, String userId) {
		SmpLog.hi(TAG, "set uid");
		SmpLog.d(TAG, "uid : " + userId);

		if (userId == null) {
			userId = "";
		}
		PrefManager pref = PrefManager.getInstance(context);
		if (!userId.equals(pref.getUID())) {
			pref.setUID(userId);
			if (InitOptionsHolder.getInstance().isUserBasedOptIn(context)) {
				pref.setOptIn(false);
				pref.setOptInTime(0);
			}
		}
	}

	public static String getUserId(Context context) {
		PrefManager pref = PrefManager.getInstance(context);
		return pref.getUID();
	}

	/**
	 * Synchronized so concurrent opt-in changes are serialized. On success the bundle holds
	 * "optin" and "optin_time"; on failure it holds "error_code" and "error_message" when data is
	 * present.
	 */
	synchronized public static SmpResult setOptIn(Context context, boolean optin, int timeout, boolean isUpdateIfChanged) {
		SmpLog.i(TAG, "set optin : " + optin + ", updateOption:" + isUpdateIfChanged);
		SmpResult result;
		if (InitOptionsHolder.getInstance().isUserBasedOptIn(context)) {
			result = setOptInForUserBased(context, optin, timeout, isUpdateIfChanged);
		} else {
			result = setOptInForDeviceBased(context, optin, isUpdateIfChanged);
		}

		if (result.isSuccess()) {
			// Safe to read here because every success path below puts "optin_time".
			long optinChangedTimestamp = result.getResultData().getLong("optin_time");
			if (optin) {
				SmpLog.hi(TAG, "opt-in success. optin_time : " + optinChangedTimestamp);
			} else {
				SmpLog.hi(TAG, "opt-out success. optin_time : " + optinChangedTimestamp);
			}
		} else {
			String errorCode = "";
			if (result.getResultData() != null) {
				errorCode = result.getResultData().getString("error_code");
			}
			if (optin) {
				SmpLog.he(TAG, "opt-in fail - " + errorCode);
			} else {
				SmpLog.he(TAG, "opt-out fail - " + errorCode);
			}
		}
		return result;
	}

	/**
	 * Order is fail checks first, then the unchanged-value shortcut, then the network request.
	 */
	private static SmpResult setOptInForUserBased(Context context, boolean optin, int timeout, boolean isUpdateIfChanged) {
		PrefManager prefManager = PrefManager.getInstance(context);
		String appId = InitOptionsHolder.getInstance().getAppId(context);
		String uid = prefManager.getUID();

		SmpResult checkResult = checkOptInFailCase(appId, uid);
		if (checkResult != null) {
			return checkResult;
		}

		// Skips the network when the stored value already matches and has a real timestamp. For
		// example, stored true at 1000 plus setOptIn(true, update) returns success with 1000;
		// stored time 0 (after a user ID change) forces the request.
		if (isUpdateIfChanged && prefManager.getOptIn() == optin && prefManager.getOptInTime() != 0) {
			Bundle result = new Bundle();
			result.putBoolean("optin", optin);
			result.putLong("optin_time", prefManager.getOptInTime());
			return new SmpResult(true, result);
		}

		return requestSetUserOptIn(context, appId, uid, optin, timeout);
	}

	/**
	 * Purely local: the timestamp is the device clock and no thread restriction applies.
	 */
	private static SmpResult setOptInForDeviceBased(Context context, boolean optin, boolean isUpdateIfChanged) {
		final PrefManager prefManager = PrefManager.getInstance(context);

		if (isUpdateIfChanged && prefManager.getOptIn() == optin && prefManager.getOptInTime() != 0) {
			Bundle result = new Bundle();
			result.putBoolean("optin", optin);
			result.putLong("optin_time", prefManager.getOptInTime());
			return new SmpResult(true, result);
		}

		long optinChangedTimestamp = System.currentTimeMillis();
		prefManager.setOptIn(optin);
		prefManager.setOptInTime(optinChangedTimestamp);
		Bundle result = new Bundle();
		result.putBoolean("optin", optin);
		result.putLong("optin_time", optinChangedTimestamp);
		return new SmpResult(true, result);
	}

	/**
	 * Device-based mode answers from prefs on any thread. User-based mode queries the server and
	 * needs appId, uid and a worker thread.
	 */
	public static SmpResult getOptIn(Context context, int timeout) {
		InitOptionsHolder initOptionsHolder = InitOptionsHolder.getInstance();
		PrefManager prefManager = PrefManager.getInstance(context);
		if (!initOptionsHolder.isUserBasedOptIn(context)) {
			Bundle result = new Bundle();
			boolean optIn = prefManager.getOptIn();
			result.putBoolean("optin", optIn);
			result.putLong("optin_time", prefManager.getOptInTime());
			SmpLog.i(TAG, "current optin : " + optIn);
			return new SmpResult(true, result);
		}

		String appId = initOptionsHolder.getAppId(context);
		String uid = prefManager.getUID();

		SmpResult checkResult = checkOptInFailCase(appId, uid);
		if (checkResult != null) {
			return checkResult;
		}

		return requestGetUserOptIn(context, appId, uid, timeout);
	}

	/**
	 * Checks run in order appId, uid, then thread, so only the first failing condition is
	 * reported; null means every check passed.
	 */
	private static SmpResult checkOptInFailCase(String appId, String uid) {
		if (TextUtils.isEmpty(appId)) {
			Bundle result = new Bundle();
			result.putString("error_code", "SMP_0201");
			result.putString("error_message", "Appid is not set. Should request after Smp.init is called");
			return new SmpResult(false, result);
		}
		if (TextUtils.isEmpty(uid)) {
			Bundle result = new Bundle();
			result.putString("error_code", "SMP_0202");
			result.putString("error_message", "Userid is not set. Should request after Smp.setUserId is called");
			return new SmpResult(false, result);
		}

		// Calling looper equals the main looper means the request would run network on the UI
		// thread.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Bundle result = new Bundle();
			result.putString("error_code", "SMP_0203");
			result.putString("error_message", "Network on main thread error. Should request in worker thread");
			return new SmpResult(false, result);
		}

		return null;
	}

	private static SmpResult requestSetUserOptIn(Context context, String appId, String uid, boolean optin, int timeout) {
		// Network failures are turned into an SmpResult by the parser; only a successful response
		// is parsed below.
		NetworkResult networkResult = NetworkManager.request(context, new SetUserOptInRequest(appId, uid, optin), timeout);
		if (!networkResult.isSuccess()) {
			return NetworkErrorCodeParser.parseErrorToSmpResult(networkResult.getResponseCode(), networkResult.getResponseMsg());
		}

		try {
			// The response must be JSON with a long "optinsts". Prefs are written only after that
			// parse succeeds, so a malformed body leaves the stored opt-in untouched.
			JSONObject response = new JSONObject(networkResult.getResponseMsg());
			long optinChangedTimestamp = response.getLong("optinsts");

			PrefManager pref = PrefManager.getInstance(context);
			pref.setOptIn(optin);
			pref.setOptInTime(optinChangedTimestamp);

			Bundle result = new Bundle();
			result.putBoolean("optin", optin);
			result.putLong("optin_time", optinChangedTimestamp);
			return new SmpResult(true, result);
		} catch (Exception e) {
			Bundle result = new Bundle();
			result.putString("error_code", "SMP_0502");
			result.putString("error_message", "Invalid server response");
			return new SmpResult(false, result);
		}
	}

	private static SmpResult requestGetUserOptIn(Context context, String appId, String uid, int timeout) {
		NetworkResult networkResult = NetworkManager.request(context, new GetUserOptInRequest(appId, uid), timeout);
		if (!networkResult.isSuccess()) {
			return NetworkErrorCodeParser.parseErrorToSmpResult(networkResult.getResponseCode(), networkResult.getResponseMsg());
		}

		Bundle result = new Bundle();
		try {
			JSONObject response = new JSONObject(networkResult.getResponseMsg());
			boolean optin = response.getBoolean("optin");
			long optinChangedTimestamp = response.getLong("optinsts");

			PrefManager pref = PrefManager.getInstance(context);
			// A server timestamp of 0 or less is not trusted. For example,
			// {"optin":true,"optinsts":0} returns the stored pref values rather than true, and
			// prefs are not overwritten.
			if (optinChangedTimestamp <= 0) {
				optin = pref.getOptIn();
				optinChangedTimestamp = pref.getOptInTime();
			} else {
				pref.setOptIn(optin);
				pref.setOptInTime(optinChangedTimestamp);
			}

			result.putBoolean("optin", optin);
			result.putLong("optin_time", optinChangedTimestamp);
			SmpLog.i(TAG, "current optin : " + optin);
			return new SmpResult(true, result);
		} catch (Exception e) {
			result.putString("error_code", "SMP_0502");
			result.putString("error_message", "Invalid server response");
			return new SmpResult(false, result);
		}
	}

	/**
	 * Masks the token for logs. "abcdef" gives "...ef (6)", a one-character token gives "invalid",
	 * and null or empty gives "null".
	 */
	private static String printToken(String token) {
		if (TextUtils.isEmpty(token)) {
			return "null";
		}

		int length = token.length();
		if (length < 2) {
			return "invalid";
		}

		return "..." + token.substring(length - 2, length) + " (" + length + ")";
	}

	public static String getPushToken(Context context) {
		PrefManager pref = PrefManager.getInstance(context);
		String pushToken = pref.getPushToken();
		SmpLog.hi(TAG, "get token : " + printToken(pushToken));

		return pushToken;
	}

	public static String getPushType(Context context) {
		PrefManager pref = PrefManager.getInstance(context);
		String pushType = pref.getPushType();
		SmpLog.hi(TAG, "get push type : " + pushType);

		return pushType;
	}

	/**
	 * The data-cleared flag is raised before clearing starts. It is lowered again only on failure;
	 * after success it stays true until init(Context) clears it.
	 */
	public static SmpResult clearData(Context context, int timeout) {
		SmpLog.hi(TAG, "clear data. timeout:" + timeout);
		SharedMemoryVariableManager.getInstance(context).setDataCleared(true);
		SmpResult result = clearSmpData(context, timeout);

		if (result.isSuccess()) {
			SmpLog.hi(TAG, "clear data success");
		} else {
			SharedMemoryVariableManager.getInstance(context).setDataCleared(false);
			String errorCode = "";
			String errorMsg = "";
			if (result.getResultData() != null) {
				errorCode = result.getResultData().getString("error_code");
				errorMsg = result.getResultData().getString("error_message");
			}

			SmpLog.he(TAG, "clear data fail - " + errorCode);
			SmpLog.e(TAG, "error msg - " + errorMsg);
		}
		return result;
	}

	/**
	 * Checks appId and then the thread before reading IDs. User-based mode then also requires a
	 * uid. In device-based mode the flag passed on is true only when no SMP ID exists yet, the
	 * case logged as clearing device data only.
	 */
	private static SmpResult clearSmpData(Context context, int timeout) {
		InitOptionsHolder initOptHolder = InitOptionsHolder.getInstance();
		PrefManager prefManager = PrefManager.getInstance(context);
		String appId = InitOptionsHolder.getInstance().getAppId(context);
		String nickname = TestModeChecker.getDeviceNickname();

		if (TextUtils.isEmpty(appId)) {
			Bundle result = new Bundle();
			result.putString("error_code", "SMP_0201");
			result.putString("error_message", "Appid is not set. Should request after Smp.init is called");
			return new SmpResult(false, result);
		}

		if (Looper.myLooper() == Looper.getMainLooper()) {
			Bundle result = new Bundle();
			result.putString("error_code", "SMP_0203");
			result.putString("error_message", "Network on main thread error. Should request in worker thread");
			return new SmpResult(false, result);
		}

		boolean isUserBasedOptIn = initOptHolder.isUserBasedOptIn(context);
		String smpID = prefManager.getSmpID();
		String uid = prefManager.getUID();

		boolean requestClearSmpData;
		if (isUserBasedOptIn) {
			requestClearSmpData = false;
			if (TextUtils.isEmpty(uid)) {
				Bundle result = new Bundle();
				result.putString("error_code", "SMP_0202");
				result.putString("error_message", "Userid is not set. Should request after Smp.setUserId is called");
				return new SmpResult(false, result);
			}
		} else {
			if (TextUtils.isEmpty(smpID)) {
				SmpLog.hi(TAG, "SmpId is not generated yet. clear device data only");
				requestClearSmpData = true;
			} else {
				requestClearSmpData = false;
			}
		}

		return DataManager.clearSmpData(context, appId, smpID, uid, isUserBasedOptIn, timeout, requestClearSmpData, nickname);
	}

	/**
	 * Listener set and remove calls only delegate to the ListenerManager singleton.
	 */
	public static void setSmpPushResultListener(SmpListeners.SmpPushResultListener mSmpPushResultListener) {
		SmpLog.hi(TAG, "set push result listener");
		ListenerManager.getInstance().setSmpPushResultListener(mSmpPushResultListener);
	}

	public static void removeSmpPushResultListener() {
		SmpLog.hi(TAG, "remove push result listener");
		ListenerManager.getInstance().removeSmpPushResultListener();
	}

	public static void setSmpInitResultListener(SmpListeners.SmpInitResultListener mSmpInitResultListener) {
		SmpLog.hi(TAG, "set init result listener");
		ListenerManager.getInstance().setSmpInitResultListener(mSmpInitResultListener);
	}

	public static void removeSmpInitResultListener() {
		SmpLog.hi(TAG, "remove init result listener");
		ListenerManager.getInstance().removeSmpInitResultListener();
	}

	/**
	 * Logging switches immediately in memory. The pref write runs on a new thread so the caller is
	 * not blocked, and a null context changes only the in-memory state.
	 */
	public static void setDebug(final Context context, final boolean enabled) {
		SmpLog.enableLog(enabled);

		if (context != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					PrefManager pref = PrefManager.getInstance(context);
					pref.setLogEnabled(enabled);
				}
			}).start();
		}
	}

	public static void setSound(Context context, Uri uri) {
		// uri must be non-null; it is stored as its string form.
		String soundUri = uri.toString();
		PrefManager pref = PrefManager.getInstance(context);
		pref.setSoundUriString(soundUri);
	}

	public static Uri getSound(Context context) {
		PrefManager pref = PrefManager.getInstance(context);
		String soundUri = pref.getSoundUriString();
		// An absent or empty stored string yields null rather than an empty Uri.
		if (TextUtils.isEmpty(soundUri)) {
			return null;
		}

		return Uri.parse(soundUri);
	}

	public static void setSoundEnabled(Context context, boolean enable) {
		PrefManager pref = PrefManager.getInstance(context);
		pref.setSoundEnabled(enable);
	}

	public static boolean getSoundEnabled(Context context) {
		PrefManager pref = PrefManager.getInstance(context);
		return pref.getSoundEnabled();
	}

	public static void setVibratePattern(Context context, long[] vibrate) {
		PrefManager pref = PrefManager.getInstance(context);
		pref.setVibratePattern(vibrate);
	}

	public static long[] getVibratePattern(Context context) {
		PrefManager pref = PrefManager.getInstance(context);
		return pref.getVibratePattern();
	}

	public static void setVibrateEnabled(Context context, boolean enable) {
		PrefManager pref = PrefManager.getInstance(context);
		pref.setVibrateEnabled(enable);
	}

	public static boolean getVibrateEnabled(Context context) {
		PrefManager pref = PrefManager.getInstance(context);
		return pref.getVibrateEnabled();
	}

	public static void setNotifColor(Context context, int color) {
		PrefManager pref = PrefManager.getInstance(context);
		pref.setNotiColor(color);
	}

	public static int getNotifColor(Context context) {
		PrefManager pref = PrefManager.getInstance(context);

		return pref.getNotiColor();
	}

	/**
	 * Every channel must already exist in NotificationManager (an API 26 call). The first missing
	 * one throws, and entries already processed stay saved; HashMap iteration order is not fixed.
	 * Pref slots are indexed by enum ordinal + 1.
	 */
	public static void setNotifChannel(Context context, Map<SmpConfiguration.ChannelInfo.Type, String> channels) throws SmpException.IllegalStateException {
		NotificationManager notiManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
		PrefManager pref = PrefManager.getInstance(context.getApplicationContext());
		for (Map.Entry<SmpConfiguration.ChannelInfo.Type, String> entry : channels.entrySet()) {
			String newChannel = entry.getValue();
			if (notiManager.getNotificationChannel(newChannel) == null) {
				SmpLog.e(TAG, "channel - " + newChannel + " is not created");
				throw new SmpException.IllegalStateException("Channel - " + newChannel + " is not created. Channel must be created before setNotifChannel()");
			}

			int type = entry.getKey().ordinal() + 1;
			String currentChannel = pref.getNotiChannelId(type);
			// Moving away from a built-in default ID goes through the delete-and-redisplay path;
			// any other value, including the same ID, is simply stored.
			if (newChannel != null && !newChannel.equals(currentChannel) && isDefaultChannel(entry.getKey(), currentChannel)) {
				removeDefaultChannelAndReplace(context, entry.getKey(), currentChannel, newChannel);
			} else {
				pref.setNotiChannelId(type, newChannel);
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.O)
	private static void removeDefaultChannelAndReplace(Context context, SmpConfiguration.ChannelInfo.Type type, String currentDefaultChannelID, String newChannelID) {
		NotificationManager notiManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
		PrefManager pref = PrefManager.getInstance(context.getApplicationContext());

		boolean isNotice = SmpConfiguration.ChannelInfo.Type.Notice.equals(type);
		ArrayList<Marketing> visibleNotifications = MarketingManager.getVisibleNotifications(context, isNotice);
		notiManager.deleteNotificationChannel(currentDefaultChannelID);
		pref.setNotiChannelId(type.ordinal() + 1, newChannelID);
		MarketingManager.redisplayMarketing(context, visibleNotifications);
		SmpLog.i(TAG, "default channel has been deleted : redisplay notifications");
	}

	/**
	 * && binds tighter than ||, so this is (Notice with "ppmt_notice_cid") or (Marketing with
	 * "ppmt_marketing_cid"); a mismatched pair is false.
	 */
	private static boolean isDefaultChannel(SmpConfiguration.ChannelInfo.Type type, String currentDefaultChannelID) {
		return (SmpConfiguration.ChannelInfo.Type.Notice.equals(type) && "ppmt_notice_cid".equals(currentDefaultChannelID) ||
				SmpConfiguration.ChannelInfo.Type.Marketing.equals(type) && "ppmt_marketing_cid".equals(currentDefaultChannelID));
	}

	public static String getNotifChannelId(Context context, SmpConfiguration.ChannelInfo.Type channelType) {
		PrefManager pref = PrefManager.getInstance(context);
		// Same ordinal + 1 slot mapping as setNotifChannel.
		return pref.getNotiChannelId(channelType.ordinal() + 1);
	}

	public static void setNotifGroup(Context context, String group) {
		PrefManager pref = PrefManager.getInstance(context);
		pref.setNotiGroup(group);
	}

	public static String getNotifGroup(Context context) {
		PrefManager pref = PrefManager.getInstance(context);

		return pref.getNotiGroup();
	}

	/**
	 * Each callback-style method starts its own thread, so callbacks run on that worker, not the
	 * main thread. Getters do nothing with a null callback; setters still apply the change.
	 */
	public static void getSmpId(final Context context, final SmpCallback.Success<String> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onSuccess(SmpInterfaceImpl.getSmpID(context));
				}
			}
		}).start();
	}

	public static void setUserId(final Context context, final String userId, final SmpCallback.Success<Void> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				SmpInterfaceImpl.setUserId(context, userId);
				if (callback != null) {
					callback.onSuccess(null);
				}
			}
		}).start();
	}

	public static void getUserId(final Context context, final SmpCallback.Success<String> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onSuccess(SmpInterfaceImpl.getUserId(context));
				}
			}
		}).start();
	}

	public static void getPushToken(final Context context, final SmpCallback.Success<String> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onSuccess(SmpInterfaceImpl.getPushToken(context));
				}
			}
		}).start();
	}

	public static void getPushType(final Context context, final SmpCallback.Success<String> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onSuccess(SmpInterfaceImpl.getPushType(context));
				}
			}
		}).start();
	}

	public static void setSound(final Context context, final Uri uri, final SmpCallback.Success<Void> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				SmpInterfaceImpl.setSound(context, uri);
				if (callback != null) {
					callback.onSuccess(null);
				}
			}
		}).start();
	}

	public static void getSound(final Context context, final SmpCallback.Success<Uri> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onSuccess(SmpInterfaceImpl.getSound(context));
				}
			}
		}).start();
	}

	public static void setSoundEnabled(final Context context, final boolean enable, final SmpCallback.Success<Void> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				SmpInterfaceImpl.setSoundEnabled(context, enable);
				if (callback != null) {
					callback.onSuccess(null);
				}
			}
		}).start();
	}

	public static void getSoundEnabled(final Context context, final SmpCallback.Success<Boolean> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onSuccess(SmpInterfaceImpl.getSoundEnabled(context));
				}
			}
		}).start();
	}

	public static void setVibratePattern(final Context context, final long[] vibrate, final SmpCallback.Success<Void> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				SmpInterfaceImpl.setVibratePattern(context, vibrate);
				if (callback != null) {
					callback.onSuccess(null);
				}
			}
		}).start();
	}

	/**
	 * long[] is boxed element by element into Long[]; a null or empty pattern reaches the callback
	 * as null.
	 */
	public static void getVibratePattern(final Context context, final SmpCallback.Success<Long[]> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					long[] vibratePattern = SmpInterfaceImpl.getVibratePattern(context);

					Long[] vibratePatternLongArray = null;
					if (vibratePattern != null && vibratePattern.length > 0) {
						vibratePatternLongArray = new Long[vibratePattern.length];
						for (int i = 0; i < vibratePattern.length; i++) {
							vibratePatternLongArray[i] = Long.valueOf(vibratePattern[i]);
						}
					}

					callback.onSuccess(vibratePatternLongArray);
				}
			}
		}).start();
	}

	public static void setVibrateEnabled(final Context context, final boolean enable, final SmpCallback.Success<Void> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				SmpInterfaceImpl.setVibrateEnabled(context, enable);
				if (callback != null) {
					callback.onSuccess(null);
				}
			}
		}).start();
	}

	public static void getVibrateEnabled(final Context context, final SmpCallback.Success<Boolean> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onSuccess(SmpInterfaceImpl.getVibrateEnabled(context));
				}
			}
		}).start();
	}

	public static void setNotifColor(final Context context, final int color, final SmpCallback.Success<Void> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				SmpInterfaceImpl.setNotifColor(context, color);
				if (callback != null) {
					callback.onSuccess(null);
				}
			}
		}).start();
	}

	public static void getNotifColor(final Context context, final SmpCallback.Success<Integer> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onSuccess(SmpInterfaceImpl.getNotifColor(context));
				}
			}
		}).start();
	}

	/**
	 * Only the missing-channel exception is caught. Its message goes to the error callback, or is
	 * logged when that callback is null.
	 */
	public static void setNotifChannel(final Context context, final Map<SmpConfiguration.ChannelInfo.Type, String> channels, final SmpCallback.Success<Void> successCallback, final SmpCallback.Error errorCallback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					SmpInterfaceImpl.setNotifChannel(context, channels);
					if (successCallback != null) {
						successCallback.onSuccess(null);
					}
				} catch (SmpException.IllegalStateException e) {
					if (errorCallback != null) {
						errorCallback.onError(e.getMessage());
					} else {
						SmpLog.e(TAG, "setNotifChannel fail - " + e.getMessage());
					}
				}
			}
		}).start();
	}

	public static void getNotifChannelId(final Context context, final SmpConfiguration.ChannelInfo.Type channelType, final SmpCallback.Success<String> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onSuccess(SmpInterfaceImpl.getNotifChannelId(context, channelType));
				}
			}
		}).start();
	}

	public static void setNotifGroup(final Context context, final String groupId, final SmpCallback.Success<Void> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				SmpInterfaceImpl.setNotifGroup(context, groupId);
				if (callback != null) {
					callback.onSuccess(null);
				}
			}
		}).start();
	}

	public static void getNotifGroup(final Context context, final SmpCallback.Success<String> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onSuccess(SmpInterfaceImpl.getNotifGroup(context));
				}
			}
		}).start();
	}

	/**
	 * Referrer and filter methods are thin delegates; DBException from DataManager propagates to
	 * the caller unchanged.
	 */
	public static void setAppReferrer(Context context, String key, String value) throws SmpException.DBException {
		DataManager.setAppReferrerData(context, key, value);
	}

	public static void setAppReferrer(Context context, Map<String, String> referrerMap) throws SmpException.DBException {
		DataManager.setAppReferrerData(context, referrerMap);
	}

	public static String getAppReferrer(Context context, String key) throws SmpException.DBException {
		return DataManager.getAppReferrerData(context, key);
	}

	public static Set<String> getAppReferrerKeySet(Context context) throws SmpException.DBException {
		return DataManager.getAppReferrerKeySet(context);
	}

	public static void clearAppReferrer(Context context, String key) throws SmpException.DBException {
		DataManager.clearAppReferrerData(context, key);
	}

	public static void clearAllAppReferrer(Context context) throws SmpException.DBException {
		DataManager.clearAllAppReferrerData(context);
	}

	public static void setAppFilter(Context context, String key, String value) throws SmpException.DBException {
		DataManager.setAppFilterData(context, key, value);
	}

	public static void setAppFilter(Context context, Map<String, String> filterMap) throws SmpException.DBException {
		DataManager.setAppFilterData(context, filterMap);
	}

	public static String getAppFilter(Context context, String key) throws SmpException.DBException {
		return DataManager.getAppFilterData(context, key);
	}

	public static Set<String> getAppFilterKeySet(Context context) throws SmpException.DBException {
		return DataManager.getAppFilterKeySet(context);
	}

	public static void clearAppFilter(Context context, String key) throws SmpException.DBException {
		DataManager.clearAppFilterData(context, key);
	}

	public static void clearAllAppFilter(Context context) throws SmpException.DBException {
		DataManager.clearAllAppFilterData(context);
	}

	/**
	 * Reads the smpReferrer query parameter, which uses raw "=" and "|" delimiters.
	 */
	private static Map<String, String> getParsedReferrerMap(Uri referrerData) {
		if (referrerData == null) {
			return null;
		}

		String value = referrerData.getQueryParameter("smpReferrer");
		return parseReferrer(value, false);
	}

	/**
	 * Reads the smpReferrer extra, which uses percent-encoded delimiters.
	 */
	private static Map<String, String> getParsedReferrerMap(Bundle bundle) {
		if (bundle == null) {
			return null;
		}

		String referrerData = bundle.getString("smpReferrer");
		return parseReferrer(referrerData, true);
	}

	/**
	 * Prefers the intent's Uri data and falls back to extras when that yields null, including when
	 * the parameter is empty. intent must be non-null.
	 */
	public static Map<String, String> getParsedReferrerMap(Intent intent) {
		Map<String, String> referrerMap = getParsedReferrerMap(intent.getData());
		if (referrerMap != null) {
			return referrerMap;
		}

		referrerMap = getParsedReferrerMap(intent.getExtras());
		if (referrerMap != null) {
			return referrerMap;
		}

		return null;
	}

	/**
	 * For example, "a=1|b=2" yields {a=1, b=2}. A record without "=" is skipped, and "k=" is also
	 * skipped because split drops trailing empty strings. "k=v=w" keeps only k=v, and a repeated
	 * key keeps the last value.
	 */
	private static Map<String, String> parseReferrer(String data, boolean isEncoded) {
		if (TextUtils.isEmpty(data)) {
			SmpLog.w(TAG, "empty referrer data");
			return null;
		}

		String delimiter_keyValue = getDelimiter("=", isEncoded);
		String delimiter_record = getDelimiter("|", isEncoded);

		Map<String, String> referrerMap = new HashMap<>();
		String[] referrerRecords = data.split(delimiter_record);

		for (int i = 0; i < referrerRecords.length; i++) {
			String[] keyValue = referrerRecords[i].split(delimiter_keyValue);
			if (keyValue.length < 2) {
				SmpLog.w(TAG, "invalid referrer record");
				continue;
			}
			referrerMap.put(keyValue[0], keyValue[1]);
		}
		return referrerMap;
	}

	// Encoded data uses the URL-encoded delimiter; otherwise the delimiter is escaped for the regex split
	private static String getDelimiter(String orgDelimiter, boolean isEncoded) {
		// Encoded mode yields "%3D" and "%7C". Raw mode escapes with a backslash because "|" is
		// regex alternation in String.split.
		if (isEncoded) {
			return Uri.encode(orgDelimiter);
		} else {
			return "\\" + orgDelimiter;
		}
	}

}
