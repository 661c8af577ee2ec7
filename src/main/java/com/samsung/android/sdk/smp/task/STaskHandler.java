/*
 * Routes a queued STask to the SDK component that carries it out. An SMarketingTask goes through
 * handleMarketingAction, which opens a DBHandler, reads the campaign's stored MarketingState,
 * ignores canceled campaigns and dispatches by action and then by the "marketing_sub_action"
 * bundle string. Any other task goes through handleCommonAction, which is blocked while SMP is
 * deactivated, except for DEACTIVATE. On the marketing path, the four InternalException types turn
 * the campaign into a failure with a matching FeedbackEvent, and the DBHandler is closed on every
 * exit.
 */
package com.samsung.android.sdk.smp.task;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.SmpInterfaceImpl;
import com.samsung.android.sdk.smp.common.SmpLog;
import com.samsung.android.sdk.smp.common.TestModeUtil;
import com.samsung.android.sdk.smp.data.DataManager;
import com.samsung.android.sdk.smp.data.UsageManager;
import com.samsung.android.sdk.smp.exception.InternalException;
import com.samsung.android.sdk.smp.feedback.FeedbackEvent;
import com.samsung.android.sdk.smp.feedback.FeedbackManager;
import com.samsung.android.sdk.smp.gdpr.GDPRManager;
import com.samsung.android.sdk.smp.marketing.Marketing;
import com.samsung.android.sdk.smp.marketing.MarketingManager;
import com.samsung.android.sdk.smp.marketing.MarketingState;
import com.samsung.android.sdk.smp.push.ack.AckManager;
import com.samsung.android.sdk.smp.spsclient.ScreenOnController;
import com.samsung.android.sdk.smp.storage.DBHandler;
import com.samsung.android.sdk.smp.storage.PrefManager;

public class STaskHandler {
	private static final String TAG = STaskHandler.class.getSimpleName();

	/**
	 * A null context or task is dropped silently. Only SMarketingTask carries a mid, so the
	 * instanceof check decides which dispatcher runs.
	 */
	public static void handle(Context context, STask task) {
		if(context == null || task == null) {
			return;
		}

		SmpLog.i(TAG, "handle action. " + task.toString());
		if(task instanceof SMarketingTask) {
			handleMarketingAction(context, task.getAction(), ((SMarketingTask)task).getMid(), task.getData());
		} else {
			handleCommonAction(context, task.getAction(), task.getData());
		}
	}

	private static void handleCommonAction(Context context, STask.Action action, Bundle data) {
		// Once SMP is deactivated, only DEACTIVATE gets past this check, so deactivation can still
		// be repeated while every other common action is dropped.
		if(PrefManager.getInstance(context).isSmpDeactivated() && !STask.CommonAction.DEACTIVATE.equals(action)) {
			SmpLog.hi(TAG, "handleCommonAction. smp is deactivated. do nothing");
			return;
		}

		if(STask.CommonAction.INITIALIZE.equals(action)) {
			SmpInterfaceImpl.init(context);
		} else if(STask.CommonAction.UPLOAD_CLIENTS.equals(action)) {
			DataManager.requestUploadClientsData(context);
		} else if(STask.CommonAction.SET_APPFILTER.equals(action)) {
			// Actions that read the bundle are skipped when data is null rather than failing.
			if(data != null) {
				DataManager.setAppFilterData(context, data);
			}
		} else if(STask.CommonAction.CLEAR_ALL_APPFILTER.equals(action)) {
			DataManager.clearAllAppFilterData(context);
		} else if(STask.CommonAction.SEND_ACK.equals(action)) {
			AckManager.sendAck(context);
		} else if(STask.CommonAction.HANDLE_INCOMP_MARKETING_REQUESTS.equals(action)) {
			MarketingManager.doIncompleteRequest(context);
		} else if(STask.CommonAction.SAVE_APP_USAGE.equals(action)) {
			if(data != null) {
				UsageManager.saveAppUsage(context, data);
			}
		} else if(STask.CommonAction.GDPR.equals(action)) {
			if(data != null) {
				// A bundle without "requestId" passes null as the request id.
				GDPRManager.requestGetGDPR(context, data.getString("requestId"));
			}
		} else if(STask.CommonAction.HANDLE_APP_UPDATE_EVENT.equals(action) || STask.CommonAction.HANDLE_BOOT_COMPLETED_EVENT.equals(action)) {
			// The test-mode check runs only if it has not already been done, and it always comes
			// before the boot or update handlers.
			if(!TestModeUtil.isTestModeChecked()) {
				TestModeUtil.checkModeAndEnableLog(context);
			}

			MarketingManager.handleBootOrUpdateEvent(context);
			DataManager.handleBootOrUpdateEvent(context);
		} else if(STask.CommonAction.DEACTIVATE.equals(action)) {
			DataManager.deactivate(context);
		} else {
			SmpLog.e(TAG, "handleCommonAction. invalid action : " + action);
		}
	}

