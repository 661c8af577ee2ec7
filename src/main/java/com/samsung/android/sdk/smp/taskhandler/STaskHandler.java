/*
 * Routes each queued STask to the SDK component that does the work, after dropping tasks that
 * arrive with null input, in an unsupported country, or while the SDK is deactivated. Tasks
 * carrying a marketing id go through the marketing path: it reads the campaign's state from the
 * database, ignores campaigns already canceled, checks that a basic sub-action matches the stored
 * state, and hands the listed exceptions to MarketingManager. Other tasks go through the common
 * path. On that path the FCM complementary event re-arms itself by alarm up to three times while
 * realtime mids are still running.
 */
package com.samsung.android.sdk.smp.taskhandler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.constants.Constants;
import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.constants.MarketingState;
import com.samsung.android.sdk.smp.common.database.DBHandler;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.common.preference.PrefManager;
import com.samsung.android.sdk.smp.common.sharedvariable.SharedMemoryVariableManager;
import com.samsung.android.sdk.smp.common.util.DeviceInfoUtil;
import com.samsung.android.sdk.smp.common.util.SmpLog;
import com.samsung.android.sdk.smp.common.util.TimeUtil;
import com.samsung.android.sdk.smp.data.DataManager;
import com.samsung.android.sdk.smp.data.UsageManager;
import com.samsung.android.sdk.smp.gdpr.GDPRManager;
import com.samsung.android.sdk.smp.interfaceimpl.SmpInterfaceImpl;
import com.samsung.android.sdk.smp.marketing.FeedbackManager;
import com.samsung.android.sdk.smp.marketing.MarketingManager;
import com.samsung.android.sdk.smp.push.PushHelper;
import com.samsung.android.sdk.smp.push.ack.AckManager;
import com.samsung.android.sdk.smp.spsclient.ScreenOnController;
import com.samsung.android.sdk.smp.task.SMarketingTask;
import com.samsung.android.sdk.smp.task.STask;
import com.samsung.android.sdk.smp.task.STaskDispatcher;
import com.samsung.android.sdk.smp.testmode.TestModeChecker;

/**
 * Holds only static members; the sole field is the log tag, so handlers share no state here and
 * rely on preferences, the database and the singletons they call.
 */
public class STaskHandler {
    private static final String TAG = STaskHandler.class.getSimpleName();

    /**
     *
     * <li> depends on the task ( {@link STask#getAction()} and {@link STask#getData()} ), call the relative method.
     * <li> if the task is {@link SMarketingTask}, {@link SMarketingTask#getMid()} will be used.
     *
     * @param context
     * @param task {@link STask}
     */
    public static void handle(Context context, STask task) {
        if (context == null || task == null) {
            SmpLog.e(TAG, "handle. context or task is null");
            return;
        }

        // An unsupported country code drops every task, DEACTIVATE included, because this check
        // runs before the deactivation exemption below.
        if (!DeviceInfoUtil.isSupportCountryCode()) {
            SmpLog.he(TAG, "The current country code is not supported on this sdk. should check the sdk that you are importing.");
            return;
        }

        PrefManager prefManager = PrefManager.getInstance(context);
        // While the SDK is deactivated, only DEACTIVATE gets through, so a repeated deactivate
        // request still reaches DataManager.deactivate.
        if (prefManager.isSmpDeactivated() && !STask.CommonAction.DEACTIVATE.equals(task.getAction())) {
            SmpLog.hi(TAG, "handleCommonAction. smp is deactivated. do nothing");
            return;
        }

        SmpLog.i(TAG, "handle action. " + task.toString());
        // The subtype picks the path: only SMarketingTask carries the mid that the marketing
        // handlers key on.
        if (task instanceof SMarketingTask) {
            handleMarketingAction(context, task.getAction(), ((SMarketingTask)task).getMid(), task.getData());

        } else {
            handleCommonAction(context, task.getAction(), task.getData());
        }
    }

