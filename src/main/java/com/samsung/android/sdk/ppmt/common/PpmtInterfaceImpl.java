package com.samsung.android.sdk.ppmt.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.sdk.ppmt.data.DataActionTrigger;
import com.samsung.android.sdk.ppmt.data.DataManager;
import com.samsung.android.sdk.ppmt.schedule.CardJob;
import com.samsung.android.sdk.ppmt.schedule.Job;
import com.samsung.android.sdk.ppmt.storage.DBHandler;
import com.samsung.android.sdk.ppmt.storage.PrefManager;

import java.util.Map;

public class PpmtInterfaceImpl {
	private final static String TAG = PpmtInterfaceImpl.class.getSimpleName();

	/**
	 * PPMT initialize according to PPMT AGREEMENT.
	 *
	 * @param context    The target context
	 * @param aid        application id
	 * @param countryIso ISO country code
	 */
	public static void init(Context context, String aid, String countryIso) {
		// save application id
		PrefManager.getInstance(context).setAID(aid);
		PrefManager.getInstance(context).setCountryIso(countryIso);

		boolean dereg = PrefManager.getInstance(context).getDeregState();
		boolean tncAgree = PrefManager.getInstance(context).isTncAgreed();

		Slog.init(context);
		Slog.d(TAG, "initialize. tncAgree:" + tncAgree + ", dereg:" + dereg + ", pkg:" + context.getPackageName() + ", v:"
				+ DeviceInfo.getSdkVersion());

		if (dereg) {
			// onDereg.
			if (!PrefManager.getInstance(context).getDeregSendDone()) {
				DataActionTrigger.sendImmDereg(context);
			}
		} else {
			if (tncAgree) {
				// do initialize.
				DataActionTrigger.initialize(context, aid);
			}
		}
	}

	/**
	 * set user pushType & pushToken for send data
	 *
	 * @param context
	 * @param pType   1: spp, 2: gcm, otherwise fcm
	 * @param pid
	 */

	public static void setPushToken(Context context, int pType, String pid) {
		Slog.d(TAG, "setPushToken. type:" + pType);

		String pType_tmp;

		if (!isValidPIDBoundary(pid)) {
			Slog.w(TAG, "push token is too long : " + pid.getBytes().length);
			return;
		}

		switch (pType) {
			case 1: {
				pType_tmp = "spp";
				break;
			}

			case 2: {
				pType_tmp = "gcm";
				break;
			}

			default: {
				pType_tmp = "fcm";
				break;
			}
		}

		// update only when pid or ptype differs.
		String beforePID = PrefManager.getInstance(context).getPID();
		String beforePType = PrefManager.getInstance(context).getPType();

		if (pType_tmp.equals(beforePType) && pid.equals(beforePID)) {
			// nothing change.
		} else {
			PrefManager.getInstance(context).setPID(pid);
			PrefManager.getInstance(context).setPType(pType_tmp);

			PrefManager.getInstance(context).setIdsUpdated(true);

			String aid = PrefManager.getInstance(context).getAID();
			String ppmtid = PpmtID.getPpmtID(context, aid);

			// after initialize.
			if (!TextUtils.isEmpty(ppmtid) && PrefManager.getInstance(context).isTncAgreed() && !TextUtils.isEmpty(PrefManager.getInstance(context).getAID())) {
				// save all data immediately.
				DataActionTrigger.updateNSendImmRegData(context);
			}
		}
	}

	/**
	 * @param context
	 * @return save Push ID
	 */
	public static String getPushToken(Context context) {
		String token = PrefManager.getInstance(context).getPID();
		return token;
	}

	/**
	 * get user pushType stored in Local
	 *
	 * @param context
	 * @return 1: spp, 2: gcm, 3: fcm, -1: unknown
	 */
	public static int getPushType(Context context) {
		int result = -1;
		String pType = PrefManager.getInstance(context).getPType();
		if (!TextUtils.isEmpty(pType)) {
			if ("spp".equalsIgnoreCase(pType)) {
				result = 1;
			} else if ("gcm".equalsIgnoreCase(pType)) {
				result = 2;
			} else if ("fcm".equalsIgnoreCase(pType)) {
				result = 3;
			}
		}
		return result;
	}

	/**
	 * set whether user agreed with PPMT or not.
	 *
	 * @param context
	 * @param agree
	 */
	public static void setTncAgreement(Context context, boolean agree) {
		Slog.d(TAG, "setTncAgree - " + agree);

		if (agree && PrefManager.getInstance(context).getDeregState()) {
			// initialize dereg alarm.
			DataManager.initRetryCountAndAlarm(context, "send_dereg");
			PrefManager.getInstance(context).setDeregState(false);
		}

		if (PrefManager.getInstance(context).isTncAgreed() != agree) {
			PrefManager.getInstance(context).setTncAgreed(agree);

			// after initialize -> send all data.
			if (!TextUtils.isEmpty(PrefManager.getInstance(context).getAID()) && !TextUtils.isEmpty(PrefManager.getInstance(context).getPType()) && !TextUtils.isEmpty(PrefManager.getInstance(context).getPID())) {
				String aid = PrefManager.getInstance(context).getAID();
				String ppmtid = PpmtID.getPpmtID(context, aid);

				if (!TextUtils.isEmpty(ppmtid) && agree && PrefManager.getInstance(context).isFirstInit()) {
					// save all data immediately.
					DataActionTrigger.updateNSendImmRegData(context);
				}
			}
		}
	}

