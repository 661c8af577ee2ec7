/*
 * Runs the earbud pinch sensor check as a two-step wearable diagnosis. onStart either restores the
 * saved left and right flags or starts the left test. Each test sends a request naming its side
 * and arms a ten-second timer, and parse handles the replies. A left reply stores leftPassed and
 * chains the right test. A right reply stores rightPassed and lets requestTest show the combined
 * result. leftPassed and rightPassed are shared by parse, showResult and
 * saveDiagnosisResultDetail. onCreateDetailView must create binding before onStart uses it.
 */
package com.samsung.android.voc.diagnosis.wearable.buds;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailBudsPinchBinding;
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

public class BudsPinchSensorDiagnosis extends WearableDiagnosis {
    public DiagnosisViewDiagnosisDetailBudsPinchBinding binding;
    public boolean leftPassed;
    public boolean rightPassed;
    /**
     * Tracks the side currently under test; startTest pushes it into the layout binding.
     */
    public boolean isLeftTesting = true;

    /**
     * 10 seconds, that is 10,000 ms, after which the timer callback in startTest runs for the
     * current side.
     */
    public static final long timeoutMillis = TimeUnit.SECONDS.toMillis(10);
    /**
     * Test-result state set on the binding before any test runs; showResult later sets 1 when both
     * sides pass and 2 otherwise.
     */
    public static final int defaultState = 0;

    public BudsPinchSensorDiagnosis(Context context) {
        super(context, context.getString(2131953084), DiagnosisType.BUDS_PINCH_SENSOR, WearableRequestTestType.BUDS_PINCH_SENSOR);
    }

    @Override
    public final void onSaveInstanceStateDetail(@NonNull Bundle outState) {
    }

    @Override
    public final void onStart(@Nullable Bundle bundle) {
        super.onStart(bundle);
        // The saved values are the strings "true" and "false" written by
        // saveDiagnosisResultDetail. parseBoolean turns a missing (null) entry into false, so an
        // absent side reads as failed.
        if (isTested()) {
            final HashMap<DiagnosisDetailResultType, String> diagnosisResult = getDiagnosisDetailResult();
            leftPassed = Boolean.parseBoolean(diagnosisResult.get(DiagnosisDetailResultType.BUDS_PINCH_SENSOR_LEFT));
            rightPassed = Boolean.parseBoolean(diagnosisResult.get(DiagnosisDetailResultType.BUDS_PINCH_SENSOR_RIGHT));
            showResult();
        } else {
            // A fresh run clears both flags and always begins with the left side; parse starts the
            // right side once the left reply arrives.
            binding.setTestResult(defaultState);
            leftPassed = false;
            rightPassed = false;
            startTest("left");
        }
    }


    public final void startTest(String selection) {
        isLeftTesting = selection.equals("left");
        binding.setIsLeftTesting(isLeftTesting);
        // A new Handler is created for each side and replaces the base-class timerHandler field.
        timerHandler = new Handler();
        SCareLog.debug("BudsPinchSensorDiagnosis", "create timer " + timerHandler);
        timerHandler.postDelayed(() -> {
            // If the base class's timerEndTest returns true, the callback stops here. Otherwise
            // the flags as they stand are shown, for example left true and right still false.
            if (super.timerEndTest()) return;
            showResult();
        }, timeoutMillis);
        // The timer is posted before the request is sent, so it is already running when a reply
        // comes back.
        requestTest(selection);
    }

    public final void requestTest(String selection) {
        // Progress stays on through the left reply, because parse returns false for it; it is
        // hidden only when parse reports success.
        showProgress(true);
        JSONObject body = new JSONObject();
        try {
            body.put("selection", selection);
        } catch (Exception e) {
            SCareLog.e("BudsPinchSensorDiagnosis", e.getMessage());
        }
        // The side travels in the body's "selection" field, and parse expects replies to echo it
        // in "testResult"."selection".
        sendRequest(WearableDiagnosisUtil.makeRequest(WearableApiType.REGISTER_CLIENT, body),
                response -> {
                    boolean success = parse(response);

                    if (success) {
                        showProgress(false);
                        showResult();
                    }
                }, null);
    }

    @Override
    public final View onCreateDetailView(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(_context);
        // binding is created here and is used later by onStart, startTest, parse and showResult.
        binding = DiagnosisViewDiagnosisDetailBudsPinchBinding.inflate(inflater, parent, false);
        setResultView(binding.elementStatusText);
        TextUtility.applyTitleStyle(binding.titleText);
        binding.titleText.setText(2131953084);
        return binding.getRoot();
    }

