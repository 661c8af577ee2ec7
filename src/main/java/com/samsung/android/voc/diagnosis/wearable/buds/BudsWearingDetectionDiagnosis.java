/*
 * Runs an in-ear wear detection test on connected earbuds through the plugin service and shows a
 * pass/fail screen with a result for each side. Pressing start resets state, arms a one-minute
 * timeout that leaves the screen, and sends a test request. The response callback parses the JSON
 * into isSuccess and the two side codes, and only a response naming this test's item cancels the
 * timeout and draws the result. The side codes are saved as strings through
 * saveDiagnosisResultDetail and read back in onStart when the test already ran, so updateResult
 * draws both fresh and restored results.
 */
package com.samsung.android.voc.diagnosis.wearable.buds;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailBudsWearDetectionBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.wearable.WearableDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType;
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class BudsWearingDetectionDiagnosis extends WearableDiagnosis {
    /**
     * One minute (60000 ms); if no matching response arrives by then, the pending timer shows the
     * error toast and calls backToMain.
     */
    private static final long MAX_TIMEOUT_MILLI = TimeUnit.MINUTES.toMillis(1L);
    DiagnosisViewDiagnosisDetailBudsWearDetectionBinding binding;
    /**
     * Pass flag of the latest response: true only when testStatus equals "normal", ignoring case.
     * It is reset to false at each start.
     */
    private boolean isSuccess;

    // 0: no result, 1: worn, 2: not worn
    private int leftResult = 0;
    private int rightResult = 0;

    public BudsWearingDetectionDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_buds_wearing_detection), R.raw.diagnosis_checking_wearing_detection_buds, DiagnosisType.BUDS_WEARING_DETECTION, WearableRequestTestType.BUDS_WEAR_DETECTION);
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        binding = DiagnosisViewDiagnosisDetailBudsWearDetectionBinding.inflate(LayoutInflater.from(_context), parent, false);
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);
        animationHelper.animateIcon(binding.lineIcon);
        binding.titleText.setText(R.string.diagnosis_buds_wearing_detection);
        binding.startBtn.setOnClickListener(v -> {
            UsabilityLogger.eventLog(getDiagnosisType().screenId, "EBD16");
            binding.checkLinearLayout.setVisibility(View.GONE);
            animationHelper.startCheckAnimation(binding.checkingAnimation, binding.checking);
            checkBuds();
        });
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // When a result was already saved, the side codes are restored before drawing, so the
        // per-side lines can be rebuilt without a new request.
        if (isTested()) {
            loadDiagnosisResult();
            updateResult(isSavedResultSuccess());
        } else {
            // With no saved result the binding gets 0, the value used before any test;
            // updateResult passes 1 for pass and 2 for fail.
            binding.setTestResult(0);
        }
    }

    /**
     * Missing or unparsable entries fall back to 0, which keeps the per-side lines hidden in
     * updateResult.
     */
    private void loadDiagnosisResult() {
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultMap = getDiagnosisDetailResult();
        leftResult = Utility.parseInt(diagnosisDetailResultMap.get(DiagnosisDetailResultType.BUDS_WEAR_DETECTION_LEFT), 0);
        rightResult = Utility.parseInt(diagnosisDetailResultMap.get(DiagnosisDetailResultType.BUDS_WEAR_DETECTION_RIGHT), 0);
    }

    private void checkBuds() {
        isSuccess = false;

        // Clearing the side codes keeps an earlier run's values from showing if the new response
        // lacks left or right.
        leftResult = 0;
        rightResult = 0;
        // The timer is kept in the shared mTimer field so the response callback can cancel it.
        mTimer = new Handler();
        mTimer.postDelayed(() -> {
            SCareLog.e("BudsWearDetectDiagnosis", "TimeOut!!!");
            showConnectErrorToast();
            backToMain();
        }, MAX_TIMEOUT_MILLI);
        initPluginConnectManager();
        requestPluginApi(WearableApiType.REQUEST_TEST, WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem()), s -> {
            SCareLog.i("BudsWearDetectDiagnosis", "response from service json: " + s);
            if (s != null) {
                // A response for another test item leaves the timeout running and draws nothing,
                // although parsing may already have overwritten the fields.
                if (parseJasonResult(s)) {
                    if (mTimer != null) {
                        mTimer.removeCallbacksAndMessages(null);
                    }
                    updateResult(isSuccess);
                }
            }
        });
    }

    /**
     * Returns whether the response's testItem matches the requested item, ignoring case; as side
     * effects it writes isSuccess and the side codes. The sides are read only when testStatus is
     * present, and any value other than "wear" counts as not worn. For example, testResult
     * {"testStatus":"fail","left":"wear","right":"off"} gives left 1 and right 2. A JSONException
     * is logged and the match computed so far is returned.
     */
    private boolean parseJasonResult(String s) {
        boolean isCurrentTest = false;
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.has("testItem")) {
                isCurrentTest = jsonObject.get("testItem").toString().equalsIgnoreCase(mCurrentRequestTestType.getTestItem());
            }
            if (jsonObject.has("testResult")) {
                JSONObject result = (JSONObject) jsonObject.get("testResult");
                if (result.has("testStatus")) {
                    isSuccess = result.get("testStatus").toString().equalsIgnoreCase("normal");
                    if (result.has("left"))
                        leftResult = result.get("left").toString().equalsIgnoreCase("wear") ? 1 : 2;
                    if (result.has("right"))
                        rightResult = result.get("right").toString().equalsIgnoreCase("wear") ? 1 : 2;
                }
            }
        } catch (JSONException e) {
            SCareLog.e("BudsWearDetectDiagnosis", e.getMessage());
        }
        return isCurrentTest;
    }

    private void updateResult(boolean isSuccess) {
        updateTestResultMessage(isSuccess ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        binding.setTestResult(isSuccess ? 1 : 2);
        if (!isSuccess) {
            // Picks the notice from which side failed: left 1 with right 2 names the right bud,
            // left 2 with right 1 names the left, and both 2 names both. Any other pair, such as
            // one containing 0, leaves the notice text unchanged.
            if (leftResult == 1 && rightResult == 2) {
                binding.failNotice.setText(R.string.diagnosis_buds_in_ear_detection_right_fail);
            } else if (leftResult == 2 && rightResult == 1) {
                binding.failNotice.setText(R.string.diagnosis_buds_in_ear_detection_left_fail);
            } else if (leftResult == 2 && rightResult == 2) {
                binding.failNotice.setText(R.string.diagnosis_buds_in_ear_detection_both_fail);
            }
        }

        animationHelper.hideCheckAnimation();
        binding.checking.setVisibility(View.GONE);

        binding.failNotice.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        binding.setTestResultSuccess(isSuccess);

        // Per-side lines appear only when both sides reported; for example, left 1 with right 0
        // hides both lines.
        if (leftResult != 0 && rightResult != 0) {
            binding.left.setVisibility(View.VISIBLE);
            binding.right.setVisibility(View.VISIBLE);
            binding.left.setText(DiagnosisUtils.getResultText(R.string.diagnosis_buds_left_result, leftResult == 1, _context));
            binding.right.setText(DiagnosisUtils.getResultText(R.string.diagnosis_buds_right_result, rightResult == 1, _context));
        } else {
            binding.left.setVisibility(View.GONE);
            binding.right.setVisibility(View.GONE);
        }
        showRetryButtonClick(binding.retryBtn);

        // A pass offers only the pass FAQ; a failure adds the fail FAQ, error report, call and
        // chat entries.
        ArrayList<DiagnosisFunctionType> list = new ArrayList<>();
        if (isSuccess) {
            list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            list.add(DiagnosisFunctionType.ERROR_REPORTS);
            list.add(DiagnosisFunctionType.CALL_US);
            list.add(DiagnosisFunctionType.TEXT_CHAT);
        }
        setResultFunctionView(binding.resultFunctionLayout, list);
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle out) {

    }

    @Override
    public void saveDiagnosisResultDetail() {
        // Codes are stored as "0", "1" or "2" so that loadDiagnosisResult can parse them back.
        HashMap<DiagnosisDetailResultType, String> mapResult = new HashMap<>();
        mapResult.put(DiagnosisDetailResultType.BUDS_WEAR_DETECTION_LEFT, String.valueOf(leftResult));
        mapResult.put(DiagnosisDetailResultType.BUDS_WEAR_DETECTION_RIGHT, String.valueOf(rightResult));
        updateDetailResult(mapResult);
    }
}