	/**
	 * set user-id for send data
	 *
	 * @param context
	 * @param uid
	 */
	public static void setUserId(Context context, String uid) {
		Slog.d(TAG, "set userid");

		if (uid == null) {
			uid = "";
		}

		PrefManager mPref = PrefManager.getInstance(context);
		String beforeUID = mPref.getUID();
		if (!uid.equals(beforeUID)) {

			mPref.setUID(uid);
			mPref.setIdsUpdated(true);

			// if useruid updated, reg send!
			DataActionTrigger.sendRegData(context);
		}
	}

	/**
	 * app started
	 *
	 * @param context
	 */
	public static void appStarted(Context context) {
		Slog.d(TAG, "app started");

		if (!DataManager.sendDataAvailable(context)) {
			return;
		}

		DataActionTrigger.saveNSendDAU(context);
	}

	/**
	 * app update
	 *
	 * @param context
	 */
	public static void appUpdated(Context context) {
		Slog.d(TAG, "app updated");

		Job mJob = new Job.Builder().setEvent(Job.CommonEvent.HANDLE_APP_UPDATE_EVENT).build();

		Job.getScheduler().instantSchedule(context, mJob);

	}

	/**
	 * remove service (deregistration)
	 *
	 * @param context
	 */
	public static void deregistration(Context context) {
		Slog.d(TAG, "deregistration");

		PrefManager mPref = PrefManager.getInstance(context);

		if (!mPref.getDeregState()) {
			mPref.setDeregState(true);
			mPref.setTncAgreed(false);

			if (mPref.isFirstInit()) {
				DataActionTrigger.deleteData(context);
			} else {
				// send immediately.
				DataActionTrigger.sendImmDereg(context);
			}
		}
	}

	public static boolean isTncAgreed(Context context) {
		boolean isTncAgreed = PrefManager.getInstance(context).isTncAgreed();
		return isTncAgreed;
	}

	/**
	 * set marketing agreement.
	 *
	 * @param context
	 * @param agree
	 */
	public static void setMarketingAgree(Context context, boolean agree) {
		Slog.d(TAG, "set mktAgree - " + agree);

		DataActionTrigger.saveNSendMarketingAgree(context, agree);
	}

	/**
	 * get marketing agreement.
	 */
	public static boolean getMarketingAgree(Context context) {
		boolean mktAgree = false;

		DBHandler mDBHandler = DBHandler.open(context);

		if (mDBHandler == null) {
			Slog.e(TAG, "getMarketingAgree db handler null.");
		} else {
			mktAgree = mDBHandler.getMarketingAgree();
			mDBHandler.close();
		}

		return mktAgree;
	}

	/**
	 * Notify Samsung Push Notification message receiving
	 *
	 * @param context
	 * @param intent  Intent with above parameters
	 * @param type    1: spp, otherwise gcm
	 */
	public static void messageReceived(Context context, Intent intent, int type) {
		String pushType;
		String ppmtData;

		if (type == 1) {
			pushType = "spp";
			ppmtData = intent.getStringExtra("appData");
		} else {
			pushType = "gcm";
			ppmtData = intent.getStringExtra("ppmt");
		}
		messageReceived(context, ppmtData, pushType);
	}

	/**
	 * Notify Firebase Cloud Messaging message receiving
	 *
	 * @param context
	 * @param data    Intent with above parameters
	 */
	public static void messageReceived(Context context, Map<String, String> data) {
		String pushType = "fcm";
		String ppmtData = data.get("ppmt");
		messageReceived(context, ppmtData, pushType);
	}


	/**
	 * private func for handling push data. this function is called in public func.
	 * @param context
	 * @param ppmtData Card json data
	 * @param pushType Push Type to use
	 */
	private static void messageReceived(Context context, String ppmtData, String pushType) {
		if (PrefManager.getInstance(context).getDeregState() == true) {
			Slog.d(TAG, "messageReceived on dereg state.");
			if (!PrefManager.getInstance(context).getDeregSendDone()) {
				DataActionTrigger.sendImmDereg(context);
			}
		} else {
			Slog.d(TAG, "messageReceived. type:" + pushType);

			Job mJob = new Job.Builder().setEvent(Job.CommonEvent.HANDLE_PUSH_DATA).putExtra("push_type", pushType).putExtra("appdata", ppmtData).build();
			Job.getScheduler().instantSchedule(context, mJob);
		}
	}

	/**
	 * store custom feedback.
	 *
	 * @param mid Message id to store
	 * @param event feedback event to store
	 */
	public static void feedback(Context context, String mid, String event) {
		Slog.d(TAG, "[" + mid + "] custom feedback added. " + event);

		DBHandler mDBHandler = DBHandler.open(context);

		if (mDBHandler == null) {
			Slog.e(TAG, "fail to add custom feedback. db null");
		} else if (!mDBHandler.isCardExist(mid)) {
			Slog.w(TAG, "fail to add custom feedback. " + mid + " not exists");
			mDBHandler.close();
		} else {
			String targetid = mDBHandler.getCardTargetId(mid);
			mDBHandler.close();

			CardJob mJob = new CardJob.Builder().setEvent(Job.CardEvent.CUSTOM_FEEDBACK).setMid(mid).putExtra("mid", mid).putExtra("targetid", targetid).putExtra("feedback_event", event).build();

			Job.getScheduler().instantSchedule(context, mJob);
		}
	}

	/**
	 * check pid length is valid.
	 *
	 * @param pid push id
	 * @return true if valid
	 */
	public static boolean isValidPIDBoundary(String pid) {
		return pid.getBytes().length <= 1024L;
	}

	/**
	 * get PPMT ID.
	 * @param context Context used to get PPMT ID
	 * @return PPMT ID
	 */
	public static String getPpmtID(Context context) {
		PrefManager pref = PrefManager.getInstance(context);
		return pref.isFirstInit() ? null : pref.getPpmtID();
	}

}// end of class
