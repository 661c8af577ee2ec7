/*
 * Tests each earbud's touch sensor, left then right, by sending a test request to the wearable
 * plugin with a 10-second timeout per side. checkBuds arms the timer and calls sendRequest.
 * parseJasonResult checks that the reply matches the test item and side and records that side's
 * flag. A valid reply cancels the timer and moves on to the right side or to the result, while an
 * invalid reply resends the same side. If the timer fires, that side counts as failed and the flow
 * continues. updateResult combines both flags for display, and the flags are saved and restored as
 * "true"/"false" strings.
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
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailBudsTouchBinding;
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

public class BudsTouchSensorDiagnosis extends WearableDiagnosis {
    DiagnosisViewDiagnosisDetailBudsTouchBinding binding;
    private boolean leftSuccess;
    private boolean rightSuccess;
    /**
     * The side the pending request and timer refer to; parseJasonResult rejects replies that
     * report the other side.
     */
    private boolean isLeftTesting = true;
    /**
     * 10 seconds, that is 10000 ms, measured from checkBuds; resent requests for the same side do
     * not restart it.
     */
    private static final long MAX_TIMEOUT_MILLI = TimeUnit.SECONDS.toMillis(10);

    public BudsTouchSensorDiagnosis(Context context) {
        super(
                context,
                context.getString(R.string.diagnosis_buds_touch_sensor),
                R.raw.diagnosis_checking_touch_screen,
                DiagnosisType.BUDS_TOUCH_SENSOR,
                WearableRequestTestType.BUDS_TOUCH_SENSOR);
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        binding = DiagnosisViewDiagnosisDetailBudsTouchBinding.inflate(LayoutInflater.from(_context), parent, false);
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);
        animationHelper.animateIcon(binding.lineIcon);
        binding.titleText.setText(R.string.diagnosis_buds_touch_sensor);
        return binding.getRoot();
    }


    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        // A saved result is restored and shown without contacting the buds.
        if (isTested()) {
            loadDiagnosisResult();
            updateResult();
        } else {
            // 0: checking
            binding.setTestResult(0);
            // Both flags are cleared so that a side which never reports ends up counted as failed.
            leftSuccess = false;
            rightSuccess = false;
            checkBuds("left");
        }
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        // don't do anything
    }

    private void loadDiagnosisResult() {
        HashMap<DiagnosisDetailResultType, String> map = getDiagnosisDetailResult();
        leftSuccess = Boolean.parseBoolean(map.get(DiagnosisDetailResultType.BUDS_TOUCH_SENSOR_LEFT));
        rightSuccess = Boolean.parseBoolean(map.get(DiagnosisDetailResultType.BUDS_TOUCH_SENSOR_RIGHT));
    }

    /**
     * The selection string is also sent as the request's "selection" value, so only "left" sets
     * isLeftTesting and any other value tests the right side.
     */
    private void checkBuds(String selection) {
        isLeftTesting = selection.equals("left");

        binding.setIsLeftTesting(isLeftTesting);

        // new Handler() binds to the calling thread's looper and replaces the inherited mTimer;
        // the response handler cancels its pending timeout through this field.
        mTimer = new Handler();
        SCareLog.d("BudsSensorDiagnosis", "create timer " + mTimer);
        // On timeout the current side is marked failed. After the left side, the right test
        // starts; after the right side, the result is shown and the connection is closed.
        mTimer.postDelayed(() -> {
            SCareLog.e("BudsSensorDiagnosis", " TimeOut!!! isLeftTesting: " + isLeftTesting + ", " + mTimer);
            if (isLeftTesting) {
                leftSuccess = false;
                checkBuds("right");
            } else {
                rightSuccess = false;
                updateResult();
                closeConnectManager();
            }
        }, MAX_TIMEOUT_MILLI);

        sendRequest(selection);
    }

    private void sendRequest(String selection) {
        // Called again for every resend, each time passing true to initPluginConnectManager.
        initPluginConnectManager(true);

        JSONObject param = new JSONObject();
        try {
            param.put("selection", selection);
        } catch (Exception e) {
            SCareLog.e("BudsSensorDiagnosis", e.getMessage());
        }

        requestPluginApi(WearableApiType.REQUEST_TEST, WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem(), param), response -> {
            SCareLog.i("BudsSensorDiagnosis", "response from service json: " + response);

            // An accepted reply cancels the timeout first, so the timer cannot also advance the
            // flow for the same side.
            if (parseJasonResult(response)) {
                if (mTimer != null) {
                    SCareLog.d("BudsSensorDiagnosis", "remove timer " + mTimer);
                    // remove pending timeout message when normal response
                    mTimer.removeCallbacksAndMessages(null);
                }

                if (isLeftTesting) {
                    checkBuds("right");
                } else {
                    updateResult();
                    closeConnectManager();
                }
            } else {
                SCareLog.i("BudsSensorDiagnosis", "wrong response. send request again");
                // A rejected reply is sent again for the same side at once; the original timeout
                // still limits how long this side is tried.
                String nextSelection = isLeftTesting ? "left" : "right";
                sendRequest(nextSelection);
            }
        });
    }

    /**
     * Accepts a reply only if testItem equals the current test item, ignoring case. When
     * testResult and testStatus are both present, the reported side must match isLeftTesting. A
     * matching testItem that lacks testResult or testStatus is also accepted but leaves the flags
     * unchanged. A parse error returns false.
     */
    private boolean parseJasonResult(String resultJson) {
        try {
            JSONObject resultJsonObject = new JSONObject(resultJson);
            if (resultJsonObject.has("testItem") && resultJsonObject.get("testItem").toString().equalsIgnoreCase(mCurrentRequestTestType.getTestItem())) {
                if (resultJsonObject.has("testResult")) {
                    JSONObject testResult = (JSONObject) resultJsonObject.get("testResult");
                    if (testResult.has("testStatus")) {
                        String selection = "";
                        boolean isLeftSelection = false;
                        if (testResult.has("selection")) {
                            // A missing selection leaves isLeftSelection false, so such a reply is
                            // treated as the right side: rejected during the left test and
                            // accepted during the right test.
                            selection = testResult.get("selection").toString();
                            isLeftSelection = selection.equalsIgnoreCase("left");
                        }

                        // Equivalent to isLeftTesting != isLeftSelection; for example, a "right"
                        // reply during the left test returns false and triggers a resend.
                        if ((isLeftTesting && !isLeftSelection) || (!isLeftTesting && isLeftSelection)) {
                            SCareLog.e("BudsSensorDiagnosis", "wrong selection in response: " + selection);
                            return false;
                        }

                        // Only a testStatus of "normal" (any case) counts as a pass. For example,
                        // {"testStatus":"NORMAL","selection":"left"} sets leftSuccess to true.
                        boolean success = testResult.get("testStatus").toString().equalsIgnoreCase("normal");
                        if (isLeftSelection) {
                            leftSuccess = success;
                        } else {
                            rightSuccess = success;
                        }
                        return true;
                    }
                }
                return true;
            } else {
                SCareLog.e("BudsSensorDiagnosis", "wrong test item: " + resultJsonObject.get("testItem"));
            }
        } catch (JSONException e) {
            SCareLog.e("BudsSensorDiagnosis", e.getMessage());
        }
        return false;
    }

    private void updateResult() {
        // The test passes only when both sides passed.
        boolean success = leftSuccess && rightSuccess;
        updateTestResultMessage(success ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        // 1: success, 2: failed
        binding.setTestResult(success ? 1 : 2);
        binding.setTestResultSuccess(success);
        binding.failNotice.setVisibility(success ? View.GONE : View.VISIBLE);

        // The notice names the single failed side when exactly one failed and uses the both-fail
        // text otherwise; when both passed, the notice is hidden and its text is not changed.
        if (!leftSuccess && rightSuccess) {
            binding.failNotice.setText(R.string.diagnosis_buds_touch_sensor_left_fail);
        } else if (leftSuccess && !rightSuccess) {
            binding.failNotice.setText(R.string.diagnosis_buds_touch_sensor_right_fail);
        } else if (!success){
            binding.failNotice.setText(R.string.diagnosis_buds_touch_sensor_both_fail);
        }

        binding.left.setVisibility(View.VISIBLE);
        binding.left.setText(DiagnosisUtils.getResultText(R.string.diagnosis_buds_left_result, leftSuccess, _context));
        binding.right.setVisibility(View.VISIBLE);
        binding.right.setText(DiagnosisUtils.getResultText(R.string.diagnosis_buds_right_result, rightSuccess, _context));

        showRetryButtonClick(binding.retryBtn);

        // A pass offers only the pass FAQ; a failure offers the fail FAQ, error reports, call and
        // text-chat options.
        ArrayList<DiagnosisFunctionType> functionTypes = new ArrayList<>();
        if (success) {
            functionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            functionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            functionTypes.add(DiagnosisFunctionType.ERROR_REPORTS);
            functionTypes.add(DiagnosisFunctionType.CALL_US);
            functionTypes.add(DiagnosisFunctionType.TEXT_CHAT);
        }

        setResultFunctionView(binding.resultFunctionLayout, functionTypes);
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // Each side is stored as "true" or "false"; loadDiagnosisResult reads them back with
        // parseBoolean, so a missing entry counts as failed.
        HashMap<DiagnosisDetailResultType, String> detailWHMap = new HashMap<>();
        detailWHMap.put(DiagnosisDetailResultType.BUDS_TOUCH_SENSOR_LEFT, String.valueOf(leftSuccess));
        detailWHMap.put(DiagnosisDetailResultType.BUDS_TOUCH_SENSOR_RIGHT, String.valueOf(rightSuccess));
        updateDetailResult(detailWHMap);
    }
}
