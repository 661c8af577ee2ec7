/*
 * Turns a screen name into a feature-use survey broadcast to the context provider package, but
 * only when the device floating feature for survey mode reads "TRUE". Each known screen name maps
 * to a feature code and sometimes an extra label. Screens that map to no feature, or that are not
 * listed, send nothing. The built Intent is broadcast through the given Context and also handed to
 * the listener.
 */
package com.samsung.android.voc.usabilitylog.injection;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.app.floatingfeature.SFloatingFeature;
import com.samsung.android.voc.usabilitylog.LogSet;

public class ContextFrameworkControl {
	private IContextFrameworkControl _listener = null;
	private String _packageName = "";
	private Context mContext = null;

	public ContextFrameworkControl(IContextFrameworkControl listener, String packageName, Context ctx) {
		_listener = listener;
		_packageName = packageName;
		mContext = ctx;
	}

	public void contextFrameworkInjection(Object logObject) {
		// Category stays -1 here, so the ProblemFragment branch always reaches its default case
		// and sends "SCRN" with no extra label.
		int category = -1;
		String screenId = "";
		if (_listener != null && logObject != null) {
			// A non-LogSet object causes a ClassCastException.
			LogSet inputLog = (LogSet) logObject;
			screenId = inputLog.getScreenName();
			insertContextFrameworkLog(screenId, category);
		}
	}

	protected void insertContextFrameworkLog(String screenId, int category) {
		String feature = "";
		String extra = "";
		String cfEnabled = SFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_CONTEXTSERVICE_ENABLE_SURVEY_MODE");
		if ("TRUE".equals(cfEnabled)) {

			// A null screenId throws NullPointerException from the string switch, but only when
			// survey mode is enabled. Any name not listed returns without sending.
			switch (screenId) {
				case "ProblemFragment":
					feature = "SCRN";
					switch (category) {
						case 1:
							extra = "Battery";
							break;
						case 2:
							extra = "Application";
							break;
						case 3:
							extra = "System/Configuration";
							break;
						case 4:
							extra = "DataTransfer";
							break;
						case 5:
							extra = "Camera/Picture";
							break;
						case 6:
							extra = "PhoneCall/Message";
							break;
						case 7:
							extra = "Accessory";
							break;
						case 8:
							extra = "Sensor/Touch";
							break;
						case 9:
							extra = "Network";
							break;
						default:
							break;
					}
					break;

				// AppFeedbackFragment and AskAndReportFragment leave feature empty, so the length
				// check below sends nothing for them.
				case "AppFeedbackFragment":
					break;
				case "FAQFragment":
					feature = "SCRN";
					extra = "FAQ";
					break;

				case "StepByStepFragment":
					feature = "SCRN";
					extra = "StepByStep";
					break;

				case "AskAndReportFragment":
					break;

				case "MainIconFragment":
					feature = "OPTI";
					break;

				case "OSBetaCommunityFragment":
					feature = "HWDI";
					break;
				default:
					return;
			}

			// Example: "FAQFragment" yields values app_id set to the package name, feature set to
			// "SCRN" and extra set to "FAQ". "MainIconFragment" yields feature "OPTI" and no extra
			// key.
			if (feature.length() > 0) {
				ContentValues cv = new ContentValues();
				cv.put("app_id", _packageName);
				cv.put("feature", feature);
				if (extra.length() > 0) {
					cv.put("extra", extra);
				}
				Intent i = new Intent();
				i.setAction("com.samsung.android.providers.context.log.action.USE_APP_FEATURE_SURVEY");
				i.putExtra("data", cv);
				i.setPackage("com.samsung.android.providers.context");

				if (mContext != null) {
					mContext.sendBroadcast(i);
				}

				// InjectionControl, as the listener, broadcasts this same Intent again through the
				// application.
				_listener.sendContextFrameworkData(i);
			}
		}
	}

	public interface IContextFrameworkControl {
		void sendContextFrameworkData(Intent intent);
	}
}
