/*
 * Battery diagnosis screen for a BUDS device. On start it either restores a saved result and
 * capacity, or runs a live test: it arms a one-minute timeout, opens the plugin connection, sends
 * a request-test message and parses the json reply for the test item, status and capacity.
 * updateResult renders the outcome, either moving to the next test in one-stop mode or showing
 * pass or fail details, the capacity and follow-up actions. saveDiagnosisResultDetail stores the
 * capacity for the next restore, and a back press in one-stop mode sets backKeyPressed, which
 * blocks any later result.
 */
package com.samsung.android.voc.diagnosis.wearable.buds;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailBatteryBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.wearable.WearableDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType;
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class BudsBatteryDiagnosis extends WearableDiagnosis {
	/**
	 * Fixed wait for a test response before the connect error is shown and the screen returns to
	 * main.
	 */
	private static final long MAX_TIMEOUT_MILLI = TimeUnit.MINUTES.toMillis(1L);
	DiagnosisViewDiagnosisDetailBatteryBinding binding;
	/**
	 * Reported capacity; 0 means none was reported, which hides the capacity row and is saved as
	 * an empty string.
	 */
	private int capacity;
	/**
	 * True when the response's testStatus equals normal, ignoring case; it keeps its previous
	 * value if the field is absent.
	 */
	private boolean isSuccess;
	/**
	 * Set when back is pressed in one-stop mode and reset each time the detail view is created.
	 */
	private boolean backKeyPressed;

	public BudsBatteryDiagnosis(Context context) {
		super(context, context.getString(R.string.diagnosis_battery_status), R.raw.diagnosis_checking_battery,
				DiagnosisType.BUDS_BATTERY, WearableRequestTestType.BUDS_BATTERY);
	}

	@Override
	public View onCreateDetailView(ViewGroup parent) {
		binding = DiagnosisViewDiagnosisDetailBatteryBinding.inflate(LayoutInflater.from(_context), parent, false);

		setResultView(binding.elementStatusText);
		TextUtility.setFontScaleLarge(binding.titleText);

		animationHelper.startCheckAnimation(binding.checkingAnimation, binding.checking);
		animationHelper.animateIcon(binding.lineIcon);
		backKeyPressed = false;
		return binding.getRoot();
	}

	@Override
	public void onStart(Bundle savedInstanceState) {
		super.onStart(savedInstanceState);
		// Reset before both paths, so a restore or parse that finds no capacity leaves 0.
		capacity = 0;
		if (isTested()) {
			getSavedDetailResult();
			updateResult(isSavedResultSuccess());
		} else {
			checkBuds();
		}
	}

	@Override
	public void onSaveInstanceStateDetail(Bundle outState) {

	}

	private void checkBuds() {
		// If no accepted response clears this timer within 60000 ms, the connect error is shown
		// and the screen returns to main.
		mTimer = new Handler();
		mTimer.postDelayed(new Runnable() {
			@Override
			public void run() {
				SCareLog.e("BudsBatteryDiagnosis", "TimeOut!!!");
				showConnectErrorToast();
				backToMain();
			}
		}, MAX_TIMEOUT_MILLI);

		initPluginConnectManager();

		requestPluginApi(WearableApiType.REQUEST_TEST, WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem()),
				responseMessage -> {
					SCareLog.i("BudsBatteryDiagnosis", "response from service json: " + responseMessage);

					// Only a response that names this screen's test item ends the wait; any other
					// leaves the timer running.
					if (responseMessage != null && parseJasonResult(responseMessage)) {
						if (mTimer != null) {
							mTimer.removeCallbacksAndMessages(null);
						}

						updateResult(isSuccess);
					}
				});
	}

	/**
	 * Returns true only when testItem matches the current request's item, ignoring case. The
	 * testResult fields are read either way, so a non-matching reply can still change isSuccess
	 * and capacity. Malformed json fails in the constructor, is logged and gives false.
	 */
	private boolean parseJasonResult(String jsonString) {
		boolean result = false;
		try {
			JSONObject root = new JSONObject(jsonString);

			if (root.has("testItem")) {
				String testItem = root.get("testItem").toString();
				if (testItem.equalsIgnoreCase(mCurrentRequestTestType.getTestItem())) {
					result = true;
				}
			}

			if (root.has("testResult")) {
				JSONObject jsonObject = (JSONObject) root.get("testResult");

				if (jsonObject.has("testStatus")) {
					isSuccess = jsonObject.get("testStatus").toString().equalsIgnoreCase("normal");
				}

				if (jsonObject.has("capacity")) {
					capacity = (int) jsonObject.get("capacity");
				}

			}
		} catch (JSONException e) {
			SCareLog.e("BudsBatteryDiagnosis", e.getMessage());
		}
		return result;
	}

	@Override
	public boolean onBackPressed() {
		boolean result;

		// Outside one-stop mode it returns true; in one-stop mode it marks the press, stops the
		// checking animation, shows the skip or stop dialog and returns false.
		if (!DiagnosisOneStop.startOneStopDiagnosis) {
			result = true;
		} else {
			backKeyPressed = true;
			animationHelper.hideCheckAnimation();
			showSkipStopDialog();
			result = false;
		}

		return result;
	}

	/**
	 * Restores capacity from the saved detail map; a zero capacity was saved as an empty string,
	 * which fails to parse and leaves capacity at 0.
	 */
	public void getSavedDetailResult(){
		String value = (String) getDiagnosisDetailResult().get(DiagnosisDetailResultType.BUDS_BATTERY_CAPACITY);

		try {
			capacity = Integer.parseInt(value);
		} catch (NumberFormatException e) {
			SCareLog.e("BudsBatteryDiagnosis", e.getMessage());
		}
		SCareLog.i("BudsBatteryDiagnosis", "diagnosisDetailResultmap : / " + capacity);
	}

	private void updateResult(boolean result) {
		// Ignored after a one-stop back press, so a late response cannot advance the flow while
		// the dialog is open.
		if (backKeyPressed) {
			return;
		}

		// Through the base class this also closes the connection and clears the timer.
		updateTestResultMessage(result ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
		animationHelper.hideCheckAnimation();

		// In one-stop mode only the checked animation plays before the next test; the detail
		// layout is not filled in.
		if (DiagnosisOneStop.startOneStopDiagnosis) {
			animationHelper.animateChecked(binding.checkedAnimation, binding.checking);
			goNextTest();
		} else {
			binding.batteryResults.setVisibility(View.VISIBLE);
			// Example: a capacity of 0 keeps the row hidden, while 500 shows it formatted through
			// battery_typical_capacity_mah.
			if (capacity != 0) {
				binding.capacityLayout.setVisibility(View.VISIBLE);
				binding.capacityText.setText(_context.getString(R.string.battery_typical_capacity_mah, capacity));
			}

			binding.checking.setVisibility(View.GONE);
			binding.failNotice.setText(R.string.diagnosis_buds_battery_fail);
			binding.failNotice.setVisibility(result ? View.GONE : View.VISIBLE);
			binding.setTestResultSuccess(result);

			showRetryButtonClick(binding.retryBtn);

			ArrayList<DiagnosisFunctionType> functions = new ArrayList<>();

			// A pass offers only the pass FAQ; a fail offers the fail FAQ plus the contact and
			// service options.
			if (result) {
				functions.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
			} else {
				functions.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
				functions.add(DiagnosisFunctionType.CALL_US);
				functions.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
				functions.add(DiagnosisFunctionType.TEXT_CHAT);
				functions.add(DiagnosisFunctionType.REQUEST_SERVICE);
			}

			setResultFunctionView(binding.resultFunctionLayout, functions);
			binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void saveDiagnosisResultDetail() {
		HashMap<DiagnosisDetailResultType, String> detailResultMap = new HashMap<>();

		// Zero is stored as an empty string, which getSavedDetailResult turns back into 0.
		detailResultMap.put(DiagnosisDetailResultType.BUDS_BATTERY_CAPACITY, capacity == 0 ? "" : String.valueOf(capacity));
		updateDetailResult(detailResultMap);
	}
}
