/*
 * Runs an interactive charging check: it decides whether a charger is connected from USB devices
 * and battery broadcasts, grades the charge speed, picks a detail message code and reports success
 * or failure through the PlugBaseDiagnosis base. When the diagnostics config supplies an error
 * value in onCreate, onStart sets the result straight from it and never listens. Otherwise a saved
 * result is restored, or batteryReceiver is registered and each broadcast runs checkBatteryStatus.
 * That method updates the shared fields _isPluggedIn, isFullCharged, chargeSpeed, messageType and
 * isFastChargingOptionOff, and saveDiagnosisResultDetail and getSavedDetailResult store and read
 * those fields as strings.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive;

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
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.common.configmode.DiagnosticsConfig;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.view.PlugBaseDiagnosis;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

public class ChargingDiagnosis extends PlugBaseDiagnosis {
    private static final String TAG = ChargingDiagnosis.class.getName();
    /**
     * These five values are matched together in removePredefinedDevice; a device is dropped only
     * when the path, product id, vendor id, manufacturer and product name all equal them.
     */
    private final String MANUFACTURE_NAME = "Qualcomm, Incorporated";
    private final String DEVICE_NAME = "/dev/bus/usb/001/002";
    private final int PRODUCT_ID = 37022;
    private final String PRODUCT_NAME = "Qualcomm CDMA Technologies MSM";
    private final int VENDOR_ID = 1478;

    /**
     * Zero means no config-driven result. A nonzero value is copied from the diagnostics config in
     * onCreate and becomes messageType in onStart; the values 3 and 4 also force slow speed and
     * the matching message types in the battery checks.
     */
    private int error = 0;
    /**
     * 0 means no speed, and updateResult then hides the speed line. 1 to 4 pick a label in
     * checkChargeSpeed(), and any other value gets the same label as 2.
     */
    private int chargeSpeed;
    /**
     * 0 means no notice. The values 3 to 7 choose a text in showDetailMessage, and 7 is also set
     * when the check times out.
     */
    private int messageType;
    private boolean isFullCharged;
    private boolean isFastChargingOptionOff;

    public ChargingDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_charging)
                , R.raw.diagnosis_checking_charging, DiagnosisType.CABLE_CHARGING
                , "charger_isPlugged", "charger_isFinished");
    }

    /**
     * The fast-charge setting views start hidden; only setGuideForFastChargeOption makes them
     * visible again.
     */
    public View onCreateDetailView(ViewGroup parent) {
        super.onCreateDetailView(parent);

        animationHelper.animateIcon(mPlugBinding.lineIcon);
        mPlugBinding.titleText.setText(R.string.diagnosis_charging);
        mPlugBinding.plugTextView.setText(R.string.diagnosis_connect_charge);

        TextUtility.setFontScaleLarge(mPlugBinding.titleText);

        mPlugBinding.settingMessage.setVisibility(View.GONE);
        mPlugBinding.goToSetting.setVisibility(View.GONE);

        return mPlugBinding.getRoot();
    }

    public void onCreate() {
        super.onCreate();
        // Read here, before onStart, because onStart branches on error straight away.
        if (DiagnosticsConfig.Companion.isDiagnosticsConfigEnabled(_context)) {
            error = DiagnosticsConfig.CABLE_CHARGING_ERROR.getValue(_context);
        }
    }

    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        // Config path, with no receiver. Example: error 2 gives speed 1, message type 2, the
        // fast-charge flag and success, so the guide is offered and no notice is shown. Error 1 or
        // 7 shows a toast and fails, and 7 also brings up the not-recognized notice.
        if (error != 0) {
            chargeSpeed = 1;
            messageType = error;

            if (error ==2){
                isFastChargingOptionOff = true;
            }
            if (error == 1 || error == 7) {
                if (DiagnosisOneStop.startOneStopDiagnosis) {
                    ToastUtil.show(_context, R.string.diagnosis_test_skipped, Toast.LENGTH_LONG);
                } else {
                    ToastUtil.show(_context, R.string.diagnosis_test_stopped, Toast.LENGTH_LONG);
                }
                updateResult(false);
            } else {
                updateResult(true);
            }

            SCareLog.i(TAG, "Set result by config file");
        } else {
            // A stored result is shown again from saved details, and no receiver is registered in
            // this case.
            if (isTested()) {
                getSavedDetailResult();
                updateResult(isSavedResultSuccess());
            } else {
                isFastChargingOptionOff = false;
                // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery
                // state to batteryReceiver at once, as well as later changes.
                _context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            }
        }
    }

    public void saveDiagnosisResultDetail() {
        // Integers are stored as decimal text and flags as "1" or "0", the forms
        // getSavedDetailResult parses back.
        HashMap<DiagnosisDetailResultType, String> detailResultMap = new HashMap<>();
        detailResultMap.put(DiagnosisDetailResultType.CHARGER_CHARGING_SPEED, String.valueOf(chargeSpeed));
        detailResultMap.put(DiagnosisDetailResultType.CHARGER_IS_FULL_CHARGED, isFullCharged ? "1" : "0");
        detailResultMap.put(DiagnosisDetailResultType.CHARGER_CHARGING_MESSAGE, String.valueOf(messageType));
        detailResultMap.put(DiagnosisDetailResultType.CHARGER_FAST_CHARGING_OPTION_OFF, isFastChargingOptionOff ? "1" : "0");

        updateDetailResult(detailResultMap);
        SCareLog.i(TAG, "detailResultMap.toString(): " + detailResultMap.toString());
    }

    public void getSavedDetailResult() {
        HashMap<DiagnosisDetailResultType, String> savedDetailResultMap = getDiagnosisDetailResult();
        String savedChargingSpeed = savedDetailResultMap.get(DiagnosisDetailResultType.CHARGER_CHARGING_SPEED);
        // A missing, empty, literal "null" or non-numeric speed falls back to 0, which hides the
        // speed line.
        if (savedChargingSpeed != null && !savedChargingSpeed.isEmpty() && !"null".equals(savedChargingSpeed)) {
            try {
                chargeSpeed = Integer.parseInt(savedChargingSpeed);
            } catch (NumberFormatException numberFormatException) {
                chargeSpeed = 0;
            }
        } else {
            chargeSpeed = 0;
        }
        // The label is set at once from the parsed speed, before updateResult decides whether the
        // line is visible.
        mPlugBinding.chargeSpeed.setText(checkChargeSpeed());

        String savedChargingMessage = savedDetailResultMap.get(DiagnosisDetailResultType.CHARGER_CHARGING_MESSAGE);
        // There is no "null" test here, but such text fails to parse and still ends as 0.
        if (savedChargingMessage != null && !savedChargingMessage.isEmpty()) {
            try {
                messageType = Integer.parseInt(savedChargingMessage);
            } catch (NumberFormatException numberFormatException) {
                messageType = 0;
            }
        } else {
            messageType = 0;
        }

        String savedIsFullCharged = savedDetailResultMap.get(DiagnosisDetailResultType.CHARGER_IS_FULL_CHARGED);
        // Only the exact text "1" restores true; anything else, including a missing entry, gives
        // false.
        isFullCharged = savedIsFullCharged != null && "1".equals(savedIsFullCharged);

        String savedIsFastChargingOptionOff = savedDetailResultMap.get(DiagnosisDetailResultType.CHARGER_FAST_CHARGING_OPTION_OFF);
        isFastChargingOptionOff = savedIsFastChargingOptionOff != null && "1".equals(savedIsFastChargingOptionOff);
    }

    public void onStop() {
        super.onStop();

        // Wrapped because the receiver is never registered on the config and restore paths, and
        // Android throws when an unregistered receiver is removed.
        try {
            _context.unregisterReceiver(batteryReceiver);
        } catch (Exception ignore) {
            SCareLog.e(TAG, ignore.getMessage(), ignore);
        }
    }

    /**
     * On timeout the prompt switches to the time-out message and battery updates stop being
     * handled.
     */
    protected void timeoutLayout() {
        super.timeoutLayout();
        mPlugBinding.plugTextView.setText(_context.getString(R.string.diagnosis_connect_charger_usb_time_out_message));
        _context.unregisterReceiver(batteryReceiver);
    }

    public void onDestroy() {
        // Same guarded unregister as onStop, since either may run after the receiver was already
        // removed.
        super.onDestroy();
        try {
            _context.unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
            SCareLog.d(TAG, "unregisterReceiver exception occurred");
        }
    }

    protected void init() {
        super.init();
        // Clears any earlier message before USB detection, which can only set _isPluggedIn to true
        // and never clears it.
        messageType = 0;
        checkUsbDevices();
    }

    protected void timeoutFail() {
        // Set before delegating, so the type-7 not-recognized notice is already in place for
        // whatever the base then shows.
        messageType = 7;
        super.timeoutFail();
    }

    protected void updateResult(boolean success) {
        super.updateResult(success);

        // In one-stop mode only the base records the result; none of this screen is changed.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            mPlugBinding.setTestResultSuccess(success);
            if (success) {
                showRetryButtonClick(mPlugBinding.retryBtn);
                // The expression is true only when chargeSpeed is 0. Example: speed 3 and not full
                // shows the fast label; a full battery, which sets speed 0, hides the line.
                if ((chargeSpeed == 0 ? 0 : 1) == 0 || isFullCharged) {
                    mPlugBinding.chargeSpeed.setVisibility(View.GONE);
                } else {
                    mPlugBinding.chargeSpeed.setVisibility(View.VISIBLE);
                    mPlugBinding.chargeSpeed.setText(checkChargeSpeed());
                }
                showDetailMessage();
                // The flag may come from config error 2 or from the event bit in
                // checkBatteryStatus.
                if( isFastChargingOptionOff) {
                    setGuideForFastChargeOption();
                }
            } else {
                // On failure the notice is shown, and a fixed list of five help actions is built
                // and displayed.
                showRetryButtonClick(mPlugBinding.retryBtn);
                showDetailMessage();
                ArrayList<DiagnosisFunctionType> resultOptionList = new ArrayList<>();
                resultOptionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
                resultOptionList.add(DiagnosisFunctionType.TEXT_CHAT);
                resultOptionList.add(DiagnosisFunctionType.CALL_US);
                resultOptionList.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
                resultOptionList.add(DiagnosisFunctionType.REQUEST_SERVICE);

                setResultFunctionView(mPlugBinding.resultFunctionLayout, resultOptionList);
                mPlugBinding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Message types 0, 1, 2 and any unknown value leave the notice unchanged. Types 5 and 6 share
     * one text, and 7 joins two strings with a blank line between them.
     */
    private void showDetailMessage() {
        if (messageType == 3) {
            mPlugBinding.detailNotice.setText(R.string.diagnosis_charge_battery_overheat_message);
            mPlugBinding.detailNotice.setVisibility(View.VISIBLE);
        } else if (messageType == 4) {
            mPlugBinding.detailNotice.setText(R.string.diagnosis_charge_battery_cold_message);
            mPlugBinding.detailNotice.setVisibility(View.VISIBLE);
        } else if (messageType == 5 || messageType == 6) {
            mPlugBinding.detailNotice.setText(R.string.diagnosis_charge_make_sure_to_connect);
            mPlugBinding.detailNotice.setVisibility(View.VISIBLE);
        } else if (messageType == 7) {

            String NOT_REGONIZED_MESSAGE = _context.getString(R.string.diagnosis_charge_not_regonized_1)
                    + "\n\n" + _context.getString(R.string.diagnosis_charge_not_regonized_2);
            mPlugBinding.detailNotice.setText(NOT_REGONIZED_MESSAGE);
            mPlugBinding.detailNotice.setVisibility(View.VISIBLE);
        }
    }

    private boolean checkWaterInPort() {
        // Starts as "0", so a missing or unreadable file counts as dry.
        String status = "0";
        try (FileInputStream fis = new FileInputStream("/sys/class/sec/ccic/water");
             InputStreamReader inputStreamReader = new InputStreamReader(fis, StandardCharsets.UTF_8)) {
            // Only the first line matters; exactly "1" means wet.
            status = new BufferedReader(inputStreamReader, 1).readLine();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }

        boolean wet = status.equals("1");
        // A wet port shows a toast; the caller then fails the test.
        if (wet) {
            if (DiagnosisOneStop.startOneStopDiagnosis) {
                ToastUtil.show(_context, R.string.diagnosis_test_skipped, Toast.LENGTH_LONG);
            } else {
                ToastUtil.show(_context, R.string.diagnosis_test_stopped, Toast.LENGTH_LONG);
            }
        }

        return wet;
    }

    protected final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        // Every broadcast reruns the full status check, and success is reported again each time
        // the charger is connected and the check is not finished.
        public void onReceive(Context context, Intent intent) {
            checkBatteryStatus(context, intent);
            if (_isPluggedIn && !_isFinished) {
                updateResult(true);
            }
        }
    };

    /**
     * Registers a one-shot receiver on the application context and handles the returned sticky
     * state at once. It only acts when chargeSpeed is 1, then removes itself from that same
     * context.
     */
    private void checkBatteryTemperature() {
        BroadcastReceiver temperatureReceiver = new BroadcastReceiver() {
            private boolean received;

            public void onReceive(Context context, Intent intent) {
                // The sticky state is read once; a second delivery of it is ignored.
                if (received) {
                    return;
                }
                received = true;
                // Only the slow grade goes on to the temperature checks; otherwise it simply
                // unregisters.
                if (chargeSpeed != 1) {
                    context.unregisterReceiver(this);
                    return;
                }

                // A missing extra gives -1, which has every bit set and so matches the first test
                // and yields type 3.
                int currentEvent = intent.getIntExtra("current_event", -1);
                // This branch is tested first, so when both bit sets or both error values apply,
                // type 3 wins over type 4.
                if (error == 3 || (currentEvent & 32) != 0) {
                    messageType = 3;
                } else if (error == 4 || (currentEvent & 16) != 0 || (currentEvent & 128) != 0) {
                    messageType = 4;
                }

                context.unregisterReceiver(this);
            }
        };

        // ACTION_BATTERY_CHANGED is sticky, so registering returns the current battery state, which
        // is checked at once rather than waiting for a later delivery.
        Context appContext = CommonData.getInstance().getAppContext();
        Intent stickyIntent = appContext.registerReceiver(temperatureReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (stickyIntent != null) {
            temperatureReceiver.onReceive(appContext, stickyIntent);
        }
    }

    private boolean checkLooselyInserted(Intent intent) {
        // With the extra absent, the default -1 has every bit set, so this returns true.
        return (intent.getIntExtra("misc_event", -1) & 4) != 0;
    }

    private boolean checkVoltageDrop(Intent intent) {
        // Same default rule: a missing extra yields -1, so the bit tests true.
        return (intent.getIntExtra("current_event", -1) & 32768) != 0;
    }

    private void checkUsbDevices() {
        if (_context == null) {
            return;
        }

        // Without a context or a USB service the state is left as it is.
        UsbManager usbManager = UsbManager.class.cast(_context.getSystemService(Context.USB_SERVICE));
        if (usbManager == null) {
            return;
        }

        // Null lists become empty ones so the length and isEmpty checks below are always made.
        UsbAccessory[] accessories = usbManager.getAccessoryList() == null ? new UsbAccessory[0] : usbManager.getAccessoryList();
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList() == null ? new HashMap<String, UsbDevice>(0) : usbManager.getDeviceList();
        HashMap<String, UsbDevice> filteredDeviceList = removePredefinedDevice(deviceList);

        // A single accessory, or any device left after the predefined one is dropped, counts as
        // plugged in.
        if (accessories.length > 0 || !filteredDeviceList.isEmpty()) {
            _isPluggedIn = true;
        }
    }

    private void checkBatteryStatus(Context context, Intent intent) {
        // Water is checked first; a wet port fails the test and skips every battery reading.
        if (checkWaterInPort()) {
            updateResult(false);
            return;
        }

        Context currentContext = context != null ? context : _context;
        if (currentContext == null) {
            return;
        }

        // With no intent passed in, registering a null receiver just returns the current sticky
        // battery state.
        Intent batteryIntent = intent != null ? intent : currentContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent == null) {
            return;
        }
        // Cleared on each call so that only a full status marks the battery full.
        isFullCharged = false;

        // A missing status defaults to 1, BATTERY_STATUS_UNKNOWN, which takes the early return
        // below.
        int status = batteryIntent.getIntExtra("status", 1);
        SCareLog.d(TAG, "Battery status : " + status);
        // Charging means plugged in; not charging means unplugged and ends the check; full means
        // plugged in, full and speed 0; any other value except discharging ends the check.
        if (status != BatteryManager.BATTERY_STATUS_CHARGING) {
            if (status != BatteryManager.BATTERY_STATUS_DISCHARGING) {
                if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                    _isPluggedIn = false;
                    return;
                } else if (status != BatteryManager.BATTERY_STATUS_FULL) {
                    return;
                } else {
                    _isPluggedIn = true;
                    isFullCharged = true;
                    chargeSpeed = 0;
                }
            } else {
                // While the check is unfinished, a discharging status keeps the plug state and
                // falls through to the checks below.
                if (_isFinished) {
                    try {
                        _context.unregisterReceiver(batteryReceiver);
                    } catch (Exception e) {
                        SCareLog.e(TAG, e.getMessage(), e);
                    }
                    _isPluggedIn = false;
                }
            }
        } else {
            _isPluggedIn = true;
        }

        int currentEvent = batteryIntent.getIntExtra("current_event", -1);
        SCareLog.d(TAG, "Battery event : " + currentEvent);

        // This event bit means fast charging is switched off in settings
        if ((currentEvent & 0x4000000) != 0) {
            isFastChargingOptionOff = true;
            // The guide is shown here only when getTestResult() returns 1; otherwise the flag lets
            // updateResult show it when success is reported.
            if( getTestResult() == 1 ) {
                setGuideForFastChargeOption();
            }
        }
        // A missing extra defaults to 1, BATTERY_PLUGGED_AC, so it counts as plugged. Wireless or
        // any other source clears _isPluggedIn even after a charging status.
        int plugged = batteryIntent.getIntExtra("plugged", 1);
        SCareLog.d(TAG, "Battery plugged : " + plugged);
        if (!(plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB)){
            _isPluggedIn = false;
        }
        // A full battery skips grading, temperature and loose-connection checks, keeping speed 0
        // from the full status.
        if (_isPluggedIn && !isFullCharged) {
            checkChargeSpeed(batteryIntent);
            mPlugBinding.chargeSpeed.setText(checkChargeSpeed());
            checkBatteryTemperature();
            // Message type 5 replaces any type set by the temperature check.
            if (checkLooselyInserted(batteryIntent) || checkVoltageDrop(batteryIntent)) {
                messageType = 5;
            }
        }
    }

    /**
     * Formats the speed label from chargeSpeed; values outside 1 to 4 fall back to the normal
     * text.
     */
    private String checkChargeSpeed() {
        if (chargeSpeed == 1) {
            return _context.getString(R.string.diagnosis_charge_charge_speed
                    , _context.getString(R.string.diagnosis_charge_charge_speed_slow));
        } else if (chargeSpeed == 2) {
            return _context.getString(R.string.diagnosis_charge_charge_speed
                    , _context.getString(R.string.diagnosis_charge_charge_speed_normal));
        } else if (chargeSpeed == 3) {
            return _context.getString(R.string.diagnosis_charge_charge_speed
                    , _context.getString(R.string.diagnosis_charge_charge_speed_fast));
        } else if (chargeSpeed == 4) {
            return _context.getString(R.string.diagnosis_charge_charge_speed
                    , _context.getString(R.string.diagnosis_charge_charge_speed_super_fast));
        }

        return _context.getString(R.string.diagnosis_charge_charge_speed
                , _context.getString(R.string.diagnosis_charge_charge_speed_normal));
    }

    private void checkChargeSpeed(Intent intent) {
        // Charge type 2 wins over every other rule and grades the speed as 1.
        if (intent.getIntExtra("charge_type", 0) == 2) {
            chargeSpeed = 1;
            return;
        }

        // Config errors 3 and 4 also force speed 1, which lets checkBatteryTemperature go on to
        // set their message types.
        if (error == 3 || error == 4) {
            chargeSpeed = 1;
            return;
        }

        // Example: charger type 3 gives speed 4. A missing extra gives -1, and any unlisted value
        // leaves chargeSpeed as it was.
        int type = intent.getIntExtra("charger_type", -1);
        if (type == 0) {
            chargeSpeed = 2;
        } else if (type == 1 || type == 2) {
            chargeSpeed = 3;
        } else if (type == 3 || type == 4) {
            chargeSpeed = 4;
        }
    }

    private void setGuideForFastChargeOption() {
        // Below Android Q nothing is offered. The settings package name comes from the floating
        // feature config with a fallback, and the guide is skipped if that package is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String packageName = SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_SMARTMANAGER_CONFIG_PACKAGE_NAME", "com.samsung.android.lool");
            if (!DeviceUtil.isPackageInstalled(packageName)) {
                return;
            }

            Intent intent = new Intent();
            // The intent action depends on the Android version, with one for R and later and
            // another below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent.setAction("com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU");
            } else {
                intent.setAction("com.samsung.android.sm.ACTION_BATTERY_CHARGING_MENU");
            }

            intent.setPackage(packageName);
            ResolveInfo info = _context.getPackageManager().resolveActivity(intent, 0);
            // The link is shown only when the intent resolves to an exported activity, so a click
            // can start it from this context.
            if (info != null && info.activityInfo.exported) {
                mPlugBinding.settingMessage.setVisibility(View.VISIBLE);
                SpannableString underlinedMessage = new SpannableString(mPlugBinding.goToSetting.getText().toString());
                // The underline covers the whole current button text.
                underlinedMessage.setSpan(new UnderlineSpan(), 0, underlinedMessage.length(), 0);
                mPlugBinding.goToSetting.setText(underlinedMessage);

                mPlugBinding.goToSetting.setVisibility(View.VISIBLE);

                mPlugBinding.goToSetting.setOnClickListener(view -> {
                    try {
                        // A click opens the settings screen and logs a usability event; an
                        // ActivityNotFoundException is only logged.
                        _context.startActivity(intent);
                        UsabilityLogger.eventLog("SDG2", "EDG77", getDiagnosisType().name());
                    } catch (ActivityNotFoundException e) {
                        SCareLog.e(TAG, "ActivityNotFound. package name : " + packageName);
                    }
                });
            }
        }
    }

    // Drops the predefined Qualcomm USB device so it is not counted as a connected device
    HashMap<String, UsbDevice> removePredefinedDevice(HashMap<String, UsbDevice> deviceList) {

        // Removes from the map it is given and returns that same map. A device under this path
        // that differs in any attribute stays and still counts as connected.
        if (deviceList.containsKey(DEVICE_NAME)) {
            UsbDevice foundDevice = deviceList.get(DEVICE_NAME);
            if (foundDevice.getProductId() == PRODUCT_ID
                    && foundDevice.getVendorId() == VENDOR_ID
                    && MANUFACTURE_NAME.equals(foundDevice.getManufacturerName())
                    && PRODUCT_NAME.equals(foundDevice.getProductName())) {
                deviceList.remove(DEVICE_NAME);
            }
        }
        return deviceList;
    }
}