    /**
     * @param context
     * @param action {@link STask.Action}
     * @param bundle {@link Bundle}
     */
    private static void handleCommonAction(Context context, STask.Action action, Bundle bundle) {
        if (STask.CommonAction.INITIALIZE.equals(action)) {
            SmpInterfaceImpl.init(context);

        } else if (STask.CommonAction.UPLOAD_CLIENTS.equals(action)) {
            DataManager.requestUploadClientsData(context);

        } else if (STask.CommonAction.SEND_ACK.equals(action)) {
            AckManager.sendAck(context);

        } else if (STask.CommonAction.HANDLE_INCOMP_MARKETING_REQUESTS.equals(action)) {
            MarketingManager.doIncompleteRequest(context);

        } else if (STask.CommonAction.SAVE_APP_USAGE.equals(action)) {
            // A SAVE_APP_USAGE task without a bundle is dropped silently.
            if (bundle != null) {
                UsageManager.saveAppUsage(context, bundle);
            }

        } else if (STask.CommonAction.GDPR.equals(action)) {
            if (bundle != null) {
                // If the bundle lacks "requestId", Bundle.getString yields null, and that null is
                // passed on unchanged.
                GDPRManager.requestGetGDPR(context, bundle.getString("requestId"));
            }

        } else if (STask.CommonAction.HANDLE_APP_UPDATE_EVENT.equals(action) ||
                STask.CommonAction.HANDLE_BOOT_COMPLETED_EVENT.equals(action)) {
            // TestModeChecker.checkModeAndEnableLog sets its checked flag first, so this probe
            // runs at most once per process, on the first boot or update event that gets here.
            if (!TestModeChecker.isTestModeChecked()) {
                TestModeChecker.checkModeAndEnableLog(context);
            }

            // Only MarketingManager is told whether this was a boot or an app update; PushHelper
            // and DataManager handle both events the same way.
            boolean isBootCompleted = STask.CommonAction.HANDLE_BOOT_COMPLETED_EVENT.equals(action);
            PushHelper.getInstance().handleBootOrUpdateEvent(context);

            MarketingManager.handleBootOrUpdateEvent(context, isBootCompleted);
            DataManager.handleBootOrUpdateEvent(context);

        } else if (STask.CommonAction.DEACTIVATE.equals(action)) {
            DataManager.deactivate(context);

        } else if (STask.CommonAction.FCM_SERVICE_COMPLEMENTARY_EVENT.equals(action)) {
            // A count above zero means realtime messages are still being processed in the FCM
            // service, so handling is deferred; at zero, incomplete marketing requests are
            // dispatched at once.
            int runningTaskCount = SharedMemoryVariableManager.getInstance(context).countRunningRealtimeMidsInFcmService();
            if (runningTaskCount > 0) {
                PrefManager prefManager = PrefManager.getInstance(context);
                int retryCount = prefManager.getFcmServiceRetryCount();
                SmpLog.i(TAG, "FcmService complementary retry count : " + retryCount);

                // Example: stored count 0 becomes 1 and an alarm is set, then 2, then 3; once the
                // stored value is 3, no further alarm is scheduled. Nothing in this method resets
                // the counter.
                int retryCountMax = 3;
                if (retryCount < retryCountMax) {
                    retryCount++;
                    prefManager.setFcmServiceRetryCount(retryCount);

                    // Reschedules this same action for FCM_SERVICE_COMPLEMENTARY_MILLIS from now,
                    // so each firing re-runs this branch.
                    STaskDispatcher.setDispatchAlarm(context, new STask(STask.CommonAction.FCM_SERVICE_COMPLEMENTARY_EVENT, null),
                            System.currentTimeMillis() + Constants.FCM_SERVICE_COMPLEMENTARY_MILLIS, 0);

                } else {
                    SmpLog.i(TAG, "over FcmService complementary retry count");
                }

            } else {
                STaskDispatcher.dispatchOnService(context, new STask(STask.CommonAction.HANDLE_INCOMP_MARKETING_REQUESTS, null));
            }

        } else if (STask.CommonAction.UPLOAD_EXTERNAL_FEEDBACK.equals(action)) {
            FeedbackManager.sendExternalFeedbacks(context);

        } else {
            // Unknown actions are only logged; no exception is raised to the caller.
            SmpLog.e(TAG, "handleCommonAction. invalid action : " + action);
        }

    }

