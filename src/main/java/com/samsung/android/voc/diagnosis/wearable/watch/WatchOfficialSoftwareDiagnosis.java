/*
 * Runs the watch's certified-software check and shows its outcome. onStart either replays a saved
 * result or starts a live check. checkWatch arms a timeout on a Handler and sends a REQUEST_TEST
 * for this test's item through the plugin connection. The response callback hands the JSON to
 * parseJasonResult, which sets isSuccess. When the response names this test, the timeout is
 * cancelled and updateResult renders the result, unless backKeyPressed records a back press made
 * during a one-stop run.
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
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailSoftwareCheckBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.wearable.WearableDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType;
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchOfficialSoftwareDiagnosis extends WearableDiagnosis {
    private static final String TAG = "WatchOfficialSoftwareDiagnosis";
    /**
     * Created in onCreateDetailView; updateResult dereferences its views, so a result is only
     * rendered correctly after that view exists.
     */
    DiagnosisViewDiagnosisDetailSoftwareCheckBinding binding;
    private boolean backKeyPressed;
    /**
     * Defaults to false and changes only when a matching response carries testStatus; only
     * "normal", in any letter case, makes it true.
     */
    private boolean isSuccess;

    public WatchOfficialSoftwareDiagnosis(Context context) {
        super(context,
                context.getString(R.string.diagnosis_software_check),
                R.raw.diagnosis_checking_certified_software,
                DiagnosisType.WATCH_OFFICIAL_SOFTWARE,
                WearableRequestTestType.WATCH_OFFICIAL_SOFTWARE);
    }

    @Override
    public View onCreateDetailView(ViewGroup mContainer) {
        binding = DiagnosisViewDiagnosisDetailSoftwareCheckBinding.inflate(LayoutInflater.from(_context),
                mContainer, false);
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);

        animationHelper.startCheckAnimation(binding.checkingAnimation, binding.checking);
        animationHelper.animateIcon(binding.lineIcon);
        binding.titleText.setText(R.string.diagnosis_software_check);

        // Reset with each new detail view, so a back press recorded for an earlier view does not
        // suppress this view's result.
        backKeyPressed = false;
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // A test that has already run shows its saved pass or fail without contacting the watch
        // again.
        if (isTested()) {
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

        // The plugin connection is initialised before the request is sent through it.
        initPluginConnectManager();
        requestPluginApi(WearableApiType.REQUEST_TEST,
                WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem()),
                (json) -> {
                    SCareLog.i(TAG, "response from service json: " + json);
                    // A null response is ignored, and the timeout stays armed.
                    if (json == null) {
                        return;
                    }

                    // A response for a different test item makes this return false, so it neither
                    // cancels the timeout nor changes the screen.
                    if (parseJasonResult(json)) {
                        if (mTimer != null) {
                            // Passing null removes every pending callback and message on this
                            // Handler, which includes the timeout runnable.
                            mTimer.removeCallbacksAndMessages(null);
                        }
                        updateResult(isSuccess);
                    }
                });
    }

    /**
     * Returns true only when "testItem" matches this test's item, ignoring case. "testStatus" sets
     * isSuccess only when the item matches. A missing status leaves
     * isSuccess unchanged. A JSONException is logged, and anything parsed before it stands.
     */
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
            }
        } catch (JSONException e) {
            SCareLog.e(TAG, e.getMessage());
        }
        return packageRet;
    }

    @Override
    public boolean onBackPressed() {
        // Outside a one-stop run this returns true and changes nothing. Inside one, the flag makes
        // any result that arrives later leave the screen and the test order untouched while the
        // skip/stop dialog is showing.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }
        backKeyPressed = true;
        animationHelper.hideCheckAnimation();
        showSkipStopDialog();
        return false;
    }

    private void updateResult(boolean result) {
        // After a back press in a one-stop run, nothing is rendered and goNextTest is not called.
        if (backKeyPressed) {
            return;
        }

        updateTestResultMessage(result ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        animationHelper.hideCheckAnimation();
        // In a one-stop run the result only plays the checked animation and moves on to the next
        // test. The standalone screen below shows the retry button, and on failure only, the fail
        // notice and the four help actions.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            animationHelper.animateChecked(binding.checkedAnimation, binding.checking);
            goNextTest();
        } else {
            binding.checking.setVisibility(View.GONE);
            binding.failNotice.setVisibility(result ? View.GONE : View.VISIBLE);
            binding.setTestResultSuccess(result);
            showRetryButtonClick(binding.retryBtn);
            ArrayList<DiagnosisFunctionType> functionList = new ArrayList<>();
            functionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            functionList.add(DiagnosisFunctionType.ERROR_REPORTS);
            functionList.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
            functionList.add(DiagnosisFunctionType.REQUEST_SERVICE);
            setResultFunctionView(binding.resultFunctionLayout, functionList);
            binding.resultFunctionLayout.getRoot().setVisibility(result ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // Do nothing
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
    }
}
