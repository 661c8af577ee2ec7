/*
 * Runs the watch battery check as one step of the wearable diagnosis flow and shows its result.
 * onStart either restores a saved result through getSavedDetailResult or, on a first run, calls
 * checkWatch, which arms a timeout, sends a REQUEST_TEST for this test item and waits for the
 * reply. parseJasonResult fills isSuccess, capacity and charging, and updateResult renders them. A
 * one-stop run only animates and moves on with goNextTest; otherwise the detail rows and follow-up
 * options are shown. saveDiagnosisResultDetail stores capacity and charging as strings in the form
 * getSavedDetailResult reads back.
 */
package com.samsung.android.voc.diagnosis.wearable.watch;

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

import org.json.JSONException;
import org.json.JSONObject;

public class WatchBatteryDiagnosis extends WearableDiagnosis {
    DiagnosisViewDiagnosisDetailBatteryBinding binding;
    /**
     * Set only by parseJasonResult and not reset in onStart. The restored path passes
     * isSavedResultSuccess() to updateResult instead of using this field.
     */
    private boolean isSuccess;
    /**
     * Zero means unknown: updateResult then hides the capacity row, and saveDiagnosisResultDetail
     * stores an empty string.
     */
    private int capacity;
    private String charging;
    /**
     * Once set by onBackPressed, updateResult ignores any result that arrives later, so the view
     * is not rebuilt behind the skip/stop dialog. Cleared each time the detail view is inflated.
     */
    private boolean backKeyPressed;

