/*
 * Runs the watch mobile network check from the phone side: it sends a test request for this test
 * item through the plugin API, arms a timeout on mTimer, and parses the JSON reply into isSuccess
 * and networkTypeString. updateResult then either moves on to the next test in a one-stop run, or
 * lays out the standalone result screen with notices, a retry button, function shortcuts and the
 * reported network mode. When the test was already run, onStart skips the request and rebuilds the
 * screen from the saved success flag and the saved network mode, which saveDiagnosisResultDetail
 * stores. onBackPressed in a one-stop run sets backKeyPressed, which makes any later updateResult
 * return without touching the view.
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
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchMobileNetworkBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.wearable.WearableDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType;
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchMobileNetworkDiagnosis extends WearableDiagnosis {
    private static final String TAG = "WatchMobileNetworkDiagnosis";

    /**
     * Set only by parseJasonResult when a matching reply has a testStatus; otherwise it keeps its
     * previous value, which starts as false.
     */
    private boolean isSuccess;
    /**
     * Once true, updateResult ignores results, so a reply that arrives after back was pressed in a
     * one-stop run leaves the screen unchanged.
     */
    private boolean backKeyPressed;
    /**
     * Network mode text from the reply or from the saved detail map; on success, null or "0" hides
     * the mode row.
     */
    private String networkTypeString;
    DiagnosisViewDiagnosisDetailWatchMobileNetworkBinding binding;

    public WatchMobileNetworkDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_mobile_network), R.raw.diagnosis_checking_mobile_network,
                DiagnosisType.WATCH_MOBILE_NETWORK, WearableRequestTestType.WATCH_MOBILE_NETWORK);
    }

    @Override
    public View onCreateDetailView(ViewGroup viewGroup) {

        binding = DiagnosisViewDiagnosisDetailWatchMobileNetworkBinding.inflate(LayoutInflater.from(_context), viewGroup, false);
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);

        animationHelper.startCheckAnimation(binding.checkingAnimation, binding.checking);
        animationHelper.animateIcon(binding.lineIcon);
        binding.titleText.setText(R.string.diagnosis_mobile_network);
        // Cleared for each new view so a back press from an earlier view does not block this run's
        // result.
        backKeyPressed = false;

        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // A finished test is not run again; the saved mode is loaded first because updateResult
        // reads networkTypeString when it shows a success.
        if (isTested()) {
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            checkWatch();
        }
    }

    private void checkWatch() {
        // A new Handler bound to the calling thread's looper; the timeout posted below fires
        // unless a matching reply cancels it.
        mTimer = new Handler();

        final Runnable showErrorToast = new Runnable() {
            @Override
            public void run() {
                SCareLog.e(TAG, "TimeOut!!!");
                showConnectErrorToast();
                backToMain();
            }
        };

        // If no accepted reply arrives within mTestTimeoutMillis, the user gets the connect error
        // toast and is sent back to the main screen.
        mTimer.postDelayed(showErrorToast, mTestTimeoutMillis);

        initPluginConnectManager();
        requestPluginApi(WearableApiType.REQUEST_TEST, WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem()), jsonResponse -> {
            SCareLog.i(TAG, "response from service json: " + jsonResponse);
            if (jsonResponse != null) {
                // Only a reply whose testItem matches this test stops the timer; a null,
                // mismatched or unparsable reply leaves the timeout armed.
                boolean result = parseJasonResult(jsonResponse);
                if (result) {
                    if (mTimer != null) {
                        // Passing null removes every pending callback on mTimer, including the
                        // timeout runnable.
                        mTimer.removeCallbacksAndMessages(null);
                    }
                    updateResult(isSuccess);
                }
            }
        });
    }

    /**
     * Returns true only when the reply's testItem equals this test's item, ignoring case, and
     * reads the result fields only then. Example: {"testItem":<this
     * item>,"testResult":{"testStatus":"NORMAL","networkMode":"LTE"}} returns true, sets isSuccess
     * to true and sets networkTypeString to "LTE". A string that is not valid JSON is logged and
     * yields false.
     */
    private boolean parseJasonResult(String jsonString) {
        boolean resultItem = false;
        try {
            JSONObject jsonResult = new JSONObject(jsonString);

            if (jsonResult.has("testItem")) {
                resultItem = jsonResult.get("testItem").toString().equalsIgnoreCase(mCurrentRequestTestType.getTestItem());
            }
            if (resultItem && jsonResult.has("testResult")) {
                JSONObject jResult = (JSONObject) jsonResult.get("testResult");
                if (jResult.has("testStatus")) {
                    isSuccess = jResult.get("testStatus").toString()
                            .equalsIgnoreCase("normal");
                }
                if (jResult.has("networkMode")) {
                    networkTypeString = (String) jResult.get("networkMode");
                }
            }

            return resultItem;

        } catch (JSONException e) {
            SCareLog.e(TAG, e.getMessage());
        }
        return resultItem;
    }

    @Override
    public boolean onBackPressed() {
        // Outside a one-stop run it returns true at once and leaves backKeyPressed unset.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }

        // Set before the dialog is shown so that any reply arriving afterwards is ignored by
        // updateResult.
        backKeyPressed = true;
        animationHelper.hideCheckAnimation();
        showSkipStopDialog();
        return false;
    }

    /**
     * Reads the mode that saveDiagnosisResultDetail stored under
     * WATCH_MOBILE_NETWORK_NETWORK_MODE; the cast expects the stored value to be a String.
     */
    public void getSavedDetailResult() {
        networkTypeString = (String) getDiagnosisDetailResult()
                .get(DiagnosisDetailResultType.WATCH_MOBILE_NETWORK_NETWORK_MODE);
        SCareLog.i(TAG, "diagnosisDetailResultmap : / " + networkTypeString);
    }

    /**
     * The parameter shadows the field; callers pass either the fresh parse result or the saved
     * success flag.
     */
    private void updateResult(boolean isSuccess) {

        if (backKeyPressed) {
            return;
        }

        updateTestResultMessage(isSuccess ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        animationHelper.hideCheckAnimation();

        // In a one-stop run only the checked animation plays before moving on; the notices and
        // shortcuts below belong to the standalone screen.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            animationHelper.animateChecked(binding.checkedAnimation, binding.checking);
            goNextTest();
        } else {
            binding.checking.setVisibility(View.GONE);
            binding.noticeLayout.setVisibility(View.VISIBLE);
            binding.failNotice.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
            binding.failNoticeAdded.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
            binding.successNotice.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
            // Made visible on success here, then hidden again below if no usable mode is known.
            binding.networkModeLayout.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
            showRetryButtonClick(binding.retryBtn);

            ArrayList<DiagnosisFunctionType> list = new ArrayList<>();

            if (isSuccess) {
                list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
            } else {
                list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
                list.add(DiagnosisFunctionType.CALL_US);
                list.add(DiagnosisFunctionType.ERROR_REPORTS);
                list.add(DiagnosisFunctionType.TEXT_CHAT);
            }

            setResultFunctionView(binding.resultFunctionLayout, list);
            binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);

            if (isSuccess) {
                // Example: networkTypeString "LTE" shows the row with the formatted mode, while
                // null or "0" hides it.
                if (networkTypeString == null || "0".equalsIgnoreCase(networkTypeString)) {
                    SCareLog.d(TAG, "network type couldn't load");
                    binding.networkModeLayout.setVisibility(View.GONE);
                } else {
                    binding.networkMode.setText(String.format(_context.getString(R.string.diagnosis_mobile_network_mode), networkTypeString));
                    binding.networkModeLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> resultItem = new HashMap<>();
        // networkTypeString may be null here when no reply carried a networkMode.
        resultItem.put(DiagnosisDetailResultType.WATCH_MOBILE_NETWORK_NETWORK_MODE, networkTypeString);
        updateDetailResult(resultItem);
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {

    }


}
