/*
 * Runs the earbuds cable-charging check and shows its outcome on a detail screen. Pressing start
 * begins a 10-second timeout and sends a test request through the plugin API, and the JSON reply
 * fills the shared fields isSuccess, error, budsResult and caseResult. updateResult then either
 * shows a blocking dialog for some failures or draws the result, and in one-stop mode it moves on
 * to the next test. The same fields are saved to and restored from the detail-result map, so an
 * already tested item can be redrawn in onStart without running again.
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

public class BudsCableChargingDiagnosis extends WearableDiagnosis {

    private static final String TAG = "BudsCableChargDiagnosis";

    // ordinal of FAILCASE
    private int error;
    /**
     * Raw per-part verdicts from the reply or the saved map; null or "unknown" hides that part's
     * result line.
     */
    private String budsResult;
    private String caseResult;

    DiagnosisViewDiagnosisDetailBudsChargingBinding binding;

    private boolean isSuccess;
    /**
     * Set in onBackPressed during one-stop diagnosis so that a reply arriving afterwards does not
     * redraw the screen.
     */
    private boolean backKeyPressed;

    /**
     * Maps each testDetail string from the reply, matched by exact constant name, to its failure
     * message; NONE uses -1 as "no message".
     */
    private enum FAILCASE {
        NONE(-1),
        DIAGNOSIS_ERR_PLACEMENT(R.string.diagnosis_buds_cable_charging_fail_msg_1),
        DIAGNOSIS_ERR_HEALTH_OVERHEAT(R.string.diagnosis_buds_cable_charging_fail_msg_2),
        DIAGNOSIS_ERR_HEALTH_COLD(R.string.diagnosis_buds_cable_charging_fail_msg_3),
        DIAGNOSIS_ERR_ABNORMAL_CABLE(R.string.diagnosis_buds_cable_charging_fail_msg_4),
        DIAGNOSIS_ERR_ABNORMAL_CRADLE_HEALTH(R.string.diagnosis_buds_cable_charging_fail_msg_5),

        ;

        final int failMessageRes;

        FAILCASE(int failMessageRes) {
            this.failMessageRes = failMessageRes;
        }
    }

    public BudsCableChargingDiagnosis(Context context) {
        super(
                context,
                context.getString(R.string.diagnosis_charging),
                R.raw.diagnosis_checking_charging,
                DiagnosisType.BUDS_CABLE_CHARGING,
                WearableRequestTestType.BUDS_CABLE_CHARGING
        );
    }

    @Override
    public View onCreateDetailView(ViewGroup container) {
        // Inflated without attaching to the container; the returned root is what the caller
        // places.
        binding = DiagnosisViewDiagnosisDetailBudsChargingBinding.inflate(
                LayoutInflater.from(_context),
                container, false
        );
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);

        animationHelper.animateIcon(binding.lineIcon);
        binding.titleText.setText(R.string.diagnosis_charging);
        binding.readyMsg.setText(R.string.diagnosis_buds_cable_charging_ready_msg);
        // Hiding the button stops a second tap from starting another request and timer while one
        // is running.
        binding.startButton.setOnClickListener(v -> {
            UsabilityLogger.eventLog(getDiagnosisType().screenId, "EBD16");
            v.setVisibility(View.GONE);
            animationHelper.startCheckAnimation(binding.checkingAnimation, binding.checking);
            checkBuds();
        });
        // Each new view starts with the back-key flag cleared, so a back press seen by an earlier
        // view does not block this one's results.
        backKeyPressed = false;
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // A saved result is redrawn from stored fields instead of asking the earbuds again;
        // otherwise only the start prompt is shown.
        if(isTested()) {
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            initTest();
        }
    }

    private void initTest(){
        binding.startButton.setVisibility(View.VISIBLE);
        binding.readyMsg.setVisibility(View.VISIBLE);
    }

    private void checkBuds() {
        // Clears results from any previous run so a retry is not judged on stale values.
        isSuccess = false;
        error = FAILCASE.NONE.ordinal();
        budsResult = null;
        caseResult = null;

        // If no matching reply cancels this within 10 seconds, the user sees a connection error
        // and is sent back to main.
        mTimer = new Handler();
        mTimer.postDelayed(
                () -> {
                    SCareLog.e(TAG, "Buds cable charging test is time out.");
                    showConnectErrorToast();
                    backToMain();
                },
                10000L
        );
        binding.readyMsg.setVisibility(View.GONE);

        initPluginConnectManager();
        requestPluginApi(WearableApiType.REQUEST_TEST,
                WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem()),
                res -> {
                    SCareLog.i(TAG, "response from service json: " + res);
                    // A reply whose testItem does not match the current test leaves the timer
                    // running, so the timeout can still fire.
                    if (res != null) {
                        if(parseJasonResult(res)) {
                            if (mTimer != null) {
                                mTimer.removeCallbacksAndMessages(null);
                            }
                            updateResult(isSuccess);
                        }
                    }
                });
    }

    private void updateFailMessage() {
        // Runs only for a failed test with a known cause; an unrecognised testDetail leaves error
        // at NONE and nothing is shown here.
        if(!isSuccess && this.error != FAILCASE.NONE.ordinal()) {
            FAILCASE failcase = FAILCASE.values()[this.error];
            int failMessageRes = failcase.failMessageRes;
            switch(failcase) {
                // These four causes get a dialog that cannot be dismissed by cancelling; its
                // button returns to main, and updateResult then skips drawing the result.
                case DIAGNOSIS_ERR_PLACEMENT:
                case DIAGNOSIS_ERR_HEALTH_OVERHEAT:
                case DIAGNOSIS_ERR_HEALTH_COLD:
                case DIAGNOSIS_ERR_ABNORMAL_CRADLE_HEALTH:
                    if(failMessageRes != -1) {
                        new AlertDialog.Builder(getContext())
                                .setMessage(failMessageRes)
                                .setPositiveButton(R.string.ok, (dialog, id) -> {
                                    backToMain();
                                })
                                .setCancelable(false)
                                .setOnCancelListener(dialog -> {
                                    backToMain();
                                })
                                .show();
                    }
                    break;
                // A cable fault is not a popup case: its text goes into the fail notice, which
                // updateResult makes visible with the rest of the result.
                case DIAGNOSIS_ERR_ABNORMAL_CABLE:
                    if(failMessageRes != -1) {
                        String failMsg = getContext().getString(failMessageRes);
                        binding.failNotice.setText(failMsg);
                    }
                    break;
                default: break;
            }
        }
    }

    /**
     * Returns true only when the reply's testItem equals the current test item, ignoring case, but
     * still copies any result fields it finds. For example,
     * {"testItem":"x","testResult":{"testStatus":"NORMAL"}} sets isSuccess to true whatever x is,
     * and returns true only if x matches.
     */
    private boolean parseJasonResult(String process) {
        String testItem;
        boolean ret = false;

        try {
            JSONObject jsonObj = new JSONObject(process);

            if (jsonObj.has("testItem")) {
                testItem = jsonObj.get("testItem").toString();
                ret = testItem.equalsIgnoreCase(this.mCurrentRequestTestType.getTestItem());
            }
            if (jsonObj.has("testResult")) {
                jsonObj = (JSONObject) jsonObj.get("testResult");

                if (jsonObj.has("testStatus")) {
                    // Any status other than "normal", ignoring case, counts as failure; a missing
                    // testStatus leaves isSuccess false as reset by checkBuds.
                    this.isSuccess = jsonObj.get("testStatus").toString().equalsIgnoreCase("normal");
                }

                // The failure cause is read only for a failed test, so a passing reply never sets
                // error.
                if(jsonObj.has("testDetail") && !this.isSuccess) {
                    try {
                        // valueOf needs the exact constant name; an unknown name is logged and
                        // error keeps its earlier value.
                        this.error = FAILCASE.valueOf((String)jsonObj.get("testDetail")).ordinal();
                    } catch (IllegalArgumentException e) {
                        SCareLog.e(TAG, e.getMessage());
                    }
                }

                if (jsonObj.has("buds")) {
                    this.budsResult = (String) jsonObj.get("buds");
                }

                if (jsonObj.has("case")) {
                    this.caseResult = (String) jsonObj.get("case");
                }
            }
        } catch (JSONException e) {
            SCareLog.e(TAG, e.getMessage());
        }
        return ret;
    }

    @Override
    public boolean onBackPressed() {
        // Outside one-stop diagnosis this returns true at once without setting the flag or
        // stopping the animation.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }
        backKeyPressed = true;
        super.animationHelper.hideCheckAnimation();
        return false;
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
    }

    /**
     * Restores the fields written by saveDiagnosisResultDetail; a missing or non-numeric error
     * string is logged and error keeps its current value.
     */
    public void getSavedDetailResult() {
        HashMap<DiagnosisDetailResultType, String> loadMap = getDiagnosisDetailResult();
        String errorStr = loadMap.get(DiagnosisDetailResultType.BUDS_CABLE_CHARGING_ERROR);
        try {
            error = Integer.parseInt(errorStr);
        } catch (NumberFormatException e) {
            SCareLog.e(TAG, e.getMessage());
        }
        budsResult = loadMap.get(DiagnosisDetailResultType.BUDS_CABLE_CHARGING_BUDS_RESULT);
        caseResult = loadMap.get(DiagnosisDetailResultType.BUDS_CABLE_CHARGING_CASE_RESULT);
        SCareLog.i(TAG, "diagnosisDetailResultmap : / " +  error + " / " + budsResult + " / " + caseResult);
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> map = new HashMap<>();
        // The ordinal is stored as text, such as "4" for a cable fault, and read back with
        // Integer.parseInt.
        map.put(DiagnosisDetailResultType.BUDS_CABLE_CHARGING_ERROR, String.valueOf(error));
        map.put(DiagnosisDetailResultType.BUDS_CABLE_CHARGING_BUDS_RESULT, budsResult);
        map.put(DiagnosisDetailResultType.BUDS_CABLE_CHARGING_CASE_RESULT, caseResult);
        updateDetailResult(map);
    }

    private void updateResult(boolean isOk) {
        // Once back was pressed during one-stop diagnosis, late or restored results are dropped
        // without touching the view.
        if(backKeyPressed) {
            return;
        }
        updateFailMessage();
        // After a popup failure, error is set back to NONE and the result view is not drawn,
        // because the dialog already sends the user back to main.
        if(!this.isSuccess && isPopUoError()) {
            //ignore it, popup dialog before.
            this.error = FAILCASE.NONE.ordinal();
            return;
        }
        binding.readyMsg.setVisibility(View.GONE);
        binding.startButton.setVisibility(View.GONE);
        // isOk is the caller's verdict; the fail message and popup check above use the isSuccess
        // field instead.
        this.updateTestResultMessage(isOk ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        animationHelper.hideCheckAnimation();
        // In one-stop mode the check animation is restarted at once and control moves to the next
        // test without showing details here.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            animationHelper.startCheckAnimation(binding.checkingAnimation, binding.checking);
            goNextTest();
        } else {
            updateTestResult();
            binding.failNotice.setVisibility(isOk ? View.GONE : View.VISIBLE);
            binding.setTestResultSuccess(isOk);
            showRetryButtonClick(binding.retryBtn);
            // A pass offers only the related FAQ; a failure adds service centre, call, chat and
            // service-request actions.
            ArrayList<DiagnosisFunctionType> resultFunctionList = new ArrayList<>();
            if(isOk) {
                resultFunctionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
            } else {
                resultFunctionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
                resultFunctionList.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
                resultFunctionList.add(DiagnosisFunctionType.CALL_US);
                resultFunctionList.add(DiagnosisFunctionType.TEXT_CHAT);
                resultFunctionList.add(DiagnosisFunctionType.REQUEST_SERVICE);
            }
            this.setResultFunctionView(binding.resultFunctionLayout, resultFunctionList);
            binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
        }
    }

    private void updateTestResult() {

        binding.chargingResults.setVisibility(View.VISIBLE);

        // A part's line appears only for a real verdict; it counts as a pass only when the value
        // is exactly "normal", which is case-sensitive here unlike testStatus.
        if (budsResult != null && !budsResult.isEmpty() && !"unknown".equals(budsResult)) {
            CharSequence result = DiagnosisUtils.getResultText(R.string.diagnosis_buds_result, "normal".equals(budsResult), _context);
            binding.budsResult.setText(result);
            binding.budsResult.setVisibility(View.VISIBLE);
        }
        if(caseResult != null && !caseResult.isEmpty() && !"unknown".equals(caseResult)) {
            CharSequence result = DiagnosisUtils.getResultText(R.string.diagnosis_case_result, "normal".equals(caseResult), _context);
            binding.caseResult.setText(result);
            binding.caseResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True for exactly the four causes that updateFailMessage answers with a dialog; NONE and
     * cable faults give false.
     */
    private boolean isPopUoError() {
        return (this.error == FAILCASE.DIAGNOSIS_ERR_HEALTH_OVERHEAT.ordinal()
                || this.error == FAILCASE.DIAGNOSIS_ERR_HEALTH_COLD.ordinal()
                || this.error == FAILCASE.DIAGNOSIS_ERR_PLACEMENT.ordinal()
                || this.error == FAILCASE.DIAGNOSIS_ERR_ABNORMAL_CRADLE_HEALTH.ordinal());
    }
}
