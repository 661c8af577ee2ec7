/*
 * Runs the watch bezel check on a connected wearable and shows whether it passed or failed. When
 * onStart finds no saved result, checkWatch arms a timeout on a Handler, connects the plugin and
 * sends a REQUEST_TEST for this test item. The reply callback runs parseJasonResult, which fills
 * the isSuccess field, then cancels the timeout and hands the result to updateResult. A saved
 * result skips the request and goes straight to updateResult. onCreateDetailView creates the
 * binding, so it must run before onStart uses it.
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
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchBezelBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.wearable.WearableDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType;
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchBezelDiagnosis extends WearableDiagnosis {
    private static final String TAG = "WatchBezelDiagnosis";

    /**
     * Set only by parseJasonResult from a matching reply. It stays false, its default, or keeps an
     * earlier value when the reply has no testStatus.
     */
    private boolean isSuccess;
    DiagnosisViewDiagnosisDetailWatchBezelBinding binding;

    public WatchBezelDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_watch_bezel), R.raw.diagnosis_checking_bezel, DiagnosisType.WATCH_BEZEL, WearableRequestTestType.WATCH_BEZEL);
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        // Inflated without attaching, and the root is returned so the caller can place it.
        binding = DiagnosisViewDiagnosisDetailWatchBezelBinding.inflate(LayoutInflater.from(_context), parent, false);
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);
        animationHelper.animateIcon(binding.lineIcon);

        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        // A stored outcome is redrawn without contacting the watch. Otherwise state 0 marks the
        // test as running before the request goes out.
        if (isTested()) {
            updateResult(isSavedResultSuccess());
        } else {
            binding.setTestResult(0);
            checkWatch();
        }
    }

    private void checkWatch() {
        // If no matching reply arrives within mTestTimeoutMillis, the test is abandoned with an
        // error toast and a return to the main screen.
        mTimer = new Handler();
        mTimer.postDelayed(() -> {
            SCareLog.e(TAG, "TimeOut!!!");
            showConnectErrorToast();
            backToMain();
        }, mTestTimeoutMillis);

        initPluginConnectManager();

        String jsonRequestTestItem = WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem());
        // For replies about other test items or unparsable JSON, parseJasonResult returns false,
        // so they are ignored and the timeout stays armed.
        requestPluginApi(WearableApiType.REQUEST_TEST, jsonRequestTestItem, (responseData) -> {
            SCareLog.i(TAG, "response from service json: " + responseData);
            if (responseData != null) {
                if (parseJasonResult(responseData)) {
                    if (mTimer != null) {
                        // Cancels the pending timeout so backToMain does not fire after a result
                        // has been shown.
                        mTimer.removeCallbacksAndMessages(null);
                    }
                    updateResult(isSuccess);
                }
            }
        });
    }

    // Returns whether the response belongs to the requested test item.
    private boolean parseJasonResult(String resultData){
        boolean isRequestedTestItemReceived = false;
        try {
            JSONObject rootObject = new JSONObject(resultData);
            if (rootObject.has("testItem")){
                // The match ignores case, so a reply whose testItem differs only in letter case
                // still counts as this test.
                isRequestedTestItemReceived = rootObject.get("testItem").toString().equalsIgnoreCase(mCurrentRequestTestType.getTestItem());
            }

            if (isRequestedTestItemReceived && rootObject.has("testResult")){
                JSONObject testResult = (JSONObject) rootObject.get("testResult");
                if (testResult.has("testStatus")){
                    // Any status other than "normal", in any letter case, counts as a failure.
                    isSuccess = testResult.get("testStatus").toString().equalsIgnoreCase("normal");
                }
            }

        } catch (JSONException e) {
            // Malformed JSON throws while the object is built, before the flag can be set, so the
            // method returns false.
            SCareLog.e(TAG, e.getMessage());
        }
        return isRequestedTestItemReceived;
    }

    private void updateResult(boolean isSuccess) {
        // Uses the parameter rather than the field, so the restored path can show the saved
        // outcome. Test result state 1 means pass and 2 means fail.
        updateTestResultMessage(isSuccess ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        binding.setTestResult(isSuccess ? 1 : 2);

        binding.failNotice.setVisibility(isSuccess ? View.GONE : View.VISIBLE);

        binding.setTestResultSuccess(isSuccess);

        showRetryButtonClick(binding.retryBtn);

        ArrayList<DiagnosisFunctionType> functionTypes = new ArrayList<>();
        // A pass offers only the pass FAQ, while a fail adds the contact and service options.
        if (isSuccess) {
            functionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            functionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            functionTypes.add(DiagnosisFunctionType.CALL_US);
            functionTypes.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
            functionTypes.add(DiagnosisFunctionType.TEXT_CHAT);
            functionTypes.add(DiagnosisFunctionType.REQUEST_SERVICE);
        }
        setResultFunctionView(binding.resultFunctionLayout, functionTypes);
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void saveDiagnosisResultDetail() {

    }
    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {

    }
}
