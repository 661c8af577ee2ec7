/*
 * Implements the static entry points behind the public Smp API: startup and push registration,
 * lifecycle events, custom feedback, opt-in state, notification appearance settings and app filter
 * values. Startup has two stages: init(Context, String, SmpInitOptions) stores the app id and
 * options in GlobalData and dispatches an INITIALIZE task, and init(Context) does the per-process
 * push and upload work, but only in the app's main process. Most settings are read and written
 * through the PrefManager singleton. Opt-in is kept either in preferences alone (device-based) or
 * on the server and then in preferences (user-based), and is returned as an SmpResult whose Bundle
 * holds either optin and optin_time or error_code and error_message. Each callback overload runs
 * the matching synchronous method on a new thread and calls back from that thread.
 */
package com.samsung.android.sdk.smp.common;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.samsung.android.sdk.smp.SmpCallback;
import com.samsung.android.sdk.smp.SmpConfiguration;
import com.samsung.android.sdk.smp.SmpInitOptions;
import com.samsung.android.sdk.smp.SmpResult;
import com.samsung.android.sdk.smp.data.DataManager;
import com.samsung.android.sdk.smp.marketing.MarketingManager;
import com.samsung.android.sdk.smp.network.NetworkManager;
import com.samsung.android.sdk.smp.network.NetworkResult;
import com.samsung.android.sdk.smp.optin.GetUserOptInRequest;
import com.samsung.android.sdk.smp.optin.SetUserOptInRequest;
import com.samsung.android.sdk.smp.push.PushHelper;
import com.samsung.android.sdk.smp.storage.DBHandler;
import com.samsung.android.sdk.smp.storage.PrefManager;
import com.samsung.android.sdk.smp.task.SMarketingTask;
import com.samsung.android.sdk.smp.task.STask;
import com.samsung.android.sdk.smp.task.STaskDispatcher;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Holds no instance state: every member is static and the only field is the log tag.
 */
public class SmpInterfaceImpl {
    private static final String TAG = SmpInterfaceImpl.class.getSimpleName();

    /**
     * First stage of startup. The app id and options are stored in the GlobalData singleton before
     * the INITIALIZE task is dispatched, and the DataManager flag for a canceled init upload alarm
     * is cleared first. initOptions must be non-null because its toString() is logged on the first
     * line.
     */
    public static void init(Context context, String appId, SmpInitOptions initOptions) {
        SmpLog.hi(TAG, "init." + initOptions.toString());

        GlobalData globalData = GlobalData.getInstance();
        globalData.initialize(appId, initOptions);

        DataManager.setUploadAlarmForInitCanceled(false);

        // dispatch init task to separate thread
        STask initTask = new STask(STask.CommonAction.INITIALIZE, null);
        STaskDispatcher.dispatchOnThread(context, initTask);
    }

    /**
     * Second stage of startup, needing only a Context. Init data is saved to preferences and the
     * push type is logged in every process, but all push and upload work below is skipped unless
     * this is the main process. Push registration state picks the branch: before registration
     * completes, legacy ppmt data is migrated and registration starts; afterwards the token is
     * refreshed, the client upload is considered and the push type is rechecked.
     */
    public static void init(Context context) {
        // enable logging if test mode is set
        TestModeUtil.checkModeAndEnableLog(context);

        GlobalData globalData = GlobalData.getInstance();
        // Saved before the main-process check, so secondary processes also persist the init data
        // even though they stop right after.
        globalData.saveInitDataToPref(context);
        String pushType = globalData.getPushType(context);

        SmpLog.hi(TAG, "ptype:" + pushType + ", " + globalData.toString());

        boolean isMainProc = isMainProcess(context);
        if (!isMainProc) {
            SmpLog.i(TAG, "init but not on main process. do nothing.");
            return;
        }

        boolean isPushRegComplete = PushHelper.isPushRegComplete(context);
        if (!isPushRegComplete) {
            // Migration runs before registration and only on the not-yet-registered path;
            // migratePpmtData guards itself with a preference flag, so repeated inits do not
            // migrate twice.
            migratePpmtData(context);
            // push registration should be called in main process
            PushHelper.register(context);
        } else {
            // init has been called already
            // update pushToken in case it's changed while app is restarted
            // and upload to server
            PushHelper.updatePushTokenIfChanged(context);
            uploadClientsForInit(context);
            PushHelper.checkPushTypeAndSwitchPush(context);
        }

        // FCM auto-init is turned off on devices DeviceInfo reports as China devices, whichever
        // branch ran above.
        if (DeviceInfo.isChinaDevice()) {
            PushHelper.disableFcmAutoInit();
        }

        // Marketing items left incomplete earlier get a HANDLE_INCOMP_MARKETING_REQUESTS task;
        // with a count of zero nothing is dispatched.
        if (MarketingManager.numberOfIncompletedMarketings(context) > 0) {
            STask handleRequestTask = new STask(STask.CommonAction.HANDLE_INCOMP_MARKETING_REQUESTS, null);
            STaskDispatcher.dispatchOnService(context, handleRequestTask);
        }
    }

