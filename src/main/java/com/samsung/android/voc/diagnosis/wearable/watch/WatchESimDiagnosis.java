/*
 * Runs the watch eSIM check and shows its result. On start it either restores a saved result or
 * asks the watch, through the plugin API, to run the test, with a timeout that returns to the main
 * screen. A matching JSON reply fills the success flag and the eSIM fields, which updateResult
 * turns into the result message, the number and provider rows, a fail notice and a set of help
 * buttons. The same fields are written by saveDiagnosisResultDetail and read back by
 * getSavedDetailResult, so a fresh run and a restored one go through the same display path. In
 * one-stop mode the detail rows are skipped and the next test starts.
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
import com.samsung.android.voc.diagnosis.common.DiagnosisAppFailType;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailSimCardBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.wearable.WearableDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType;
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchESimDiagnosis extends WearableDiagnosis {

    private static final String TAG = "WatchESimDiagnosis";
    /**
     * Captured when this class is first initialised. updateResult writes it back into the shared
     * enum field before choosing a fail branch, so a fail type set by an earlier failed run does
     * not carry over.
     */
    private static final DiagnosisAppFailType DEFAULT_FAIL_TYPE = DiagnosisType.WATCH_E_SIM.diagnosisAppFailType;
    /**
     * Set only from the reply's testStatus; true when it equals "normal", ignoring case.
     */
    private boolean isSuccess;
    private String _phoneNumber;
    private String _provider;
    private String _simState;
    private String _profileExist;
    private String _mobilePlanSetting;
    /**
     * Set by onBackPressed in one-stop mode. While it is true, updateResult does nothing, so a
     * reply that arrives after the skip/stop dialog opens cannot change the screen. It is reset
     * when the detail view is created.
     */
    private boolean backKeyPressed;
    DiagnosisViewDiagnosisDetailSimCardBinding binding;

    public WatchESimDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_watch_esim),
                R.raw.diagnosis_checking_esim, DiagnosisType.WATCH_E_SIM, WearableRequestTestType.WATCH_E_SIM);
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        binding = DiagnosisViewDiagnosisDetailSimCardBinding.inflate(LayoutInflater.from(_context), parent, false);
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);
        animationHelper.startCheckAnimation(binding.checkingAnimation, binding.checking);
        animationHelper.animateIcon(binding.lineIcon);
        binding.titleText.setText(R.string.diagnosis_watch_esim);
        backKeyPressed = false;
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // Clears the number and provider so rows from a previous run are not reused; a restore or
        // a reply sets them again.
        _phoneNumber = null;
        _provider = null;
        // A saved result skips the watch request entirely and redraws from the stored detail map.
        if (isTested()) {
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            checkWatch();
        }
    }

    private void checkWatch() {
        // The timeout is armed before the request. A reply that never comes, comes as null, or
        // names another test item still ends in the connect-error toast and a return to the main
        // screen.
        mTimer = new Handler();
        mTimer.postDelayed(new Runnable() {
            public void run() {
                SCareLog.e(TAG, "TimeOut!!!");
                showConnectErrorToast();
                backToMain();
            }
        }, mTestTimeoutMillis);
        initPluginConnectManager();
        requestPluginApi(WearableApiType.REQUEST_TEST, WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem()), response -> {
            SCareLog.i(TAG, "response from service json: " + response);
            if (response != null) {
                if (parseJasonResult(response)) {
                    if (mTimer != null) {
                        // Clears every pending message on this handler, which cancels the timeout
                        // runnable before the result is drawn.
                        mTimer.removeCallbacksAndMessages(null);
                    }
                    updateResult(isSuccess);
                }
            }
        });
    }

    /**
     * Returns true only when testItem equals the requested test item, ignoring case, and only then
     * are the testResult fields read. Keys that are absent leave the earlier field values
     * untouched. A JSONException is logged and the method returns whatever match state it had
     * reached; if the text could not be parsed at all, that state is false.
     */
    private boolean parseJasonResult(String json) {
        boolean isGetResponse = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("testItem")) {
                isGetResponse = jsonObject.get("testItem").toString().equalsIgnoreCase(mCurrentRequestTestType.getTestItem());
            }

            if (isGetResponse && jsonObject.has("testResult")) {
                JSONObject jsonObjectTestResult = (JSONObject) jsonObject.get("testResult");
                if (jsonObjectTestResult.has("testStatus")) {
                    // Example: a testResult with testStatus "Normal" sets isSuccess to true; any
                    // other status sets it to false.
                    isSuccess = jsonObjectTestResult.get("testStatus").toString().equalsIgnoreCase("normal");
                }
                if (jsonObjectTestResult.has("number")) {
                    _phoneNumber = (String) jsonObjectTestResult.get("number");
                }
                if (jsonObjectTestResult.has("serviceProvider")) {
                    _provider = (String) jsonObjectTestResult.get("serviceProvider");
                }
                if (jsonObjectTestResult.has("simState")) {
                    _simState = (String) jsonObjectTestResult.get("simState");
                }
                if (jsonObjectTestResult.has("profileExist")) {
                    _profileExist = (String) jsonObjectTestResult.get("profileExist");
                }
                if (jsonObjectTestResult.has("mobilePlanSetting")) {
                    _mobilePlanSetting = (String) jsonObjectTestResult.get("mobilePlanSetting");
                }
            }
        } catch (JSONException ex) {
            SCareLog.e(TAG, ex.getMessage());
        }
        return isGetResponse;
    }

    @Override
    public boolean onBackPressed() {
        // Outside one-stop mode it returns true at once and leaves the running test alone. Inside
        // it, it blocks the result update, hides the checking animation, shows the skip/stop
        // dialog and returns false.
        if(!DiagnosisOneStop.startOneStopDiagnosis) return true;
        backKeyPressed = true;
        animationHelper.hideCheckAnimation();
        showSkipStopDialog();
        return false;
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
    }

    public void getSavedDetailResult() {
        // Missing keys come back as null. Values saved by saveDiagnosisResultDetail are empty
        // strings instead of null, and the display and fail checks treat those as not set.
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultmap = getDiagnosisDetailResult();
        _phoneNumber = diagnosisDetailResultmap.get(DiagnosisDetailResultType.WATCH_SIM_CARD_NUMBER);
        _provider = diagnosisDetailResultmap.get(DiagnosisDetailResultType.WATCH_SIM_CARD_SERVICE_PROVIDER);
        _simState = diagnosisDetailResultmap.get(DiagnosisDetailResultType.WATCH_SIM_CARD_SIM_STATE);
        _profileExist = diagnosisDetailResultmap.get(DiagnosisDetailResultType.WATCH_SIM_CARD_PROFILE_EXIST);
        _mobilePlanSetting = diagnosisDetailResultmap.get(DiagnosisDetailResultType.WATCH_SIM_CARD_MOBILE_PLAN_SETTING);
        SCareLog.i(TAG, "diagnosisDetailResultmap : / " + _phoneNumber + "/ " + _provider + "/ " + _simState + "/ " + _profileExist + "/ " + _mobilePlanSetting);
    }

    private void updateResult(boolean isTestResult) {
        if(backKeyPressed) return;
        updateTestResultMessage(isTestResult ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        animationHelper.hideCheckAnimation();
        // In one-stop mode only the message and the checked animation are shown before moving to
        // the next test; the number, provider, fail notice and buttons below are not set.
        if(DiagnosisOneStop.startOneStopDiagnosis) {
            animationHelper.animateChecked(binding.checkedAnimation, binding.checking);
            goNextTest();
            return;
        }
        // A non-blank number is written into its row, but the row is shown only on success. A
        // blank or null number leaves the row as the layout set it.
        if (_phoneNumber != null && !_phoneNumber.trim().equals("")) {
            binding.numberText.setText(_phoneNumber);
            binding.numberLayout.setVisibility(isTestResult ? View.VISIBLE : View.GONE);
        }
        // Provider text containing "Searching" is skipped the same way as a blank one, so a
        // provider still being searched for is never shown.
        if (_provider != null && !_provider.trim().equals("") && !_provider.contains("Searching")) {
            binding.providerText.setText(_provider);
            binding.providerLayout.setVisibility(isTestResult ? View.VISIBLE : View.GONE);
        }

        String failNoticeText = "";
        ArrayList<DiagnosisFunctionType> failButtonItems = new ArrayList<>();
        if (isTestResult == true) {            //NORMAL CASE
            failButtonItems.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            DiagnosisType.WATCH_E_SIM.diagnosisAppFailType = DEFAULT_FAIL_TYPE;
            // The branches are checked in order and the first match wins. For example, simState
            // "absent" together with profileExist "false" shows the hardware notice and keeps the
            // default fail type, not WEARABLE_E_SIM_FAIL_2.
            if ("absent".equalsIgnoreCase(_simState)) {
                failNoticeText = _context.getString(R.string.diagnosis_watch_esim_fail_notice_hw);
                SCareLog.i(TAG, "H/W failure case");
                failButtonItems.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
                failButtonItems.add(DiagnosisFunctionType.CALL_US);
                failButtonItems.add(DiagnosisFunctionType.TEXT_CHAT);
                failButtonItems.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
                failButtonItems.add(DiagnosisFunctionType.REQUEST_SERVICE);
            } else if ("false".equalsIgnoreCase(_profileExist)) {//Profile not exist case
                failNoticeText = _context.getString(R.string.diagnosis_watch_esim_fail_notice_profile);
                SCareLog.i(TAG, "Fail_Profile not exist case");
                failButtonItems.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_ESIM_FAIL2);
                failButtonItems.add(DiagnosisFunctionType.ERROR_REPORTS);
                // This writes a shared enum field. It is reset to its default before the branches;
                // only this branch and the plan-off branch change it.
                DiagnosisType.WATCH_E_SIM.diagnosisAppFailType= DiagnosisAppFailType.WEARABLE_E_SIM_FAIL_2;
            } else if ("off".equalsIgnoreCase(_mobilePlanSetting)) {       //Results_Fail
                failNoticeText = _context.getString(R.string.diagnosis_watch_esim_fail_notice);
                SCareLog.i(TAG, "Results_Fail");
                failButtonItems.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_ESIM_FAIL3);
                failButtonItems.add(DiagnosisFunctionType.ERROR_REPORTS);
                DiagnosisType.WATCH_E_SIM.diagnosisAppFailType= DiagnosisAppFailType.WEARABLE_E_SIM_FAIL_3;
            } else { //Abnormal case
                // Any other failure, including one where all three fields are empty or null, gets
                // the same hardware notice and buttons as the absent-SIM branch.
                failNoticeText = _context.getString(R.string.diagnosis_watch_esim_fail_notice_hw);
                SCareLog.i(TAG, "Abnormal case");
                failButtonItems.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
                failButtonItems.add(DiagnosisFunctionType.CALL_US);
                failButtonItems.add(DiagnosisFunctionType.TEXT_CHAT);
                failButtonItems.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
                failButtonItems.add(DiagnosisFunctionType.REQUEST_SERVICE);
            }
        }

        binding.checking.setVisibility(View.GONE);

        String notice = _context.getString(R.string.diagnosis_watch_try_again_restart);
        // The restart hint always leads the notice. On success the branch text is empty and the
        // notice is hidden anyway.
        binding.failNotice.setText(notice + "\n\n" + failNoticeText);
        binding.failNotice.setVisibility(isTestResult ? View.GONE : View.VISIBLE);
        binding.setTestResultSuccess(isTestResult);
        showRetryButtonClick(binding.retryBtn);

        setResultFunctionView(binding.resultFunctionLayout, failButtonItems);
        // Shown in both outcomes; on success it carries only the FAQ pass button.
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // Nulls are stored as empty strings, so getSavedDetailResult restores "" rather than null
        // for fields the reply never sent.
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultMap = new HashMap<>();
        diagnosisDetailResultMap.put(DiagnosisDetailResultType.WATCH_SIM_CARD_NUMBER, _phoneNumber == null ? "" : _phoneNumber);
        diagnosisDetailResultMap.put(DiagnosisDetailResultType.WATCH_SIM_CARD_SERVICE_PROVIDER, _provider == null ? "" : _provider);
        diagnosisDetailResultMap.put(DiagnosisDetailResultType.WATCH_SIM_CARD_SIM_STATE, _simState == null ? "" : _simState);
        diagnosisDetailResultMap.put(DiagnosisDetailResultType.WATCH_SIM_CARD_PROFILE_EXIST, _profileExist == null ? "" : _profileExist);
        diagnosisDetailResultMap.put(DiagnosisDetailResultType.WATCH_SIM_CARD_MOBILE_PLAN_SETTING, _mobilePlanSetting == null ? "" : _mobilePlanSetting);
        updateDetailResult(diagnosisDetailResultMap);
    }
}
