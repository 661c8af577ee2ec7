/*
 * Runs the watch notification check and, when the watch side reports a denied notification
 * permission or channel, guides the user to the notification settings before trying again.
 * checkWatch creates mTimer and calls request, which arms a timeout and sends the test request. A
 * matching reply goes through parseJasonResult to updateResult, while an error reply goes to
 * handleApiError. When handleApiError returns true, a dialog leads to a settings screen for the
 * wearable's package, and shouldSendRequestAgain makes the next onResume send the request once
 * more. The binding's testResult value tracks the running, success and failure states, and a back
 * press in a one-stop run makes updateResult return early.
 */
package com.samsung.android.voc.diagnosis.wearable.watch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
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
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchNotificationBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.util.DiagnosisDialogUtil;
import com.samsung.android.voc.diagnosis.wearable.WearableDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType;
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchNotificationDiagnosis extends WearableDiagnosis {
    private static final String TAG = "WatchNotificationDiagnosis";

    // Values passed to the binding's testResult
    private static final int TEST_RUNNING = 0;
    private static final int TEST_SUCCESS = 1;
    private static final int TEST_FAIL = 2;

    /**
     * Set only when a matching reply includes testStatus.
     */
    private boolean isSuccess;
    private boolean backKeyPressed;
    /**
     * True after handleApiError recognised a denied permission or channel; the next onResume uses
     * it and clears it.
     */
    private boolean shouldSendRequestAgain;

    DiagnosisViewDiagnosisDetailWatchNotificationBinding binding;

    public WatchNotificationDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_watch_notification), R.raw.diagnosis_checking_notification,
                DiagnosisType.WATCH_NOTIFICATION, WearableRequestTestType.WATCH_NOTIFICATION);
    }

    @Override
    public View onCreateDetailView(ViewGroup viewGroup) {

        binding = DiagnosisViewDiagnosisDetailWatchNotificationBinding.inflate(LayoutInflater.from(_context), viewGroup, false);
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);

        animationHelper.animateIcon(binding.lineIcon);

        // Cleared for every new view so an earlier back press does not suppress this run's result.
        backKeyPressed = false;

        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        if (isTested()) {
            updateResult(isSavedResultSuccess());
        } else {
            // Puts the layout into the running state before the request goes out.
            binding.setTestResult(TEST_RUNNING);
            checkWatch();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resends only once after the user comes back: the flag is cleared right after request is
        // called. It reuses the mTimer that checkWatch created.
        if (shouldSendRequestAgain) {
            request(WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem()));
            shouldSendRequestAgain = false;
        }
    }

    /**
     * Every call posts a fresh timeout on mTimer, which must already exist. The error callback
     * always clears the pending timer callbacks; the reply callback clears them only for a
     * matching test item.
     */
    private void request(String requestString) {
        final Runnable showErrorToast = () -> {
            SCareLog.e(TAG, "TimeOut!!!");
            showConnectErrorToast();
            backToMain();
        };

        mTimer.postDelayed(showErrorToast, mTestTimeoutMillis);

        initPluginConnectManager(true);
        requestPluginApi(WearableApiType.REQUEST_TEST, requestString, jsonResponse -> {
            SCareLog.i(TAG, "onResponse: " + jsonResponse);
            if (jsonResponse != null) {
                boolean result = parseJasonResult(jsonResponse);
                if (result) {
                    if (mTimer != null) {
                        mTimer.removeCallbacksAndMessages(null);
                    }
                    updateResult(isSuccess);
                }
            }
        }, errorMessage -> {
            SCareLog.i(TAG, "onError: " + errorMessage);
            // Any error stops the timeout, so a denied-permission error waits for the user instead
            // of timing out.
            if (mTimer != null) {
                mTimer.removeCallbacksAndMessages(null);
            }

            if (errorMessage == null) {
                return;
            }

            // For an unavailable watch the user is sent back to the main screen; handleApiError
            // still runs afterwards.
            if (WearableDiagnosisUtil.isUnavailableError(errorMessage)) {
                SCareLog.i(TAG, "Wearable(Watch) is unavailable ");
                showConnectErrorToast();
                backToMain();
            }

            // Kept for onResume; it is true only for the two recognised denial reasons.
            shouldSendRequestAgain = handleApiError(errorMessage);
        });
    }

    private void checkWatch() {
        // A new Handler bound to the current thread's looper; request posts its timeout here.
        mTimer = new Handler();
        request(WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem()));
    }

    /**
     * Returns true only when testItem matches this test, ignoring case. In that case testStatus
     * "normal" in any case sets isSuccess to true and any other status sets it to false. Invalid
     * JSON is logged and yields false.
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
            }

            return resultItem;

        } catch (JSONException e) {
            SCareLog.e(TAG, e.getMessage());
        }
        return resultItem;
    }

    /**
     * Expects {"errorDetails":{"errorReason":...}}. Example: errorReason
     * "notificationChannelDenied" with channelName "Alerts" opens the channel dialog for "Alerts"
     * and returns true. A missing errorDetails or errorReason, an unknown reason, invalid JSON, or
     * a channel error without channelName returns false.
     */
    private boolean handleApiError(String errorMessage) {
        try {
            JSONObject json = new JSONObject(errorMessage);
            if (!json.has("errorDetails")) {
                return false;
            }

            json = (JSONObject) json.get("errorDetails");
            if (!json.has("errorReason")) {
                return false;
            }

            String errReason = json.getString("errorReason");

            if ("notificationPermissionDenied".equals(errReason)) {
                onNotificationPermissionDenied();
                return true;
            }

            if ("notificationChannelDenied".equals(errReason)) {
                String channelName = json.getString("channelName");
                onNotificationChannelDenied(channelName);
                return true;
            }
        } catch (JSONException e) {
            SCareLog.e(TAG, "handleApi exception", e);
        }
        return false;
    }

    private void onNotificationPermissionDenied() {
        SCareLog.i(TAG, "onNotificationPermissionDenied");
        // The dialog's action opens the app notification settings for the wearable device's
        // package.
        DiagnosisDialogUtil.createNotificationPermissionDeniedDialog(this, () -> {
            String prefPackName = getWearableDevice().getPackageName();
            Intent intent = createAppNotificationSettingsIntent(prefPackName);
            launchAsNewTask(intent);
        });
    }

    private void onNotificationChannelDenied(String channelName) {
        SCareLog.i(TAG, "onNotificationChannelDenied channelName:" + channelName);
        DiagnosisDialogUtil.createNotificationChannelDeniedDialog(this, channelName,
                () -> {
                    String prefPackName = getWearableDevice().getPackageName();
                    Intent intent;
                    // The channel list settings are used from API level S onward; older releases
                    // fall back to the app notification settings.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        intent = createAppChannelListIntent(prefPackName);
                    } else {
                        intent = createAppNotificationSettingsIntent(prefPackName);
                    }
                    launchAsNewTask(intent);
                });
    }

    private void launchAsNewTask(Intent intent) {
        // setFlags replaces any flags already on the intent; CLEAR_TASK takes effect only together
        // with NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getFragment().startActivity(intent);
    }

    private Intent createAppNotificationSettingsIntent(String packageName) {
        // The action and the extra key are given as literal strings, and the extra carries the
        // package to show.
        return new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                .putExtra("android.provider.extra.APP_PACKAGE", packageName);
    }

    private Intent createAppChannelListIntent(String packageName) {
        // Adds the package uid under app_uid next to the package name; getUid may supply 0.
        return new Intent("android.settings.APP_CHANNELLIST_SETTINGS")
                .putExtra("android.provider.extra.APP_PACKAGE", packageName)
                .putExtra("app_uid", getUid(packageName));
    }

    /**
     * Returns 0 when the package is not installed, after logging the NameNotFoundException.
     */
    private int getUid(String packageName) {
        int uid = 0;
        try {
            PackageManager pm = _context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            uid = ai.uid;
        } catch (PackageManager.NameNotFoundException e) {
            SCareLog.e(TAG, "onNotificationChannelDenied", e);
        }
        return uid;
    }

    @Override
    public boolean onBackPressed() {
        // Outside a one-stop run it returns true at once without touching backKeyPressed.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }

        // Set before the dialog is shown so any reply that arrives later leaves the screen
        // unchanged.
        backKeyPressed = true;
        showSkipStopDialog();
        return false;
    }

    private void updateResult(boolean isSuccess) {

        if (backKeyPressed) {
            return;
        }

        // In a one-stop run, only the result message and state are set and the run moves straight
        // to the next test.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            binding.setTestResult(isSuccess ? TEST_SUCCESS : TEST_FAIL);
            updateTestResultMessage(isSuccess ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
            goNextTest();
        } else {
            // Standalone screen: the layout state, the message and the function shortcuts all
            // follow the result.
            binding.resultNotice.setVisibility(View.VISIBLE);
            showRetryButtonClick(binding.retryBtn);

            ArrayList<DiagnosisFunctionType> list = new ArrayList<>();

            if (isSuccess) {
                binding.setTestResult(TEST_SUCCESS);
                updateTestResultMessage(R.string.normal);
                list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
            } else {
                binding.setTestResult(TEST_FAIL);
                updateTestResultMessage(R.string.diagnosis_need_to_inspection_btn);
                // On failure the shortcuts start with the notification page entry, followed by the
                // support options.
                list.add(DiagnosisFunctionType.OPEN_NOTIFICATION_MAIN_PAGE);
                list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
                list.add(DiagnosisFunctionType.ERROR_REPORTS);
                list.add(DiagnosisFunctionType.CALL_US);
                list.add(DiagnosisFunctionType.TEXT_CHAT);
            }

            setResultFunctionView(binding.resultFunctionLayout, list);
            binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {

    }

    /**
     * No detail fields are kept for this test, so a result shown again uses only the saved success
     * flag.
     */
    @Override
    public void saveDiagnosisResultDetail() {

    }
}
