/*
 * Decides whether the device has restarted recently enough by comparing the time since boot and
 * the time since the last Device Care auto restart against a threshold of 7 days, or of a
 * configured number of minutes. onStart either restores a stored result for an already tested item
 * or runs check followed by getRestartedDays, then updateResult shows the verdict, notices and
 * follow-up actions. In one-stop mode it only animates and moves to the next test. Measured values
 * are persisted as strings through saveDiagnosisResultDetail, and only the day count is read back.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.auto;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.common.configmode.DiagnosticsConfig;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailRestartBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.util.ReStartUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ReStartDiagnosis extends DiagnosisBase {
    private static final String TAG = ReStartDiagnosis.class.getSimpleName();
    private boolean backKeyPressed;
    /**
     * Count since the more recent restart, in days or in minutes when configLoaded; used as the
     * plural quantity in the fail text.
     */
    private int restartOverDays;
    DiagnosisViewDiagnosisDetailRestartBinding mBinding;
    private long systemElapsedRealtime;
    private long deviceCareResetTime;
    private long deviceCareElapsedRealTime;
    /**
     * True only when the diagnostics config supplies a positive minute value; getRestartedDays
     * then counts minutes instead of days.
     */
    private boolean configLoaded;
    /**
     * Pass threshold in milliseconds, set on every check run.
     */
    private long rebootCheckTime;

    /**
     * Intentionally empty; results survive through the detail result map instead of the Bundle.
     */
    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {

    }

    public ReStartDiagnosis(Context diagnosisContext) {
        super(diagnosisContext, diagnosisContext.getString(R.string.diagnosis_restart),
                R.raw.diagnosis_checking_reboot, DiagnosisType.POWER_RESTART_STATUS);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // Values are stored as decimal strings; if check never ran they are all 0.
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultMap = new HashMap<>();
        diagnosisDetailResultMap.put(DiagnosisDetailResultType.RESTART_OVER_DAYS,
                String.valueOf(restartOverDays));
        diagnosisDetailResultMap.put(DiagnosisDetailResultType.RESTART_SYSTEM_ELAPSED_REAL_TIME,
                String.valueOf(systemElapsedRealtime));
        diagnosisDetailResultMap.put(DiagnosisDetailResultType.RESTART_DEVICE_CARE_RESET_TIME,
                String.valueOf(deviceCareResetTime));
        diagnosisDetailResultMap.put(DiagnosisDetailResultType.RESTART_DEVICE_CARE_ELAPSED_REAL_TIME,
                String.valueOf(deviceCareElapsedRealTime));
        diagnosisDetailResultMap.put(DiagnosisDetailResultType.RESTART_REBOOT_CHECK_TIME,
                String.valueOf(rebootCheckTime));
        updateDetailResult(diagnosisDetailResultMap);
    }

    public void getSavedDetailResult() {
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultMap = getDiagnosisDetailResult();
        String lastRestartedDaysMap = diagnosisDetailResultMap.get(DiagnosisDetailResultType.RESTART_OVER_DAYS);
        String systemElapsedRealTimeMap = diagnosisDetailResultMap.get(DiagnosisDetailResultType.RESTART_SYSTEM_ELAPSED_REAL_TIME);
        String deviceCareResetTimeMap = diagnosisDetailResultMap.get(DiagnosisDetailResultType.RESTART_DEVICE_CARE_RESET_TIME);
        String deviceCareElapsedRealTimeMap = diagnosisDetailResultMap.get(DiagnosisDetailResultType.RESTART_DEVICE_CARE_ELAPSED_REAL_TIME);
        String rebootCheckTimeMap = diagnosisDetailResultMap.get(DiagnosisDetailResultType.RESTART_REBOOT_CHECK_TIME);
        // Only restartOverDays is restored; the other stored values are just logged. A non-numeric
        // stored value would make parseInt throw.
        if (!TextUtils.isEmpty(lastRestartedDaysMap)) {
            restartOverDays = Integer.parseInt(lastRestartedDaysMap);
        }
        Log.i(TAG, "diagnosisDetailResultmap : restartOverDays : " + restartOverDays +
                ", systemElapsedRealtime : " + systemElapsedRealTimeMap +
                ", deviceCareResetTime : " + deviceCareResetTimeMap +
                ", deviceCareElapsedRealTime : " + deviceCareElapsedRealTimeMap +
                ", rebootCheckTime : " + rebootCheckTimeMap);
    }

    @Override
    public View onCreateDetailView(ViewGroup container) {
        mBinding = DiagnosisViewDiagnosisDetailRestartBinding.inflate(LayoutInflater.from(_context), container, false);
        setResultView(mBinding.elementStatusText);
        TextUtility.setFontScaleLarge(mBinding.titleText);
        animationHelper.startCheckAnimation(mBinding.checkingAnimation, mBinding.checking);
        animationHelper.animateIcon(mBinding.lineIcon);
        // Reset for each new view so a back press from an earlier run does not silence
        // updateResult.
        backKeyPressed = false;
        return mBinding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // A tested item replays its saved pass flag without measuring again.
        if (isTested()) {
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            boolean result = check();
            // Must follow check, because getRestartedDays reads the fields and configLoaded that
            // check sets.
            restartOverDays = getRestartedDays();
            updateResult(result);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onBackPressed() {
        // Outside one-stop mode, returning true leaves back handling to the caller. In one-stop
        // mode the flag makes any later updateResult return early, then the skip/stop dialog is
        // shown and false is returned.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }
        backKeyPressed = true;
        onStop();
        animationHelper.hideCheckAnimation();
        showSkipStopDialog();
        return false;
    }

    public boolean check() {
        // Milliseconds since boot, including time spent in deep sleep.
        systemElapsedRealtime = SystemClock.elapsedRealtime();
        deviceCareResetTime = getAutoRestartLastTime();
        // Wall-clock age of the auto restart; when the reset time is 0 this equals the current
        // epoch time, which is why check treats 0 separately.
        deviceCareElapsedRealTime = System.currentTimeMillis() - deviceCareResetTime;
        configLoaded = false;
        if (DiagnosticsConfig.Companion.isDiagnosticsConfigEnabled(_context)) {
            int pData = DiagnosticsConfig.POWER_RESTART_STATUS_ELAPSED_MINUTES.getValue(_context);
            Log.i(TAG, "Config Loaded : " + pData);
            // For example, pData 30 gives 1,800,000 ms; zero or negative values fall back to 7
            // days.
            if (pData > 0) {
                rebootCheckTime = TimeUnit.MINUTES.toMillis(pData);
                configLoaded = true;
            } else {
                rebootCheckTime = TimeUnit.DAYS.toMillis(7);
            }
        } else {
            rebootCheckTime = TimeUnit.DAYS.toMillis(7);
        }
        Log.i(TAG, "systemElapsedRealtime : " + systemElapsedRealtime + " , deviceCareResetTime : " +
                deviceCareResetTime + " , deviceCareElapsedRealTime : " + deviceCareElapsedRealTime +
                " , rebootCheckTime : " + rebootCheckTime);

        // With no Device Care record, time since boot alone decides the result.
        if (deviceCareResetTime == 0) {
            // Strict comparison: exactly 7 days since boot already fails.
            return systemElapsedRealtime < rebootCheckTime ? true : false;
        }

        // The most recent of system boot and Device Care auto restart decides the result
        if (systemElapsedRealtime < deviceCareElapsedRealTime) {
            // Example: booted 3 days ago, auto restart 10 days ago; 3 days is the smaller age, and
            // 3 days is under 7, so the check passes.
            return systemElapsedRealtime < rebootCheckTime ? true : false;
        } else {
            // Example: booted 12 days ago, auto restart 2 days ago; 2 days is compared with 7 and
            // passes.
            return deviceCareElapsedRealTime < rebootCheckTime ? true : false;
        }
    }

    // Last auto restart time reported by Device Care, 0 if it can't be read
    public long getAutoRestartLastTime() {
        try {
            Bundle result = _context.getContentResolver().call(
                    Uri.parse("content://com.samsung.android.sm.dcapi"),
                    "autorestart_last_time", null, null);

            // Bundle.getLong returns 0 when the key is absent; a null result throws and is caught
            // below, also giving 0.
            return result.getLong("value");
        } catch (Exception | Error err) {
            // Both Exception and Error are caught, so any failure to reach the provider reads as
            // no auto restart record.
            Log.e(TAG, "Exception = " + err);
            return 0;
        }
    }

    /**
     * Applies the same choice of the more recent restart as check, reporting it in minutes or days
     * depending on configLoaded.
     */
    public int getRestartedDays() {
        int systemReboots = 0;
        int deviceCareReboots = 0;

        if (configLoaded) {
            systemReboots = (int) TimeUnit.MILLISECONDS.toMinutes(systemElapsedRealtime);
            deviceCareReboots = (int) TimeUnit.MILLISECONDS.toMinutes(deviceCareElapsedRealTime);
        } else {
            // toDays truncates, so 6 days 23 hours reports 6.
            systemReboots = (int) TimeUnit.MILLISECONDS.toDays(systemElapsedRealtime);
            deviceCareReboots = (int) TimeUnit.MILLISECONDS.toDays(deviceCareElapsedRealTime);
        }

        // Matches check: without a Device Care record only the boot-based count is used.
        if (deviceCareResetTime == 0) {
            return systemReboots;
        }

        // The smaller elapsed value is the more recent restart, so its count is returned.
        if (systemElapsedRealtime < deviceCareElapsedRealTime) {
            return systemReboots;
        } else {
            return deviceCareReboots;
        }
    }

    private void updateResult(boolean result) {
        // A back press in one-stop mode has already stopped this test, so no result is shown.
        if (backKeyPressed) {
            return;
        }
        updateTestResultMessage(result ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        animationHelper.hideCheckAnimation();
        // One-stop mode shows only the checked animation and advances; the notice and action views
        // below stay hidden.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            animationHelper.animateChecked(mBinding.checkedAnimation, mBinding.checking);
            goNextTest();
            return;
        }

        mBinding.checking.setVisibility(View.GONE);
        mBinding.noticeLayout.setVisibility(View.VISIBLE);
        String restartedDaysString;
        // Tablets use separate wording for the same plural message, with restartOverDays as both
        // quantity and argument.
        if (SecUtilityWrapper.isTabletDevice()) {
            restartedDaysString = _context.getResources().getQuantityString(R.plurals.diagnosis_restart_status_fail_tablet, restartOverDays, restartOverDays);
        } else {
            restartedDaysString = _context.getResources().getQuantityString(R.plurals.diagnosis_restart_status_fail, restartOverDays, restartOverDays);
        }
        mBinding.notice.setText(_context.getResources().getString(SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_restart_status_tablet : R.string.diagnosis_restart_status));
        // On a pass the general notice and the added notice are shown; on a fail only the fail
        // notice with the day count appears.
        mBinding.notice.setVisibility(result ? View.VISIBLE : View.GONE);

        String noticeFailText = restartedDaysString + "\n" + _context.getResources().getString(SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_restart_notice_fail_restart_tablet : R.string.diagnosis_restart_notice_fail_restart);
        mBinding.failNotice.setText(noticeFailText);
        mBinding.failNotice.setVisibility(result ? View.GONE : View.VISIBLE);
        mBinding.noticeAdded.setText(SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_restart_notice_added_tablet : R.string.diagnosis_restart_notice_added);
        mBinding.noticeAdded.setVisibility(result ? View.VISIBLE : View.GONE);
        showRetryButtonClick(mBinding.retryBtn);
        ArrayList<DiagnosisFunctionType> functionTypes = new ArrayList<>();
        if (result) {
            functionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
            // When reboot history exists, the history message replaces the added notice and a
            // view-history action is offered.
            if (ReStartUtil.haveRebootData()) {
                mBinding.noticeAdded.setVisibility(View.GONE);
                mBinding.successNoticeHistory.setText(SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_restart_notice_restart_history_tablet : R.string.diagnosis_restart_notice_restart_history);
                mBinding.successNoticeHistory.setVisibility(View.VISIBLE);
                functionTypes.add(DiagnosisFunctionType.VIEW_RESTART_HISTORY);
            }
        } else {
            // A fail offers setting up automatic restart before the related FAQ.
            functionTypes.add(DiagnosisFunctionType.SET_UP_AUTOMATIC_RESTART);
            functionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
        }
        // The action list built above fills the result function layout, which is then made visible
        // in both cases.
        setResultFunctionView(mBinding.resultFunctionLayout, functionTypes);
        mBinding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }
}
