/*
 * Runs the watch wireless charging check and shows a pass or fail screen. onStart either shows a
 * stored result directly or calls checkWatch. checkWatch shows the ready message, arms a timeout
 * on mTimer and sends a test request for the current test item. When a reply names that item, it
 * cancels the timeout and passes the parsed status to updateResult. Only the pass/fail flag is
 * parsed; no detail values are kept, so both saving hooks are empty.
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
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchWirelessChargingBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.wearable.WearableDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType;
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchWirelessChargingDiagnosis extends WearableDiagnosis {
    DiagnosisViewDiagnosisDetailWatchWirelessChargingBinding binding;
    private boolean backKeyPressed;
    /**
     * Set only from a matching reply's testStatus, compared with "normal" ignoring case. It keeps
     * its earlier value, false at first, when the reply has no status.
     */
    private boolean isSuccess;

    public WatchWirelessChargingDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_wireless_charging_title),
                R.raw.diagnosis_checking_wireless_charging_watch, DiagnosisType.WATCH_WIRELESS_CHARGING, WearableRequestTestType.WATCH_WIRELESS_CHARGING);
    }

    @Override
    public View onCreateDetailView(ViewGroup container) {
        binding = DiagnosisViewDiagnosisDetailWatchWirelessChargingBinding.inflate(LayoutInflater.from(_context), container, false);
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);
        animationHelper.animateIcon(binding.lineIcon);
        // Reset for each new detail view, because updateResult returns early while this flag is
        // set.
        backKeyPressed = false;
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        if (isTested()) {
            // A stored result is shown without a new request to the watch.
            updateResult(isSavedResultSuccess());
        } else {
            checkWatch();
        }
    }

    private void checkWatch() {
        // The ready message stays visible until updateResult hides it.
        binding.readyMsg.setVisibility(View.VISIBLE);
        // Give up and return to the main screen if the watch does not answer in time
        mTimer = new Handler();
        mTimer.postDelayed(new Runnable() {
            @Override
            public void run() {
                SCareLog.e("WatchWirelessChargingDiagnosis", "TimeOut!!!");
                showConnectErrorToast();
                backToMain();
            }
        }, mTestTimeoutMillis);

        initPluginConnectManager();

        // Null replies and replies for another test item are ignored, and the timeout stays
        // pending. A matching reply clears every queued callback on the handler before showing the
        // result.
        requestPluginApi(WearableApiType.REQUEST_TEST, WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem()), response -> {
            SCareLog.i("WatchWirelessChargingDiagnosis", "response from service json: " + response);
            if (response == null)
                return;

            if (parseJasonResult(response)) {
                if (mTimer != null)
                    mTimer.removeCallbacksAndMessages(null);
                updateResult(isSuccess);
            }

        });

    }

    /**
     * Returns true when "testItem" matches the requested item ignoring case, even if "testResult"
     * is absent. Invalid JSON is logged and gives false.
     */
    private boolean parseJasonResult(String response) {
        JSONObject jsonObject;
        boolean match = false;
        try {
            jsonObject = new JSONObject(response);
            if (jsonObject.has("testItem")) {
                match = jsonObject.get("testItem").toString().equalsIgnoreCase(mCurrentRequestTestType.getTestItem());
            }
            if (match && jsonObject.has("testResult")) {
                JSONObject testResult = (JSONObject) jsonObject.get("testResult");
                if (testResult.has("testStatus")) {
                    isSuccess = testResult.get("testStatus").toString().equalsIgnoreCase("normal");
                }
            }
        } catch (JSONException e) {
            SCareLog.e("WatchWirelessChargingDiagnosis", e.getMessage());
        }
        return match;
    }

    @Override
    public boolean onBackPressed() {
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }
        backKeyPressed = true;
        animationHelper.hideCheckAnimation();
        showSkipStopDialog();
        return false;
    }

    private void updateResult(boolean success) {
        if (backKeyPressed) {
            return;
        }
        binding.readyMsg.setVisibility(View.GONE);
        // The message is set before the mode check, so one-stop mode also records the pass or fail
        // text before moving to the next test.
        updateTestResultMessage(success ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        animationHelper.hideCheckAnimation();
        boolean isAuto = DiagnosisOneStop.startOneStopDiagnosis;
        if (isAuto) {
            goNextTest();
            return;
        }
        // Exactly one of the two notices is visible: the success notice on a pass, the fail notice
        // otherwise.
        binding.failNotice.setVisibility(success ? View.GONE : View.VISIBLE);
        binding.successNotice.setVisibility(success ? View.VISIBLE : View.GONE);
        binding.setTestResultSuccess(success);
        showRetryButtonClick(binding.retryBtn);

        ArrayList<DiagnosisFunctionType> diagnosisUtilTypes = new ArrayList<>();

        // A pass offers only the passing FAQ. A failure adds the failing FAQ, contact, error
        // report and chat options.
        if (success) {
            diagnosisUtilTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            diagnosisUtilTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            diagnosisUtilTypes.add(DiagnosisFunctionType.CALL_US);
            diagnosisUtilTypes.add(DiagnosisFunctionType.ERROR_REPORTS);
            diagnosisUtilTypes.add(DiagnosisFunctionType.TEXT_CHAT);
        }

        setResultFunctionView(binding.resultFunctionLayout, diagnosisUtilTypes);
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }


    @Override
    public void onSaveInstanceStateDetail(Bundle savedInstanceState) {

    }

    /**
     * Nothing beyond pass or fail is measured, so there is no detail to store.
     */
    @Override
    public void saveDiagnosisResultDetail() {

    }
}
