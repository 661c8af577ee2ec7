/*
 * Runs the watch speaker check with the same request, timeout and reply flow as the sensor check,
 * but keeps only the overall "testStatus" result. onStart either draws the saved overall result or
 * sets the view's result state to 0 and calls checkWatch. A matching reply cancels the timeout and
 * passes isSuccess to updateResult, which sets the state to 1 for pass or 2 for fail and then
 * either advances to the next test in one-stop mode or shows the retry button and help options.
 * Both save hooks are empty, so only the overall result survives.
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
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchSpeakerBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.wearable.WearableDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType;
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchSpeakerDiagnosis extends WearableDiagnosis {

    /**
     * Overall result from the latest matching reply's "testStatus"; false until a reply sets it,
     * and a reply without that field leaves it unchanged.
     */
    private boolean isSuccess;
    DiagnosisViewDiagnosisDetailWatchSpeakerBinding binding;
    /**
     * Set in one-stop mode by onBackPressed and reset per view; while true, updateResult ignores
     * any result.
     */
    private boolean backKeyPressed;

    public WatchSpeakerDiagnosis(Context context) {
        super(context,
                context.getString(R.string.diagnosis_speaker),
                R.raw.diagnosis_checking_speaker,
                DiagnosisType.WATCH_SPEAKER,
                WearableRequestTestType.WATCH_SPEAKER);
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {

        binding = DiagnosisViewDiagnosisDetailWatchSpeakerBinding.inflate(LayoutInflater.from(_context), parent, false);
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);
        animationHelper.animateIcon(binding.lineIcon);
        // Reset per view, so a back press on an earlier screen does not block this screen's
        // result.
        backKeyPressed = false;
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        if (isTested()) {
            updateResult(isSavedResultSuccess());
        } else {
            // State 0 marks the view before any result; updateResult later sets 1 for pass or 2
            // for fail.
            binding.setTestResult(0);
            checkWatch();
        }
    }

    /**
     * Empty: no per-item detail is stored, so a restore in onStart relies only on
     * isSavedResultSuccess.
     */
    @Override
    public void saveDiagnosisResultDetail() {

    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
    }

    private void checkWatch() {
        // Set a timer to stop request
        mTimer = new Handler();
        // Fires after mTestTimeoutMillis unless a matching reply removes it, showing a connection
        // error and returning to the main screen.
        mTimer.postDelayed(() -> {
            // Timeout to request
            SCareLog.e("WatchSpeakerDiagnosis", "TimeOut!!!");
            showConnectErrorToast();
            backToMain();
        }, mTestTimeoutMillis);

        initPluginConnectManager();
        requestPluginApi(WearableApiType.REQUEST_TEST,
                WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem()),
                response -> {
                    SCareLog.i("WatchSpeakerDiagnosis", "response from service json: " + response);

                    // A null or non-matching reply is only logged and leaves the timeout armed; a
                    // match removes every pending callback on the handler before the result is
                    // drawn.
                    if (response != null && parseJasonResult(response)) {
                        if(mTimer != null)
                            mTimer.removeCallbacksAndMessages(null);
                        updateResult(isSuccess);
                    }
                });
    }

    /**
     * Returns true only when "testItem" equals the current test item ignoring case, and only then
     * reads "testStatus", where "normal" in any case means success. A string that fails to parse
     * is logged and yields false.
     */
    private boolean parseJasonResult(String jsonString) {

        boolean ret = false;

        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            if (jsonObject.has("testItem")) {
                ret = (jsonObject.get("testItem").toString().equalsIgnoreCase(mCurrentRequestTestType.getTestItem()));
            }
            if (ret && jsonObject.has("testResult")) {

                JSONObject resultObject = (JSONObject) jsonObject.get("testResult");
                if (resultObject.has("testStatus")) {
                    isSuccess = resultObject.get("testStatus").toString().equalsIgnoreCase("normal");
                }
            }
        } catch (JSONException e) {
            SCareLog.e("WatchSpeakerDiagnosis", e.getMessage());
        }
        return ret;
    }

    @Override
    public boolean onBackPressed() {

        // Outside one-stop mode it returns true and leaves the flag unset; in one-stop mode the
        // flag makes results arriving while the skip/stop dialog is shown ignored, and false is
        // returned.
        if (!DiagnosisOneStop.startOneStopDiagnosis)
            return true;
        backKeyPressed = true;
        showSkipStopDialog();

        return false;
    }

    private void updateResult(final boolean isTestSuccess) {

        // A result arriving after back was pressed neither changes the view nor calls goNextTest.
        if ( backKeyPressed ) {
            return;
        }

        // In one-stop mode, the result message and the result state are set before moving on,
        // as in the sensor test.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            binding.setTestResult(isTestSuccess ? 1 : 2);
            updateTestResultMessage(isTestSuccess ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
            goNextTest();
            return;
        }

        showRetryButtonClick(binding.retryBtn);

        // A pass offers only the related FAQ; a fail adds call, service center, text chat and
        // service request in that order, which places call earlier than the sensor screen does.
        ArrayList<DiagnosisFunctionType> allResultFunctionTypes = new ArrayList<>();

        if (isTestSuccess) {
            binding.setTestResult(1);
            updateTestResultMessage(R.string.normal );
            allResultFunctionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            binding.setTestResult(2);
            updateTestResultMessage(R.string.diagnosis_need_to_inspection_btn );
            allResultFunctionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            allResultFunctionTypes.add(DiagnosisFunctionType.CALL_US);
            allResultFunctionTypes.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
            allResultFunctionTypes.add(DiagnosisFunctionType.TEXT_CHAT);
            allResultFunctionTypes.add(DiagnosisFunctionType.REQUEST_SERVICE);
        }

        setResultFunctionView(binding.resultFunctionLayout, allResultFunctionTypes);
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }
}
