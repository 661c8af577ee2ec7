/*
 * Runs the watch BIA sensor check and reports pass or fail, with a hint when wrist or finger
 * contact was not detected. It reuses the bezel detail layout and replaces the title and guide
 * text. checkWatch arms a timeout and sends REQUEST_TEST. On a reply for this test item,
 * parseJasonResult sets isSuccess and the two detection flags, and updateResult then draws them.
 * saveDiagnosisResultDetail stores the two flags as "true"/"false" strings, and
 * getSavedDetailResult reads them back; onStart calls it before redrawing a saved result.
 */
package com.samsung.android.voc.diagnosis.wearable.watch;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchBezelBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.wearable.WearableDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType;
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchBiaSensorDiagnosis extends WearableDiagnosis {
    private static final String TAG = "WatchBiaSensorDiagnosis";

    DiagnosisViewDiagnosisDetailWatchBezelBinding binding;
    private boolean isSuccess;
    /**
     * True only when the reply's wristDetection is the text false. Both detection flags change
     * only when their key is present in a reply or in the saved map, so otherwise they keep their
     * previous value.
     */
    private boolean isWristDetectionFail;
    private boolean isFingerDetectionFail;

    public WatchBiaSensorDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_watch_bia_sensor), R.raw.diagnosis_checking_sensor, DiagnosisType.WATCH_BIA_SENSOR, WearableRequestTestType.WATCH_BIA_SENSOR);
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        // Uses the same binding class as the bezel check. The title is overwritten below so the
        // shared layout shows this test's name.
        binding = DiagnosisViewDiagnosisDetailWatchBezelBinding.inflate(LayoutInflater.from(_context), parent, false);
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);
        binding.titleText.setText(_context.getString(R.string.diagnosis_watch_bia_sensor));
        animationHelper.animateIcon(binding.lineIcon);

        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        if (isTested()) {
            // Restores the detection flags first so that updateResult picks the right failure
            // notice.
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            // Asks the user to wear the watch before the measurement starts. State 0 marks the
            // test as running.
            binding.diagnosisGuideTextView.setText(R.string.diagnosis_watch_wearing_your_watch);
            binding.setTestResult(0);
            checkWatch();
        }
    }

    private void checkWatch() {
        mTimer = new Handler();
        // This timeout is not logged. It only shows the error toast and returns to the main
        // screen.
        mTimer.postDelayed(() -> {
            showConnectErrorToast();
            backToMain();
        }, mTestTimeoutMillis);

        initPluginConnectManager();

        String jsonRequestTestItem = WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem());
        requestPluginApi(WearableApiType.REQUEST_TEST, jsonRequestTestItem, (responseData) -> {
            SCareLog.i(TAG, "response from service json: " + responseData);
            if (responseData != null) {
                // Replies that do not match or cannot be parsed are dropped, and the timeout keeps
                // running.
                if (parseJasonResult(responseData)) {
                    if (mTimer != null) {
                        mTimer.removeCallbacksAndMessages(null);
                    }
                    updateResult(isSuccess);
                }
            }
        });
    }

    // Returns whether the response belongs to the requested test item.
    private boolean parseJasonResult(String resultData){
        boolean isRequestedTestItemReceived = false;
        try {
            JSONObject rootObject = new JSONObject(resultData);
            if (rootObject.has("testItem")){
                isRequestedTestItemReceived = rootObject.get("testItem").toString().equalsIgnoreCase(mCurrentRequestTestType.getTestItem());
            }

            if (isRequestedTestItemReceived && rootObject.has("testResult")){
                JSONObject testResult = (JSONObject) rootObject.get("testResult");
                if (testResult.has("testStatus")){
                    isSuccess = testResult.get("testStatus").toString().equalsIgnoreCase("normal");
                }

                if (testResult.has("wristDetection")){
                    // Any value other than false, such as true or unknown text, counts as
                    // detected.
                    isWristDetectionFail = testResult.get("wristDetection").toString().equalsIgnoreCase("false");
                }

                if (testResult.has("fingerDetection")){
                    isFingerDetectionFail = testResult.get("fingerDetection").toString().equalsIgnoreCase("false");
                }
            }

        } catch (JSONException e) {
            SCareLog.e(TAG, e.getMessage());
        }
        return isRequestedTestItemReceived;
    }

    private void updateResult(boolean isSuccess) {
        updateTestResultMessage(isSuccess ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        binding.setTestResult(isSuccess ? 1 : 2);

        // Wrist contact takes priority, so if both flags are set only the wrist hint is shown.
        // With neither flag set, failNotice keeps the text defined in the layout.
        if (isWristDetectionFail) {
            binding.failNotice.setText(R.string.diagnosis_watch_sensor_snug_wrist);
        } else if (isFingerDetectionFail) {
            binding.failNotice.setText(R.string.diagnosis_watch_bia_sensor_ring_finger);
        }

        binding.setTestResultSuccess(isSuccess);

        binding.failNotice.setVisibility(isSuccess ? View.GONE : View.VISIBLE);

        showRetryButtonClick(binding.retryBtn);

        ArrayList<DiagnosisFunctionType> functionTypes = new ArrayList<>();
        // The list is the same whether or not the test passed. On a pass, the whole function
        // layout is hidden instead.
        functionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
        functionTypes.add(DiagnosisFunctionType.CALL_US);
        functionTypes.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
        functionTypes.add(DiagnosisFunctionType.TEXT_CHAT);
        functionTypes.add(DiagnosisFunctionType.REQUEST_SERVICE);
        setResultFunctionView(binding.resultFunctionLayout, functionTypes);
        binding.resultFunctionLayout.getRoot().setVisibility(isSuccess ? View.GONE : View.VISIBLE);
    }

    public void getSavedDetailResult() {
        HashMap<DiagnosisDetailResultType, String> resultMap = getDiagnosisDetailResult();
        String isWristDetectionFailString = resultMap.get(DiagnosisDetailResultType.WATCH_BIA_WRIST_DETECTION);
        // An absent or empty value leaves the current flag untouched. parseBoolean maps anything
        // except true, ignoring case, to false.
        if (!TextUtils.isEmpty(isWristDetectionFailString)) {
            isWristDetectionFail = Boolean.parseBoolean(isWristDetectionFailString);
        }

        String isFingerDetectionFailString = resultMap.get(DiagnosisDetailResultType.WATCH_BIA_FINGER_DETECTION);
        if (!TextUtils.isEmpty(isFingerDetectionFailString)) {
            isFingerDetectionFail = Boolean.parseBoolean(isFingerDetectionFailString);
        }

        SCareLog.i(TAG, "diagnosisDetailResultmap : / " + isWristDetectionFailString + "/ " + isFingerDetectionFailString);
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> resultMap = new HashMap<>();
        // String.valueOf gives "true" or "false", the form that getSavedDetailResult parses back.
        resultMap.put(DiagnosisDetailResultType.WATCH_BIA_WRIST_DETECTION, String.valueOf(isWristDetectionFail));
        resultMap.put(DiagnosisDetailResultType.WATCH_BIA_FINGER_DETECTION, String.valueOf(isFingerDetectionFail));
        updateDetailResult(resultMap);
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {

    }
}
