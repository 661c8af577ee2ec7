/*
 * Runs a wireless charging test on earbuds and their case through the plugin service, then shows a
 * result screen, shows an error dialog, or moves on to the next test in a one-stop run. Start arms
 * a ten-second timeout and sends the request. The callback parses testStatus, a failure-detail
 * name mapped to a FAILCASE ordinal, and the raw buds and case strings. A response for this test
 * item cancels the timeout and calls updateResult. The error ordinal and both strings are saved as
 * a map and restored in onStart. A back press during a one-stop run sets a flag that turns any
 * later updateResult into a no-op.
 */
package com.samsung.android.voc.diagnosis.wearable.buds;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailBudsChargingBinding;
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

public class BudsWirelessChargingDiagnosis extends WearableDiagnosis {

    DiagnosisViewDiagnosisDetailBudsChargingBinding binding;
    /**
     * Raw "buds" value from the response or the saved map: "normal" shows a pass line; null, empty
     * or "unknown" shows no line; anything else shows a fail line.
     */
    private String budsResult;
    private String caseResult;
    // ordinal of FAILCASE
    private int error;
    private boolean isSuccess;
    /**
     * Set by a one-stop back press so that a response arriving after the skip/stop dialog opens
     * draws nothing. It is cleared each time the view is created.
     */
    private boolean backKeyPressed;

