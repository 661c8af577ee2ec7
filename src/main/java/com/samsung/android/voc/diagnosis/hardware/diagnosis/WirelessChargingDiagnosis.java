/*
 * Runs a wireless charging check. Once the detail view is built and onStart runs, a battery
 * broadcast receiver waits for the device to be on a wireless charger. It turns the broadcast's
 * status and extras into a pass or fail, a charge speed level and a remaining time. updateResult
 * records that outcome and stops the countdown, then either moves to the next test in one-stop
 * mode or fills the result layout, fast-charging guide and temperature notice. A forced error code
 * read in onCreate replaces the live check with fixed results, and saved results are parsed back
 * when the test already ran; chargeSpeed, remainTime, messageType and isFinished are shared by the
 * receivers, lifecycle callbacks and save and restore methods.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.configmode.DiagnosticsConfig;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailWirelessChargingBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.util.BatteryUtil;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.util.ArrayList;
import java.util.HashMap;

public class WirelessChargingDiagnosis extends DiagnosisBase {
    private static final String TAG = WirelessChargingDiagnosis.class.getSimpleName();
    /**
     * Forced error code from the diagnostics config, set in onCreate; 0 lets the live check run,
     * while 1, 2 and 3 each change specific branches below.
     */
    private int error = 0;
    private ViewDiagnosisDetailWirelessChargingBinding binding;
    /**
     * Created anew in each onStart, before any path that cancels, pauses or resumes it.
     */
    private DiagnosisPausableCountDownTimer countDownTimer = null;
    private boolean isFullCharged;
    /**
     * Remaining charge time as returned by BatteryUtil; 0 when full and 60 on the forced-error
     * path. getTimeToFullCharging splits it into hours and minutes.
     */
    private long remainTime;
    /**
     * Speed level: 0 for none or full, and 1 to 4 for the labels picked in getChargeSpeed.
     */
    private int chargeSpeed;
    /**
     * Notice selector: 2 shows the overheat text, 3 the cold text, and any other value shows
     * nothing. It is set by the temperature receiver, a forced error or a restore.
     */
    private int messageType;
    /**
     * Set by updateResult so that later wireless broadcasts are ignored and an unplug broadcast
     * unregisters the receiver; onRetry clears it again.
     */
    private boolean isFinished;
    private boolean isResultSuccess;

    public WirelessChargingDiagnosis(Context context) {
        super(context,
                context.getString(R.string.wireless_charging_button_text),
                R.raw.diagnostics_checking_wireless_charging);
        eventId = "EDG20";
    }

    /**
     * ACTION_BATTERY_CHANGED is sticky, so registering this receiver delivers the current battery
     * state, and a phone already on a wireless pad gets a result without waiting for a change.
     */
    private final BroadcastReceiver mBatteryChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

                // Only wireless power before a result is judged; wired and other plug types are
                // ignored, which leaves the countdown running.
                if (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS && !isFinished) {
                    int chargingStatus = intent.getIntExtra("online", -1);
                    int batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);

                    // Cleared on each wireless broadcast; only the full-status branch sets it back
                    // to true.
                    isFullCharged = false;
                    // Forced errors 2 and 3 always report a slow charge
                    if (error == 2 || error == 3) {
                        chargeSpeed = 1;
                        remainTime = BatteryUtil.getBatteryChargeTimeRemaining();
                        updateResult(true);
                    } else if (batteryStatus == BatteryManager.BATTERY_STATUS_FULL) {
                        isFullCharged = true;
                        chargeSpeed = 0;
                        remainTime = 0;
                        updateResult(true);
                    } else if (batteryStatus == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                        updateResult(false);
                    } else if (chargingStatus == 10) {
                        chargeSpeed = 2;
                        remainTime = BatteryUtil.getBatteryChargeTimeRemaining();
                        updateResult(true);
                    } else if (chargingStatus == 100) {
                        int chargeType = intent.getIntExtra("charger_type", -1);

                        // charger_type 3 or 4 raises the level to 4; any other value, including a
                        // missing extra read as -1, gives 3.
                        if (chargeType == 3 || chargeType == 4) {
                            chargeSpeed = 4;
                        } else {
                            chargeSpeed = 3;
                        }
                        remainTime = BatteryUtil.getBatteryChargeTimeRemaining();
                        updateResult(true);
                    }
                    // Runs on every wireless broadcast until a result, each time registering a
                    // new one-shot receiver that sets messageType.
                    checkBatteryTemperature();

                } else if (plugged == 0) {
                    // With power removed, the receiver unregisters itself only once a result
                    // exists. Before that it stays registered, so putting the phone back on the
                    // pad can still produce a result.
                    if (isFinished) {
                        try {
                            _context.unregisterReceiver(this);
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage(), e);
                        }
                    }
                }
            }
        }
    };

    /**
     * Wraps the speed label in the shared speed sentence. Level 0 and any unknown level fall back
     * to the normal label, and updateResult hides this text when chargeSpeed is 0.
     */
    private String getChargeSpeed() {
        if (chargeSpeed == 1) {
            return _context.getString(R.string.diagnosis_charge_charge_speed, _context.getString(R.string.diagnosis_charge_charge_speed_slow));
        } else if (chargeSpeed == 2) {
            return _context.getString(R.string.diagnosis_charge_charge_speed, _context.getString(R.string.diagnosis_charge_charge_speed_normal));
        } else if (chargeSpeed == 3) {
            return _context.getString(R.string.diagnosis_charge_charge_speed, _context.getString(R.string.diagnosis_charge_charge_speed_fast));
        } else if (chargeSpeed == 4) {
            return _context.getString(R.string.diagnosis_charge_charge_speed, _context.getString(R.string.diagnosis_charge_charge_speed_super_fast));
        }

        return _context.getString(R.string.diagnosis_charge_charge_speed, _context.getString(R.string.diagnosis_charge_charge_speed_normal));
    }

    /**
     * Decides whether to show the fast-charging setting guide after a success. Nothing is shown on
     * Android M or earlier, or when the wireless HV feature flag is off. With forced error 1 the
     * guide appears whatever the setting. Otherwise it appears only when the
     * wireless_fast_charging system setting reads 0, and a missing setting counts as 1.
     */
    private void checkFastChargingOptions() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            return;
        }
        if (error == 1) {
            if (SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_WIRELESS_HV")) {
                setGuideForFastChargeOption();
            }
        } else if (SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_WIRELESS_HV")) {
            if (Settings.System.getInt(_context.getContentResolver(),
                    "wireless_fast_charging", 1) == 0) {
                setGuideForFastChargeOption();
            }
        }
    }

    /**
     * Registers a one-shot receiver on the application context to read the battery event bits from
     * the sticky battery broadcast delivered after registration.
     */
    private void checkBatteryTemperature() {
        BroadcastReceiver mBatteryTempReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int eventType = intent.getIntExtra("current_event", -1);

                // Forced errors take precedence over the bits. Bit 0x20 gives message 2, and bit
                // 0x10 or 0x80 gives message 3, with 2 checked first when both match. If nothing
                // matches, messageType keeps its earlier value.
                if (error == 2 || (eventType & 0x20) != 0) {
                    messageType = 2;
                } else if (error == 3 || (eventType & 0x10) != 0 ||
                        (eventType & 0x80) != 0) {
                    messageType = 3;
                }
                // The notice arrives after the result may already be drawn, so show it now.
                if (isFinished && isResultSuccess && binding != null && !DiagnosisUtil.startOneStopDiagnosis) {
                    showDetailMessage();
                }
                // Unregistering after the first delivery limits each registration to one
                // broadcast.
                context.unregisterReceiver(this);
            }
        };

        DIAppKt.appContext().registerReceiver(mBatteryTempReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * The setting message is always shown. The underlined link to the battery settings screen is
     * added only from Android Q, and only when the configured package is installed and its menu
     * activity resolves and is exported.
     */
    private void setGuideForFastChargeOption() {
        binding.settingMessage.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String packageName = SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_SMARTMANAGER_CONFIG_PACKAGE_NAME", "com.samsung.android.lool");
            if (!Util.isPackageInstalled(packageName))
                return;

            final Intent intent = new Intent();
            // Android R and later use the advanced battery menu action; Q uses the charging menu
            // action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent.setAction("com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU");
            } else {
                intent.setAction("com.samsung.android.sm.ACTION_BATTERY_CHARGING_MENU");
            }
            intent.setPackage(packageName);
            ResolveInfo resolveinfo = _context.getPackageManager().resolveActivity(intent, 0);
            if (resolveinfo != null) {
                if (resolveinfo.activityInfo.exported) {
                    SpannableString content = new SpannableString(binding.goToSetting.getText().toString());
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    binding.goToSetting.setText(content);
                    binding.goToSetting.setVisibility(View.VISIBLE);

                    // The click opens the resolved screen and logs a usability event; if the
                    // launch fails, it is only logged.
                    binding.goToSetting.setOnClickListener(view -> {
                        try {
                            _context.startActivity(intent);
                            UsabilityLogger.eventLog("SDG3", "EDG77", getDiagnosisType().name());
                        } catch (ActivityNotFoundException e) {
                            Log.e(TAG, "ActivityNotFound. package name : " + packageName);
                        }
                    });
                }
            }
        }
    }

    /**
     * Outside one-stop mode this returns true right away. In one-stop mode it pauses the countdown
     * while the skip/stop dialog is shown, resumes it in the dialog's callback, and returns false.
     */
    @Override
    public boolean onBackPressed() {

        if (!DiagnosisUtil.startOneStopDiagnosis) {
            return true;
        }

        if (countDownTimer != null) {
            countDownTimer.pauseTimer();
        }
        showSkipStopDialog(dialog -> {
            if (countDownTimer != null) {
                countDownTimer.resumeTimer();
            }
        });
        return false;
    }

    @Override
    public void onStart(Bundle bundle) {
        super.onStart(bundle);
        // The timer is rebuilt on each start so its countdown text is bound to the current view's
        // binding.
        countDownTimer = new DiagnosisPausableCountDownTimer() {
            @Override
            public DiagnosisEventCountDownTimer createTimer(int time) {
                return new DiagnosisEventCountDownTimer(time, binding.countTextView);
            }
        };
        messageType = 0;

        // A forced error skips the live check and reports a fixed slow-charge success with
        // remainTime 60 and the error code as the message type; for example, error 2 shows the
        // overheat notice.
        if (error != 0) {
            chargeSpeed = 1;
            remainTime = 60;
            messageType = error;
            updateResult(true);
        } else if (isTested()) {
            cancelTimer();
            _handler.removeCallbacksAndMessages(null);
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            // Live path: the countdown starts here, and the receiver's delivery of the sticky
            // battery state can end it as soon as a wireless result is judged.
            _context.registerReceiver(mBatteryChangedReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            startTimer();
        }
    }

    private void startTimer() {
        binding.countTextView.setVisibility(View.VISIBLE);
        countDownTimer.start();
        showSkipButtonClickPausableTimer(binding.skipBtn, countDownTimer);
    }

    private void cancelTimer() {
        countDownTimer.cancel();
    }


    @Override
    public void onRetry() {
        // Clearing isFinished lets the still-registered receiver judge broadcasts again.
        super.onRetry();
        isFinished = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the countdown and pending handler work, then unregisters. Unregistering an
        // unregistered receiver throws, and that is caught here because the unplug branch may
        // already have removed it, or it was never registered on the forced and restored paths.
        cancelTimer();
        _handler.removeCallbacksAndMessages(null);
        try {
            _context.unregisterReceiver(mBatteryChangedReceiver);
        } catch (Exception e) {
            Log.d(TAG, "unregisterReceiver exception occurred");
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> result = new HashMap<>();

        result.put(DiagnosisDetailResultType.CHARGER_CHARGING_SPEED, String.valueOf(chargeSpeed));
        result.put(DiagnosisDetailResultType.CHARGER_CHARGING_TIME, String.valueOf(remainTime));
        result.put(DiagnosisDetailResultType.CHARGER_IS_FULL_CHARGED, isFullCharged ? "1" : "0");
        result.put(DiagnosisDetailResultType.CHARGER_CHARGING_MESSAGE, String.valueOf(messageType));

        updateDetailResult(result);
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {

    }

    /**
     * Restores the fields saved by saveDiagnosisResultDetail, treating missing, empty or
     * unparseable values as 0, and fills the speed and time texts, so binding must already exist.
     */
    public void getSavedDetailResult() {
        HashMap<DiagnosisDetailResultType, String> stringResult = getDiagnosisDetailResult();

        /* Charge Speed. */
        String chargeSpeedStr = stringResult.get(DiagnosisDetailResultType.CHARGER_CHARGING_SPEED);
        if (chargeSpeedStr != null && !chargeSpeedStr.isEmpty() && !"null".equals(chargeSpeedStr)) {
            try {
                chargeSpeed = Integer.parseInt(chargeSpeedStr);
            } catch (NumberFormatException e) {
                chargeSpeed = 0;
            }
        } else {
            chargeSpeed = 0;
        }
        binding.chargeSpeed.setText(getChargeSpeed());

        /* Remain Time. */
        String remainTimeStr = stringResult.get(DiagnosisDetailResultType.CHARGER_CHARGING_TIME);
        if (remainTimeStr != null && !remainTimeStr.isEmpty() && !"null".equals(remainTimeStr)) {
            try {
                remainTime = Long.parseLong(remainTimeStr);
            } catch (NumberFormatException e) {
                remainTime = 0;
            }
        } else {
            remainTime = 0;
        }
        binding.chargeRemainTime.setText(getTimeToFullCharging());

        /* Message Type. */
        String messageTypeStr = stringResult.get(DiagnosisDetailResultType.CHARGER_CHARGING_MESSAGE);
        // There is no explicit check for the literal text null here; it fails parsing and also
        // ends as 0.
        if (messageTypeStr != null && !messageTypeStr.isEmpty()) {
            try {
                messageType = Integer.parseInt(messageTypeStr);
            } catch (NumberFormatException e) {
                messageType = 0;
            }
        } else {
            messageType = 0;
        }

        /* Is Full Charge. */
        String isFullChargedStr = stringResult.get(DiagnosisDetailResultType.CHARGER_IS_FULL_CHARGED);
        // Only the exact text 1 counts as full; null or anything else gives false.
        isFullCharged = isFullChargedStr != null && "1".equals(isFullChargedStr);
    }

    /**
     * Shows the notice for types 2 and 3 only and never hides it, so a notice shown earlier stays
     * visible.
     */
    private void showDetailMessage() {
        if(messageType == 2) {
            binding.detailNotice.setText(R.string.diagnosis_charge_battery_overheat_message);
            binding.detailNotice.setVisibility(View.VISIBLE);
        } else if(messageType == 3) {
            binding.detailNotice.setText(R.string.diagnosis_charge_battery_cold_message);
            binding.detailNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses among four strings by singular or plural. For example, 1 hour and 5 minutes picks
     * the hr_mins form, and 2 hours and 1 minute the hrs_min form.
     */
    private String getTimeToFullCharging() {
        long remainHour = BatteryUtil.getHourToFullCharging(remainTime);
        long remainMin = BatteryUtil.getMinToFullCharging(remainTime);
        if (remainHour == 1 && remainMin == 1) {
            return _context.getString(R.string.diagnosis_charge_remain_time_hr_min, remainHour, remainMin);
        } else if (remainHour == 1) {
            return _context.getString(R.string.diagnosis_charge_remain_time_hr_mins, remainHour, remainMin);
        } else if (remainMin == 1) {
            return _context.getString(R.string.diagnosis_charge_remain_time_hrs_min, remainHour, remainMin);
        } else {
            return _context.getString(R.string.diagnosis_charge_remain_time_hrs_mins, remainHour, remainMin);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            _context.unregisterReceiver(mBatteryChangedReceiver);
        } catch (Exception e) {
            Log.d(TAG, "unregisterReceiver exception occurred");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The forced error is read only when the diagnostics config is enabled; otherwise error
        // stays 0.
        if (DiagnosticsConfig.Companion.isDiagnosticsConfigEnabled()) {
            error = DiagnosticsConfig.WIRELESS_CHARGING_ERROR.getValue();
        }
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        // Outside one-stop mode the checking label is hidden from the start. The setting guide and
        // link stay hidden until a success result calls checkFastChargingOptions.
        binding = ViewDiagnosisDetailWirelessChargingBinding.inflate(LayoutInflater.from(_context), parent, false);
        if (!DiagnosisUtil.startOneStopDiagnosis) {
            binding.checking.setVisibility(View.GONE);
        }
        animationIcon(binding.lineIcon);
        setResultView(binding.elementStatusText);
        binding.settingMessage.setVisibility(View.GONE);
        binding.goToSetting.setVisibility(View.GONE);
        return binding.getRoot();
    }

    /**
     * Synchronized because the receiver and onStart both report results. isFinished is set first
     * so further wireless broadcasts are ignored.
     */
    private synchronized void updateResult(final boolean isSuccess) {
        isFinished = true;
        isResultSuccess = isSuccess;
        updateTestResultMessage(isSuccess ? R.string.normal : R.string.need_to_inspection_btn);

        cancelTimer();
        binding.timerLayout.setVisibility(View.GONE);
        binding.skipBtn.setVisibility(View.GONE);
        // In one-stop mode the detail layout is left unfilled and the flow advances to the next
        // test.
        if (DiagnosisUtil.startOneStopDiagnosis) {
            binding.diagnosisGuideTextView.setVisibility(View.GONE);
            goNextTest();
            return;
        }

        if (binding == null) {
            return;
        }
        binding.checking.setVisibility(View.GONE);
        binding.checkLinearLayout.setVisibility(View.GONE);

        binding.elementStatusText.setText(isSuccess ? R.string.normal : R.string.need_to_inspection_btn);
        binding.elementStatusText.setTextColor(isSuccess ?
                ContextCompat.getColor(_context, R.color.tby) : ContextCompat.getColor(_context, R.color.diagnosis_state_bad));
        binding.elementStatusText.setVisibility(View.VISIBLE);


        String success_msg = _context.getString(R.string.diagnosis_action_status_success, _context.getString(R.string.wireless_charging_title));
        String fail_msg = _context.getString(R.string.diagnosis_action_status_fail, _context.getString(R.string.wireless_charging_title));

        binding.actionStatus.setText(isSuccess ? success_msg : fail_msg);
        binding.actionStatus.setVisibility(View.VISIBLE);

        binding.chargeSpeed.setText(getChargeSpeed());
        // Speed shows only for a success that is not full and has a nonzero level; for example, a
        // full battery gives chargeSpeed 0 and hides it.
        binding.chargeSpeed.setVisibility(isSuccess && !isFullCharged && chargeSpeed != 0 ? View.VISIBLE : View.GONE);

        binding.chargeRemainTime.setText(getTimeToFullCharging());
        // Remaining time likewise needs a success, a battery that is not full, and a positive
        // value.
        binding.chargeRemainTime.setVisibility(isSuccess && !isFullCharged && remainTime > 0 ? View.VISIBLE : View.GONE);

        ArrayList<DiagnosisFunctionType> functionTypeList = new ArrayList<>();
        functionTypeList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
        functionTypeList.add(DiagnosisFunctionType.CALL_US);
        functionTypeList.add(DiagnosisFunctionType.VISIT_US);
        // The fail actions are built on every result but shown only when the test fails.
        setFailFunctionView(binding.failLayout, functionTypeList);

        binding.failLayout.getRoot().setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        binding.failChargerMessage.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        binding.failMessage.setVisibility(!isSuccess ? View.VISIBLE : View.GONE);

        binding.resultLinearLayout.setVisibility(View.VISIBLE);

        showRetryButtonClick(binding.retryBtn);

        // The fast-charge guide and temperature notice apply only to a passing result; a
        // temperature receiver that fires later shows its notice itself.
        if(isSuccess) {
            checkFastChargingOptions();
            showDetailMessage();
        }
    }

    @Override
    public boolean isSupported() {
        // Support is decided entirely by DiagnosisUtil.isWirelessChargingSupported.
        return DiagnosisUtil.isWirelessChargingSupported();
    }
}