    public WatchBatteryDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_battery_status), R.raw.diagnosis_checking_battery,
                DiagnosisType.WATCH_BATTERY, WearableRequestTestType.WATCH_BATTERY);
    }

    @Override
    public View onCreateDetailView(ViewGroup container) {
        binding = DiagnosisViewDiagnosisDetailBatteryBinding.inflate(LayoutInflater.from(_context), container, false);
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);
        animationHelper.startCheckAnimation(binding.checkingAnimation, binding.checking);
        animationHelper.animateIcon(binding.lineIcon);

        backKeyPressed = false;

        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle bundle) {
        super.onStart(bundle);

        // Clears values from an earlier run so that a reply lacking capacity or charging shows no
        // stale data. isSuccess is not cleared here.
        capacity = 0;
        charging = null;

        if (isTested()) {
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            checkWatch();
        }
    }

    private void checkWatch() {
        // The timeout is posted before the request. If no matching reply arrives within
        // mTestTimeoutMillis, the user gets a connection-error toast and is sent back to the main
        // screen.
        mTimer = new Handler();
        mTimer.postDelayed(new Runnable() {
            @Override
            public void run() {
                SCareLog.e("WatchBatteryDiagnosis", "TimeOut!!!");
                showConnectErrorToast();
                backToMain();
            }
        }, mTestTimeoutMillis);

        initPluginConnectManager();
        requestPluginApi(WearableApiType.REQUEST_TEST,
                WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem()),
                (jsonResult) -> {
                    SCareLog.i("WatchBatteryDiagnosis", "response from service json: " + jsonResult);

                    // A null reply is ignored and the timer stays armed, so the timeout still
                    // fires.
                    if (jsonResult == null) {
                        return;
                    }
                    // A response for a different testItem does not stop the timer, update the
                    // view or change isSuccess, capacity and charging.
                    boolean resultOk = parseJasonResult(jsonResult);
                    if (resultOk) {
                        if (mTimer != null) {
                            mTimer.removeCallbacksAndMessages(null);
                        }
                        updateResult(isSuccess);
                    }
                }
        );
    }

    /**
     * Returns true only when the reply's testItem equals this test's item, ignoring case, and
     * reads the result fields only in that case. For example, a testResult of
     * {"testStatus":"Normal","capacity":"300","charging":"usb"} sets isSuccess to true, capacity
     * to 300 and charging to "usb". Missing fields keep their current values, and a non-numeric
     * capacity is logged and left unchanged.
     */
    private boolean parseJasonResult(String resultJson) {
        boolean result = false;
        try {
            JSONObject resultObj = new JSONObject(resultJson);
            if (resultObj.has("testItem")) {
                result = resultObj.get("testItem").toString().equalsIgnoreCase(mCurrentRequestTestType.getTestItem());
            }

            if (result && resultObj.has("testResult")) {
                JSONObject testResultObj = (JSONObject) resultObj.get("testResult");

                if (testResultObj.has("testStatus")) {
                    // Any status other than "normal" counts as a failure.
                    isSuccess = testResultObj.get("testStatus").toString().equalsIgnoreCase("normal");
                }
                if (testResultObj.has("capacity")) {
                    String cap = (String) testResultObj.get("capacity");
                    try {
                        capacity = Integer.parseInt(cap);
                    } catch (NumberFormatException e) {
                        SCareLog.e("WatchBatteryDiagnosis", e.getMessage());
                    }
                }
                if (testResultObj.has("charging")) {
                    charging = (String) testResultObj.get("charging");
                }

            }
        } catch (JSONException e) {
            SCareLog.e("WatchBatteryDiagnosis", e.getMessage());
        }

        return result;
    }

    @Override
    public boolean onBackPressed() {
        // Outside a one-stop run this returns true at once and leaves the flag false. In a
        // one-stop run it marks the press, stops the animation, shows the skip/stop dialog and
        // returns false.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }
        backKeyPressed = true;
        animationHelper.hideCheckAnimation();
        showSkipStopDialog();

        return false;
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
    }

    /**
     * Reverses saveDiagnosisResultDetail. A stored empty or absent capacity makes Integer.parseInt
     * throw NumberFormatException, which is logged and leaves capacity at 0. An empty charging
     * string later hides the charging row.
     */
    public void getSavedDetailResult() {
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultmap = getDiagnosisDetailResult();

        String capacityStr = diagnosisDetailResultmap.get(DiagnosisDetailResultType.WATCH_BATTERY_CAPACITY);
        try {
            capacity = Integer.parseInt(capacityStr);
        } catch (NumberFormatException e) {
            SCareLog.e("WatchBatteryDiagnosis", e.getMessage());
        }
        charging = diagnosisDetailResultmap.get(DiagnosisDetailResultType.WATCH_BATTERY_CHARGING);

        SCareLog.i("WatchBatteryDiagnosis", "diagnosisDetailResultmap : / " + capacity + "/ " + charging);
    }

    /**
     * The parameter shadows the field, so the restored path can pass the saved outcome without
     * overwriting isSuccess.
     */
    private void updateResult(boolean isSuccess) {
        if (backKeyPressed) {
            return;
        }

        updateTestResultMessage(isSuccess ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);

        animationHelper.hideCheckAnimation();

        // A one-stop run shows only the checked animation and advances; the detail rows and
        // options appear only in the standalone path.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            animationHelper.animateChecked(binding.checkedAnimation, binding.checking);
            goNextTest();
        } else {
            binding.batteryResults.setVisibility(View.VISIBLE);
            displayChargingSource();
            if (capacity != 0) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityText.setText(_context.getString(R.string.battery_typical_capacity_mah, capacity));
            }

            binding.checking.setVisibility(View.GONE);
            binding.failNotice.setText(R.string.diagnosis_watch_battery_notice);
            binding.failNotice.setVisibility(!isSuccess ? View.VISIBLE : View.GONE);
            binding.setTestResultSuccess(isSuccess);

            showRetryButtonClick(binding.retryBtn);

            // A pass offers only the related FAQ, while a failure adds four contact and service
            // options.
            ArrayList<DiagnosisFunctionType> options = new ArrayList<>();
            if (isSuccess) {
                options.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
            } else {
                options.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
                options.add(DiagnosisFunctionType.CALL_US);
                options.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
                options.add(DiagnosisFunctionType.TEXT_CHAT);
                options.add(DiagnosisFunctionType.REQUEST_SERVICE);
            }
            setResultFunctionView(binding.resultFunctionLayout, options);
            binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
        }
    }

    public void displayChargingSource() {
        // The comparisons are case-insensitive and start from the literal, so a null charging
        // falls through to the last branch. "empty", null, an empty string and any unknown source
        // all hide the row.
        if ("ac".equalsIgnoreCase(charging)) {
            binding.chargingSourceText.setText(R.string.diagnosis_ac);
            binding.chargingSourceLayout.setVisibility(View.VISIBLE);
        } else if ("usb".equalsIgnoreCase(charging)) {
            binding.chargingSourceText.setText(R.string.diagnosis_usb);
            binding.chargingSourceLayout.setVisibility(View.VISIBLE);
        } else if ("wireless".equalsIgnoreCase(charging)) {
            binding.chargingSourceText.setText(R.string.diagnosis_wireless);
            binding.chargingSourceLayout.setVisibility(View.VISIBLE);
        } else if ("empty".equalsIgnoreCase(charging)) {
            binding.chargingSourceLayout.setVisibility(View.GONE);
        } else {
            binding.chargingSourceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> detailResult = new HashMap<>();
        // 0 and null are stored as empty strings, which getSavedDetailResult turns back into
        // capacity 0 and an empty charging value.
        detailResult.put(DiagnosisDetailResultType.WATCH_BATTERY_CAPACITY, capacity == 0 ? "" : String.valueOf(capacity));
        detailResult.put(DiagnosisDetailResultType.WATCH_BATTERY_CHARGING, charging != null ? charging : "");
        updateDetailResult(detailResult);
    }
}