    @Override
    public final void saveDiagnosisResultDetail() {
        final HashMap<DiagnosisDetailResultType, String> diagnosisResult = new HashMap<>();
        // Stored as "true" or "false" so that onStart can read them back with
        // Boolean.parseBoolean.
        diagnosisResult.put(DiagnosisDetailResultType.BUDS_PINCH_SENSOR_LEFT, String.valueOf(leftPassed));
        diagnosisResult.put(DiagnosisDetailResultType.BUDS_PINCH_SENSOR_RIGHT, String.valueOf(rightPassed));
        updateDetailResult(diagnosisResult);
    }

    public final void showResult() {
        // Maps the two flags to four outcomes: left only, right only, neither, or both. For
        // example, left true and right false picks the left-only result text, then the matching
        // fail notice below and the four failure actions.
        final boolean isAllSuccess = leftPassed && rightPassed;
        @StringRes final int resId;
        if (leftPassed && !rightPassed) {
            resId = 2131953081;
        } else if (rightPassed && !leftPassed) {
            resId = 2131953080;
        } else if (!isAllSuccess) {
            resId = 2131953079;
        } else {
            resId = 2131954661;
        }
        updateTestResult(isAllSuccess);
        setResultText(resId);
        // 1 means both sides passed and 2 means any failure; 0 is the untested state set in
        // onStart.
        binding.setTestResult(isAllSuccess ? 1 : 2);
        binding.setTestResultSuccess(isAllSuccess);
        // The notice is hidden on full success, which is why none of the branches below sets text
        // for that case.
        binding.failNotice.setVisibility(isAllSuccess ? View.GONE : View.VISIBLE);
        if (!leftPassed && rightPassed) {
            binding.failNotice.setText(2131953112);
        } else if (!rightPassed && leftPassed) {
            binding.failNotice.setText(2131953113);
        } else if (!isAllSuccess) {
            binding.failNotice.setText(2131953111);
        }
        showRetryButtonClick(binding.retryBtn, binding.buttonLayout);

        // A pass offers only the related FAQ; any failure also adds error reports, call and chat
        // entries.
        final ArrayList<DiagnosisFunctionType> resultFunctions = new ArrayList<>();
        if (isAllSuccess) {
            resultFunctions.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            resultFunctions.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            resultFunctions.add(DiagnosisFunctionType.ERROR_REPORTS);
            resultFunctions.add(DiagnosisFunctionType.CALL_US);
            resultFunctions.add(DiagnosisFunctionType.TEXT_CHAT);
        }
        setResultFunctionView(binding.resultFunctionLayout, resultFunctions);
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Returns true for any "testResult" other than a left-side result, which starts the right-side
     * test and returns false, or for a "testItem" equal to "pinchSensor" ignoring case.
     * The status must be "success", in any case, to pass.
     */
    private boolean parse(String msg) {
        boolean success = false;
        try {
            final JSONObject data = new JSONObject(msg);
            // A "testResult" reply counts as handled unless it is for the left side, which chains
            // the right test instead.
            if (data.has("testResult")) {
                success = true;
                final JSONObject result = (JSONObject) data.get("testResult");
                if (result.get("selection").equals("left")) {
                    leftPassed = result.get("testStatus").toString().equalsIgnoreCase("success");
                    // Switches the UI from the left step to the right step before the right test
                    // starts.
                    binding.leftBtn.setVisibility(View.GONE);
                    binding.animation.setVisibility(View.GONE);
                    binding.rightBtn.setVisibility(View.VISIBLE);
                    SCareLog.debug("BudsPinchSensorDiagnosis", "startTest(right)");
                    startTest("right");
                    // Returning false stops requestTest from hiding progress or showing a result
                    // while the right side is still running.
                    success = false;
                } else if (result.get("selection").equals("right")) {
                    rightPassed = result.get("testStatus").toString().equalsIgnoreCase("success");
                }
            } else if (data.has("testItem") && data.get("testItem").toString().equalsIgnoreCase("pinchSensor")) {
                success = true;
            }
        } catch (JSONException e) {
            // Text that is not JSON is logged, and the method returns false.
            SCareLog.e("BudsPinchSensorDiagnosis", e.getMessage());
        }
        return success;
    }
}
