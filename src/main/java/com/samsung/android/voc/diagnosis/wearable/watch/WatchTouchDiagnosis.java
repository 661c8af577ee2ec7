/*
 * Runs the watch touch-screen check by asking the connected watch to run the test through the
 * plugin API, then shows a pass or fail result view. onCreateDetailView creates the binding that
 * onStart and updateResult write to, so it must have run before either of them. onStart either
 * replays a saved result or calls checkWatch. checkWatch arms a timeout and sends the request. Its
 * response callback uses parseJasonResult, which sets the isSuccess field as a side effect. The
 * callback cancels the timeout and shows the result only when the response names the requested
 * test item; otherwise the timeout shows an error toast and returns to the main screen.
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
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchTouchBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.wearable.WearableDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType;
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchTouchDiagnosis extends WearableDiagnosis {

    private static final String TAG = "WatchTouchDiagnosis";
    private static final String JSON_KEY_TEST_ITEM = "testItem";
    private static final String JSON_KEY_TEST_RESULT = "testResult";
    private static final String JSON_KEY_TEST_STATUS = "testStatus";
    private static final String TEST_STATUS_NORMAL = "normal";

    DiagnosisViewDiagnosisDetailWatchTouchBinding binding;
    /**
     * Written only when a response carries testResult.testStatus, so it otherwise keeps its
     * previous value (false on a new instance).
     */
    private boolean isSuccess;

    public WatchTouchDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_touch_screen), R.raw.diagnosis_checking_touch_screen,
                DiagnosisType.WATCH_TOUCH, WearableRequestTestType.WATCH_TOUCH_SCREEN);
    }

    @Override
    public View onCreateDetailView(ViewGroup container) {

        DiagnosisViewDiagnosisDetailWatchTouchBinding binding =
                DiagnosisViewDiagnosisDetailWatchTouchBinding.inflate(LayoutInflater.from(_context), container, false);
        // Kept in the field because onStart and updateResult run later and need the same views.
        this.binding = binding;

        // Hands the status text view to the base class, which fills it through
        // updateTestResultMessage.
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);
        animationHelper.animateIcon(binding.lineIcon);
        binding.titleText.setText(R.string.diagnosis_touch_screen);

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

        // A stored result is shown again without contacting the watch.
        if (isTested) {
            updateResult(isSavedResultSuccess());

        } else {
            // 0 marks the pending state; updateResult later replaces it with 1 (pass) or 2 (fail).
            binding.setTestResult(0);
            checkWatch();
        }
    }

    private void checkWatch() {
        // A no-argument Handler posts to the current thread's Looper, so checkWatch must run on a
        // thread that has one, normally the UI thread.
        mTimer = new Handler();
        mTimer.postDelayed(() -> {
            SCareLog.e(TAG, "TimeOut!!!");
            showConnectErrorToast();

            backToMain();
        }, mTestTimeoutMillis);

        // The plugin connection is set up before the request is sent.
        initPluginConnectManager();
        requestPluginApi(WearableApiType.REQUEST_TEST, WearableDiagnosisUtil.makeJsonRequestTestItem(
                mCurrentRequestTestType.getTestItem()), s -> {
            SCareLog.i(TAG, "response from service json: " + s);
            // A null, malformed or mismatched response is ignored and leaves the timer running, so
            // the run then ends through the timeout path.
            if (s != null && parseJasonResult(s)) {
                if (mTimer != null) {
                    // Passing null removes every pending callback on this Handler, which here is
                    // only the timeout.
                    mTimer.removeCallbacksAndMessages(null);
                }

                updateResult(isSuccess);
            }
        });
    }

    /**
     * Returns true only when testItem matches the requested item, ignoring case; isSuccess is set
     * as a side effect. For example, {"testItem":<requested
     * item>,"testResult":{"testStatus":"Normal"}} returns true and sets isSuccess to true.
     * Malformed JSON is logged and returns false.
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
                    // Any status other than "normal", in any letter case, counts as a failure.
                    isSuccess = testStatus.equalsIgnoreCase(TEST_STATUS_NORMAL);
                }
            }
        } catch (JSONException e) {
            SCareLog.e(TAG, e.getMessage());
        }

        return validCheck;
    }

    /**
     * Maps the outcome to a status string, a list of follow-up actions and the result-view state.
     * On failure it offers the FAQ, chat, call, service-center and service-request actions.
     */
    private void updateResult(boolean isSuccess) {

        int testResultString;

        final ArrayList<DiagnosisFunctionType> functionTypeList;
        functionTypeList = new ArrayList<>(3);

        int failMessageStringId;

        if (isSuccess) {
            testResultString = R.string.normal;

            functionTypeList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
            // Both branches set the same message; on success the notice is hidden anyway.
            failMessageStringId = R.string.diagnosis_watch_touch_screen_fail;

        } else {
            testResultString = R.string.diagnosis_need_to_inspection_btn;

            functionTypeList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            functionTypeList.add(DiagnosisFunctionType.TEXT_CHAT);
            functionTypeList.add(DiagnosisFunctionType.CALL_US);
            functionTypeList.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
            functionTypeList.add(DiagnosisFunctionType.REQUEST_SERVICE);

            failMessageStringId = R.string.diagnosis_watch_touch_screen_fail;
        }

        updateTestResultMessage(testResultString);

        // 1 means pass and 2 means fail; 0 is the pending state set in onStart.
        binding.setTestResult(isSuccess ? 1 : 2);
        binding.failNotice.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        binding.failNotice.setText(failMessageStringId);

        binding.setTestResultSuccess(isSuccess);
        showRetryButtonClick(binding.retryBtn);

        setResultFunctionView(binding.resultFunctionLayout, functionTypeList);
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Nothing beyond the base pass/fail state is stored, so a replay relies only on
     * isSavedResultSuccess.
     */
    @Override
    public void saveDiagnosisResultDetail() {
        // do not need save DiagnosisResult Detail
    }
}
