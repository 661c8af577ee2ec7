/*
 * Runs the watch's latest-software check through the wearable plugin and shows whether the
 * wearable-side and device-side software are reported as latest. checkWatch starts a timeout that
 * returns to the main screen, then sends a request-test call. Only a response for this test item
 * cancels the timeout and is parsed into the shared result flags, which then drive updateResult.
 * The same flags are stored by saveDiagnosisResultDetail and restored by getSavedDetailResult when
 * onStart finds the test already done. The update links set isUpdateButtonClicked, so onResume
 * reruns the diagnosis when the user comes back.
 */
package com.samsung.android.voc.diagnosis.wearable.watch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchLatestSwBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.wearable.WatchBudsFotaUpdate;
import com.samsung.android.voc.diagnosis.wearable.WearableDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType;
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchLatestSoftwareDiagnosis extends WearableDiagnosis {

    private static final String TAG = "WatchLatestSwDiagnosis";

    DiagnosisViewDiagnosisDetailWatchLatestSwBinding binding;
    private boolean backKeyPressed;
    /**
     * Overall result, true only when "testStatus" equals "normal" ignoring case. It is passed to
     * updateResult as the success value.
     */
    private boolean isSuccess;
    /**
     * Presence flags, true once the response or the saved result contained that part. They choose
     * which update branch updateResult takes, and when one is false its saved values are written
     * as "".
     */
    private boolean isThereWearableResult;
    private boolean isThereWatchResult;
    private boolean wearableResult;
    private boolean watchResult;
    /**
     * True when the part was reported as "failed". In updateResult this shows the could-not-check
     * notice in place of that part's update link.
     */
    private boolean failedWearableResult;
    private boolean failedWatchResult;
    /**
     * Set by either update link, so that onResume retries the check after the user returns.
     */
    private boolean isUpdateButtonClicked;


    public WatchLatestSoftwareDiagnosis(Context context) {
        super(
                context,
                context.getString(R.string.diagnosis_wearable_latest_software),
                R.raw.diagnosis_checking_latest_software_watch,
                DiagnosisType.WATCH_LATEST_SOFTWARE,
                WearableRequestTestType.WATCH_LATEST_SOFTWARE);
    }

    @Override
    public View onCreateDetailView(ViewGroup container) {
        binding = DiagnosisViewDiagnosisDetailWatchLatestSwBinding.inflate(LayoutInflater.from(_context), container, false);
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);

        animationHelper.startCheckAnimation(binding.checkingAnimation, binding.checking);
        animationHelper.animateIcon(binding.lineIcon);

        // Cleared so that updateResult is allowed to render into the freshly inflated view.
        backKeyPressed = false;
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle bundle) {
        super.onStart(bundle);
        // Presence flags are reset before restoring or re-running, so parts from an earlier run do
        // not carry over into this one.
        isThereWearableResult = false;
        isThereWatchResult = false;
        isUpdateButtonClicked = false;
        SCareLog.i(TAG, "onStart");
        // An already-tested diagnosis restores its saved detail flags and shows the saved overall
        // result without contacting the watch.
        if (isTested()) {
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            checkWatch();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-run the check after returning from an update screen
        if (isUpdateButtonClicked) {
            retryDiagnosis();
            SCareLog.i(TAG, "onResume retryDiagnosis");
        }
    }

    private void checkWatch() {
        // The timeout fires unless a matching response cancels it. When it fires, it shows a
        // connection error and leaves the screen.
        mTimer = new Handler();
        mTimer.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {

                        SCareLog.e(TAG, "TimeOut!!!");
                        showConnectErrorToast();
                        backToMain();
                    }
                },
                mTestTimeoutMillis);

        initPluginConnectManager();
        // A null response, a malformed one, or one for another test item is ignored, and the
        // timeout stays armed.
        requestPluginApi(
                WearableApiType.REQUEST_TEST,
                WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem()),
                rawData -> {
                    SCareLog.i(TAG, "response from service json: " + rawData);

                    if (rawData != null) {
                        if (parseJasonResult(rawData)) {
                            if (mTimer != null) {
                                // Removing every pending callback on this handler cancels the
                                // timeout posted above.
                                mTimer.removeCallbacksAndMessages(null);
                            }
                            updateResult(isSuccess);
                        }
                    }
                });
    }
    /**
     * Returns true only when "testItem" matches the current test item, ignoring case. The result
     * fields are set only when it returns true. A field that is absent keeps its earlier value;
     * for example, a missing "testStatus" leaves isSuccess unchanged.
     */
    private boolean parseJasonResult(String jsonResultString) {

        boolean checkResult = false;
        try {
            JSONObject resultJson = new JSONObject(jsonResultString);

            if (resultJson.has("testItem")) {
                checkResult = resultJson.get("testItem").toString().equalsIgnoreCase(mCurrentRequestTestType.getTestItem());
            }
            if (checkResult && resultJson.has("testResult")) {
                JSONObject detailResult = (JSONObject) resultJson.get("testResult");
                if (detailResult.has("testStatus")) {
                    isSuccess = detailResult.get("testStatus").toString().equalsIgnoreCase("normal");
                }
                if (detailResult.has("wearable")) {
                    isThereWearableResult = true;
                    // Each part maps to one of three states. For example, "latest" gives result
                    // true and failed false, "failed" gives false and true, and any other value
                    // such as "old" gives false and false, which updateResult treats as out of
                    // date.
                    wearableResult = detailResult.get("wearable").toString().equalsIgnoreCase("latest");
                    failedWearableResult = detailResult.get("wearable").toString().equalsIgnoreCase("failed");
                }
                if (detailResult.has("device")) {
                    isThereWatchResult = true;
                    watchResult = detailResult.get("device").toString().equalsIgnoreCase("latest");
                    failedWatchResult = detailResult.get("device").toString().equalsIgnoreCase("failed");
                }
            }
        } catch (JSONException e) {
            SCareLog.e(TAG, e.getMessage());
        }
        return checkResult;
    }

    @Override
    public boolean onBackPressed() {
        // Outside one-stop diagnosis it returns true with no other effect. Inside one-stop it sets
        // backKeyPressed, which makes later updateResult calls return early, then shows the
        // skip/stop dialog and returns false.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }

        backKeyPressed = true;
        animationHelper.hideCheckAnimation();
        showSkipStopDialog();
        return false;
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {

    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> resultMap = new HashMap<>();
        // A missing part is stored as "", and a present part as "true" or "false". For example, a
        // response with only "device":"failed" stores "" for both wearable keys, "false" for the
        // device key and "true" for the device-failed key.
        resultMap.put(DiagnosisDetailResultType.WATCH_LATEST_SOFTWARE_WEARABLE, !isThereWearableResult ? "" : String.valueOf(wearableResult));
        resultMap.put(DiagnosisDetailResultType.WATCH_LATEST_SOFTWARE_DEVICE, !isThereWatchResult ? "" : String.valueOf(watchResult));
        resultMap.put(DiagnosisDetailResultType.WATCH_LATEST_SOFTWARE_WEARABLE_FAILED, !isThereWearableResult ? "" : String.valueOf(failedWearableResult));
        resultMap.put(DiagnosisDetailResultType.WATCH_LATEST_SOFTWARE_DEVICE_FAILED, !isThereWatchResult ? "" : String.valueOf(failedWatchResult));
        updateDetailResult(resultMap);
    }

    public void getSavedDetailResult() {

        HashMap<DiagnosisDetailResultType, String> resultMap = getDiagnosisDetailResult();
        String savedWearableResult = resultMap.get(DiagnosisDetailResultType.WATCH_LATEST_SOFTWARE_WEARABLE);
        String savedWatchResult = resultMap.get(DiagnosisDetailResultType.WATCH_LATEST_SOFTWARE_DEVICE);
        String savedFailedWearableResult = resultMap.get(DiagnosisDetailResultType.WATCH_LATEST_SOFTWARE_WEARABLE_FAILED);
        String savedFailedWatchResult = resultMap.get(DiagnosisDetailResultType.WATCH_LATEST_SOFTWARE_DEVICE_FAILED);
        // An empty or missing value leaves that part absent. The failed flag is read only together
        // with its part, and Boolean.parseBoolean yields false for null or any text other than
        // "true".
        if (!TextUtils.isEmpty(savedWearableResult)) {
            isThereWearableResult = true;
            wearableResult = Boolean.parseBoolean(savedWearableResult);
            failedWearableResult = Boolean.parseBoolean(savedFailedWearableResult);
        }
        if (!TextUtils.isEmpty(savedWatchResult)) {
            isThereWatchResult = true;
            watchResult = Boolean.parseBoolean(savedWatchResult);
            failedWatchResult = Boolean.parseBoolean(savedFailedWatchResult);
        }
        SCareLog.i(TAG, "diagnosisDetailResultmap : / " +
                savedWearableResult + "/ / " + savedWatchResult + "/ " + savedFailedWearableResult + "/ / " + savedFailedWatchResult);
    }

    private void updateResult(boolean success) {

        // Once back has been pressed during one-stop diagnosis, a late result changes nothing on
        // screen.
        if (backKeyPressed) {
            return;
        }

        int stringId;
        if (success) {
            stringId = R.string.normal;
        } else {
            stringId = R.string.diagnosis_need_to_inspection_btn;
        }
        updateTestResultMessage(stringId);

        animationHelper.hideCheckAnimation();

        // During one-stop diagnosis only the message and checked animation are updated before
        // moving on. The detail panel, retry button and update links are skipped.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            animationHelper.animateChecked(binding.checkedAnimation, binding.checking);
            goNextTest();
            return;
        }

        // The per-part results appear only on failure and only if some part was reported. The
        // failed branches below may hide them again.
        if (isThereWearableResult || isThereWatchResult) {
            binding.latestSwResults.setVisibility(
                    success ? View.GONE : View.VISIBLE);
        }
        binding.checking.setVisibility(View.GONE);
        binding.noticeLayout.setVisibility(View.VISIBLE);
        binding.successNotice.setText(R.string.diagnosis_watch_lastest_software_success);
        binding.successNotice.setVisibility(success ? View.VISIBLE : View.GONE);

        binding.setTestResultSuccess(success);

        showRetryButtonClick(binding.retryBtn);

        ArrayList<DiagnosisFunctionType> functionList = new ArrayList<>();
        if (success) {
            functionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            functionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            functionList.add(DiagnosisFunctionType.ERROR_REPORTS);
            functionList.add(DiagnosisFunctionType.CALL_US);
            functionList.add(DiagnosisFunctionType.TEXT_CHAT);
        }

        // Both parts reported: any "failed" shows the notice. Otherwise each part that is not
        // latest gets its update link. For example, wearable "latest" with device "old" shows only
        // the watch link, and both latest shows neither.
        if (isThereWearableResult && isThereWatchResult){
            if(failedWearableResult || failedWatchResult){
                binding.latestSwResults.setVisibility(View.GONE);
                binding.failNotice.setVisibility(View.VISIBLE);
                binding.failNotice.setText(R.string.diagnosis_watch_lastest_software_couldnot_check_for_update);
            } else{
                if(!wearableResult && watchResult){
                    handleUpdateGalaxyWearableType();
                } else if (wearableResult && !watchResult) {
                    handleUpdateWatchSoftwareType();
                } else if (!wearableResult && !watchResult) {
                    handleUpdateGalaxyWearableType();
                    handleUpdateWatchSoftwareType();
                }
            }
        } else if(isThereWearableResult && !isThereWatchResult){
            if(failedWearableResult){
                binding.latestSwResults.setVisibility(View.GONE);
                binding.failNotice.setVisibility(View.VISIBLE);
                binding.failNotice.setText(R.string.diagnosis_watch_lastest_software_couldnot_check_for_update);
            } else{
                if(!wearableResult){
                    handleUpdateGalaxyWearableType();
                }
            }
        } else if(!isThereWearableResult && isThereWatchResult){
            if(failedWatchResult){
                binding.latestSwResults.setVisibility(View.GONE);
                binding.failNotice.setVisibility(View.VISIBLE);
                binding.failNotice.setText(R.string.diagnosis_watch_lastest_software_couldnot_check_for_update);
            } else{
                if(!watchResult){
                    handleUpdateWatchSoftwareType();
                }
            }
        }
        setResultFunctionView(binding.resultFunctionLayout, functionList);
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Shows the wearable update row only when the wearable app is installed. The update intent is
     * built once from the current device id, and each click broadcasts it and marks the screen for
     * a retry on resume.
     */
    private void handleUpdateGalaxyWearableType() {
        if(WearableDiagnosisUtil.isWearableInstalled()){
            binding.galaxyWearableLayout.setVisibility(View.VISIBLE);
            Intent updateSUWIntent = WearableDiagnosisUtil.getIntentWearableUpdate(getWearableDevice().getDeviceId());
            binding.wearableResultTextView.setOnClickListener(v -> {
                UsabilityLogger.eventLog("SWD3", "EWD11", getDiagnosisType().name());
                _context.sendBroadcast(updateSUWIntent);
                isUpdateButtonClicked = true;
            });
        } else {
            SCareLog.i(TAG, "Galaxy Wearable is not installed");
        }
    }

    /**
     * The watch update row is always shown here. Each click requests a firmware-over-the-air
     * update for the watch device type and marks the screen for a retry on resume.
     */
    private void handleUpdateWatchSoftwareType() {
        binding.watchLayout.setVisibility(View.VISIBLE);
        binding.watchResultTextView.setOnClickListener(v -> {
            UsabilityLogger.eventLog("SWD3", "EWD12", getDiagnosisType().name());
            WatchBudsFotaUpdate watchBudsFotaUpdate = new WatchBudsFotaUpdate();
            watchBudsFotaUpdate.requestFotaUpdate(getWearableDevice(), DiagnosisDeviceType.WATCH);
            isUpdateButtonClicked = true;
        });
    }
}
