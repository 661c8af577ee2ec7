/*
 * Reports a LogSet to Adobe Analytics, as a screen state when it has no event id and as an action
 * when it has one. Each report carries the screen id and, for actions, the event id and any extra
 * detail. It adds the signed-in account's user id when one is available. The constructor gives the
 * Adobe Config the application context, so it must run before any report is sent.
 */
package com.samsung.android.voc.usabilitylog.injection;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.usabilitylog.LogSet;

import java.util.HashMap;

class AdobeAnalyticsInjection {
	private IAdobeAnalyticsInjection _listener;

	AdobeAnalyticsInjection(IAdobeAnalyticsInjection listener) {
		_listener = listener;
		Config.setContext(VocApplication.getVocApplication().getApplicationContext());
	}

	void logInjection(Object logObject) {
		// Anything that is not a LogSet, and any LogSet with an empty screen id, is dropped
		// without a report.
		if (_listener != null && logObject != null && logObject instanceof LogSet) {
			LogSet inputLog = (LogSet) logObject;
			String screenId = inputLog.getScreenId();
			if(!TextUtils.isEmpty(screenId)) {
				// An empty or null event id chooses a page view; any other event id chooses an
				// action.
				if (TextUtils.isEmpty(inputLog.getEventId())) {
					insertAdobeAnalyticsPageLog(inputLog.getScreenId(), ((LogSet) logObject).getSaExtraInfo());
				} else {
					insertAdobeAnalyticsEventLog(inputLog.getScreenId(), inputLog.getEventId(), inputLog.getSaExtraInfo());
				}
			}
		}
	}

	private void insertAdobeAnalyticsPageLog(@NonNull String screenId, String extraInfo) {
		HashMap<String, Object> data = new HashMap<>();
		data.put("screen_id", screenId);

		// The uuid is added only when the user is signed in and the stored auth data has a
		// non-empty user id; otherwise the report goes out without it.
		if (SamsungAccountUtil.isSignIn(VocApplication.getVocApplication().getApplicationContext())) {
			AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
			String uuid = (accountData != null) ? accountData.mUserId : null;

			if (!TextUtils.isEmpty(uuid)) {
				data.put("uuid", uuid);
			}
		}

		Analytics.trackState(screenId, data);
	}

	private void insertAdobeAnalyticsEventLog(@NonNull String screenId, @NonNull String eventId, String extraInfo) {
		HashMap<String, Object> data = new HashMap<>();
		data.put("screen_id", screenId);
		data.put("event_id", eventId);

		if (!TextUtils.isEmpty(extraInfo)) {
			// Extra info goes under "event_detail" only when it is non-empty, so "" and null both
			// leave the key out.
			data.put("event_detail", extraInfo);
		}

		if (SamsungAccountUtil.isSignIn(VocApplication.getVocApplication().getApplicationContext())) {
			AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
			String uuid = (accountData != null) ? accountData.mUserId : null;
			if (!TextUtils.isEmpty(uuid)) {
				data.put("uuid", uuid);
			}
		}

		// The action is named by the event id, while the screen id travels only inside the data
		// map.
		Analytics.trackAction(eventId, data);
	}

	public interface IAdobeAnalyticsInjection {
	}
}
