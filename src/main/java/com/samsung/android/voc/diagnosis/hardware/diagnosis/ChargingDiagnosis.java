/*
 * Runs the charging step of the hardware diagnosis and shows its result in the detail view.
 * onStart picks one of three paths: it builds a result from a diagnostics-config error code,
 * restores a saved result, or registers batteryReceiver for battery-change broadcasts. Each
 * broadcast goes through checkBatteryStatus, which checks a sysfs water file and reads status,
 * plug type and vendor bit fields from the intent. From these it fills charge speed, remaining
 * time, message type and the fast-charging-option flag. updateResult renders those fields, and
 * saveDiagnosisResultDetail and getSavedDetailResult round-trip them as strings.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.configmode.DiagnosticsConfig;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.util.BatteryUtil;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtil;
import com.samsung.android.voc.diagnosis.hardware.view.PlugBaseDiagnosis;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

public class ChargingDiagnosis extends PlugBaseDiagnosis {
    private final static String TAG = ChargingDiagnosis.class.getCanonicalName();
    private final static String _TAG = "ChargingDiagnosis";

    // chargeSpeed
    // 1 : _context.getString(R.string.diagnosis_charge_charge_speed_slow),
    // 2 : _context.getString(R.string.diagnosis_charge_charge_speed_normal),
    // 3 : _context.getString(R.string.diagnosis_charge_charge_speed_fast),
    // 4 : _context.getString(R.string.diagnosis_charge_charge_speed_super_fast)
    // other values are shown as normal
    private int chargeSpeed;

    // remainTime
    // When charging, this is remained time until full charging.
    private long remainTime;

    /**
     * Set only when the battery reports BATTERY_STATUS_FULL and cleared at the start of every
     * checkBatteryStatus call; while true, updateResult hides both the speed and the
     * remaining-time rows.
     */
    private boolean isFullCharged;

    // messageType
    // 0 : no temperature message, no loose message
    // 3 : battery overheat
    // 4 : battery cold
    // 5 : when loosely inserted or voltage dropped
    private int messageType;

    // boolean isFastChargingOptionOff
    // whether fast charging option is off or not.
    private boolean isFastChargingOptionOff;

    private final String MANUFACTURE_NAME   = "Qualcomm, Incorporated";
    private final String DEVICE_NAME        = "/dev/bus/usb/001/002";
    private final int PRODUCT_ID            = 37022;
    private final String PRODUCT_NAME       = "Qualcomm CDMA Technologies MSM";
    private final int VENDOR_ID             = 1478;

    /**
     * Value injected from DiagnosticsConfig; 0 means a live test. Any other value makes onStart
     * skip the live test: 1 fails, 2 also sets the fast-charge flag, and all other values pass.
     * The value is copied into messageType, and 3 or 4 also force a slow charge speed in
     * checkChargeSpeed(Intent) and the temperature message in checkBatteryTemperature.
     */
    private int error = 0;

    public ChargingDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_charging), R.raw.diagnostics_checking_charging, "charger_isPlugged", "charger_isFinished");

        eventId = "EDG21";
    }

    @Override
    public View onCreateDetailView(ViewGroup rootView) {
        super.onCreateDetailView(rootView);

        animationIcon(binding.lineIcon);

        binding.title.setText(R.string.diagnosis_charging);
        binding.plugTextView.setText(R.string.diagnosis_connect_charge);
        // The settings hint and link start hidden; only setGuideForFastChargeOption makes them
        // visible, and only after its version, package and activity checks pass.
        binding.settingMessage.setVisibility(View.GONE);
        binding.goToSetting.setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // error is read only when the config mode is enabled; otherwise it stays 0 and onStart
        // takes the live or saved path.
        if (DiagnosticsConfig.Companion.isDiagnosticsConfigEnabled()) {
            error = DiagnosticsConfig.CABLE_CHARGING_ERROR.getValue();
        }
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // Example with error 3: speed becomes 1 and remainTime 60, messageType becomes 3, and
        // updateResult(true) shows a slow-speed row, a time row and the overheat notice. Error 2
        // gives messageType 2, which shows no notice, but it does show the fast-charge guide.
        if (error != 0) {
            chargeSpeed = 1;
            remainTime = 60;
            messageType = error;
            if (error == 2) {
                isFastChargingOptionOff = true;
            }

            if (error == 1) {
                if (DiagnosisUtil.startOneStopDiagnosis) {
                    ToastUtil.show(_context, R.string.diagnosis_test_skipped, Toast.LENGTH_LONG);
                } else {
                    ToastUtil.show(_context, R.string.diagnosis_test_stopped, Toast.LENGTH_LONG);
                }
                updateResult(false);
            } else {
                updateResult(true);
            }
        } else if (isTested()) {
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            // Cleared before listening because checkBatteryStatus only ever sets this flag to
            // true.
            isFastChargingOptionOff = false;
            _context.registerReceiver(batteryReceiver,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
    }

    // saves charge speed, remaining time, full charge state, message and fast charging option state
    @Override
    public void saveDiagnosisResultDetail() {
        // Every value is stored as a string and booleans as "1" or "0"; getSavedDetailResult
        // parses exactly these forms back.
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultList = new HashMap();

        diagnosisDetailResultList.put(DiagnosisDetailResultType.CHARGER_CHARGING_SPEED, String.valueOf(chargeSpeed));
        diagnosisDetailResultList.put(DiagnosisDetailResultType.CHARGER_CHARGING_TIME, String.valueOf(remainTime));
        diagnosisDetailResultList.put(DiagnosisDetailResultType.CHARGER_IS_FULL_CHARGED, isFullCharged ? "1" : "0");
        diagnosisDetailResultList.put(DiagnosisDetailResultType.CHARGER_CHARGING_MESSAGE, String.valueOf(messageType));
        diagnosisDetailResultList.put(DiagnosisDetailResultType.CHARGER_FAST_CHARGING_OPTION_OFF, isFastChargingOptionOff ? "1" : "0");

        updateDetailResult(diagnosisDetailResultList);
    }

    /**
     * A missing, empty, "null" or unparsable entry falls back to 0 or false, so a partly saved
     * result still restores. A messageType of "null" fails parsing and also ends up as 0.
     */
    public void getSavedDetailResult() {
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultList = getDiagnosisDetailResult();
        String chargingSpeed = diagnosisDetailResultList.get(DiagnosisDetailResultType.CHARGER_CHARGING_SPEED);
        if (chargingSpeed != null && !chargingSpeed.isEmpty() && !"null".equals(chargingSpeed)) {
            try {
                chargeSpeed = Integer.parseInt(chargingSpeed);
            } catch (NumberFormatException ex) {
                chargeSpeed = 0;
            }
        } else {
            chargeSpeed = 0;
        }
        // A restored speed of 0 still gets the "normal" label here; updateResult then hides the
        // row because the speed is 0.
        binding.chargeSpeed.setText(checkChargeSpeed());

        String chargingTime = diagnosisDetailResultList.get(DiagnosisDetailResultType.CHARGER_CHARGING_TIME);
        if (chargingTime != null && !chargingTime.isEmpty() && !"null".equals(chargingTime)) {
            try {
                remainTime = Long.parseLong(chargingTime);
            } catch (NumberFormatException ex) {
                remainTime = 0;
            }
        } else {
            remainTime = 0;
        }

        String chargingMessage = diagnosisDetailResultList.get(DiagnosisDetailResultType.CHARGER_CHARGING_MESSAGE);
        if (chargingMessage != null && !chargingMessage.isEmpty()) {
            try {
                messageType = Integer.parseInt(chargingMessage);
            } catch (NumberFormatException ex) {
                messageType = 0;
            }

        } else {
            messageType = 0;
        }
        binding.chargeRemainTime.setText(getTimeToFullCharging());

        String chargingFullStatus = diagnosisDetailResultList.get(DiagnosisDetailResultType.CHARGER_IS_FULL_CHARGED);
        isFullCharged = chargingFullStatus != null && "1".equals(chargingFullStatus);

        String chargingOptionOff = diagnosisDetailResultList.get(DiagnosisDetailResultType.CHARGER_FAST_CHARGING_OPTION_OFF);
        isFastChargingOptionOff = chargingOptionOff != null && "1".equals(chargingOptionOff);
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Only the live path registers this receiver, and checkBatteryStatus may already have
            // removed it. unregisterReceiver throws IllegalArgumentException for a receiver that
            // is not registered, so the call is guarded.
            _context.unregisterReceiver(batteryReceiver);
        } catch (Exception ex) {
            Log.e(_TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Called for every ACTION_BATTERY_CHANGED delivery, including the sticky one sent at
     * registration. It reports success each time the device is plugged in and the test is not
     * finished, so the view is refreshed on later broadcasts. A failure comes only from the water
     * check inside checkBatteryStatus.
     */
    protected final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkBatteryStatus(context, intent);

            if (_isPluggedIn && !_isFinished) {
                updateResult(true);
            }
        }
    };

    /**
     * Splits remainTime into hours and minutes through BatteryUtil and picks the singular or
     * plural string for each part. For example, 1 hour and 5 minutes selects the hr_mins variant,
     * and 2 hours and 1 minute selects hrs_min.
     */
    private String getTimeToFullCharging (){
        long hr = BatteryUtil.getHourToFullCharging(remainTime);
        long min = BatteryUtil.getMinToFullCharging(remainTime);

        if (hr == 1 && min == 1) {
            return _context.getString(R.string.diagnosis_charge_remain_time_hr_min, hr, min);
        } else if (hr == 1) {
            return _context.getString(R.string.diagnosis_charge_remain_time_hr_mins, hr, min);
        } else if (min == 1) {
            return _context.getString(R.string.diagnosis_charge_remain_time_hrs_min, hr, min);
        } else {
            return _context.getString(R.string.diagnosis_charge_remain_time_hrs_mins, hr, min);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // A second attempt in case onStop did not run or did not unregister; the expected
            // exception for an unregistered receiver is only logged at debug level.
            _context.unregisterReceiver(batteryReceiver);
        } catch (Exception ex) {
            Log.d(TAG,"unregisterReceiver exception occurred");
        }
    }

    @Override
    protected void init() {
        super.init();
        // Clears any notice left by an earlier run. The USB check may then mark the device as
        // plugged before any battery broadcast arrives.
        messageType = 0;
        checkUsbDevices();
    }

    @Override
    protected void updateResult(boolean result) {
        super.updateResult(result);
        // The base result is always recorded first; in one-stop mode no view is touched.
        if (DiagnosisUtil.startOneStopDiagnosis) return;

        if (result) {
            showRetryButtonClick(binding.retryBtn);
            //success
            String message = _context.getString(R.string.diagnosis_action_status_success, _context.getString(R.string.diagnosis_charging));

            binding.actionStatus.setText(message);
            binding.actionStatus.setVisibility(View.VISIBLE);

            // A speed or time of 0 means unknown or not applicable, as after BATTERY_STATUS_FULL,
            // so the row is hidden instead of showing a zero value.
            if (chargeSpeed != 0 && !isFullCharged) {
                binding.chargeSpeed.setVisibility(View.VISIBLE);
                binding.chargeSpeed.setText(checkChargeSpeed());
            } else {
                binding.chargeSpeed.setVisibility(View.GONE);
            }

            if (remainTime > 0 && !isFullCharged) {
                binding.chargeRemainTime.setVisibility(View.VISIBLE);
                binding.chargeRemainTime.setText(getTimeToFullCharging());
            } else {
                binding.chargeRemainTime.setVisibility(View.GONE);
            }

            showDetailMessage();

            // The guide can also appear earlier, from checkBatteryStatus, when the flag is set
            // after the test has already passed.
            if (isFastChargingOptionOff) {
                setGuideForFastChargeOption();
            }
        } else {
            showRetryButtonClick(binding.retryBtn);
            //fail
            String message = _context.getString(R.string.diagnosis_action_status_fail, _context.getString(R.string.diagnosis_charging));

            binding.actionStatus.setText(message);
            binding.actionStatus.setVisibility(View.VISIBLE);
            binding.failNotice.setVisibility(View.VISIBLE);

            // The fail actions are passed in this order: related FAQ, call, then visit.
            ArrayList<DiagnosisFunctionType> list = new ArrayList();
            list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
            list.add(DiagnosisFunctionType.CALL_US);
            list.add(DiagnosisFunctionType.VISIT_US);
            setFailFunctionView(binding.failLayout, list);
        }
    }

    /**
     * messageType 0, 1 and 2 match no branch, so the notice keeps its current text and visibility.
     */
    private void showDetailMessage() {
        if (messageType == 3) {
            binding.detailNotice.setText(R.string.diagnosis_charge_battery_overheat_message);
            binding.detailNotice.setVisibility(View.VISIBLE);
        } else if (messageType == 4) {
            binding.detailNotice.setText(R.string.diagnosis_charge_battery_cold_message);
            binding.detailNotice.setVisibility(View.VISIBLE);
        } else if (messageType == 5 || messageType == 6) {
            binding.detailNotice.setText(R.string.diagnosis_charge_make_sure_to_connect);
            binding.detailNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the first line of the sysfs water node. A missing or unreadable file gives null, which
     * counts as no water, and only the exact text "1" counts as water. The toast is shown here,
     * and the caller then fails the test.
     */
    private boolean checkWaterInPort() {
        String waterCheckResult = null;
        try (FileInputStream fileInputStream = new FileInputStream("/sys/class/sec/ccic/water")) {
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, StandardCharsets.UTF_8);
            waterCheckResult = new BufferedReader(inputStreamReader, 1).readLine();
        } catch (IOException e) {
        }

        if (TextUtils.isEmpty(waterCheckResult)) {
            return false;
        }

        boolean isWaterExist = waterCheckResult.equals("1");
        if (isWaterExist) {
            if (DiagnosisUtil.startOneStopDiagnosis) {
                ToastUtil.show(_context, R.string.diagnosis_test_skipped, Toast.LENGTH_LONG);
            } else {
                ToastUtil.show(_context, R.string.diagnosis_test_stopped, Toast.LENGTH_LONG);
            }
        }

        return isWaterExist;
    }

    private void checkBatteryTemperature() {
        BroadcastReceiver temperatureCheckReceiver = new BroadcastReceiver() {
            // Guards against the sticky intent arriving twice: once passed in by hand below and
            // once as the real delivery after registration.
            private boolean received;

            @Override
            public void onReceive(Context context, Intent intent) {
                // The sticky state is read once; a second delivery of it is ignored.
                if (received) {
                    return;
                }
                received = true;
                int pastHealthEvents = intent.getIntExtra("current_event", -1);

                // A missing "current_event" extra defaults to -1, which has every bit set, so the
                // overheat branch is taken. Otherwise error 3 or bit 0x20 gives 3, and error 4 or
                // bit 0x10 or 0x80 gives 4. If none of these match, messageType is left unchanged.
                if (error != 3
                        && ((pastHealthEvents & 0x20)
                        == 0)) {
                    if (error == 4 || (pastHealthEvents & 0x10) != 0
                            || (pastHealthEvents & 0x80) != 0) {
                        messageType = 4;
                    }
                } else {
                    messageType = 3;
                }

                context.unregisterReceiver(this);
            }
        };

        // ACTION_BATTERY_CHANGED is sticky, so registering returns the last battery state, which
        // is checked at once rather than waiting for a later delivery.
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Context appContext = DIAppKt.appContext();
        Intent stickyIntent = appContext.registerReceiver(temperatureCheckReceiver, filter);
        // If no sticky intent exists, the receiver stays registered and handles the first real
        // delivery instead.
        if (stickyIntent != null) {
            temperatureCheckReceiver.onReceive(appContext, stickyIntent);
        }
    }

    private boolean checkLooselyInserted(Intent intent) {
        // A missing extra defaults to -1, which has bit 4 set, so the result is true.
        boolean isLooselyInserted = (intent.getIntExtra("misc_event", -1) & 4) != 0;

        return isLooselyInserted;
    }

    private boolean checkVoltageDrop(Intent intent) {
        // As with the loose check, a missing "current_event" extra (-1) sets bit 0x8000 and
        // reports a voltage drop.
        boolean isVoltageDrop = (intent.getIntExtra("current_event", -1) & 0x8000) != 0;

        return isVoltageDrop;
    }

    /**
     * Can only set _isPluggedIn to true and never clears it. A null context or a missing USB
     * service leaves the flag unchanged.
     */
    private void checkUsbDevices() {
        if (_context == null) {
            return;
        }

        UsbManager usbManager = UsbManager.class.cast(_context.getSystemService(Context.USB_SERVICE));

        if (usbManager == null) {
            return;
        }

        // Null lists from UsbManager are replaced with empty ones, so the length and isEmpty
        // checks below cannot throw.
        UsbAccessory[] usbAccessories = (usbManager.getAccessoryList() == null) ? new UsbAccessory[0] : usbManager.getAccessoryList();
        HashMap<String, UsbDevice> usbDevices = (usbManager.getDeviceList() == null) ? new HashMap<>(0) : usbManager.getDeviceList();
        // The predefined device is taken out so its presence alone does not count as a plugged
        // cable.
        usbDevices = removePredefinedDevice(usbDevices);

        // check usb device by using usb manager
        if (usbAccessories.length > 0 || !usbDevices.isEmpty()) {
            _isPluggedIn = true;
        }
    }

    private void checkBatteryStatus(Context context, Intent intent) {
        // The water check runs first, before any null fallback, and ends the test with a failure
        // when the port is wet.
        if (checkWaterInPort()) {
            updateResult(false);
            return;
        }

        if (context == null) {
            context = _context;

            if (context == null) {
                return;
            }
        }

        if (intent == null) {
            // With a null receiver, registerReceiver just returns the current sticky battery
            // intent without registering anything.
            intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            if (intent == null) {
                return;
            }
        }

        isFullCharged = false;
        // NOT_CHARGING and unknown statuses return early, so the fast-charge, plug-type and speed
        // checks below are skipped for them. DISCHARGING clears the plug flag and stops listening
        // only once the test is finished.
        switch (intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                _isPluggedIn = true;
                break;

            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                if (_isFinished) {
                    try {
                        _context.unregisterReceiver(batteryReceiver);
                    } catch (Exception ex) {
                        Log.e(_TAG, ex.getMessage(), ex);
                    }

                    _isPluggedIn = false;
                }

                break;

            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                _isPluggedIn = false;
                return;
            case BatteryManager.BATTERY_STATUS_FULL:
                _isPluggedIn = true;
                isFullCharged = true;
                chargeSpeed = 0;
                remainTime = 0;
                break;
            default:
                return;
        }

        // Bit 0x4000000 of "current_event" sets the flag; when the test has already passed (result
        // 1), the guide is shown at once instead of waiting for updateResult.
        if ((intent.getIntExtra("current_event", -1) & 0x4000000) != 0) {
            isFastChargingOptionOff = true;

            if (getTestResult() == 1) {
                setGuideForFastChargeOption();
            }

        }

        // A missing plug extra defaults to AC. A wireless source clears the plug flag, so the
        // receiver reports no success while charging wirelessly.
        if (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC) == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
            _isPluggedIn = false;
        }

        // Order matters here: checkBatteryTemperature runs its receiver synchronously when a
        // sticky intent exists, and the loose or voltage-drop check runs after it. As a result,
        // messageType 5 replaces a temperature message of 3 or 4.
        if (_isPluggedIn && !isFullCharged) {
            checkChargeSpeed(intent);

            binding.chargeSpeed.setText(checkChargeSpeed());
            // The remaining time comes from BatteryUtil, not from the broadcast intent.
            remainTime = BatteryUtil.getBatteryChargeTimeRemaining();
            binding.chargeRemainTime.setText(getTimeToFullCharging());
            checkBatteryTemperature();

            if (checkLooselyInserted(intent) || checkVoltageDrop(intent)) {
                messageType = 5;
            }
        }
    }

    /**
     * Turns the speed level into the formatted label; 0 and any value outside 1–4 get the "normal"
     * label.
     */
    private String checkChargeSpeed() {
        if (chargeSpeed == 1) {
            return _context.getString(R.string.diagnosis_charge_charge_speed, _context.getString(R.string.diagnosis_charge_charge_speed_slow));
        } else if (chargeSpeed == 2) {
            return _context.getString(R.string.diagnosis_charge_charge_speed, _context.getString(R.string.diagnosis_charge_charge_speed_normal));
        } else if (chargeSpeed == 3) {
            return _context.getString(R.string.diagnosis_charge_charge_speed, _context.getString(R.string.diagnosis_charge_charge_speed_fast));
        } else if (chargeSpeed == 4) {
            return _context.getString(R.string.diagnosis_charge_charge_speed, _context.getString(R.string.diagnosis_charge_charge_speed_super_fast));
        } else {
            return _context.getString(R.string.diagnosis_charge_charge_speed, _context.getString(R.string.diagnosis_charge_charge_speed_normal));
        }
    }

    private void checkChargeSpeed(Intent intent) {
        // charge_type 2, or an injected temperature error, forces slow speed and skips the
        // charger-type mapping.
        if (intent.getIntExtra("charge_type", 0) == 2 || error == 3 || error == 4) {
            chargeSpeed = 1;
            return;
        }

        int chargerType = intent.getIntExtra("charger_type", -1);

        // maps the reported charger type to a charge speed level
        if (chargerType == 0) {
            chargeSpeed = 2;
        } else if (chargerType == 1 || chargerType == 2) {
            chargeSpeed = 3;
        } else if (chargerType == 3 || chargerType == 4) {
            chargeSpeed = 4;
        }
    }

    // removes the predefined Qualcomm device from the usb device list
    HashMap<String, UsbDevice> removePredefinedDevice(HashMap<String, UsbDevice> usbDevices) {
        if (usbDevices.containsKey(DEVICE_NAME)) {
            UsbDevice qualcommDevice = usbDevices.get(DEVICE_NAME);
            if (qualcommDevice.getProductId() == PRODUCT_ID
                    && qualcommDevice.getVendorId() == VENDOR_ID
                    && MANUFACTURE_NAME.equals(qualcommDevice.getManufacturerName())
                    && PRODUCT_NAME.equals(qualcommDevice.getProductName())) {
                usbDevices.remove(DEVICE_NAME);
            }
        }
        return usbDevices;
    }

    /**
     * Shows the settings link only on Q or later, when the configured package is installed and it
     * has an exported activity for the chosen action. R and later use the advanced-menu action,
     * and older versions use the charging-menu action.
     */
    private void setGuideForFastChargeOption() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }

        String rsmPkgName = SemFloatingFeature
                .getInstance()
                .getString("SEC_FLOATING_FEATURE_SMARTMANAGER_CONFIG_PACKAGE_NAME", "com.samsung.android.lool");

        if (!Util.isPackageInstalled(rsmPkgName)) {
             return;
        }

        Intent intent = new Intent();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent.setAction("com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU");
        } else {
            intent.setAction("com.samsung.android.sm.ACTION_BATTERY_CHARGING_MENU");
        }

        intent.setPackage(rsmPkgName);

        ResolveInfo resolveInfo = _context.getPackageManager().resolveActivity(intent, 0);
        // A non-exported activity cannot be started from this app, so the link would fail when
        // tapped and is not shown.
        if (resolveInfo == null || !resolveInfo.activityInfo.exported) {
            return;
        }

        binding.settingMessage.setVisibility(View.VISIBLE);
        SpannableString spannableString = new SpannableString(binding.goToSetting.getText().toString());
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        binding.goToSetting.setText(spannableString);
        binding.goToSetting.setVisibility(View.VISIBLE);

        // Setting the listener replaces any earlier one, so repeated calls do not stack clicks.
        // The usability event is logged only after startActivity succeeds.
        binding.goToSetting.setOnClickListener(v -> {
            try {
                _context.startActivity(intent);
                UsabilityLogger.eventLog("SDG2", "EDG77", getDiagnosisType().name());
            } catch (ActivityNotFoundException ex) {
                Log.e(TAG, "ActivityNotFound. package name : " + rsmPkgName);
            }
        });
    }
}
