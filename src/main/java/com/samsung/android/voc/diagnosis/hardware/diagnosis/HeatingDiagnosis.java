/*
 * Runs a heating check and shows its result. On start, a result that was already saved reloads the
 * charging and CPU flags and redraws the view without measuring again. Otherwise a battery-change
 * receiver is registered. When it fires, it reads the charger state, scans the last 30 minutes of
 * per-process usage and compares a thermistor reading with 43.0 degrees. updateResult applies
 * optional config overrides, unregisters the receiver and then either moves on to the next test or
 * fills the detail view. The two flags are saved and reloaded as "true"/"false" strings.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;

import com.samsung.android.os.SemTemperatureManager;
import com.samsung.android.sdhms.SemDeviceHealthManager;
import com.samsung.android.sdhms.SemProcessUsageStats;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.configmode.DiagnosticsConfig;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailHeatingBinding;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailHeatingBindingImpl;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class HeatingDiagnosis extends DiagnosisBase {
    private final static String TAG = "HeatingDiagnosis";
    /**
     * Assigned in onCreateDetailView and dereferenced throughout updateResult, so the detail view
     * must be created before any result arrives.
     */
    ViewDiagnosisDetailHeatingBinding binding;

    // check point to decide deteriorated or not
    private boolean isCharging = false;
    /**
     * Set by the battery receiver, may be overwritten by the CPU-usage config override in
     * updateResult, and restored from saved detail when already tested.
     */
    private boolean isCpuUsageHigh = false;

    /**
     * Stays null unless onStart takes the untested path; updateResult unregisters whatever is held
     * here.
     */
    private BroadcastReceiver broadcastReceiver = null;
    /**
     * Set in onCreateDetailView to true when either the Turkish or the Arabic language check
     * passes.
     */
    ObservableBoolean isArabic = new ObservableBoolean(false);

    /**
     * The title string is picked by the tablet check; eventId tags this diagnosis as "EDG3".
     */
    public HeatingDiagnosis(Context context) {
        super(context, context.getString(SecUtilityWrapper.isTabletDevice()
                ? R.string.diagnosis_heating_tablet
                : R.string.diagnosis_heating_phone), R.raw.diagnostics_checking_heating);
        this.eventId = "EDG3";
    }

    /**
     * Returns false no matter the device or state.
     */
    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // String.valueOf yields "true" or "false", which is the exact form getSavedDetailResult
        // compares against when reloading.
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultList = new HashMap<>();
        diagnosisDetailResultList
                .put(DiagnosisDetailResultType.HEATING_CHARGING, String.valueOf(isCharging));
        diagnosisDetailResultList.put(DiagnosisDetailResultType.HEATING_CPU, String.valueOf(isCpuUsageHigh));

        updateDetailResult(diagnosisDetailResultList);
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(_context);
        isArabic.set(Util.isTurkLang() || Util.isArabicLang());
        binding = ViewDiagnosisDetailHeatingBindingImpl.inflate(inflater, parent, false);
        binding.titleText.setText(DeviceInfo.isTabletDevice()
                ? R.string.diagnosis_heating_tablet
                : R.string.diagnosis_heating_phone);
        // Hands the status text to the base class, then starts the checking animation, which
        // updateResult later hides.
        setResultView(binding.elementStatusText);
        startCheckAnimation(binding.checkingAnimation, binding.checking);
        animationIcon(binding.lineIcon);
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // A tested diagnosis is only redrawn: flags come from saved detail and success from the
        // base class's saved result, and no receiver is registered.
        if (isTested()) {
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {

            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // EXTRA_PLUGGED is 0 on battery and positive for a plugged source; a missing
                    // extra gives -1, which also counts as not charging.
                    int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                    isCharging = plugged > 0;
                    // The CPU scan and temperature read run inside onReceive, on the thread that
                    // delivers the broadcast.
                    isCpuUsageHigh = IsExistedHighCpuUsageProcess();

                    // Success means the reading stayed below the threshold, so a failed or missing
                    // thermistor (reading 0) counts as normal.
                    boolean success = !isTemperatureHigherThanThreshold();

                    updateResult(success);
                }
            };
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
            // battery state right away and the check runs without waiting for a change.
            _context.registerReceiver(broadcastReceiver,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outstate) {

    }

    /**
     * Compares the raw reading with 430 and logs it in degrees. For example, 452 logs "temperature
     * is high : 45.2" and returns true, while 429 logs "normal : 42.9" and returns false.
     */
    private boolean isTemperatureHigherThanThreshold() {
        int temperature = getTemperature();

        StringBuilder sb = new StringBuilder();
        sb.append("temperature is ");
        // threshold is 43.0 degrees (value is in tenths of a degree)
        if (temperature >= 430) {
            sb.append("high");
            sb.append(" : ");
            sb.append(temperature / 10.0F);

            Log.i(TAG, sb.toString());

            return true;
        } else {
            sb.append("normal");
            sb.append(" : ");
            sb.append(temperature / 10.0F);

            Log.i(TAG, sb.toString());
            return false;
        }
    }

    private int getTemperature() {
        int temperature = 0;
        // Reads the thermistor at index 9; if none is returned, the reading stays 0.
        SemTemperatureManager.Thermistor ts = SemTemperatureManager
                .getThermistor(9);
        if (ts != null) {
            temperature = ts.getTemperature();
        }

        return temperature;
    }

    private boolean IsExistedHighCpuUsageProcess() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault());
        long endTime = System.currentTimeMillis();
        // The window is 30 × 60 × 1000 = 1,800,000 ms ending now.
        long beginTime = endTime - 30 * 60 * 1000L; // 30 mins ago.
        String text = String.format("Process usage summary (%s ~ %s)",
                format.format(beginTime), format.format(endTime));
        Log.i(TAG, text);

        SemDeviceHealthManager healtHManager = new SemDeviceHealthManager();
        List<SemProcessUsageStats> stats = healtHManager
                .getProcessUsageStats(beginTime, endTime);
        // Maps process name to summed usage across every history item in the window, so repeated
        // names are merged rather than replaced.
        Map<String, Long> map = new HashMap<>();
        long totalUptime = 0;
        for (SemProcessUsageStats processUsage : stats) {

            // Only processes with a non-empty history add their uptime to the denominator, so
            // uptime and usage are counted over the same set of processes.
            if (processUsage.getProcessUsageHistoryList() != null
                    && processUsage.getProcessUsageHistoryList().size() > 0) {
                totalUptime += processUsage.getUptime();

                for (SemProcessUsageStats.ProcessUsageHistoryItem appUsage : processUsage
                        .getProcessUsageHistoryList()) {
                    String packageName = appUsage.getProcessName();
                    if (map.containsKey(packageName)) {
                        map.put(packageName, map.get(packageName) + appUsage.getUsage());
                    } else {
                        map.put(packageName, appUsage.getUsage());
                    }
                }
            }
        }

        // check cpu usage
        if (!map.isEmpty()) {
            Set<Map.Entry<String, Long>> entries = map.entrySet();
            for (Map.Entry<String, Long> ent : entries) {
                // The share is the summed usage over total uptime as a percentage. For example,
                // usage 1,200 against a total uptime of 1,000 gives 120.0, which passes the 100.0
                // check.
                double usage = (double) ent.getValue() * 100 / totalUptime;
                // check cpu usage is over threshold.
                if (usage >= 100.0) {
                    Log.i(TAG, String.format(Locale.getDefault(),
                            "usage: %9.2f | package: %s", usage, ent.getKey()));
                    return true;
                }
            }
        }
        // Also reached when no process had any history, leaving the map empty.
        return false;
    }

    private void updateResult(boolean isSuccess) {
        // Config override: TEMPERATURE mode 1 forces success. Mode 2 forces failure and can pin
        // the CPU flag (sub-mode 1 clears it, 2 sets it). Any other value keeps the measured
        // result.
        if (DiagnosticsConfig.Companion.isDiagnosticsConfigEnabled()) {
            int mode = DiagnosticsConfig.TEMPERATURE.getValue();

            if (mode == 1) {
                isSuccess = true;
            } else if (mode == 2) {
                int cpuUsageMode = DiagnosticsConfig.TEMPERATURE_CPU_USAGE_HIGH.getValue();
                if (cpuUsageMode == 1) {
                    isCpuUsageHigh = false;
                } else if (cpuUsageMode == 2) {
                    isCpuUsageHigh = true;
                }

                isSuccess = false;
            }
        }

        // Only the fresh-run path registered a receiver; the already-tested path reaches here
        // without one.
        if (!isTested()) {
            _context.unregisterReceiver(broadcastReceiver);
        }

        // The result message is set in both display modes before branching.
        updateTestResultMessage(isSuccess ? R.string.normal : R.string.need_to_inspection_btn);
        hideCheckAnimation();
        // In one-stop mode, the detailed layout below is skipped: it plays the checked animation
        // and advances to the next test.
        if (DiagnosisUtil.startOneStopDiagnosis) {

            animationChecked(binding.checkedAnimation, binding.checking);

            goNextTest();
        } else {

            binding.checking.setVisibility(View.GONE);
            // The charger line reuses the "connectable" string when charging and the "not
            // connected" string otherwise.
            binding.statusText.setText(String.format(_context.getString(R.string.diagnosis_heating_charger_connection_status),
                    _context.getString(isCharging ? R.string.connectable
                            : R.string.diagnosis_heating_charger_not_connected)));
            // Every fail-only element is shown exactly when success is false, and the success
            // notice is the inverse.
            binding.failLayout.getRoot().setVisibility(isSuccess ? View.GONE : View.VISIBLE);

            String normalMessage = DeviceInfo.isTabletDevice()
                    ? _context.getString(R.string.diagnosis_heating_status_normal_tablet)
                    : _context.getString(R.string.diagnosis_heating_status_normal_phone);
            String abnormalMessage = DeviceInfo.isTabletDevice()
                    ? _context.getString(R.string.diagnosis_heating_status_bad_tablet)
                    : _context.getString(R.string.diagnosis_heating_status_bad_phone);
            binding.actionStatus.setText(isSuccess ? normalMessage : abnormalMessage);
            binding.actionStatus.setVisibility(View.VISIBLE);
            binding.failNotice.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
            binding.successNotice.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
            binding.chargerConnectionLayout
                    .setVisibility(isSuccess ? View.GONE : View.VISIBLE);
            binding.cpuUsageLayout.setVisibility(isSuccess ? View.GONE : View.VISIBLE);

            if(isSuccess) {
                showFaqClick(binding.actionFaq);
            } else {
                // Order of actions offered on failure: optimize comes first and only when CPU
                // usage is high, then FAQ, error reports and call us.
                ArrayList<DiagnosisFunctionType> functionTypeList = new ArrayList<>();

                // The fail notice is chosen from four texts (CPU high or low × charging or not),
                // each with a tablet and a phone variant.
                if (isCpuUsageHigh) {
                    functionTypeList.add(DiagnosisFunctionType.OPTIMIZE_YOUR_PHONE);

                    binding.cpuUsageStatus.setText(String
                        .format(_context.getString(R.string.diagnosis_heating_cpu_usage),
                            _context.getString(R.string.diagnosis_heating_cpu_usage_high)));
                    if (isCharging) {
                        binding.failNotice.setText(DeviceInfo.isTabletDevice()
                            ? _context.getString(
                                    R.string.diagnosis_heating_fail_notice_charge_connected_cpu_usage_high_tablet)
                            : _context.getString(
                                    R.string.diagnosis_heating_fail_notice_charge_connected_cpu_usage_high_phone));
                    } else {
                        binding.failNotice.setText(DeviceInfo.isTabletDevice()
                            ? _context.getString(
                                    R.string.diagnosis_heating_fail_notice_charge_not_connected_cpu_usage_high_tablet)
                            : _context.getString(
                                    R.string.diagnosis_heating_fail_notice_charge_not_connected_cpu_usage_high_phone));
                    }
                } else {
                    binding.cpuUsageStatus.setText(String
                        .format(_context.getString(R.string.diagnosis_heating_cpu_usage),
                                _context.getString(R.string.diagnosis_heating_cpu_usage_low)));
                    if (isCharging) {
                        binding.failNotice.setText(DeviceInfo.isTabletDevice()
                                ? _context.getString(
                                    R.string.diagnosis_heating_fail_notice_charge_connected_cpu_usage_low_tablet)
                                : _context.getString(
                                    R.string.diagnosis_heating_fail_notice_charge_connected_cpu_usage_low_phone));
                    } else {
                        binding.failNotice.setText(DeviceInfo.isTabletDevice()
                                ? _context.getString(
                                    R.string.diagnosis_heating_fail_notice_charge_not_connected_cpu_usage_low_tablet)
                                : _context.getString(
                                    R.string.diagnosis_heating_fail_notice_charge_not_connected_cpu_usage_low_phone));
                    }
                }

                showRetryButtonClick(binding.retryBtn);

                functionTypeList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
                functionTypeList.add(DiagnosisFunctionType.ERROR_REPORTS);
                functionTypeList.add(DiagnosisFunctionType.CALL_US);

                // The shared advice is appended after whichever notice was chosen above, separated
                // by a blank line.
                String text = binding.failNotice.getText() + "\n\n"
                        + _context.getString(R.string.diagnosis_faq_persists_error_report_or_calling_us);
                binding.failNotice.setText(text);
                setFailFunctionView(binding.failLayout, functionTypeList);
            }

        }
    }

    /**
     * Flags are only ever set to true here. A "false" or missing entry leaves the current value,
     * which is false unless this instance already raised it.
     */
    public void getSavedDetailResult() {
        HashMap<DiagnosisDetailResultType, String> data = getDiagnosisDetailResult();
        String chargingState = data.get(DiagnosisDetailResultType.HEATING_CHARGING);
        String cpuState = data.get(DiagnosisDetailResultType.HEATING_CPU);

        if ("true".equals(chargingState)) {
            this.isCharging = true;
        }

        if ("true".equals(cpuState)) {
            this.isCpuUsageHigh = true;
        }
    }
}
