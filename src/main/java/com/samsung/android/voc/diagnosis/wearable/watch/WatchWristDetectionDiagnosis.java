/*
 * Runs the watch wrist detection check and shows its pass or fail state. onStart either shows a
 * stored result or sets the neutral state and calls checkWatch. checkWatch arms a timeout on
 * mTimer and sends a test request for the current test item. When a reply names that item, it
 * cancels the timeout and passes the parsed status to updateResult. The binding's test result
 * takes 0 before a reply and 1 or 2 afterwards. No detail values are stored.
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
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchDetectionBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.wearable.WearableDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType;
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchWristDetectionDiagnosis extends WearableDiagnosis {
    DiagnosisViewDiagnosisDetailWatchDetectionBinding binding;

    final static String TAG = "WatchWearDetectionDiagnosis";

    private boolean backKeyPressed;
    /**
     * Set only from a matching reply's testStatus, compared with "normal" ignoring case. It stays
     * false when no status arrives.
     */
    private boolean isSuccess;

    public WatchWristDetectionDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_watch_wrist_detection),
                R.raw.diagnosis_checking_wearing_detection_watch, DiagnosisType.WATCH_WRIST_DETECTION, WearableRequestTestType.WATCH_WRIST_DETECTION);
    }

    @Override
    public View onCreateDetailView(ViewGroup container) {
        binding = DiagnosisViewDiagnosisDetailWatchDetectionBinding.inflate(LayoutInflater.from(_context), container, false);
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);
        animationHelper.animateIcon(binding.lineIcon);
        binding.titleText.setText(R.string.diagnosis_watch_wrist_detection);
        // Reset for each new detail view, because updateResult is skipped while this flag is set.
        backKeyPressed = false;
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        if (isTested()) {
            updateResult(isSavedResultSuccess());
        } else {
            // 0 is the waiting state. updateResult replaces it with 1 on a pass or 2 on a failure.
            binding.setTestResult(0);
            checkWatch();
        }
    }

    private void checkWatch() {
        // Give up and return to the main screen if the watch does not answer in time
        mTimer = new Handler();
        mTimer.postDelayed(new Runnable() {
            @Override
            public void run() {
                SCareLog.e(TAG, "TimeOut!!!");
                showConnectErrorToast();
                backToMain();
            }
        }, mTestTimeoutMillis);

        initPluginConnectManager();

        // Replies that are null or for another test item leave the timeout pending. Only a
        // matching reply clears the handler's callbacks and shows the result.
        requestPluginApi(WearableApiType.REQUEST_TEST, WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem()), response -> {
            SCareLog.i(TAG, "response from service json: " + response);
            if (response == null)
                return;

            if (parseJasonResult(response)) {
                if (mTimer != null)
                    mTimer.removeCallbacksAndMessages(null);
                updateResult(isSuccess);
            }

        });
    }

    /**
     * Returns true only when "testItem" matches the requested item ignoring case. Invalid JSON is
     * logged and gives false, so the caller keeps waiting.
     */
    private boolean parseJasonResult(String response) {
        JSONObject jsonObject;
        boolean match = false;
        try {
            jsonObject = new JSONObject(response);
            if (jsonObject.has("testItem")) {
                match = jsonObject.get("testItem").toString().equalsIgnoreCase(mCurrentRequestTestType.getTestItem());
            }
            if (match && jsonObject.has("testResult")) {
                JSONObject testResult = (JSONObject) jsonObject.get("testResult");
                if (testResult.has("testStatus")) {
                    isSuccess = testResult.get("testStatus").toString().equalsIgnoreCase("normal");
                }
            }
        } catch (JSONException e) {
            SCareLog.e(TAG, e.getMessage());
        }
        return match;
    }

    @Override
    public boolean onBackPressed() {
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }
        // In one-stop mode the flag stops a late reply from drawing its result behind the
        // skip/stop dialog.
        backKeyPressed = true;
        showSkipStopDialog();
        return false;
    }


    private void updateResult(boolean success) {
        if (backKeyPressed) {
            return;
        }

        updateTestResultMessage(success ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        // Set before the mode check, so the pass or fail state is drawn in one-stop mode as well.
        binding.setTestResult(success ? 1/*PASS*/ : 2/*FAIL*/);

        boolean isAuto = DiagnosisOneStop.startOneStopDiagnosis;
        if (isAuto) {
            goNextTest();
            return;
        }
        // Only a fail notice exists here: it is hidden on a pass and shown on a failure.
        binding.failNotice.setVisibility(success ? View.GONE : View.VISIBLE);
        binding.setTestResultSuccess(success);
        showRetryButtonClick(binding.retryBtn);

        ArrayList<DiagnosisFunctionType> diagnosisUtilTypes = new ArrayList<>();

        // A pass offers only the passing FAQ. A failure offers the failing FAQ, then error
        // reports, contact and chat.
        if (success) {
            diagnosisUtilTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            diagnosisUtilTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            diagnosisUtilTypes.add(DiagnosisFunctionType.ERROR_REPORTS);
            diagnosisUtilTypes.add(DiagnosisFunctionType.CALL_US);
            diagnosisUtilTypes.add(DiagnosisFunctionType.TEXT_CHAT);
        }

        setResultFunctionView(binding.resultFunctionLayout, diagnosisUtilTypes);
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle savedInstanceState) {

    }

    /**
     * Only the pass/fail outcome is produced, so there is no detail to save.
     */
    @Override
    public void saveDiagnosisResultDetail() {

    }
}
