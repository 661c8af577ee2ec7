/*
 * Runs the wireless charging check: it waits for the device to sit on a wireless charger,
 * classifies the battery broadcast into pass or fail plus a charge speed, and draws the result.
 * onCreate may load a forced error code from the diagnostics config. onStart then takes one of
 * three paths: it uses that forced error, restores a saved result, or registers the battery
 * receiver and starts a countdown. Every path ends in updateResult, which marks the test finished
 * and stops the timer; it then either moves to the next test in one-stop mode or fills the result
 * view. The speed, full-charge flag and notice type are saved as strings and parsed back the same
 * way.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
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
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.common.configmode.DiagnosticsConfig;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWirelessChargingBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.util.ArrayList;
import java.util.HashMap;

public class WirelessChargingDiagnosis extends DiagnosisBase {
    private static final String TAG = WirelessChargingDiagnosis.class.getSimpleName();
    /**
     * Set true only when a wireless broadcast reports status FULL; it hides the speed line in
     * updateResult.
     */
    private boolean isFullCharged;
    // 1 slow, 2 normal, 3 and 4 fast, anything else shown as normal
    private int chargeSpeed;
    // 2 overheat notice, 3 cold notice
    private int messageType;
    /**
     * Forced error code from the diagnostics config, or 0 for real detection. Nonzero values skip
     * the receiver in onStart, 1 forces the fast-charge guide on supporting devices, and 2 or 3
     * force a slow pass with a notice.
     */
    private int error = 0;
    /**
     * Set by updateResult and cleared by onRetry. While true, the battery receiver ignores
     * wireless broadcasts and only waits for unplugging so it can unregister itself.
     */
    private boolean isFinished;
    /**
     * Kept so the temperature receiver can decide whether a late notice belongs on an already
     * drawn result.
     */
    private boolean isResultSuccess;
    private DiagnosisViewDiagnosisDetailWirelessChargingBinding mBinding;
    /**
     * Created in onStart; startTimer and cancelTimer dereference it, so they rely on onStart
     * having run first.
     */
    private DiagnosisPausableCountDownTimer countDownTimer = null;

    public WirelessChargingDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_wireless_charging_button_text),
                R.raw.diagnosis_checking_wireless_charging, DiagnosisType.WIRELESS_CHARGING);
    }

    /**
     * Classifies each wireless battery broadcast. Forced errors 2 and 3 give a slow pass, status
     * FULL passes with speed 0, and NOT_CHARGING fails. Otherwise the "online" extra picks the
     * speed: for example, a charging status with online 100 gives chargeSpeed 3, a pass and the
     * fast text. Any other value decides nothing and leaves the countdown running.
     */
    private final BroadcastReceiver mBatteryChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int pluggedType = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                if (pluggedType == BatteryManager.BATTERY_PLUGGED_WIRELESS && !isFinished) {
                    // Defaults to -1 when the extra is absent, which matches neither speed branch.
                    int onlineMaxCurrent = intent.getIntExtra("online", -1);
                    int chargingStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);

                    // Cleared before classifying so a full state from an earlier broadcast cannot
                    // carry into a non-full result.
                    isFullCharged = false;
                    if (error == 2 || error == 3) {
                        chargeSpeed = 1;
                        updateResult(true);
                    } else {
                        if (chargingStatus == BatteryManager.BATTERY_STATUS_FULL) {
                            isFullCharged = true;
                            chargeSpeed = 0;
                            updateResult(true);
                        } else if (chargingStatus == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                            updateResult(false);
                        } else if (onlineMaxCurrent == 10) {
                            chargeSpeed = 2;
                            updateResult(true);
                        } else if (onlineMaxCurrent == 100) {
                            chargeSpeed = 3;
                            updateResult(true);
                        }
                    }
                    // Runs for every wireless broadcast handled here, even when no branch decided
                    // a result, and each call registers a new one-shot temperature receiver.
                    checkBatteryTemperature();
                } else if (pluggedType == 0 && isFinished) {
                    try {
                        _context.unregisterReceiver(this);
                    }catch(Exception e){
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            }
        }
    };
    /**
     * Maps chargeSpeed to the formatted speed text; 3 and 4 share the fast string, and 0 (full or
     * unparsable) falls through to the normal text.
     */
    private String getChargeSpeed() {
        if (chargeSpeed == 1) {
            return _context.getString(R.string.diagnosis_charge_charge_speed, _context.getString(R.string.diagnosis_charge_charge_speed_slow));
        } else if (chargeSpeed == 2) {
            return _context.getString(R.string.diagnosis_charge_charge_speed, _context.getString(R.string.diagnosis_charge_charge_speed_normal));
        } else if (chargeSpeed == 3) {
            return _context.getString(R.string.diagnosis_charge_charge_speed, _context.getString(R.string.diagnosis_charge_charge_speed_fast));
        } else if (chargeSpeed == 4) {
            return _context.getString(R.string.diagnosis_charge_charge_speed, _context.getString(R.string.diagnosis_charge_charge_speed_fast));
        }
        return _context.getString(R.string.diagnosis_charge_charge_speed, _context.getString(R.string.diagnosis_charge_charge_speed_normal));
    }

    /**
     * Shows the fast-charge guide only on devices reporting the wireless HV feature. That happens
     * when error is 1, or when the wireless_fast_charging system setting is 0; a missing setting
     * reads as 1 and shows nothing.
     */
    private void checkFastChargingOptions() {
        if(error == 1) {
            if (SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_WIRELESS_HV")) {
                setGuideForFastChargeOption();
            }
        } else {
            if (SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_WIRELESS_HV")) {
                if (Settings.System.getInt(_context.getContentResolver(), "wireless_fast_charging", 1) == 0) {
                    setGuideForFastChargeOption();
                }
            }
        }
    }

    /**
     * Registers a one-shot receiver for the battery broadcast. Because that broadcast is sticky,
     * it fires promptly with the current state. It only acts while chargeSpeed is 1, and
     * unregisters itself on every path.
     */
    private void checkBatteryTemperature() {
        BroadcastReceiver wirelessMonitorReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (chargeSpeed != 1) {
                    context.unregisterReceiver(this);
                    return;
                }

                int batteryEvent;
                batteryEvent = intent.getIntExtra("current_event", -1);
                // Overheat wins over cold: with forced error 2, or an event value such as 0x30
                // that also sets 0x10, messageType becomes 2.
                if ((error == 2) || ((batteryEvent & 0x20) != 0)) {
                    messageType = 2;
                } else if (error == 3 || ((batteryEvent & 0x10) != 0) || ((batteryEvent & 0x80) != 0)) {
                    messageType = 3;
                }
                // The notice arrives after the result may already be drawn, so show it now.
                if (isFinished && isResultSuccess && mBinding != null && !DiagnosisOneStop.startOneStopDiagnosis) {
                    showDetailMessage();
                }
                context.unregisterReceiver(this);
            }
        };
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        _context.registerReceiver(wirelessMonitorReceiver, ifilter);
    }

    /**
     * Always reveals the setting message, but adds the link only on Q or later. The link also
     * needs the configured package to be installed and the action to resolve to an exported
     * activity; R and later use the advanced-menu action, and Q uses the charging-menu action.
     */
    private void setGuideForFastChargeOption() {
        mBinding.settingMessage.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final String packageName = SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_SMARTMANAGER_CONFIG_PACKAGE_NAME", "com.samsung.android.lool");
            if (!DeviceUtil.isPackageInstalled(packageName)) {
                return;
            }
            final Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent.setAction("com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU");
            } else {
                intent.setAction("com.samsung.android.sm.ACTION_BATTERY_CHARGING_MENU");
            }
            intent.setPackage(packageName);

            PackageManager packageManager = _context.getPackageManager();
            ResolveInfo activityInfo = packageManager.resolveActivity(intent, 0);
            if (activityInfo != null && activityInfo.activityInfo.exported) {
                // The span covers the whole text, from 0 to its length, so the entire label is
                // underlined.
                SpannableString content = new SpannableString(mBinding.goToSetting.getText().toString());
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                mBinding.goToSetting.setText(content);
                mBinding.goToSetting.setVisibility(View.VISIBLE);

                // The usability event is logged only after startActivity returns. A failure is
                // caught, because the activity could disappear between resolution and the click.
                mBinding.goToSetting.setOnClickListener(v -> {
                    try {
                        _context.startActivity(intent);
                        UsabilityLogger.eventLog("SDG3", "EDG77", getDiagnosisType().name());
                    } catch (ActivityNotFoundException exception) {
                        Log.e(TAG, "ActivityNotFound. package name : " + packageName);
                    }
                });
            }
        }
    }

    /**
     * Outside one-stop mode it returns true at once. In one-stop mode it pauses the countdown,
     * shows the skip/stop dialog with a callback that resumes it, and returns false.
     */
    @Override
    public boolean onBackPressed() {
        if (!DiagnosisOneStop.startOneStopDiagnosis)
            return true;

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
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // Each timer the pausable wrapper creates counts the given seconds on countTextView.
        countDownTimer = new DiagnosisPausableCountDownTimer() {
            @Override
            public DiagnosisEventCountDownTimer createTimer(int waitSec) {
                return new DiagnosisEventCountDownTimer(waitSec, mBinding.countTextView);
            }
        };
        // Cleared first so a notice from an earlier run is not shown; the restore path then
        // reloads it.
        messageType = 0;
        // A forced error bypasses the receiver: for example, error 3 gives chargeSpeed 1,
        // messageType 3 and a pass with the cold notice.
        if (error != 0) {
            chargeSpeed = 1;
            messageType = error;
            updateResult(true);
        } else if (isTested()) {
            cancelTimer();
            _handler.removeCallbacksAndMessages(null);
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            // The sticky broadcast arrives right after registering, so a device already on a
            // wireless charger can finish before the countdown shows.
            _context.registerReceiver(this.mBatteryChangedReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            startTimer();
        }
    }

    private void startTimer(){
        mBinding.countTextView.setVisibility(View.VISIBLE);
        countDownTimer.start();
        showSkipButtonClickPausableTimer(mBinding.skipBtn, countDownTimer);
    }

    /**
     * Shared by onStart, onStop and updateResult; the latter calls it on every result, including
     * forced and restored ones.
     */
    private void cancelTimer() {
        countDownTimer.cancel();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Only clears the flag, so the battery receiver handles wireless broadcasts again if it is
        // still registered.
        isFinished = false;
    }

    /**
     * Unregistering can throw when this path never registered (forced or restored results) or the
     * receiver already removed itself, so the exception is only logged.
     */
    @Override
    public void onStop() {
        super.onStop();
        cancelTimer();
        _handler.removeCallbacksAndMessages(null);
        try {
            _context.unregisterReceiver(this.mBatteryChangedReceiver);
        } catch (Exception e){
            Log.d(TAG, "unregisterReceiver exception occurred");
        }
    }

    /**
     * Writes the speed and notice type as decimal strings and the full flag as "1" or "0", the
     * format getSavedDetailResult parses.
     */
    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> resultDetail = new HashMap<>();

        resultDetail.put(DiagnosisDetailResultType.CHARGER_CHARGING_SPEED, String.valueOf(chargeSpeed));
        resultDetail.put(DiagnosisDetailResultType.CHARGER_IS_FULL_CHARGED, isFullCharged ? "1" : "0");
        resultDetail.put(DiagnosisDetailResultType.CHARGER_CHARGING_MESSAGE, String.valueOf(messageType));

        updateDetailResult(resultDetail);
    }

    /**
     * Restores the three values and sets the speed text at once. A missing, empty, "null" or
     * non-numeric speed becomes 0, which shows the normal text. A bad message type becomes 0, so
     * no notice appears. Only "1" restores the full-charge flag.
     */
    public void getSavedDetailResult() {
        HashMap<DiagnosisDetailResultType, String> detailResult = getDiagnosisDetailResult();

        String chargeSpeedStr = detailResult.get(DiagnosisDetailResultType.CHARGER_CHARGING_SPEED);
        if(chargeSpeedStr == null || chargeSpeedStr.isEmpty() || "null".equals(chargeSpeedStr)){
            chargeSpeed = 0;
        }else {
            try {
                chargeSpeed = Integer.parseInt(chargeSpeedStr);
            } catch (NumberFormatException e) {
                chargeSpeed = 0;
            }
        }
        mBinding.chargeSpeed.setText(getChargeSpeed());

        String messageTypeStr = detailResult.get(DiagnosisDetailResultType.CHARGER_CHARGING_MESSAGE);
        if(messageTypeStr == null || messageTypeStr.isEmpty()){
            messageType = 0;
        }else {
            try {
                messageType = Integer.parseInt(messageTypeStr);
            } catch (NumberFormatException e) {
                messageType = 0;
            }
        }

        String isFullChargedStr = detailResult.get(DiagnosisDetailResultType.CHARGER_IS_FULL_CHARGED);
        isFullCharged = isFullChargedStr != null && "1".equals(isFullChargedStr);
    }

    /**
     * Only types 2 and 3 change the notice; any other value leaves the view as it was.
     */
    private void showDetailMessage() {
        if (messageType == 2) {
            mBinding.detailNotice.setText(R.string.diagnosis_charge_battery_overheat_message);
            mBinding.detailNotice.setVisibility(View.VISIBLE);
        } else if (messageType == 3) {
            mBinding.detailNotice.setText(R.string.diagnosis_charge_battery_cold_message);
            mBinding.detailNotice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            _context.unregisterReceiver(this.mBatteryChangedReceiver);
        } catch (Exception e){
            Log.d(TAG, "unregisterReceiver exception occurred");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // When the config is disabled, error stays 0 and real broadcasts decide the result.
        if(DiagnosticsConfig.Companion.isDiagnosticsConfigEnabled(_context)) {
            error = DiagnosticsConfig.WIRELESS_CHARGING_ERROR.getValue(_context);
        }
    }

    /**
     * Builds the detail view with the checking indicator hidden outside one-stop mode. The
     * settings message and link start hidden until setGuideForFastChargeOption reveals them.
     */
    @Override
    public View onCreateDetailView(ViewGroup parent) {
        mBinding = DiagnosisViewDiagnosisDetailWirelessChargingBinding.inflate(LayoutInflater.from(_context), parent, false);
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            mBinding.checking.setVisibility(View.GONE);
        }
        animationHelper.animateIcon(mBinding.lineIcon);
        setResultView(mBinding.elementStatusText);
        TextUtility.setFontScaleLarge(mBinding.titleText);
        mBinding.settingMessage.setVisibility(View.GONE);
        mBinding.goToSetting.setVisibility(View.GONE);
        return mBinding.getRoot();
    }

    @Override
    public boolean isSupported() {
        return DiagnosisUtils.isWirelessChargingSupported();
    }

    /**
     * Finishes the test: it sets the flags, posts the result message, cancels the countdown and
     * hides the timer and skip button. In one-stop mode it hides the guide and advances. Otherwise
     * it draws status, colour, speed, support actions on failure and the retry button.
     */
    private synchronized void updateResult(final boolean result) {
        isFinished = true;
        isResultSuccess = result;
        updateTestResultMessage(result ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        cancelTimer();
        mBinding.timerLayout.setVisibility(View.GONE);
        mBinding.skipBtn.setVisibility(View.GONE);
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            mBinding.diagnosisGuideTextView.setVisibility(View.GONE);
            goNextTest();
        } else if (mBinding != null) {
            mBinding.checking.setVisibility(View.GONE);
            mBinding.checkLinearLayout.setVisibility(View.GONE);
            mBinding.elementStatusText.setText(result ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
            mBinding.elementStatusText.setTextColor(result ? ContextCompat.getColor(_context, R.color.tby) :ContextCompat.getColor(_context, R.color.diagnosis_state_bad));
            mBinding.elementStatusText.setVisibility(View.VISIBLE);
            mBinding.chargeSpeed.setText(getChargeSpeed());
            // The speed line appears only for a non-full pass with a known speed; a full charge,
            // where chargeSpeed is 0, hides it.
            mBinding.chargeSpeed.setVisibility((result && !isFullCharged && chargeSpeed != 0) ? View.VISIBLE : View.GONE);

            ArrayList<DiagnosisFunctionType> resultFunctionTypeList = new ArrayList<>();
            resultFunctionTypeList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            resultFunctionTypeList.add(DiagnosisFunctionType.TEXT_CHAT);
            resultFunctionTypeList.add(DiagnosisFunctionType.CALL_US);
            resultFunctionTypeList.add(DiagnosisFunctionType.ERROR_REPORTS);
            setResultFunctionView(mBinding.resultFunctionLayout, resultFunctionTypeList);
            // Support actions such as the FAQ, chat, call and error reports are shown only when
            // the test failed.
            mBinding.resultFunctionLayout.getRoot().setVisibility(result ? View.GONE : View.VISIBLE);

            mBinding.failChargerMessage.setVisibility(result ? View.GONE : View.VISIBLE);
            mBinding.failMessage.setVisibility(result ? View.GONE : View.VISIBLE);
            mBinding.resultLinearLayout.setVisibility(View.VISIBLE);
            showRetryButtonClick(mBinding.retryBtn);
            // The fast-charge guide and temperature notice are pass-only extras; a failed result
            // shows the failure messages instead.
            if (result) {
                checkFastChargingOptions();
                showDetailMessage();
            }
        }
    }
}