    /**
     * Chooses how to upload client data when an already registered app starts. If the initial
     * upload never finished, it is triggered now. Otherwise the upload waits for the time
     * DataManager reports as the next allowed period: at or past it an alarm is set, and before it
     * the wait is only logged. Example: a period ending 30 minutes from now logs that the next
     * upload is available after 30 minutes.
     */
    private static void uploadClientsForInit(Context context) {
        PrefManager prefManager = PrefManager.getInstance(context);
        boolean isInitDone = DataManager.isInitialUploadDone(context);

        if (!isInitDone) {
            DataManager.triggerUploadClientsNow(context);
        } else {
            // The period is an absolute time in milliseconds, compared directly with
            // System.currentTimeMillis().
            long availableUploadPeriod = DataManager.getAvailableUploadPeriod(context);
            if (System.currentTimeMillis() >= availableUploadPeriod) {
                DataManager.setUploadClientsAlarmForInit(context);
            } else {
                // A current time earlier than the recorded last try means the device clock was set
                // back, so the stored try time is replaced with the current time instead of
                // logging a wait.
                if (System.currentTimeMillis() < prefManager.getLastUploadTryTime()) {
                    SmpLog.w(TAG, "device time is changed. update last upload time");
                    prefManager.setLastUploadTryTime(System.currentTimeMillis());
                } else {
                    long remainTime = availableUploadPeriod-System.currentTimeMillis();
                    // Integer division truncates, so 90 seconds remaining is logged as 1 minute
                    // and anything under 60 seconds as 0.
                    SmpLog.i(TAG, "next upload will be available after " + remainTime/60000 + " minutes");
                }
            }
        }
    }