	private static void handleMarketingAction(Context context, STask.Action action, String mid, Bundle data) {
		// A null or empty mid stops here, before any database handle is opened.
		if(TextUtils.isEmpty(mid)) {
			SmpLog.e(TAG, "handleAction error. mid is empty");
			return;
		}

		DBHandler dbHandler = DBHandler.open(context);
		if(dbHandler == null) {
			SmpLog.e(TAG, mid, "handleAction error. dbHandler is null");
			return;
		}

		try {
			// The state is read once and passed on to the BASIC handler, so the cancel check and
			// the state check both use the same snapshot.
			MarketingState state = dbHandler.getMarketingState(mid);
			if(MarketingState.CANCELED.equals(state)) {
				SmpLog.d(TAG, mid, "already canceled. ignore this event");
				return;
			}

			if(STask.MarketingAction.BASIC.equals(action)) {
				handleMarketingBasicAction(context, mid, data, state);
			} else if(STask.MarketingAction.CLEAR.equals(action)) {
				Marketing marketing = Marketing.getMarketing(context, mid);
				marketing.clearDisplayedMarketing(context);
			} else if(STask.MarketingAction.CUSTOM_FEEDBACK.equals(action)) {
				// A missing bundle or a missing "custom_feedback" string records no feedback.
				String customFeedback = data != null ? data.getString("custom_feedback") : null;
				if(customFeedback != null) {
					FeedbackManager.addFeedback(context, mid, FeedbackEvent.CUSTOM_FEEDBACK, customFeedback);
				}
			} else if(STask.MarketingAction.SCREEN_ON.equals(action)) {
				handleScreenOn(context, mid, data);
			} else {
				SmpLog.e(TAG, mid, "handleAction error. invalid action : " + action);
			}
		} catch (InternalException.DBException e) {
			Marketing.setToFail(context, mid, FeedbackEvent.CLIENT_INTERNAL_ERROR, "dberror");
		} catch (InternalException.InvalidArgumentException e) {
			Marketing.setToFail(context, mid, FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
		} catch (InternalException.NotSupportedTypeException e) {
			Marketing.setToFail(context, mid, FeedbackEvent.UNSUPPORTED_TYPE, null);
		} catch (InternalException.WrongMarketingDataException e) {
			Marketing.setToFail(context, mid, FeedbackEvent.WRONG_META_DATA , null);
		} finally {
			// This also runs after the early return for a canceled campaign, because that return
			// is inside the try.
			dbHandler.close();
		}
	}

	private static void handleMarketingBasicAction(Context context, String mid, Bundle data, MarketingState state) throws InternalException.DBException, InternalException.InvalidArgumentException, InternalException.NotSupportedTypeException, InternalException.WrongMarketingDataException {
		if(data == null) {
			SmpLog.e(TAG, mid, "handleMarketingBasicAction error. data is null");
			return;
		}

		// A missing sub-action becomes "", which isValidState rejects, so an absent key never
		// reaches the switch.
		String subAction = data.getString("marketing_sub_action", "");
		if(!isValidState(subAction, state)) {
			SmpLog.i(TAG, mid, "invalid state:" + state);
			return;
		}

		switch(subAction) {
			case "deliver":
				// "deliver" takes its mid from the bundle, not from the mid parameter. A missing
				// "displayid" reads as 0.
				MarketingManager.handleMessage(context, data.getString("mid"), data.getString("msgtype"), data.getString("userdata"), data.getInt("displayid"));
				break;
			case "download_res":
				Marketing marketing = Marketing.getMarketing(context, mid);
				marketing.requestDownloadResource(context);
				break;
			case "get_marketing_status":
				marketing = Marketing.getMarketing(context, mid);
				marketing.requestGetMarketingStatus(context);
				break;
			case "display":
				// A missing flag reads as false, which is treated as a repeat display.
				boolean isFirstDisplay = data.getBoolean("is_first_display");
				marketing = Marketing.getMarketing(context, mid);
				marketing.displayMarketing(context, isFirstDisplay);
				break;
		}
	}

	private static void handleScreenOn(Context context, String mid, Bundle data) throws InternalException.DBException, InternalException.InvalidArgumentException, InternalException.NotSupportedTypeException, InternalException.WrongMarketingDataException {
		if(data == null) {
			SmpLog.e(TAG, mid, "handleScreenOn error. data is null");
			return;
		}

		// Screen-on sub-actions are not checked against the stored state. An unknown sub-action
		// does nothing.
		String subAction = data.getString("marketing_sub_action", "");
		switch(subAction) {
			case "listening_start":
				// Missing keys read as 0 for both the hour and the end time.
				int displayStartHour = data.getInt("display_start_hour");
				long screenOnEndTime = data.getLong("screen_on_end_time");

				ScreenOnController.getInstance().startCheckingScreenOn(context, mid, displayStartHour, screenOnEndTime);
				break;
			case "screen_on_fired":
				Marketing marketing = Marketing.getMarketing(context, mid);
				marketing.forceDisplay(context);
				break;
		}
	}

	/**
	 * Maps each sub-action to the states in which it may run. For example, "display" is accepted
	 * for INCOMP_DISPLAY or DISPLAYED, so an already displayed campaign can be shown again, while
	 * "deliver" on a DISPLAYED campaign returns false. Any other string returns false.
	 */
	private static boolean isValidState(String subAction, MarketingState state) {
		switch(subAction) {
			case "deliver":
			case "download_res":
				return MarketingState.INCOMP_RESOURCE.equals(state);
			case "get_marketing_status":
				return MarketingState.INCOMP_GET_STATUS_API.equals(state);
			case "display":
				return MarketingState.INCOMP_DISPLAY.equals(state) || MarketingState.DISPLAYED.equals(state);
		}

		return false;
	}
}