    public BudsWirelessChargingDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_wireless_charging_title), R.raw.diagnosis_checking_wireless_charging_buds, DiagnosisType.BUDS_WIRELESS_CHARGING, WearableRequestTestType.BUDS_WIRELESS_CHARGING);
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        binding = DiagnosisViewDiagnosisDetailBudsChargingBinding.inflate(LayoutInflater.from(_context), parent, false);
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);
        animationHelper.animateIcon(binding.lineIcon);
        binding.titleText.setText(R.string.diagnosis_wireless_charging_title);
        binding.readyMsg.setText(R.string.diagnosis_buds_wireless_charging_ready_msg);
        binding.startButton.setOnClickListener(v -> {
            UsabilityLogger.eventLog(getDiagnosisType().screenId, "EBD16");
            v.setVisibility(View.GONE);
            animationHelper.startCheckAnimation(binding.checkingAnimation, binding.checking);
            checkBuds();
        });
        backKeyPressed = false;
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        if (isTested()) {
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            // With no saved result, only the start button and ready message are shown; the rest of
            // the result views keep their layout state.
            initTest();
        }
    }

    private void initTest() {
        binding.startButton.setVisibility(View.VISIBLE);
        binding.readyMsg.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        // Outside a one-stop run this returns true and changes nothing. Inside one it stops the
        // animation, blocks later results through backKeyPressed, shows the skip/stop dialog and
        // returns false.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }
        backKeyPressed = true;
        animationHelper.hideCheckAnimation();
        showSkipStopDialog();
        return false;
    }

    private void checkBuds() {
        isSuccess = false;
        // Resetting error to NONE and nulling the strings keeps an earlier run's details from
        // being shown or saved if the new response omits them.
        error = FAILCASE.NONE.ordinal();
        budsResult = null;
        caseResult = null;

        mTimer = new Handler();
        // Ten seconds, much shorter than the wear detection test's one minute, before the error
        // toast and backToMain.
        mTimer.postDelayed(() -> {
            SCareLog.e("BudsWirelessDiagnosis", "Buds wireless charging test is time out.");
            showConnectErrorToast();
            backToMain();
        }, 10000);
        binding.readyMsg.setVisibility(View.GONE);
        initPluginConnectManager();
        requestPluginApi(WearableApiType.REQUEST_TEST, WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem()), s -> {
            SCareLog.i("BudsWirelessDiagnosis", "response from service json: " + s);
            if (s != null) {
                // Only a response whose testItem matches this test cancels the timeout and draws a
                // result; other responses leave the timer pending.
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
     * Integer.parseInt throws NumberFormatException for a missing (null) or non-numeric entry;
     * that is logged and error keeps its current value. The two strings are taken as stored and
     * may be null.
     */
    public void getSavedDetailResult() {
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultMap = getDiagnosisDetailResult();
        String errorStr = diagnosisDetailResultMap.get(DiagnosisDetailResultType.BUDS_WIRELESS_CHARGING_ERROR);
        try {
            error = Integer.parseInt(errorStr);
        } catch (NumberFormatException e) {
            SCareLog.e("BudsWirelessDiagnosis", e.getMessage());
        }
        budsResult = diagnosisDetailResultMap.get(DiagnosisDetailResultType.BUDS_WIRELESS_CHARGING_BUDS_RESULT);
        caseResult = diagnosisDetailResultMap.get(DiagnosisDetailResultType.BUDS_WIRELESS_CHARGING_CASE_RESULT);
        SCareLog.i("BudsWirelessDiagnosis", "diagnosisDetailResultmap : / " + error + " / " + budsResult + " / " + caseResult);
    }

    private void updateResult(boolean isSuccess) {
        if (backKeyPressed) {
            return;
        }
        // This runs before the popup check, so the dialog for a popup error still appears even
        // though the method then returns early.
        updateFailMessage();
        // errors shown in a popup don't produce a result screen
        if (!this.isSuccess && isPopUoError()) {
            // Resetting to NONE means a later save records no error instead of the popup case.
            error = FAILCASE.NONE.ordinal();
            return;
        }

        binding.readyMsg.setVisibility(View.GONE);
        binding.startButton.setVisibility(View.GONE);
        updateTestResultMessage(isSuccess ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        animationHelper.hideCheckAnimation();

        // In a one-stop run the result screen is skipped: the checking animation restarts and the
        // next test begins.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            animationHelper.startCheckAnimation(binding.checkingAnimation, binding.checking);
            goNextTest();
            return;
        }

        updateTestResult();
        binding.failNotice.setText(R.string.diagnosis_buds_wireless_charging_fail_msg);
        binding.failNotice.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        binding.setTestResultSuccess(isSuccess);
        showRetryButtonClick(binding.retryBtn);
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

    private void updateTestResult() {

        binding.chargingResults.setVisibility(View.VISIBLE);
        // Each line appears only for a usable value. For example, buds "normal" with case
        // "unknown" shows a single pass line for the buds and no case line.
        if (budsResult != null && !budsResult.isEmpty() && !"unknown".equals(budsResult)) {
            binding.budsResult.setText(DiagnosisUtils.getResultText(R.string.diagnosis_buds_result, "normal".equals(budsResult), _context));
            binding.budsResult.setVisibility(View.VISIBLE);
        }
        if (caseResult != null && !caseResult.isEmpty() && !"unknown".equals(caseResult)) {
            binding.caseResult.setText(DiagnosisUtils.getResultText(R.string.diagnosis_case_result, "normal".equals(caseResult), _context));
            binding.caseResult.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Only failures with an error other than NONE act here, and error indexes FAILCASE.values() by
     * ordinal. The cable case writes its message into the notice. The four popup cases open a
     * non-cancelable dialog whose OK returns to the main screen.
     */
    private void updateFailMessage() {
        if (!isSuccess && error != FAILCASE.NONE.ordinal()) {
            FAILCASE failcase = FAILCASE.values()[error];
            int resId = failcase.failMessageRes;
            switch (failcase) {
                case DIAGNOSIS_ERR_ABNORMAL_CABLE:
                    if (resId != -1) {
                        String failMessageStr = getContext().getString(resId);
                        binding.failNotice.setText(failMessageStr);
                    }
                    break;
                case DIAGNOSIS_ERR_PLACEMENT:
                case DIAGNOSIS_ERR_HEALTH_OVERHEAT:
                case DIAGNOSIS_ERR_HEALTH_COLD:
                case DIAGNOSIS_ERR_ABNORMAL_CRADLE_HEALTH:
                    if (resId != -1) {
                        new AlertDialog.Builder(getContext())
                                .setMessage(resId)
                                .setPositiveButton(R.string.ok, (dialogInterface, i) -> backToMain())
                                .setCancelable(false)
                                .setOnCancelListener(dialogInterface -> backToMain())
                                .show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle out) {

    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> mapResult = new HashMap<>();
        // error is saved as its ordinal; for example, DIAGNOSIS_ERR_ABNORMAL_CABLE is stored as
        // "4" and NONE as "0".
        mapResult.put(DiagnosisDetailResultType.BUDS_WIRELESS_CHARGING_ERROR, String.valueOf(error));
        mapResult.put(DiagnosisDetailResultType.BUDS_WIRELESS_CHARGING_BUDS_RESULT, budsResult);
        mapResult.put(DiagnosisDetailResultType.BUDS_WIRELESS_CHARGING_CASE_RESULT, caseResult);
        updateDetailResult(mapResult);
    }

    /**
     * Returns whether the response's testItem matches the requested item, ignoring case; the
     * fields are written regardless of the match. buds and case are copied even on success, and a
     * JSONException is logged with the match so far returned.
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
                }
                // testDetail is read only for failures and must match a FAILCASE name exactly,
                // case included. An unknown name is logged, and error keeps the NONE set at start.
                if (result.has("testDetail") && !isSuccess) {
                    try {
                        error = FAILCASE.valueOf((String) result.get("testDetail")).ordinal();
                    } catch (IllegalArgumentException e) {
                        SCareLog.e("BudsWirelessDiagnosis", e.getMessage());
                    }
                }
                if (result.has("buds")) {
                    budsResult = (String) result.get("buds");
                }
                if (result.has("case")) {
                    caseResult = (String) result.get("case");
                }
            }
        } catch (JSONException e) {
            SCareLog.e("BudsWirelessDiagnosis", e.getMessage());
        }
        return isCurrentTest;
    }

    /**
     * These are the same four cases that open a dialog in updateFailMessage, so they never reach
     * the result screen.
     */
    private boolean isPopUoError() {
        return error == FAILCASE.DIAGNOSIS_ERR_HEALTH_OVERHEAT.ordinal() ||
                error == FAILCASE.DIAGNOSIS_ERR_HEALTH_COLD.ordinal() ||
                error == FAILCASE.DIAGNOSIS_ERR_PLACEMENT.ordinal() ||
                error == FAILCASE.DIAGNOSIS_ERR_ABNORMAL_CRADLE_HEALTH.ordinal();
    }

    /**
     * Constant order matters because ordinals are stored in saved results; reordering or inserting
     * constants changes what saved values mean. NONE's -1 marks "no message".
     */
    private enum FAILCASE {
        NONE(-1),
        DIAGNOSIS_ERR_PLACEMENT(R.string.diagnosis_buds_cable_charging_fail_msg_1),
        DIAGNOSIS_ERR_HEALTH_OVERHEAT(R.string.diagnosis_buds_cable_charging_fail_msg_2),
        DIAGNOSIS_ERR_HEALTH_COLD(R.string.diagnosis_buds_cable_charging_fail_msg_3),
        DIAGNOSIS_ERR_ABNORMAL_CABLE(R.string.diagnosis_buds_wireless_charging_fail_msg),
        DIAGNOSIS_ERR_ABNORMAL_CRADLE_HEALTH(R.string.diagnosis_buds_cable_charging_fail_msg_5);

        final int failMessageRes;

        FAILCASE(int failMessageRes) {
            this.failMessageRes = failMessageRes;
        }
    }

}
