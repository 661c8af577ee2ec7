/*
 * Runs the earbuds latest-software check as one step of the wearable diagnosis, either replaying a
 * saved result or asking the plugin service for a fresh test. checkBuds starts a one-minute
 * timeout and sends the request. Its callback parses the JSON reply into the shared boolean
 * fields, cancels the timer and calls updateResult, which turns those fields into the result
 * message, a fail notice or update buttons. saveDiagnosisResultDetail and getSavedDetailResult
 * store and reload the same fields as strings. An update button click sets a flag so that onResume
 * runs the diagnosis again.
 */
package com.samsung.android.voc.diagnosis.wearable.buds;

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
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class BudsLatestSoftwareDiagnosis extends WearableDiagnosis {
    /**
     * If no response with a matching test item arrives within this one minute, the timer shows a
     * connection error toast and returns to the main screen.
     */
    private static final long MAX_TIMEOUT_MILLI = TimeUnit.MINUTES.toMillis(1);
    DiagnosisViewDiagnosisDetailWatchLatestSwBinding binding;
    /**
     * Whether the reply or the saved map carried a wearable or device part. These fields choose
     * the branch in updateResult and whether the saved value is empty.
     */
    private boolean isThereWearableResult;
    private boolean isThereBudsResult;
    /**
     * True only when that part reported "latest", case-insensitively.
     */
    private boolean wearableResult;
    private boolean budsResult;
    /**
     * True only when that part reported "failed". When both this and the matching "latest" field
     * are false, the part is treated as out of date and gets an update button.
     */
    private boolean failedWearableResult;
    private boolean failedBudsResult;
    /**
     * Set from testStatus equal to "normal". It keeps its previous value if a reply omits
     * testStatus.
     */
    private boolean isSuccess;
    /**
     * Set by either update button. onResume reruns the diagnosis while it is true, and onStart
     * clears it.
     */
    private boolean isUpdateButtonClicked;
    /**
     * Once true, updateResult returns at once, so a late reply cannot redraw the screen after the
     * skip/stop dialog is shown.
     */
    private boolean backKeyPressed;

    public BudsLatestSoftwareDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_wearable_latest_software),
                R.raw.diagnosis_checking_latest_software_buds, DiagnosisType.BUDS_LATEST_SOFTWARE, WearableRequestTestType.BUDS_LATEST_SOFTWARE);
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        // Every later method reaches its views through binding, so this must run before
        // updateResult.
        binding = DiagnosisViewDiagnosisDetailWatchLatestSwBinding.inflate(LayoutInflater.from(_context), parent, false);
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);
        animationHelper.startCheckAnimation(binding.checkingAnimation, binding.checking);
        animationHelper.animateIcon(binding.lineIcon);
        binding.titleText.setText(R.string.diagnosis_wearable_latest_software);
        backKeyPressed = false;
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // Clears the part flags before they are filled from saved data or from a new reply.
        // Otherwise stale parts from an earlier run would leak into the result.
        isThereWearableResult = false;
        isThereBudsResult = false;
        isUpdateButtonClicked = false;
        SCareLog.i("BudsSoftwareDiagnosis", "onStart");

        if (isTested()) {
            // Must run before updateResult because it fills the fields that updateResult branches
            // on.
            getSavedDetailResult();
            boolean saveSuccess = isSavedResultSuccess();
            updateResult(saveSuccess);
        } else {
            checkBuds();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user left the screen to update. On return, the check runs again to see the new
        // version.
        if (isUpdateButtonClicked) {
            retryDiagnosis();
            SCareLog.i("BudsSoftwareDiagnosis", "onResume retryDiagnosis");
        }
    }

    private void checkBuds() {
        // The Handler posts to the looper of the calling thread, so the timeout runnable runs
        // there.
        mTimer = new Handler();
        mTimer.postDelayed(new Runnable() {
            @Override
            public void run() {
                SCareLog.e("BudsSoftwareDiagnosis", "TimeOut!!!");
                showConnectErrorToast();
                backToMain();
            }
        }, MAX_TIMEOUT_MILLI);
        initPluginConnectManager();
        requestPluginApi(WearableApiType.REQUEST_TEST,
                WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem()), response -> {
            SCareLog.i("BudsSoftwareDiagnosis", "response from service json: " + response);

            // A null response is ignored, and the timer keeps running, so the timeout can still
            // fire.
            if (response == null) {
                return;
            }

            // The fields are updated even for a reply about another test item. Only a matching
            // reply stops the timer and shows the result.
            if (parseJasonResult(response)) {
                if (this.mTimer != null) {
                    this.mTimer.removeCallbacksAndMessages(null);
                }
                updateResult(isSuccess);
            }
        });
    }

    /**
     * Returns true only when testItem equals the current request's item, case-insensitively.
     * Example: {"testItem":<current item>,"testResult":{"testStatus":"NORMAL","device":"latest"}}
     * gives true, isSuccess true, isThereBudsResult true and budsResult true. On a JSONException,
     * fields already set stay as they are, and the return value is whatever was decided before the
     * error.
     */
    private boolean parseJasonResult(String response) {
        boolean successful = false;
        try {
            JSONObject object = new JSONObject(response);
            if (object.has("testItem")) {
                String testItem = object.get("testItem").toString();
                successful = testItem.equalsIgnoreCase(mCurrentRequestTestType.getTestItem());
            }
            if (object.has("testResult")) {
                JSONObject testResult = (JSONObject) object.get("testResult");
                if (testResult.has("testStatus")) {
                    String testStatus = testResult.get("testStatus").toString();
                    isSuccess = testStatus.equalsIgnoreCase("normal");
                }
                if (testResult.has("wearable")) {
                    isThereWearableResult = true;
                    String wearableTest = testResult.get("wearable").toString();
                    wearableResult = wearableTest.equalsIgnoreCase("latest");
                    failedWearableResult = wearableTest.equalsIgnoreCase("failed");
                }
                if (testResult.has("device")) {
                    isThereBudsResult = true;
                    String deviceTest = testResult.get("device").toString();
                    budsResult = deviceTest.equalsIgnoreCase("latest");
                    failedBudsResult = deviceTest.equalsIgnoreCase("failed");
                }
            }
        } catch (JSONException e) {
            SCareLog.e("BudsSoftwareDiagnosis", e.getMessage());
        }
        return successful;
    }

    @Override
    public boolean onBackPressed() {
        // Outside one-stop mode, returning true leaves back handling to the caller. In one-stop
        // mode, the check pauses behind the skip/stop dialog, and false is returned.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }

        backKeyPressed = true;
        animationHelper.hideCheckAnimation();
        showSkipStopDialog();
        return false;
    }

    /**
     * Saved values are "true", "false" or "" as written by saveDiagnosisResultDetail. An empty or
     * missing entry leaves that part absent. The failed flag is read only for a part that is
     * present, and Boolean.parseBoolean turns null into false.
     */
    public void getSavedDetailResult() {
        HashMap<DiagnosisDetailResultType, String> hash = getDiagnosisDetailResult();
        String wearableFail = hash.get(DiagnosisDetailResultType.BUDS_LATEST_SOFTWARE_WEARABLE);
        String budsFail = hash.get(DiagnosisDetailResultType.BUDS_LATEST_SOFTWARE_DEVICE);
        String failedWearableFail = hash.get(DiagnosisDetailResultType.BUDS_LATEST_SOFTWARE_WEARABLE_FAILED);
        String failedBudsFail = hash.get(DiagnosisDetailResultType.BUDS_LATEST_SOFTWARE_DEVICE_FAILED);
        if (!TextUtils.isEmpty(wearableFail)) {
            isThereWearableResult = true;
            wearableResult = Boolean.parseBoolean(wearableFail);
            failedWearableResult = Boolean.parseBoolean(failedWearableFail);
        }
        if (!TextUtils.isEmpty(budsFail)) {
            isThereBudsResult = true;
            budsResult = Boolean.parseBoolean(budsFail);
            failedBudsResult = Boolean.parseBoolean(failedBudsFail);
        }
        SCareLog.i("BudsSoftwareDiagnosis", "diagnosisDetailResultmap : / " + wearableFail + "/ " + budsFail + "/ " + failedWearableFail + "/ / " + failedBudsFail);
    }

    /**
     * In one-stop mode, this only shows the checked animation and moves to the next test.
     * Otherwise it builds the full detail view with update buttons or a fail notice and the
     * function buttons for pass or fail.
     */
    private void updateResult(boolean success) {

        if (backKeyPressed) {
            return;
        }

        int allApiFail = R.string.diagnosis_need_to_inspection_btn;
        // Only the overall success picks the message. The per-part fields affect only the detail
        // area below.
        updateTestResultMessage(success ? R.string.normal : allApiFail);

        animationHelper.hideCheckAnimation();

        // In one-stop mode, the detail view and function buttons are skipped entirely.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            animationHelper.animateChecked(binding.checkedAnimation, binding.checking);
            goNextTest();
            return;
        }

        // The per-part list is shown only on failure, and only if at least one part was reported.
        // Branches below may hide it again.
        if (isThereWearableResult || isThereBudsResult) {
            binding.latestSwResults.setVisibility(success ? View.GONE : View.VISIBLE);
        }
        binding.checking.setVisibility(View.GONE);
        binding.noticeLayout.setVisibility(View.VISIBLE);
        binding.successNotice.setText(R.string.diagnosis_watch_lastest_software_success);
        binding.successNotice.setVisibility(success ? View.VISIBLE : View.GONE);
        binding.setTestResultSuccess(success);
        showRetryButtonClick(binding.retryBtn);

        ArrayList<DiagnosisFunctionType> enabledItems = new ArrayList<>();
        if (success) {
            enabledItems.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            // With both parts present, any "failed" part shows the could-not-check notice instead
            // of buttons. Otherwise each out-of-date part gets its button. Example: wearableResult
            // false and budsResult true show only the wearable update. If both are true while
            // success is false, no button is shown.
            if (isThereWearableResult && isThereBudsResult) {
                if (failedWearableResult || failedBudsResult) {
                    binding.latestSwResults.setVisibility(View.GONE);
                    binding.failNotice.setVisibility(View.VISIBLE);
                    binding.failNotice.setText(R.string.diagnosis_watch_lastest_software_couldnot_check_for_update);
                } else {
                    if (!wearableResult && budsResult) {
                        handleUpdateGalaxyWearableType();
                    } else if (wearableResult && !budsResult) {
                        handleUpdateBudsSoftwareType();
                    } else if (!wearableResult && !budsResult) {
                        handleUpdateGalaxyWearableType();
                        handleUpdateBudsSoftwareType();
                    }
                }
            } else if (isThereWearableResult && !isThereBudsResult) {
                if (failedWearableResult) {
                    binding.latestSwResults.setVisibility(View.GONE);
                    binding.failNotice.setVisibility(View.VISIBLE);
                    binding.failNotice.setText(R.string.diagnosis_watch_lastest_software_couldnot_check_for_update);
                } else if (!wearableResult) {
                    handleUpdateGalaxyWearableType();
                }
            } else if (!isThereWearableResult && isThereBudsResult) {
                if (failedBudsResult) {
                    binding.latestSwResults.setVisibility(View.GONE);
                    binding.failNotice.setVisibility(View.VISIBLE);
                    binding.failNotice.setText(R.string.diagnosis_watch_lastest_software_couldnot_check_for_update);
                } else if (!budsResult) {
                    handleUpdateBudsSoftwareType();
                }
            }

            // These fail actions are offered for every failure, whichever part branch ran above.
            enabledItems.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            enabledItems.add(DiagnosisFunctionType.ERROR_REPORTS);
            enabledItems.add(DiagnosisFunctionType.CALL_US);
            enabledItems.add(DiagnosisFunctionType.TEXT_CHAT);
        }

        setResultFunctionView(binding.resultFunctionLayout, enabledItems);
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> hash = new HashMap<>();
        hash.put(DiagnosisDetailResultType.BUDS_LATEST_SOFTWARE_WEARABLE, !isThereWearableResult ? "" : String.valueOf(wearableResult));
        hash.put(DiagnosisDetailResultType.BUDS_LATEST_SOFTWARE_DEVICE, !isThereBudsResult ? "" : String.valueOf(budsResult));
        hash.put(DiagnosisDetailResultType.BUDS_LATEST_SOFTWARE_WEARABLE_FAILED, !isThereWearableResult ? "" : String.valueOf(failedWearableResult));
        hash.put(DiagnosisDetailResultType.BUDS_LATEST_SOFTWARE_DEVICE_FAILED, !isThereBudsResult ? "" : String.valueOf(failedBudsResult));
        updateDetailResult(hash);
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
    }

    /**
     * Shows the wearable update row only if the wearable app is installed. The intent is built
     * once, with the current device id, and broadcast on each click. If the app is missing, the
     * failed state shows no wearable button.
     */
    private void handleUpdateGalaxyWearableType() {
        if (WearableDiagnosisUtil.isWearableInstalled()) {
            binding.galaxyWearableLayout.setVisibility(View.VISIBLE);
            Intent intent = WearableDiagnosisUtil.getIntentWearableUpdate(getWearableDevice().getDeviceId());
            binding.wearableResultTextView.setOnClickListener(view -> {
                UsabilityLogger.eventLog("SBD3", "EBD11", getDiagnosisType().name());
                _context.sendBroadcast(intent);
                isUpdateButtonClicked = true;
            });
        } else {
            SCareLog.i("BudsSoftwareDiagnosis", "Galaxy Wearable is not installed");
        }
    }

    /**
     * The row reuses the watch layout, relabelled for earbuds. A click asks for a
     * firmware-over-the-air (FOTA) update of the earbuds device.
     */
    private void handleUpdateBudsSoftwareType() {
        binding.watchLayout.setVisibility(View.VISIBLE);
        binding.watchResultTextView.setText(R.string.diagnosis_buds_latest_sw_button_earbuds);
        binding.watchResultTextView.setOnClickListener(view -> {
            UsabilityLogger.eventLog("SBD3", "EBD12", getDiagnosisType().name());
            new WatchBudsFotaUpdate().requestFotaUpdate(getWearableDevice(), DiagnosisDeviceType.BUDS);
            isUpdateButtonClicked = true;
        });
    }
}
