/*
 * Runs the watch ECG sensor check in the bezel detail layout. It either redraws a saved result or
 * asks the watch, through the plugin API, to run the test, guarded by a timeout that shows a
 * connect error and returns to the main screen. A reply whose testItem matches the request sets
 * the success flag and two detection-fail flags. updateResult uses these to pick the fail hint and
 * show the help buttons. Only the two fail flags are saved and restored; the success state comes
 * from the stored result.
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

public class WatchEcgSensorDiagnosis extends WearableDiagnosis {

    private static final String TAG = "WatchEcgSensorDiagnosis" ;
    private boolean isSuccess;
    /**
     * True when the reply's wristDetection value is "false". It takes priority over the finger
     * flag when the fail notice is chosen.
     */
    private boolean isWristDetectionFail;
    /**
     * True when fingerDetection is "false"; it is only consulted when the wrist flag is false.
     */
    private boolean isFingerDetectionFail;
    DiagnosisViewDiagnosisDetailWatchBezelBinding binding;

    public WatchEcgSensorDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_watch_ecg_sensor), R.raw.diagnosis_checking_sensor, DiagnosisType.WATCH_ECG_SENSOR, WearableRequestTestType.WATCH_ECG_SENSOR);
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        binding = DiagnosisViewDiagnosisDetailWatchBezelBinding.inflate(LayoutInflater.from(_context), parent, false);
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);
        animationHelper.animateIcon(binding.lineIcon);
        binding.titleText.setText(_context.getString(R.string.diagnosis_watch_ecg_sensor));
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        if (isTested()) {
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            binding.diagnosisGuideTextView.setText(R.string.diagnosis_watch_wearing_your_watch);
            // State 0 is set before the test runs; updateResult later sets 1 for success and 2 for
            // failure.
            binding.setTestResult(0);
            checkWatch();
        }
    }

    private void checkWatch() {
        // Armed before the request, so any reply that is null or names another test item leaves
        // the timer running until it fires.
        mTimer = new Handler();
        mTimer.postDelayed(() -> {
            showConnectErrorToast();
            backToMain();
        }, mTestTimeoutMillis);
        initPluginConnectManager();
        requestPluginApi(WearableApiType.REQUEST_TEST, WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem()), response -> {
            SCareLog.i(TAG, "response from service json: " + response);
            if (response != null) {
                if (parseJasonResult(response)) {
                    if (mTimer != null) {
                        mTimer.removeCallbacksAndMessages(null);
                    }
                    updateResult(isSuccess);
                }
            }
        });
    }

    /**
     * Returns true only on a testItem match, ignoring case. Absent detection keys keep the flags'
     * earlier values, which are false on a fresh instance.
     */
    private boolean parseJasonResult(String json) {
        boolean isGetResponse = false;
        try {
            JSONObject jsonObject = new JSONObject(json);

            if(jsonObject.has("testItem")) {
                isGetResponse = jsonObject.get("testItem").toString().equalsIgnoreCase(mCurrentRequestTestType.getTestItem());
            }

            if (isGetResponse && jsonObject.has("testResult")) {
                JSONObject jsonObjectTestResult = (JSONObject) jsonObject.get("testResult");
                if(jsonObjectTestResult.has("testStatus")) {
                    isSuccess = jsonObjectTestResult.get("testStatus").toString().equalsIgnoreCase("normal");
                }
                if(jsonObjectTestResult.has("wristDetection")) {
                    // Example: wristDetection "FALSE" sets the flag to true, while "true" or any
                    // other text clears it.
                    isWristDetectionFail = jsonObjectTestResult.get("wristDetection").toString().equalsIgnoreCase("false");
                }
                if(jsonObjectTestResult.has("fingerDetection")) {
                    isFingerDetectionFail = jsonObjectTestResult.get("fingerDetection").toString().equalsIgnoreCase("false");
                }
            }
        } catch (JSONException ex) {
            SCareLog.e(TAG, ex.getMessage());
        }
        return isGetResponse;
    }

    private void updateResult(boolean isTestResult) {
        updateTestResultMessage(isTestResult ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        binding.setTestResult(isTestResult ? 1 : 2);
        // The notice is picked even on success, where it stays hidden. The order is wrist fail
        // first, then finger fail, then the general hint. Example: with both flags true, only the
        // snug-wrist text is shown.
        if(isWristDetectionFail) {
            binding.failNotice.setText(R.string.diagnosis_watch_sensor_snug_wrist);
        } else {
            if (isFingerDetectionFail) {
                binding.failNotice.setText(R.string.diagnosis_watch_ecg_sensor_ring_finger);
            } else {
                binding.failNotice.setText(R.string.diagnosis_watch_ecg_sensor_etc);
            }
        }
        binding.failNotice.setVisibility(isTestResult ? View.GONE : View.VISIBLE);
        binding.setTestResultSuccess(isTestResult);
        showRetryButtonClick(binding.retryBtn);
        // The same five buttons are built for every result; on success the layout holding them is
        // hidden.
        ArrayList<DiagnosisFunctionType> failButtonItems = new ArrayList<>();
        failButtonItems.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
        failButtonItems.add(DiagnosisFunctionType.CALL_US);
        failButtonItems.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
        failButtonItems.add(DiagnosisFunctionType.TEXT_CHAT);
        failButtonItems.add(DiagnosisFunctionType.REQUEST_SERVICE);
        setResultFunctionView(binding.resultFunctionLayout, failButtonItems);
        binding.resultFunctionLayout.getRoot().setVisibility(isTestResult ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
    }

    public void getSavedDetailResult() {
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultmap = getDiagnosisDetailResult();
        String wristDetection = diagnosisDetailResultmap.get(DiagnosisDetailResultType.WATCH_ECG_WRIST_DETECTION);
        // An empty or missing value keeps the current flag; any stored text other than "true"
        // (ignoring case) parses to false.
        if(!TextUtils.isEmpty(wristDetection)) {
            isWristDetectionFail = Boolean.parseBoolean(wristDetection);
        }
        String fingerDetection = diagnosisDetailResultmap.get(DiagnosisDetailResultType.WATCH_ECG_FINGER_DETECTION);
        if(!TextUtils.isEmpty(fingerDetection)) {
            isFingerDetectionFail = Boolean.parseBoolean(fingerDetection);
        }
        SCareLog.i(TAG, "diagnosisDetailResultmap : / " + wristDetection + "/ " + fingerDetection);
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultMap = new HashMap<>();
        // Stores the fail flags, not the watch's raw detection values, so a stored "true" means
        // that detection failed, which matches how getSavedDetailResult reads it back.
        diagnosisDetailResultMap.put(DiagnosisDetailResultType.WATCH_ECG_WRIST_DETECTION, String.valueOf(isWristDetectionFail));
        diagnosisDetailResultMap.put(DiagnosisDetailResultType.WATCH_ECG_FINGER_DETECTION, String.valueOf(isFingerDetectionFail));
        updateDetailResult(diagnosisDetailResultMap);
    }
}
