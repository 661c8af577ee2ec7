/*
 * Sends a LogSet to Samsung Analytics, as an event log when the event id is non-empty and as a
 * screen-view log otherwise. The extra info, when present, goes as the "det" dimension. Each send
 * is logged to Logcat under UsabilityLogManager2's tag and then reported through sendComplete.
 */
package com.samsung.android.voc.usabilitylog.injection;

import android.util.Log;

import com.samsung.android.voc.usabilitylog.LogSet;
import com.samsung.android.voc.usabilitylog.UsabilityLogManager2;
import com.samsung.context.sdk.samsunganalytics.LogBuilders;
import com.samsung.context.sdk.samsunganalytics.SamsungAnalytics;

import java.util.HashMap;
import java.util.Map;

public class SamsungAnalyticsInjection {
	private ISamsungAnalyticsInjection _listener = null;

	public SamsungAnalyticsInjection(ISamsungAnalyticsInjection listener) {
		_listener = listener;
	}

	public void logInjection(Object logObject) {
		if (_listener != null && logObject != null) {
			// A non-LogSet object causes a ClassCastException. Unlike the Adobe path, the screen
			// id is not checked, so a null or empty one is sent as given.
			LogSet inputLog = (LogSet) logObject;
			if (inputLog.getEventId() != null && inputLog.getEventId().length() > 0) {
				insertSamsungAnalyticsEventLog(inputLog.getScreenId(), inputLog.getEventId(), inputLog.getSaExtraInfo());
			} else {
				insertSamsungAnalyticsPageLog(inputLog.getScreenId(), ((LogSet) logObject).getSaExtraInfo());
			}
		}
	}

	private void insertSamsungAnalyticsPageLog(String pageId, String extraInfo) {
		Log.d(UsabilityLogManager2.class.getSimpleName(), "Page Injected >> " + pageId + " / extraInfo >> " + extraInfo);
		// The page path adds "det" for any non-null extra info, so "" is sent as an empty
		// dimension.
		if (extraInfo != null) {
			Map<String, String> map = new HashMap<>();
			map.put("det", extraInfo);

			SamsungAnalytics.getInstance().sendLog(new LogBuilders.ScreenViewBuilder()
					.setScreenView(pageId)
					.setDimension(map)
					.build());
		} else {
			SamsungAnalytics.getInstance().sendLog(new LogBuilders.ScreenViewBuilder()
					.setScreenView(pageId)
					.build());
		}
		_listener.sendComplete();
	}

	private void insertSamsungAnalyticsEventLog(String pageId, String eventId, String extraInfo) {
		Log.d(UsabilityLogManager2.class.getSimpleName(), "Event Injected >> " + pageId + " / eventId >> " + eventId + " / extraInfo >> " + extraInfo);
		// The event path needs non-empty extra info, so "" here sends the event with no "det"
		// dimension.
		if (extraInfo != null && extraInfo.length() > 0) {
			Map<String, String> map = new HashMap<>();
			map.put("det", extraInfo);

			SamsungAnalytics.getInstance().sendLog(new LogBuilders.EventBuilder()
					.setScreenView(pageId)
					.setEventName(eventId)
					.setDimension(map)
					.build());
		} else {
			SamsungAnalytics.getInstance().sendLog(new LogBuilders.EventBuilder()
					.setScreenView(pageId)
					.setEventName(eventId)
					.build());
		}
		// sendComplete runs after sendLog returns on both branches. InjectionControl's
		// implementation does nothing.
		_listener.sendComplete();
	}

	public interface ISamsungAnalyticsInjection {
		void sendComplete();
	}
}