    /**
     * @param context
     * @param action {@link STask.Action}
     * @param mid {@link SMarketingTask#getMid()}
     * @param data {@link STask#getData()}
     */
    private static void handleMarketingAction(Context context, STask.Action action, String mid, Bundle data) {
        // An empty or null mid aborts before any database handle is opened.
        if (TextUtils.isEmpty(mid)) {
            SmpLog.e(TAG, "handleAction error. mid is empty");
            return;
        }
        // open can return null, so the null check must come before the try; the finally block only
        // ever closes a handle that was actually opened.
        DBHandler dbHandler = DBHandler.open(context);
        if (dbHandler == null) {
            SmpLog.e(TAG, mid, "handleAction error. dbHandler is null");
            return;
        }

        try {
            MarketingState state = dbHandler.getMarketingState(mid);
            // A CANCELED campaign ignores every marketing action, CLEAR and custom feedback
            // included.
            if (!MarketingState.CANCELED.equals(state)) {
                if (STask.MarketingAction.BASIC.equals(action)) {
                    handleMarketingBasicAction(context, mid, data, state);

                } else if (STask.MarketingAction.CLEAR.equals(action)) {
                    MarketingManager.getMarketing(context, mid).clearDisplayedMarketing(context);

                } else if (STask.MarketingAction.CUSTOM_FEEDBACK.equals(action)) {
                    // Custom feedback is recorded only when the bundle has a "custom_feedback"
                    // string; a missing bundle or key adds nothing.
                    String feedback = data != null ? data.getString("custom_feedback") : null;
                    if (feedback != null) {
                        FeedbackManager.addFeedback(context, mid, FeedbackEvent.CUSTOM_FEEDBACK, feedback);
                    }

                } else if (STask.MarketingAction.SCREEN_ON.equals(action)) {
                    handleScreenOn(context, mid, data);
                } else if(STask.MarketingAction.CHECK_NOTIFICATION_CLEARED.equals(action)){
                    MarketingManager.checkNotificationCleared(context,mid);
                } else {
                    SmpLog.e(TAG, mid, "handleAction error. invalid action : " + action);
                }

            } else {
                SmpLog.d(TAG, mid, "already canceled. ignore this event");
            }

        } catch (InternalException.DBException | InternalException.InvalidArgumentException | InternalException.NotSupportedTypeException | InternalException.WrongMarketingDataException | InternalException.DisplayErrorDueToDoNotDisturbTimeException e) {
            // Only these five checked exceptions are delegated; any runtime exception still
            // propagates, after the finally block has closed the database.
            MarketingManager.handleMarketingExceptions(e, context, mid);

        } finally {
            dbHandler.close();
        }
    }

    /**
     *
     * @param context
     * @param mid
     * @param data
     * @param state
     * @throws InternalException.DBException
     * @throws InternalException.InvalidArgumentException
     * @throws InternalException.NotSupportedTypeException
     * @throws InternalException.WrongMarketingDataException
     * @throws InternalException.DisplayErrorDueToDoNotDisturbTimeException
     */
    private static void handleMarketingBasicAction(Context context, String mid, Bundle data, MarketingState state) throws InternalException.DBException, InternalException.InvalidArgumentException, InternalException.NotSupportedTypeException, InternalException.WrongMarketingDataException, InternalException.DisplayErrorDueToDoNotDisturbTimeException {
        // Basic actions need the bundle for their sub-action, so a null bundle ends the task here.
        if (data == null) {
            SmpLog.e(TAG, mid, "handleMarketingBasicAction error. data is null");
            return;
        }

        // The "" default makes a missing sub-action fail isValidState, so the task is logged and
        // skipped.
        String marketingSubAction = data.getString("marketing_sub_action", "");
        // The sub-action must match the campaign's current incomplete state; stale or duplicate
        // tasks for a step already done are dropped here.
        if (!isValidState(marketingSubAction, state)) {
            SmpLog.i(TAG, mid, "invalid state:" + state);
            return;
        }

        switch (marketingSubAction) {
            case "download_res":
                MarketingManager.getMarketing(context, mid).requestDownloadResource(context);
                break;
            case "display":
                // A missing "is_first_display" key reads as false.
                boolean isFirstDisplay = data.getBoolean("is_first_display");
                MarketingManager.getMarketing(context, mid).displayMarketing(context, isFirstDisplay);
                break;
            case "get_marketing_status":
                MarketingManager.getMarketing(context, mid).requestGetMarketingStatus(context);
                break;
            case "deliver":
                String msgType = data.getString("msg_type");
                String userData = data.getString("userdata");
                // A missing "display_id" reads as 0, and msgType or userData may be null when
                // their keys are absent.
                int displayForm = data.getInt("display_id");
                MarketingManager.handleMessage(context, mid, msgType, userData, displayForm);
                break;
            default:
                // do nothing
        }
    }

