/*
 * Runs the watch vibration check through the plugin API in the same way as the touch check. It
 * also tracks separate call and notification sub-results, each coded 0 for not reported, 1 for
 * normal and 2 for abnormal. checkWatch resets the overall flag and both codes, arms a timeout and
 * sends the request. The response is parsed into those fields, and the timeout is cancelled only
 * when the response names the requested item. saveDiagnosisResultDetail stores both codes as
 * strings. When a saved result is shown again, loadDiagnosisResult restores them before
 * updateResult runs, so the sub-result lines reappear.
 */
package com.samsung.android.voc.diagnosis.wearable.watch;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchVibrationBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.wearable.WearableDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType;
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchVibrationDiagnosis extends WearableDiagnosis {

    private static final String TAG = "WatchVibrationDiagnosis";
    private static final String JSON_KEY_TEST_ITEM = "testItem";
    private static final String JSON_KEY_TEST_RESULT = "testResult";
    private static final String JSON_KEY_TEST_STATUS = "testStatus";
    private static final String JSON_KEY_TEST_RESULT_CALL = "call";
    private static final String JSON_KEY_TEST_RESULT_NOTIFICATION = "notification";
    private static final String TEST_STATUS_NORMAL = "normal";

    // 0: not tested, 1: normal, 2: abnormal
    DiagnosisViewDiagnosisDetailWatchVibrationBinding binding;
    /**
     * Overall result, read by the response callback only after parseJasonResult has validated the
     * test item.
     */
    private boolean isSuccess;
    /**
     * Saved through saveDiagnosisResultDetail and restored by loadDiagnosisResult.
     */
    private int callResult = 0;
    private int notiResult = 0;

    public WatchVibrationDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_auto_diagnosis_vibration),
                R.raw.diagnosis_checking_vibrate, DiagnosisType.WATCH_VIBRATION, WearableRequestTestType.WATCH_VIBRATION);
    }

    @Override
    public View onCreateDetailView(ViewGroup container) {

        DiagnosisViewDiagnosisDetailWatchVibrationBinding binding =
                DiagnosisViewDiagnosisDetailWatchVibrationBinding.inflate(LayoutInflater.from(_context), container, false);
        this.binding = binding;

        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);
        animationHelper.animateIcon(binding.lineIcon);

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        // do not need save instance state
    }

    @Override
    public void onStart(Bundle saveInstanceState) {
        super.onStart(saveInstanceState);

        boolean isTested = isTested();

        if (isTested) {
            // Must run before updateResult, which reads callResult and notiResult to decide which
            // lines to show.
            loadDiagnosisResult();
            updateResult(isSavedResultSuccess());

        } else {
            // 0 marks the pending state until updateResult sets 1 or 2.
            binding.setTestResult(0);
            checkWatch();
        }
    }

    private void checkWatch() {
        // Reset so that a retry whose response lacks a key does not reuse the previous run's
        // values.
        isSuccess = false;
        callResult = 0;
        notiResult = 0;

        // The timeout fires after mTestTimeoutMillis unless a valid response removes it. It needs
        // a Looper on the calling thread.
        mTimer = new Handler();
        mTimer.postDelayed(() -> {
            SCareLog.e(TAG, "TimeOut!!!");
            showConnectErrorToast();

            backToMain();
        }, mTestTimeoutMillis);

        initPluginConnectManager();
        requestPluginApi(WearableApiType.REQUEST_TEST, WearableDiagnosisUtil.makeJsonRequestTestItem(
                mCurrentRequestTestType.getTestItem()), s -> {
            SCareLog.i(TAG, "response from service json: " + s);
            // Responses that are null, malformed or for another test item are ignored, and the
            // timeout then ends the run.
            if (s != null && parseJasonResult(s)) {
                if (mTimer != null) {
                    mTimer.removeCallbacksAndMessages(null);
                }

                updateResult(isSuccess);
            }
        });
    }

    /**
     * Returns true only when testItem matches the requested item, ignoring case; the result fields
     * are filled as side effects. For example, testResult
     * {"testStatus":"normal","call":"normal","notification":"weak"} gives isSuccess true,
     * callResult 1 and notiResult 2. Malformed JSON is logged and returns false.
     */
    private boolean parseJasonResult(String jsonResultString) {
        boolean validCheck = false;
        try {

            JSONObject jsonObject = new JSONObject(jsonResultString);

            if (jsonObject.has(JSON_KEY_TEST_ITEM)) {
                String testItem = jsonObject.get(JSON_KEY_TEST_ITEM).toString();

                validCheck =
                        testItem.equalsIgnoreCase(mCurrentRequestTestType.getTestItem());
            }

            if (jsonObject.has(JSON_KEY_TEST_RESULT)) {
                JSONObject sampleJasonObj = (JSONObject) jsonObject.get(JSON_KEY_TEST_RESULT);
                if (sampleJasonObj.has(JSON_KEY_TEST_STATUS)) {
                    String testStatus = sampleJasonObj.get(JSON_KEY_TEST_STATUS).toString();
                    isSuccess = testStatus.equalsIgnoreCase(TEST_STATUS_NORMAL);
                }

                if (sampleJasonObj.has(JSON_KEY_TEST_RESULT_CALL)) {
                    String callStatusResult = sampleJasonObj.get(JSON_KEY_TEST_RESULT_CALL).toString();
                    // Any value other than "normal", ignoring case, gives 2; an absent key leaves
                    // the code at 0.
                    callResult = callStatusResult.equalsIgnoreCase(TEST_STATUS_NORMAL) ? 1 : 2;

                }

                if (sampleJasonObj.has(JSON_KEY_TEST_RESULT_NOTIFICATION)) {
                    String notiStatusResult = sampleJasonObj.get(JSON_KEY_TEST_RESULT_NOTIFICATION).toString();
                    notiResult = notiStatusResult.equalsIgnoreCase(TEST_STATUS_NORMAL) ? 1 : 2;

                }

            }
        } catch (JSONException e) {
            SCareLog.e(TAG, e.getMessage());
        }

        return validCheck;
    }

    /**
     * The overall pass or fail comes from the argument, not from the two sub-result codes, so they
     * can disagree with it.
     */
    private void updateResult(boolean isSuccess) {

        int testResultString;

        final ArrayList<DiagnosisFunctionType> functionTypeList;
        functionTypeList = new ArrayList<>();
        if (isSuccess) {
            testResultString = R.string.normal;

            functionTypeList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);

        } else {
            testResultString = R.string.diagnosis_need_to_inspection_btn;

            functionTypeList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            functionTypeList.add(DiagnosisFunctionType.CALL_US);
            functionTypeList.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
            functionTypeList.add(DiagnosisFunctionType.TEXT_CHAT);
            functionTypeList.add(DiagnosisFunctionType.REQUEST_SERVICE);

        }

        updateTestResultMessage(testResultString);

        binding.setTestResult(isSuccess ? 1 : 2);

        // Text is set only for a reported code; getResultText receives true for 1 and false for 2.
        if (callResult != 0) {
            binding.call.setText(DiagnosisUtils.getResultText(R.string.diagnosis_vibration_call_status,
                    callResult == 1, _context));
        }

        if (notiResult != 0) {
            binding.notification.setText(DiagnosisUtils.getResultText(R.string.diagnosis_vibration_notification_status,
                    notiResult == 1, _context));
        }

        // A 0 code hides its line. This happens when the watch omitted the key or the saved detail
        // was missing.
        binding.call.setVisibility(callResult == 0 ? View.GONE : View.VISIBLE);
        binding.notification.setVisibility(notiResult == 0 ? View.GONE : View.VISIBLE);
        binding.failNotice.setVisibility(isSuccess ? View.GONE : View.VISIBLE);

        binding.setTestResultSuccess(isSuccess);
        showRetryButtonClick(binding.retryBtn);

        setResultFunctionView(binding.resultFunctionLayout, functionTypeList);
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);

    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> map = new HashMap<>();
        // Codes are stored as "0", "1" or "2"; loadDiagnosisResult reads the same keys back.
        map.put(DiagnosisDetailResultType.WATCH_VIBRATION_CALL, String.valueOf(callResult));
        map.put(DiagnosisDetailResultType.WATCH_VIBRATION_NOTIFICATION, String.valueOf(notiResult));
        updateDetailResult(map);
    }

    private void loadDiagnosisResult() {
        final HashMap<DiagnosisDetailResultType, String> map = getDiagnosisDetailResult();
        // Uses 0 as the fallback, so a missing or unreadable entry hides that sub-result line in
        // updateResult.
        callResult = Utility.parseInt(map.get(DiagnosisDetailResultType.WATCH_VIBRATION_CALL), 0);
        notiResult = Utility.parseInt(map.get(DiagnosisDetailResultType.WATCH_VIBRATION_NOTIFICATION), 0);
    }
}
