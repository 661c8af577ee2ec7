/*
 * Runs the watch microphone check through the wearable plugin and shows a normal or
 * needs-inspection result with follow-up actions. checkWatch starts a timeout that leaves the
 * screen, then sends a request-test call. Only a response for this test item cancels the timeout
 * and passes its test status to updateResult. When onStart finds the test already done, the saved
 * overall result is shown instead, and no detail values are stored.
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
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchMicBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.wearable.WearableDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType;
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchMicDiagnosis extends WearableDiagnosis {

    private static final String TAG = "WatchMicDiagnosis";
    DiagnosisViewDiagnosisDetailWatchMicBinding binding;
    private boolean backKeyPressed;
    /**
     * True only when the last matching response had "testStatus" equal to "normal" ignoring case.
     * It starts as false.
     */
    private boolean isSuccess;

    public WatchMicDiagnosis(Context context) {
        super(
                context,
                context.getString(R.string.diagnosis_mic),
                R.raw.diagnosis_checking_mic,
                DiagnosisType.WATCH_MIC,
                WearableRequestTestType.WATCH_MIC);
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
    }

    @Override
    public View onCreateDetailView(ViewGroup container) {
        binding = DiagnosisViewDiagnosisDetailWatchMicBinding.inflate(LayoutInflater.from(_context), container, false);
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);

        animationHelper.animateIcon(binding.lineIcon);

        backKeyPressed = false;
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle bundle) {
        super.onStart(bundle);
        // An already-tested diagnosis shows the saved overall result without contacting the watch.
        if (isTested()) {
            updateResult(isSavedResultSuccess());
        } else {
            checkWatch();
            // 0: checking, 1: normal, 2: abnormal
            binding.setTestResult(0);
        }
    }

    private void checkWatch() {
        // The timeout stays armed until a matching response arrives. When it fires, it shows a
        // connection error and returns to the main screen.
        mTimer = new Handler();
        mTimer.postDelayed(
                () -> {

                    SCareLog.e(TAG, "TimeOut!!!");
                    showConnectErrorToast();
                    backToMain();
                },
                mTestTimeoutMillis);

        initPluginConnectManager();
        requestPluginApi(
                WearableApiType.REQUEST_TEST,
                WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem()),
                rawData -> {
                    SCareLog.i(TAG, "response from service json: " + rawData);

                    // Null, malformed or non-matching responses are dropped, and the timeout keeps
                    // running.
                    if (rawData != null) {
                        if (parseJasonResult(rawData)) {
                            if (mTimer != null) mTimer.removeCallbacksAndMessages(null);
                            updateResult(isSuccess);
                        }
                    }
                });
    }

    /**
     * Returns true only when "testItem" matches the current test item, ignoring case. For example,
     * a matching response with "testStatus":"Normal" sets isSuccess true, while "abnormal" sets it
     * false. A missing status keeps the earlier value, and text that is not valid JSON is logged
     * and yields false.
     */
    private boolean parseJasonResult(String jsonResultString) {

        boolean checkResult = false;
        try {
            JSONObject resultJson = new JSONObject(jsonResultString);

            if (resultJson.has("testItem")) {
                checkResult = resultJson.get("testItem").toString().equalsIgnoreCase(mCurrentRequestTestType.getTestItem());
            }
            if (checkResult && resultJson.has("testResult")) {
                JSONObject detailResult = (JSONObject) resultJson.get("testResult");
                if (detailResult.has("testStatus")) {
                    isSuccess = detailResult.get("testStatus").toString().equalsIgnoreCase("normal");
                }
            }
        } catch (JSONException e) {
            SCareLog.e(TAG, e.getMessage());
        }
        return checkResult;
    }

    @Override
    public boolean onBackPressed() {

        // Outside one-stop diagnosis it returns true with no other effect. Inside it,
        // backKeyPressed blocks later results and the skip/stop dialog is shown.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }

        backKeyPressed = true;
        showSkipStopDialog();
        return false;
    }


    private void updateResult(boolean success) {

        // A result that arrives after back was pressed is not shown.
        if (backKeyPressed) {
            return;
        }

        // One-stop diagnosis sets the result message and state, then moves to the next test.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            binding.setTestResult(success ? 1 : 2);
            updateTestResultMessage(success ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
            goNextTest();
            return;
        }

        // The retry button and follow-up actions appear only outside one-stop diagnosis. A failure
        // offers five actions in place of the single related-FAQ entry.
        showRetryButtonClick(binding.retryBtn);

        ArrayList<DiagnosisFunctionType> functionList = new ArrayList<>();
        if (success) {
            binding.setTestResult(1);
            updateTestResultMessage(R.string.normal);
            functionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            binding.setTestResult(2);
            updateTestResultMessage(R.string.diagnosis_need_to_inspection_btn);
            functionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            functionList.add(DiagnosisFunctionType.CALL_US);
            functionList.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
            functionList.add(DiagnosisFunctionType.TEXT_CHAT);
            functionList.add(DiagnosisFunctionType.REQUEST_SERVICE);
        }
        setResultFunctionView(binding.resultFunctionLayout, functionList);
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);

    }

    @Override
    public void saveDiagnosisResultDetail() {

    }
}