    /**
     * @param context
     * @param mid
     * @param data
     * @throws InternalException.DBException
     * @throws InternalException.InvalidArgumentException
     * @throws InternalException.NotSupportedTypeException
     * @throws InternalException.WrongMarketingDataException
     * @throws InternalException.DisplayErrorDueToDoNotDisturbTimeException
     */
    private static void handleScreenOn(Context context, String mid, Bundle data) throws InternalException.DBException, InternalException.InvalidArgumentException, InternalException.NotSupportedTypeException, InternalException.WrongMarketingDataException, InternalException.DisplayErrorDueToDoNotDisturbTimeException {
        // Unlike basic actions, screen-on sub-actions are not checked against the stored marketing
        // state.
        if (data == null) {
            SmpLog.e(TAG, mid, "handleScreenOn error. data is null");
            return;
        }

        String marketingSubAction = data.getString("marketing_sub_action", "");
        switch (marketingSubAction) {
            case "listening_start":
                // Each missing hour or minute key reads as 0, so a bundle without display keys
                // yields a 00:00 to 00:00 window.
                TimeUtil.Time startTime = new TimeUtil.Time(data.getInt("display_start_hour"), data.getInt("display_start_min"));
                TimeUtil.Time endTime = new TimeUtil.Time(data.getInt("display_end_hour"), data.getInt("display_end_min"));
                TimeUtil.Time doNotDisturbStartTime = new TimeUtil.Time(data.getInt("do_not_disturb_start_hour"), data.getInt("do_not_disturb_start_min"));
                TimeUtil.Time doNotDisturbEndTime = new TimeUtil.Time(data.getInt("do_not_disturb_end_hour"), data.getInt("do_not_disturb_end_min"));

                // A missing "screen_on_end_time" reads as 0 and is passed on as is.
                long screenOnEndTime = data.getLong("screen_on_end_time");
                ScreenOnController.getInstance().startCheckingScreenOn(context, mid, startTime, endTime, doNotDisturbStartTime, doNotDisturbEndTime, screenOnEndTime);
                break;
            case "screen_on_fired":
                // Fired when the watch started under "listening_start" reports the screen turning
                // on; it displays through forceDisplay instead of displayMarketing.
                MarketingManager.getMarketing(context, mid).forceDisplay(context);
                break;
            // Unknown screen-on sub-actions are ignored without logging.
            default:
                // do nothing
        }
    }

    /**
     *
     * @param subAction marketing sub action
     * @param state {@link MarketingState}
     * @return true if subAction is valid value to handle
     */
    private static boolean isValidState(String subAction, MarketingState state) {
        // Maps each sub-action to the one state in which it may run; for example, "display" while
        // the state is INCOMP_RESOURCE returns false, whereas "download_res" and "deliver" both
        // need INCOMP_RESOURCE.
        switch (subAction) {
            case "download_res":
            case "deliver":
                return MarketingState.INCOMP_RESOURCE.equals(state);
            case "get_marketing_status":
                return MarketingState.INCOMP_GET_STATUS_API.equals(state);
            case "display":
                return MarketingState.INCOMP_DISPLAY.equals(state);
            // Unknown or empty sub-actions are never valid, which keeps the basic handler's switch
            // default unreachable for them.
            default:
                return false;
        }
    }
}
