/*
 * Judges whether the device has restarted recently enough, and shows the verdict in a diagnosis
 * detail view. On a fresh run, onStart calls check. It reads the uptime since boot and a last
 * automatic restart time stored by another app, picks a threshold (seven days, or a configured
 * number of minutes), and compares the more recent of the two restarts against it.
 * getRestartedDays then turns the same fields into a count for display. The count is saved through
 * saveDiagnosisResultDetail and read back by getSavedDetailResult when the test has already run,
 * and updateResult either hands over to the next test in a one-stop run or fills in the detail
 * view.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.configmode.DiagnosticsConfig;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailRestartBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtil;
import com.samsung.android.voc.diagnosis.hardware.util.RestartUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class RestartDiagnosis extends DiagnosisBase {

    private static final String TAG = RestartDiagnosis.class.getSimpleName();
    /**
     * Pass threshold in milliseconds, set by check: seven days by default, or the configured
     * minute count when configLoaded is true.
     */
    private long rebootCheckTime;
    /**
     * Uptime since boot, the stored wall-clock time of the last automatic restart (0 when
     * unavailable), and the milliseconds elapsed since that restart; check writes all three and
     * getRestartedDays reads them, so check must run first.
     */
    private long systemElapsedRealtime, deviceCareResetTime, deviceCareElapsedRealTime;
    /**
     * Count shown in the failure text: whole days normally, minutes when the configured threshold
     * was used, and 0 until it is computed or restored.
     */
    private int restartOverDays;
    /**
     * Set when back is pressed during a one-stop run so a later updateResult leaves the view
     * alone; cleared each time the detail view is created.
     */
    private boolean backKeyPressed;
    /**
     * True only when check used a positive configured minute threshold; it switches
     * getRestartedDays from days to minutes.
     */
    private boolean configLoaded;

    ViewDiagnosisDetailRestartBinding binding;

    public RestartDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_restart), R.raw.diagnostics_checking_reboot);
        eventId = "EDG2";
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the count as a decimal string so getSavedDetailResult can parse it back on a later
     * start.
     */
    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResult = new HashMap<>();
        diagnosisDetailResult.put(DiagnosisDetailResultType.RESTART_OVER_DAYS, String.valueOf(restartOverDays));
        updateDetailResult(diagnosisDetailResult);
    }


    /**
     * Restores restartOverDays from the saved detail map; a missing or empty entry leaves the
     * current value, which is 0 on a new instance.
     */
    public void getSavedDetailResult() {
        final HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultmap = getDiagnosisDetailResult();
        String strDays = diagnosisDetailResultmap.get(DiagnosisDetailResultType.RESTART_OVER_DAYS);

        if (!TextUtils.isEmpty(strDays)) {
            restartOverDays = Integer.parseInt(strDays);
        }
        Log.i(TAG, "diagnosisDetailResultmap : " + restartOverDays);
    }

    @Override
    public View onCreateDetailView(ViewGroup container) {
        LayoutInflater layoutInflater = LayoutInflater.from(_context);
        binding = ViewDiagnosisDetailRestartBinding.inflate(layoutInflater,container,false);
        setResultView(binding.elementStatusText);
        startCheckAnimation(binding.checkingAnimation, binding.checking);
        animationIcon(binding.lineIcon);

        backKeyPressed = false;
        return binding.getRoot();
    }

    /**
     * A test that already ran replays the saved count and saved verdict without measuring again;
     * otherwise check must run before getRestartedDays, because getRestartedDays reads the fields
     * that check sets.
     */
    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        if (isTested()) {
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            boolean isSucess = check();
            restartOverDays = getRestartedDays();
            updateResult(isSucess);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Outside a one-stop run this returns true and changes nothing; during one it marks the press
     * so a pending result is not drawn, stops the animation, opens the skip/stop dialog and
     * returns false.
     */
    @Override
    public boolean onBackPressed() {
        if (!DiagnosisUtil.startOneStopDiagnosis) {
            return true;
        }
        backKeyPressed = true;
        hideCheckAnimation();
        showSkipStopDialog();
        return false;
    }

    public boolean check() {
        boolean ret = false;

        // elapsedRealtime counts from boot including sleep, while the stored restart time is
        // wall-clock, so the time since that restart is derived by subtracting it from
        // currentTimeMillis.
        systemElapsedRealtime = SystemClock.elapsedRealtime();
        deviceCareResetTime = getAutoRestartLastTime();
        deviceCareElapsedRealTime = System.currentTimeMillis() - deviceCareResetTime;
        configLoaded = false;
        // A disabled config, or a configured value of zero or less, falls back to seven days; a
        // configured 30, for example, gives 1,800,000 ms and sets configLoaded.
        if (DiagnosticsConfig.Companion.isDiagnosticsConfigEnabled()) {
            int restartElapsedMinuteMax = DiagnosticsConfig.POWER_RESTART_STATUS_ELAPSED_MINUTES.getValue();
            Log.i(TAG, "Config Loaded : " + restartElapsedMinuteMax);
            if (restartElapsedMinuteMax > 0) {
                rebootCheckTime = TimeUnit.MINUTES.toMillis(restartElapsedMinuteMax);
                configLoaded = true;
            } else {
                rebootCheckTime = TimeUnit.DAYS.toMillis(7); //default: 7 days
            }
        } else {
            rebootCheckTime = TimeUnit.DAYS.toMillis(7); //default: 7 days
        }

        Log.i(TAG, "systemElapsedRealtime : " + systemElapsedRealtime + " , deviceCareResetTime : " + deviceCareResetTime
                + " , deviceCareElapsedRealTime : " + deviceCareElapsedRealTime + " , rebootCheckTime : " + rebootCheckTime);

        // The more recent restart decides. With no stored restart time, uptime is used. If uptime
        // is shorter than the time since the stored restart, the boot was more recent and uptime
        // is used; otherwise the stored restart is used. Example: 10 days of uptime and a stored
        // restart 2 days ago selects 2 days, which is under 7, so the check passes.
        if (deviceCareResetTime == 0) {
            // For the case of device Care has not saved last reset time
            if (systemElapsedRealtime < rebootCheckTime) {
                ret = true;
            }
        } else if (systemElapsedRealtime < deviceCareElapsedRealTime) {
            if (systemElapsedRealtime < rebootCheckTime) {
                ret = true;
            }
        } else {
            if (deviceCareElapsedRealTime < rebootCheckTime) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Returns the last auto restart time saved by Device Care, or 0 if it is not available.
     */
    public long getAutoRestartLastTime() {
        Bundle result;
        long deviceCareResetTime = 0;
        String sEvent = "autorestart_last_time";

        try {
            // Any failure of the provider call, including a missing result bundle, is caught and
            // logged, and the value stays 0, which check treats as no stored restart.
            result = _context.getContentResolver().call(Uri.parse("content://com.samsung.android.sm.dcapi"), sEvent, null, null);
            // Bundle.getLong yields 0 when the key is absent, so a bundle without the value also
            // counts as unavailable.
            deviceCareResetTime = result.getLong("value");
        } catch (Exception | Error e) {
            Log.e(TAG, "Exception = " + e);
        }
        return deviceCareResetTime;
    }

    /**
     * Uses the same branch selection as check, so the displayed count matches the interval that
     * was judged; the conversion truncates, so 6.9 days reports 6.
     */
    public int getRestartedDays() {
        int daysFromSystemElapsedRealtime = 0;
        int daysFromDeviceCareElapsedRealtime = 0;

        // When the configured minute threshold was used, the count is in minutes to match that
        // threshold's unit.
        if(configLoaded){
            daysFromSystemElapsedRealtime = (int) TimeUnit.MILLISECONDS.toMinutes(systemElapsedRealtime);
            daysFromDeviceCareElapsedRealtime = (int) TimeUnit.MILLISECONDS.toMinutes(deviceCareElapsedRealTime);
        }else {
            daysFromSystemElapsedRealtime = (int) TimeUnit.MILLISECONDS.toDays(systemElapsedRealtime);
            daysFromDeviceCareElapsedRealtime = (int) TimeUnit.MILLISECONDS.toDays(deviceCareElapsedRealTime);
        }

        int restartedDays = 0;
        if (deviceCareResetTime == 0) {
            // For the case of device Care has not saved last reset time
            restartedDays = daysFromSystemElapsedRealtime;
        } else if (systemElapsedRealtime < deviceCareElapsedRealTime) {
            restartedDays = daysFromSystemElapsedRealtime;
        } else {
            restartedDays = daysFromDeviceCareElapsedRealtime;
        }
        return restartedDays;
    }

    /**
     * Does nothing after a back press in a one-stop run; in a one-stop run it only plays the
     * checked animation and moves on, otherwise it fills the whole detail view.
     */
    private void updateResult(boolean isSuccess) {
        if (backKeyPressed) {
            return;
        }
        updateTestResultMessage(isSuccess? R.string.normal : R.string.need_to_inspection_btn);
        hideCheckAnimation();

        if (DiagnosisUtil.startOneStopDiagnosis) {
            animationChecked(binding.checkedAnimation, binding.checking);
            goNextTest();
        } else {
            binding.checking.setVisibility(View.GONE);

            // On failure the status becomes a plural string filled with restartOverDays, with a
            // tablet variant; on success the plain status string replaces it.
            String tmpText = _context.getString(DeviceInfo.isTabletDevice()? R.string.diagnosis_restart_status_tablet : R.string.diagnosis_restart_status);
            if (DeviceInfo.isTabletDevice()) {
                tmpText = _context.getResources().getQuantityString(R.plurals.diagnosis_restart_status_fail_tablet, restartOverDays,restartOverDays);
            } else {
                tmpText = _context.getResources().getQuantityString(R.plurals.diagnosis_restart_status_fail, restartOverDays,restartOverDays);
            }
            tmpText = isSuccess ? _context.getString(DeviceInfo.isTabletDevice()? R.string.diagnosis_restart_status_tablet : R.string.diagnosis_restart_status) : tmpText;
            binding.actionStatus.setText(tmpText);
            binding.actionStatus.setVisibility(View.VISIBLE);

            binding.failNotice.setText(DeviceInfo.isTabletDevice()? R.string.diagnosis_restart_notice_fail_tablet : R.string.diagnosis_restart_notice_fail);
            binding.failNotice.setVisibility(isSuccess ? View.GONE : View.VISIBLE);

            binding.noticeAdded.setText(DeviceInfo.isTabletDevice()? R.string.diagnosis_restart_notice_added_tablet : R.string.diagnosis_restart_notice_added);
            binding.noticeAdded.setVisibility(View.VISIBLE);

            binding.successNotice.setText(DeviceInfo.isTabletDevice()? R.string.diagnosis_restart_notice_tablet : R.string.diagnosis_restart_notice);
            binding.successNotice.setVisibility(isSuccess ? View.VISIBLE : View.GONE);

            showRetryButtonClick(binding.retryBtn);

            if (isSuccess) {
                showFaqClick(binding.actionFaq);
                // When restart history data exists, the generic added notice is hidden and
                // replaced by a history notice and a link to the history screen.
                if (RestartUtil.haveRebootData()) {
                    binding.noticeAdded.setVisibility(View.GONE);

                    binding.successNoticeHistory.setText(DeviceInfo.isTabletDevice()? R.string.diagnosis_restart_notice_restart_history_tablet : R.string.diagnosis_restart_notice_restart_history);
                    binding.successNoticeHistory.setVisibility(View.VISIBLE);

                    showRestartHistory();
                }
            }
            binding.noticeFaq.setVisibility(View.VISIBLE);
            // The fail layout with the automatic restart and FAQ actions is shown only on failure.
            binding.failLayout.getRoot().setVisibility(isSuccess ? View.GONE : View.VISIBLE);

            ArrayList<DiagnosisFunctionType> functionList = new ArrayList<>();
            functionList.add(DiagnosisFunctionType.SET_UP_AUTOMATIC_RESTART);
            functionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
            setFailFunctionView(binding.failLayout, functionList);

        }
    }

    public void showRestartHistory() {
        // ORs the underline flag into the existing paint flags, so any flags already set are kept.
        binding.viewRestartHistory.setPaintFlags(binding.viewRestartHistory.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.viewRestartHistory.setVisibility(View.VISIBLE);

        binding.viewRestartHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UsabilityLogger.eventLog("SDG3", "EDG53");
                // Logs a usability event and opens the restart history; _context must be an
                // Activity here or the cast fails.
                ActionUri.RESTART_HISTORY.perform((Activity)_context);
            }
        });
    }


}