    /**
     * Returns true only when the running process list holds an entry with this process's pid whose
     * process name equals the package name, which is the name Android gives an app's default
     * process. A secondary process declared with its own name fails the name test; a null
     * ActivityManager or a null or empty process list yields false.
     */
    private static boolean isMainProcess(Context context) {
        // the Smp must be initialized in main process.
        boolean result = false;
        ActivityManager activityManager =
                (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
            if (processInfos != null && processInfos.size() != 0) {
                for(ActivityManager.RunningAppProcessInfo appProcessInfo :processInfos) {
                    if (appProcessInfo.pid == android.os.Process.myPid()) {
                        if (context.getPackageName().equals(appProcessInfo.processName)) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Copies legacy ppmt data from the database and then from preferences, and sets a flag so
     * later calls do nothing. synchronized makes concurrent calls in this process run it one at a
     * time, so the flag check and the copy are not interleaved.
     */
    private static synchronized void migratePpmtData(Context context) {
        PrefManager prefManager = PrefManager.getInstance(context);
        if (!prefManager.isPpmtDataMigrated()) {
            DBHandler dbHandler = DBHandler.open(context);
            if (dbHandler != null) {
                dbHandler.migratePpmtData(context);
                // The handle is closed right after the database migration; the preference step
                // below runs, and the flag is set, whether or not the database could be opened.
                dbHandler.close();
            }

            prefManager.migratePpmtData(context);
            prefManager.setPpmtDataMigrated();
        }
    }

    /**
     * Only logs and hands a HANDLE_APP_UPDATE_EVENT task with no extra data to the dispatcher.
     */
    public static void appUpdated(Context context) {
        SmpLog.hi(TAG, "app updated");
        STask appUpdateTask = new STask(STask.CommonAction.HANDLE_APP_UPDATE_EVENT, null);
        STaskDispatcher.dispatchOnService(context, appUpdateTask);
    }

    /**
     * Same pattern as appUpdated, with a HANDLE_BOOT_COMPLETED_EVENT task.
     */
    public static void bootCompleted(Context context) {
        SmpLog.hi(TAG, "boot completed");
        STask bootCompletedTask = new STask(STask.CommonAction.HANDLE_BOOT_COMPLETED_EVENT, null);
        STaskDispatcher.dispatchOnService(context, bootCompletedTask);
    }

    /**
     * The feedback string travels in the task Bundle under custom_feedback, while the marketing id
     * is given to the SMarketingTask itself; the raw data is logged only at debug level.
     */
    public static void feedback(Context context, String mId, String data) {
        SmpLog.hi(TAG, "add custom feedback - mid:" + mId);
        SmpLog.d(TAG, "event :" + data);
        Bundle bundle = new Bundle();
        bundle.putString("custom_feedback", data);
        SMarketingTask addCustFBTask = new SMarketingTask(STask.MarketingAction.CUSTOM_FEEDBACK, bundle, mId);
        STaskDispatcher.dispatchOnService(context, addCustFBTask);
    }

    /**
     * Returns the stored Smp id only once the initial client upload is done; before then it
     * returns null even if a value is already stored.
     */
    public static String getSmpID(Context context) {
        PrefManager pref = PrefManager.getInstance(context);

        String smpID = null;
        boolean isFirstUploadDone = DataManager.isInitialUploadDone(context);
        if (isFirstUploadDone) {
            smpID = pref.getSmpID();
        }
        return smpID;
    }

    /**
     * Topic subscribe and unsubscribe go straight to FirebaseMessaging and return its Task
     * unchanged, so success or failure is reported only through that Task and nothing is stored
     * locally.
     */
    public static Task<Void> subscribeToFcmTopic(final String topicName) {
        SmpLog.hi(TAG, "subscribe topic");
        Task<Void> voidTask = FirebaseMessaging.getInstance().subscribeToTopic(topicName);
        return voidTask;
    }

    public static Task<Void> unsubscribeToFcmTopic(final String topicName) {
        SmpLog.hi(TAG, "unsubscribe topic");
        return FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName);
    }

    /**
     * A null user id is treated as an empty one. Only a changed id is written. When opt-in is
     * user-based, a change also resets the stored opt-in to false with time 0, and a time of 0
     * never satisfies the opt-in cache, so the new user's state must come from setOptIn or the
     * server. Setting the same id again leaves the opt-in untouched.
     */
    public static void setUserId(Context context, String userId) {
        SmpLog.hi(TAG, "set uid");
        SmpLog.d(TAG, "uid : " + userId);
        if (userId == null) {
            userId = "";
        }
        PrefManager pref = PrefManager.getInstance(context);
        String currentUid = pref.getUID();
        // if uid is different with existing one
        if (!userId.equals(currentUid)) {
            pref.setUID(userId);
            // set default optin value to the pref if user based optin is used
            // optin time and optin value will be stored after calling setOptIn method.
            if (GlobalData.getInstance().isUserBasedOptIn(context)) {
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
     * Routes to the user-based or device-based path by GlobalData's setting, then only logs the
     * outcome and returns the SmpResult as that path built it. synchronized serializes calls to
     * this method. timeoutInMillis is used only on the user-based path. Every success result
     * carries optin_time, and on failure error_code is read only when a data Bundle exists,
     * defaulting to an empty string for the log.
     */
    public static synchronized SmpResult setOptIn(Context context, boolean isOptIn, int timeoutInMillis, boolean isCacheUsed) {
        SmpLog.i(TAG, "set optin : " + isOptIn + ", updateOption:" + isCacheUsed);
        SmpResult result;
        GlobalData globalData = GlobalData.getInstance();
        if (globalData.isUserBasedOptIn(context)) {
            result = setOptInForUserBased(context, isOptIn, timeoutInMillis, isCacheUsed);
        } else {
            result = setOptInForDeviceBased(context, isOptIn, isCacheUsed);
        }

        if (result.isSuccess()) {
            long optInTime = result.getResultData().getLong("optin_time");
            if (isOptIn) {
                SmpLog.hi(TAG, "opt-in success. optin_time : " + optInTime);
            } else {
                SmpLog.hi(TAG, "opt-out success. optin_time : " + optInTime);
            }
        } else {
            String errorCode = "";
            if (result.getResultData() != null) {
                errorCode = result.getResultData().getString("error_code");
            }
            if (isOptIn) {
                SmpLog.he(TAG, "opt-in fail - " + errorCode);
            } else {
                SmpLog.he(TAG, "opt-out fail - " + errorCode);
            }
        }
        return result;
    }

    /**
     * Checks run in a fixed order and the first failure wins: missing app id (SMP_0201), missing
     * user id (SMP_0202), then a call on the main thread (SMP_0203). The thread check comes before
     * the cache check, so even an answer that could come from the cache is refused on the main
     * thread. Only after all three pass is the cache consulted or the server asked.
     */
    private static SmpResult setOptInForUserBased(Context context, boolean isOptIn, int timeoutInMillis, boolean isCacheUsed) {
        PrefManager pref = PrefManager.getInstance(context);
        GlobalData globalData = GlobalData.getInstance();
        String appId = globalData.getAppId(context);
        String userId = pref.getUID();

        String errorCode;
        String errorMsg;

        // check appid
        if (TextUtils.isEmpty(appId)) {
            errorCode = "SMP_0201";
            errorMsg = "Appid is not set. Should request after Smp.init is called";

            Bundle data = new Bundle();
            data.putString("error_code", errorCode);
            data.putString("error_message", errorMsg);
            return new SmpResult(false, data);
        }

        // check userid
        if (TextUtils.isEmpty(userId)) {
            errorCode = "SMP_0202";
            errorMsg = "Userid is not set. Should request after Smp.setUserId is called";

            Bundle data = new Bundle();
            data.putString("error_code", errorCode);
            data.putString("error_message", errorMsg);
            return new SmpResult(false, data);
        }

        // check thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            errorCode = "SMP_0203";
            errorMsg = "Network on main thread error. Should request in worker thread";

            Bundle data = new Bundle();
            data.putString("error_code", errorCode);
            data.putString("error_message", errorMsg);
            return new SmpResult(false, data);
        }

        // The cache answers only when isCacheUsed is set, the stored value equals the requested
        // one and the stored time is nonzero; a time of 0, as left by setUserId on a user change,
        // always forces a server request.
        if (isCacheUsed && pref.getOptIn() == isOptIn && pref.getOptInTime() != 0) {
            Bundle data = new Bundle();
            data.putBoolean("optin", isOptIn);
            data.putLong("optin_time", pref.getOptInTime());
            return new SmpResult(true, data);
        }

        return requestSetUserOptIn(context, appId, userId, isOptIn, timeoutInMillis);
    }

    /**
     * Device-based opt-in never uses the network: the value and the current time are stored in
     * preferences and echoed back, so it always succeeds. With isCacheUsed and an unchanged value
     * that has a nonzero time, the earlier time is returned and nothing is written. Example:
     * opting in twice with the cache on returns the first call's time both times.
     */
    private static SmpResult setOptInForDeviceBased(Context context, boolean isOptIn, boolean isCacheUsed) {
        PrefManager pref = PrefManager.getInstance(context);

        if (isCacheUsed && pref.getOptIn() == isOptIn && pref.getOptInTime() != 0) {
            Bundle data = new Bundle();
            data.putBoolean("optin", isOptIn);
            data.putLong("optin_time", pref.getOptInTime());
            return new SmpResult(true, data);
        }

        long currentTime = System.currentTimeMillis();
        pref.setOptIn(isOptIn);
        pref.setOptInTime(currentTime);

        Bundle data = new Bundle();
        data.putBoolean("optin", isOptIn);
        data.putLong("optin_time", currentTime);
        return new SmpResult(true, data);
    }

    /**
     * Reading needs no network when opt-in is device-based: the stored value and time are returned
     * as they are. For user-based opt-in the same three checks as in setOptInForUserBased apply in
     * the same order, and then the server is asked with the given timeout; there is no cache on
     * this path.
     */
    public static SmpResult getOptIn(Context context, int timeoutInMillis) {
        GlobalData globalData = GlobalData.getInstance();
        PrefManager pref = PrefManager.getInstance(context);

        if (!globalData.isUserBasedOptIn(context)) {
            Bundle bundle = new Bundle();
            boolean optin = pref.getOptIn();
            bundle.putBoolean("optin", optin);
            bundle.putLong("optin_time", pref.getOptInTime());
            SmpLog.i(TAG, "current optin : " + optin);
            return new SmpResult(true, bundle);
        } else {
            String errorCode;
            String errorMsg;

            String appId = globalData.getAppId(context);
            String userId = pref.getUID();

            // check appid
            if (TextUtils.isEmpty(appId)) {
                errorCode = "SMP_0201";
                errorMsg = "Appid is not set. Should request after Smp.init is called";

                Bundle data = new Bundle();
                data.putString("error_code", errorCode);
                data.putString("error_message", errorMsg);
                return new SmpResult(false, data);
            }

            // check userid
            if (TextUtils.isEmpty(userId)) {
                errorCode = "SMP_0202";
                errorMsg = "Userid is not set. Should request after Smp.setUserId is called";

                Bundle data = new Bundle();
                data.putString("error_code", errorCode);
                data.putString("error_message", errorMsg);
                return new SmpResult(false, data);
            }

            // check thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                errorCode = "SMP_0203";
                errorMsg = "Network on main thread error. Should request in worker thread";

                Bundle data = new Bundle();
                data.putString("error_code", errorCode);
                data.putString("error_message", errorMsg);

                return new SmpResult(false, data);
            }

            return requestGetUserOptIn(context, appId, userId, timeoutInMillis);
        }
    }

    /**
     * Sends the change and, on network success, takes the server's optinsts value as the opt-in
     * time, then stores both value and time in preferences before answering. Preferences change
     * only after a response that parses, so every failure leaves the previously stored opt-in in
     * place. Any exception while parsing, such as a missing optinsts field or a body that is not
     * JSON, becomes SMP_0502.
     */
    private static SmpResult requestSetUserOptIn(Context context, String appId, String userId, boolean isOptIn, int timeoutInMillis) {
        NetworkResult networkResult = NetworkManager.request(context, new SetUserOptInRequest(appId, userId, isOptIn), timeoutInMillis);
        if (networkResult.isSuccess) {
            String errorCode;
            String errorMsg;

            try {
                JSONObject response = new JSONObject(networkResult.responseMsg);
                long optInTime = response.getLong("optinsts");

                PrefManager pref = PrefManager.getInstance(context);
                pref.setOptIn(isOptIn);
                pref.setOptInTime(optInTime);

                Bundle data = new Bundle();
                data.putBoolean("optin", isOptIn);
                data.putLong("optin_time", optInTime);
                return new SmpResult(true, data);
            } catch (Exception e) {
                errorCode = "SMP_0502";
                errorMsg = "Invalid server response";

                Bundle data = new Bundle();
                data.putString("error_code", errorCode);
                data.putString("error_message", errorMsg);
                return new SmpResult(false, data);
            }
        } else {
            String errorCode;
            String errorMsg;

            Bundle data = new Bundle();
            // codes below 1000 come from the server, the rest are client-side
            if (networkResult.responseCode < 1000) {
                errorCode = "SMP_0501";
                errorMsg = "Internal server error";
                // The raw response text is appended after a dash, so a body of X gives the message
                // "Internal server error - X".
                errorMsg = errorMsg + " - " + networkResult.responseMsg;
            } else {
                // Client-side codes map as follows: 1002, 1003 and 1010 give SMP_0301, 1015 gives
                // SMP_0502, and any other code gives SMP_0401. Example: code 1003 yields SMP_0301
                // with the message "Network is not available".
                switch (networkResult.responseCode) {
                    case 1002:
                    case 1003:
                    case 1010:
                        errorCode = "SMP_0301";
                        errorMsg = "Network is not available";
                        break;
                    case 1015:
                        errorCode = "SMP_0502";
                        errorMsg = "Invalid server response";
                        break;
                    default:
                        errorCode = "SMP_0401";
                        errorMsg = "Internal error";
                }
            }
            data.putString("error_code", errorCode);
            data.putString("error_message", errorMsg);
            return new SmpResult(false, data);
        }
    }

    /**
     * Reads optin and optinsts from the server response. When optinsts is zero or below, the
     * server's answer is dropped and the stored value and time are returned without writing; a
     * positive time overwrites preferences with the server's answer. A missing optin or optinsts
     * field, or a body that does not parse, becomes SMP_0502.
     */
    private static SmpResult requestGetUserOptIn(Context context, String appId, String userId, int timeoutInMillis) {
        NetworkResult networkResult = NetworkManager.request(context, new GetUserOptInRequest(appId, userId), timeoutInMillis);
        if (networkResult.isSuccess) {
            String errorCode;
            String errorMsg;
            Bundle data = new Bundle();

            try {
                JSONObject response = new JSONObject(networkResult.responseMsg);
                boolean isOptIn = response.getBoolean("optin");
                long optInTime = response.getLong("optinsts");

                PrefManager pref = PrefManager.getInstance(context);
                // Example: a response with optin true and optinsts 0, while preferences hold
                // false, returns false with the stored time and leaves preferences unchanged.
                if (optInTime <= 0) {
                    isOptIn = pref.getOptIn();
                    optInTime = pref.getOptInTime();
                } else {
                    pref.setOptIn(isOptIn);
                    pref.setOptInTime(optInTime);
                }
                data.putBoolean("optin", isOptIn);
                data.putLong("optin_time", optInTime);
                SmpLog.i(TAG, "current optin : " + isOptIn);
                return new SmpResult(true, data);
            } catch (Exception e) {
                errorCode = "SMP_0502";
                errorMsg = "Invalid server response";

                data.putString("error_code", errorCode);
                data.putString("error_message", errorMsg);
                return new SmpResult(false, data);
            }
        } else {
            String errorCode;
            String errorMsg;

            Bundle data = new Bundle();
            // codes below 1000 come from the server, the rest are client-side
            if (networkResult.responseCode < 1000) {
                errorCode = "SMP_0501";
                errorMsg = "Internal server error";
                errorMsg = errorMsg + " - " + networkResult.responseMsg;
            } else {
                // Same failure mapping as requestSetUserOptIn: server codes below 1000 give
                // SMP_0501 with the response appended, and client codes 1002, 1003 and 1010 give
                // SMP_0301, 1015 gives SMP_0502, others give SMP_0401.
                switch (networkResult.responseCode) {
                    case 1002:
                    case 1003:
                    case 1010:
                        errorCode = "SMP_0301";
                        errorMsg = "Network is not available";
                        break;
                    case 1015:
                        errorCode = "SMP_0502";
                        errorMsg = "Invalid server response";
                        break;
                    default:
                        errorCode = "SMP_0401";
                        errorMsg = "Internal error";
                }
            }
            data.putString("error_code", errorCode);
            data.putString("error_message", errorMsg);
            return new SmpResult(false, data);
        }
    }

    /**
     * True only when both the app id and the push token from GlobalData are non-empty, so it stays
     * false until init has stored an app id and push registration has produced a token.
     */
    public static boolean checkInitCalledNPushRegSuccess(Context context) {
        GlobalData globalData = GlobalData.getInstance();
        return !(TextUtils.isEmpty(globalData.getAppId(context)) || TextUtils.isEmpty(globalData.getPushToken(context)));
    }

    public static String getPushToken(Context context) {
        return GlobalData.getInstance().getPushToken(context);
    }

    public static String getPushType(Context context) {
        return GlobalData.getInstance().getPushType(context);
    }

    /**
     * Logging switches at once on the calling thread, while the preference write runs on a new
     * thread so the caller does not wait for it. With a null Context only the in-memory switch
     * changes and nothing is persisted.
     */
    public static void setDebug(final Context context, final boolean debug) {
        SmpLog.enableLog(debug);

        if (context != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PrefManager.getInstance(context).setLogEnabled(debug);
                }
            }).start();
        }
    }

    /**
     * The Uri is stored in its string form, and getSound turns it back with Uri.parse.
     */
    public static void setSound(Context context, Uri soundUri) {
        String soundUriStr = soundUri.toString();
        PrefManager.getInstance(context).setSoundUriString(soundUriStr);
    }

    /**
     * An empty or missing stored string yields null rather than an empty Uri.
     */
    public static Uri getSound(Context context) {
        Uri uri;
        String uriString = PrefManager.getInstance(context).getSoundUriString();

        if (TextUtils.isEmpty(uriString)) {
            uri = null;
        } else {
            uri = Uri.parse(uriString);
        }
        return uri;
    }

    public static void setSoundEnabled(Context context, boolean enabled) {
        PrefManager.getInstance(context).setSoundEnabled(enabled);
    }

    public static boolean getSoundEnabled(Context context) {
        return PrefManager.getInstance(context).getSoundEnabled();
    }

    /**
     * The array is handed to PrefManager as given; the callback form of the getter converts the
     * stored array to boxed values.
     */
    public static void setVibratePattern(Context context, long[] vibratePattern) {
        PrefManager.getInstance(context).setVibratePattern(vibratePattern);
    }

    public static long[] getVibratePattern(Context context) {
        return PrefManager.getInstance(context).getVibratePattern();
    }

    public static void setVibrateEnabled(Context context, boolean enabled) {
        PrefManager.getInstance(context).setVibrateEnabled(enabled);
    }

    public static boolean getVibrateEnabled(Context context) {
        return PrefManager.getInstance(context).getVibrateEnabled();
    }

    public static void setNotifColor(Context context, int color) {
        PrefManager.getInstance(context).setNotiColor(color);
    }

    public static int getNotifColor(Context context) {
        return PrefManager.getInstance(context).getNotiColor();
    }

    /**
     * Has effect only on Android O (API 26) and later, where notification channels exist; below
     * that the call does nothing and throws nothing. Each channel id must already exist in
     * NotificationManager, otherwise IllegalStateException is thrown for the first missing one,
     * and entries handled earlier in the map's iteration order stay saved. Ids are stored per type
     * under the slot ordinal()+1.
     */
    public static void setNotifChannel(Context context, Map<SmpConfiguration.ChannelInfo.Type, String> channelValues)
            throws IllegalStateException {
        int androidSdkInt = Build.VERSION.SDK_INT;

        if (androidSdkInt >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)
                    context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            PrefManager prefManager = PrefManager.getInstance(context.getApplicationContext());

            boolean isChannelUpdatedForDefaultChannels = false;

            for (SmpConfiguration.ChannelInfo.Type type : channelValues.keySet()) {
                String channelId = channelValues.get(type);

                // Checked before anything is stored for this entry, so a missing channel never has
                // its id saved.
                if (notificationManager.getNotificationChannel(channelId) == null) {
                    SmpLog.e(TAG, "channel - " + channelId + " is not created");
                    throw new IllegalStateException("Channel - " + channelId
                            + " is not created. Channel must be created before setNotifChannel()");
                }

                // Only Marketing and Notice have built-in default ids; for any other type the
                // default stays null, so any non-null id counts as changed.
                String defaultChannelId = null;
                switch (type) {
                    case Marketing:
                        defaultChannelId = "ppmt_marketing_cid";
                        break;
                    case Notice:
                        defaultChannelId = "ppmt_notice_cid";
                        break;
                }

                // if channel id is updated
                if (channelId != null && !channelId.equals(defaultChannelId)) {
                    // Read before the write below, so it sees the id used until now, from the same
                    // ordinal()+1 slot that getNotifChannelId reads.
                    String currentUsedChanId = prefManager.getNotiChannelId(type.ordinal()+1);
                    // delete default notification channel
                    if (SmpConfiguration.ChannelInfo.Type.Notice.equals(type) && "ppmt_notice_cid".equals(currentUsedChanId)
                            || SmpConfiguration.ChannelInfo.Type.Marketing.equals(type) && "ppmt_marketing_cid".equals(currentUsedChanId)) {
                        notificationManager.deleteNotificationChannel(currentUsedChanId);
                        isChannelUpdatedForDefaultChannels = true;
                    }
                }
                // Stored for every entry that passed the existence check, whether or not it
                // differs from the stored id.
                prefManager.setNotiChannelId(type.ordinal()+1, channelId);
            }

            // Redisplay runs at most once per call, and only if at least one default channel was
            // deleted.
            if (isChannelUpdatedForDefaultChannels) {
                SmpLog.i(TAG, "channel has been changed : re-displays the notification");
                MarketingManager.redisplayMarketing(context);
            }
        }
    }

    /**
     * Reads the same ordinal()+1 slot that setNotifChannel writes.
     */
    public static String getNotifChannelId(Context context, SmpConfiguration.ChannelInfo.Type channelType) {
        return PrefManager.getInstance(context).getNotiChannelId(channelType.ordinal() + 1);
    }

    public static void setNotifGroup(Context context, String groupId) {
        PrefManager.getInstance(context).setNotiGroup(groupId);
    }

    public static String getNotifGroup(Context context) {
        return PrefManager.getInstance(context).getNotiGroup();
    }

    /**
     * Callback variants start a new thread on every call, run the synchronous method there and
     * invoke the callback on that worker thread, not the caller's, so work that needs the main
     * thread must be posted there from the callback. With a null callback, getters do nothing,
     * while setters still perform the write.
     */
    public static void getSmpId(final Context context, final SmpCallback.Success<String> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(getSmpID(context));
                }
            }
        }).start();
    }

    /**
     * The write completes before the callback, so onSuccess(null) means the user id, and any
     * opt-in reset it caused, is already stored.
     */
    public static void setUserId(final Context context, final String userId, final SmpCallback.Success<Void> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                setUserId(context, userId);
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
                    callback.onSuccess(getUserId(context));
                }
            }
        }).start();
    }

    public static void getPushToken(final Context context, final SmpCallback.Success<String> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(getPushToken(context));
                }
            }
        }).start();
    }

    public static void getPushType(final Context context, final SmpCallback.Success<String> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(getPushType(context));
                }
            }
        }).start();
    }

    public static void setSound(final Context context, final Uri soundUri, final SmpCallback.Success<Void> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                setSound(context, soundUri);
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
                    callback.onSuccess(getSound(context));
                }
            }
        }).start();
    }

    public static void setSoundEnabled(final Context context, final boolean enabled, final SmpCallback.Success<Void> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                setSoundEnabled(context, enabled);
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
                    callback.onSuccess(getSoundEnabled(context));
                }
            }
        }).start();
    }

    public static void setVibratePattern(final Context context, final long[] vibratePattern, final SmpCallback.Success<Void> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                setVibratePattern(context, vibratePattern);
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        }).start();
    }

    /**
     * The stored primitive array is copied into boxed Long values for the callback; a null or
     * empty stored pattern is reported as null, not as an empty array. Example: {0, 250, 250}
     * becomes a Long[3] holding the same three values.
     */
    public static void getVibratePattern(final Context context, final SmpCallback.Success<Long[]> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    long[] tmpLongArray = SmpInterfaceImpl.getVibratePattern(context);
                    Long[] longArray = null;
                    if (tmpLongArray != null && tmpLongArray.length > 0) {
                        longArray = new Long[tmpLongArray.length];
                        for (int i = 0; i < tmpLongArray.length; i++) {
                            longArray[i] = tmpLongArray[i];
                        }
                    }
                    callback.onSuccess(longArray);
                }
            }
        }).start();
    }

    public static void setVibrateEnabled(final Context context, final boolean enabled, final SmpCallback.Success<Void> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                setVibrateEnabled(context, enabled);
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
                    callback.onSuccess(getVibrateEnabled(context));
                }
            }
        }).start();
    }

    public static void setNotifColor(final Context context, final int notifColor, final SmpCallback.Success<Void> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                setNotifColor(context, notifColor);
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
                    callback.onSuccess(getNotifColor(context));
                }
            }
        }).start();
    }

    /**
     * Only the IllegalStateException for a missing channel is caught and sent to errorCallback
     * with its message; entries saved before the failure stay saved, and with a null errorCallback
     * the failure is not reported. Below Android O nothing is thrown, so the success callback
     * fires.
     */
    public static void setNotifChannel(final Context context, final Map<SmpConfiguration.ChannelInfo.Type, String> channelValues,
                                       final SmpCallback.Success<Void> callback,
                                       final SmpCallback.Error errorCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    setNotifChannel(context, channelValues);
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                } catch (IllegalStateException e) {
                    if (errorCallback != null) {
                        errorCallback.onError(e.getMessage());
                    }
                }
            }
        }).start();
    }

    public static void getNotifChannelId(final Context context, final SmpConfiguration.ChannelInfo.Type channelType,
                                         final SmpCallback.Success<String> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(getNotifChannelId(context, channelType));
                }
            }
        }).start();
    }

    public static void setNotifGroup(final Context context, final String notifGroup, final SmpCallback.Success<Void> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                setNotifGroup(context, notifGroup);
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
                    callback.onSuccess(getNotifGroup(context));
                }
            }
        }).start();
    }

    /**
     * The key and value go into a Bundle for a SET_APPFILTER task; unlike the Map form, neither an
     * empty key nor a null value is checked here.
     */
    public static void setAppFilter(Context context, String key, String data) {
        Bundle bundle = new Bundle();
        bundle.putString(key, data);

        STask setAppFilterTask = new STask(STask.CommonAction.SET_APPFILTER, bundle);
        STaskDispatcher.dispatchOnThread(context, setAppFilterTask);
    }

    /**
     * Entries with a null or empty key are skipped and null values become empty strings, so the
     * task receives only non-empty keys with non-null values. An empty map, or one holding only
     * blank keys, still dispatches a task with an empty Bundle.
     */
    public static void setAppFilter(Context context, Map<String, String> appfilterData) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : appfilterData.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            if (TextUtils.isEmpty(key)) {
                continue;
            }

            if (value == null) {
                value = "";
            }
            bundle.putString(key, value);
        }

        STask setAppFilterTask = new STask(STask.CommonAction.SET_APPFILTER, bundle);
        STaskDispatcher.dispatchOnThread(context, setAppFilterTask);
    }

    /**
     * Read directly through DataManager rather than through a dispatched task.
     */
    public static String getAppFilter(Context context, String key) {
        return DataManager.getAppFilterData(context, key);
    }

    /**
     * Returns null when the database cannot be opened; otherwise it returns the key set read from
     * the database, closing the handle before returning.
     */
    public static Set<String> appFilterKeySet(Context context) {
        Set<String> appfilterKeyList = null;
        DBHandler dbHandler = DBHandler.open(context);
        if (dbHandler == null) {
            return appfilterKeyList;
        }

        appfilterKeyList = dbHandler.getAppFilterKeySet();

        dbHandler.close();

        return appfilterKeyList;
    }

    /**
     * Clearing one key is an empty-string write through the same SET_APPFILTER task, not a
     * separate removal task.
     */
    public static void clearAppFilter(Context context, String key) {
        setAppFilter(context, key, "");
    }

    /**
     * Clearing all keys goes through a CLEAR_ALL_APPFILTER task that carries no data.
     */
    public static void clearAllAppFilter(Context context) {
        STaskDispatcher.dispatchOnThread(context, new STask(STask.CommonAction.CLEAR_ALL_APPFILTER, null));
    }
}
