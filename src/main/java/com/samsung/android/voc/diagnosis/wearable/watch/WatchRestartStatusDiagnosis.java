/*
 * Checks how long the watch has gone without a restart and shows the outcome. A live check arms a
 * timeout and sends a REQUEST_TEST for the restart-status item. parseJasonResult then takes
 * isSuccess from testStatus and the day count from restartOverDays. A replayed check reads the day
 * count back from the saved detail result instead. updateResult renders both paths; in a
 * standalone run it builds the failure text from days. saveDiagnosisResultDetail stores days so
 * that a later replay can show the same text.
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
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailRestartBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.wearable.WearableDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType;
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchRestartStatusDiagnosis extends WearableDiagnosis {
    private static final String TAG = "WatchRestartStatusDiagnosis";
    DiagnosisViewDiagnosisDetailRestartBinding binding;
    private boolean backKeyPressed;
    private boolean isSuccess;
    /**
     * Day count reported by the watch. A value of 0 means no count is known, and the count
     * sentence is then left out of the failure text.
     */
    private int days;

    public WatchRestartStatusDiagnosis(Context context) {
        super(context,
                context.getString(R.string.diagnosis_restart),
                R.raw.diagnosis_checking_reboot,
                DiagnosisType.WATCH_RESTART_STATUS,
                WearableRequestTestType.WATCH_POWER_RESTART_STATUS);
    }

    @Override
    public View onCreateDetailView(ViewGroup mContainer) {
        binding = DiagnosisViewDiagnosisDetailRestartBinding.inflate(LayoutInflater.from(_context),
                mContainer, false);
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);

        animationHelper.startCheckAnimation(binding.checkingAnimation, binding.checking);
        animationHelper.animateIcon(binding.lineIcon);
        binding.titleText.setText(R.string.diagnosis_restart);

        backKeyPressed = false;
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // Cleared on every start so that a count from an earlier run cannot carry into this one.
        days = 0;
        if (isTested()) {
            // Must run before updateResult, which reads days to build the failure text.
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            checkWatch();
        }
    }

    private void checkWatch() {
        // If no matching response arrives within mTestTimeoutMillis, the user gets a
        // connection-error toast and is sent back to the main screen.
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
        requestPluginApi(WearableApiType.REQUEST_TEST,
                WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem()),
                (json) -> {
                    SCareLog.i(TAG, "response from service json: " + json);
                    if (json == null) {
                        return;
                    }

                    // Only a response naming this test item cancels the timeout (null clears every
                    // callback on the Handler) and renders the result; other responses are
                    // ignored.
                    if (parseJasonResult(json)) {
                        if (mTimer != null) {
                            mTimer.removeCallbacksAndMessages(null);
                        }
                        updateResult(isSuccess);
                    }
                });
    }

    private boolean parseJasonResult(String jsonString) {
        boolean packageRet = false;
        try {
            JSONObject jasonObject = new JSONObject(jsonString);

            if (jasonObject.has("testItem")) {
                packageRet = jasonObject.get("testItem").toString().equalsIgnoreCase(mCurrentRequestTestType.getTestItem());
            }

            if (packageRet && jasonObject.has("testResult")) {
                final JSONObject resultJasonObject = (JSONObject) jasonObject.get("testResult");

                if (resultJasonObject.has("testStatus")) {

                    isSuccess =
                            resultJasonObject.get("testStatus").toString().equalsIgnoreCase("normal");
                }

                // Read only after the item has matched. For example, "12" sets days to 12; a value
                // that does not parse is logged, and days keeps its previous value.
                if (resultJasonObject.has("restartOverDays")) {
                    String restartOverDays = (String) resultJasonObject.get("restartOverDays");
                    try {
                        days = Integer.parseInt(restartOverDays);
                    } catch (NumberFormatException e) {
                        SCareLog.e(TAG, e.getMessage());
                    }
                }
            }
        } catch (JSONException e) {
            SCareLog.e(TAG, e.getMessage());
        }
        return packageRet;
    }

    @Override
    public boolean onBackPressed() {
        // Outside a one-stop run this returns true and changes nothing. Inside one, the flag stops
        // a later result from rendering or advancing while the skip/stop dialog is showing.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }
        backKeyPressed = true;
        animationHelper.hideCheckAnimation();
        showSkipStopDialog();
        return false;
    }

    public void getSavedDetailResult() {
        // Reads the value written by saveDiagnosisResultDetail. A value that is not a number, such
        // as the empty string saved for zero days, is logged, and days stays 0.
        final String data = (String) getDiagnosisDetailResult().get(DiagnosisDetailResultType.WATCH_RESTART_STATE_DAYS);
        try {
            this.days = Integer.parseInt(data);
        } catch (NumberFormatException e) {
            SCareLog.e(TAG, e.getMessage());
        }
        SCareLog.i(TAG, "diagnosisDetailResultmap : / " + days);
    }

    private void updateResult(boolean result) {
        // After a back press in a one-stop run, nothing is rendered and goNextTest is not called.
        if (backKeyPressed) {
            return;
        }

        updateTestResultMessage(result ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        animationHelper.hideCheckAnimation();
        // In a one-stop run the result only plays the checked animation and moves on to the next
        // test.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            animationHelper.animateChecked(binding.checkedAnimation, binding.checking);
            goNextTest();
        } else {
            binding.checking.setVisibility(View.GONE);
            // On success, the two restart-success notices show and failNotice hides; on failure,
            // the reverse applies.
            binding.noticeLayout.setVisibility(View.VISIBLE);
            binding.notice.setText(R.string.diagnosis_watch_restart_success);
            binding.notice.setVisibility(result ? View.VISIBLE : View.GONE);
            binding.noticeAdded.setText(R.string.diagnosis_watch_restart_success_added);
            binding.noticeAdded.setVisibility(result ? View.VISIBLE : View.GONE);

            // For example, days 3 gives the plural string for quantity 3 with 3 filled in,
            // followed by a newline and the general notice. With days 0, the text starts directly
            // with that newline.
            String failNotice = days == 0
                    ? ""
                    : _context.getResources().getQuantityString(R.plurals.diagnosis_watch_restart_status_fail, days, days);

            failNotice += "\n" + _context.getResources().getString(R.string.diagnosis_watch_restart_status_fail_notice);

            binding.failNotice.setText(failNotice);
            binding.failNotice.setVisibility(result ? View.GONE : View.VISIBLE);
            showRetryButtonClick(binding.retryBtn);
            ArrayList<DiagnosisFunctionType> functionList = new ArrayList<>();
            functionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            // Only the related-FAQ action is offered, and only when the check fails.
            setResultFunctionView(binding.resultFunctionLayout, functionList);
            binding.resultFunctionLayout.getRoot().setVisibility(result ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> resultMap = new HashMap<>();
        // Zero is saved as an empty string, which getSavedDetailResult turns back into 0 through
        // its parse-failure path.
        resultMap.put(DiagnosisDetailResultType.WATCH_RESTART_STATE_DAYS, days == 0 ? "" : String.valueOf(this.days));
        updateDetailResult(resultMap);
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
    }
}
