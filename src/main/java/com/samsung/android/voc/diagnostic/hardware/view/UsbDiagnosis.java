/*
 * Decides whether a charger or USB device is connected and shows the result in a plug-check detail
 * view built by the base class. Two paths feed the shared _isPluggedIn and _usbType fields: a
 * one-off scan in init() that reads the attached USB devices and the last battery broadcast, and
 * the receivers registered in onStart() that react to later battery changes and USB attach events.
 * Each path calls success() once a connection is seen, and success() picks its status text from
 * _usbType. The receivers exist only between onStart() and onStop().
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.diagnostic.R;

import java.util.HashMap;
import java.util.Objects;

public class UsbDiagnosis extends PlugBaseDiagnosis {
    private static final String _TAG = UsbDiagnosis.class.getSimpleName();

    /**
     * Values held in _usbType; only CHARGE_STATUS_FAST changes what success() shows, and the
     * others all show the chargeable text.
     */
    private final int CHARGE_STATUS_NORMAL = 1;
    private final int CHARGE_STATUS_FAST = 2;
    private final int CHARGE_STATUS_USB = 3;

    private static final String KEY_ISPLUGGED = "Usb_isPlugged";
    private static final String KEY_ISFINISHED = "Usb_isFinished";

    private static final String EXTRA_HIGHVOLTAGE_CHARGER = "hv_charger";
    private static final String EXTRA_CHARGER_TYPE = "charger_type";


    /**
     * Values read from the charger_type battery extra; any of the three non-zero types upgrades a
     * normal charge to fast.
     */
    private static final int BATTERY_CHARGER_TYPE_NORMAL = 0;
    private static final int BATTERY_CHARGER_TYPE_FAST = 1;

    private static final int BATTERY_CHARGER_TYPE_FAST_12V = 2;

    private static final int BATTERY_CHARGER_TYPE_FAST_SUPER = 3;

    // Built-in device that is always listed and must not count as an attached USB device
    private final String MANUFACTURE_NAME = "Qualcomm, Incorporated";
    private final String DEVICE_NAME = "/dev/bus/usb/001/002";
    private final int PRODUCT_ID = 37022;
    private final String PRODUCT_NAME = "Qualcomm CDMA Technologies MSM";
    private final int VENDOR_ID = 1478;

    /**
     * Starts at 0, which matches no CHARGE_STATUS constant, so success() shows the chargeable text
     * until a check assigns a type.
     */
    private int _usbType;

    public UsbDiagnosis(Context context) {
        super(context,
                context.getString(R.string.diagnostic_charger_usb),
                R.drawable.diagnostic_ic_usb,
                KEY_ISPLUGGED,
                KEY_ISFINISHED);

        setSkipLogTable("EPC187");
        eventId = "EPC114";
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        super.onCreateDetailView(parent);

        binding.titleText.setText(R.string.diagnostic_result_charger_or_usb_title);
        initIcon();
        binding.plugTextView.setText(R.string.diagnostic_connect_charger_usb);
        binding.plugCheckTextView.setText(R.string.diagnostic_usb_connecting_check);
        binding.plugResultNameView.setText(R.string.diagnostic_status);

        // The positive button logs a usability event and an analytics event, then records the
        // result through failure().
        binding.positiveButton.setOnClickListener(view -> {
            UsabilityLogger.eventLog("SPC8", "EPC188");

            HashMap<String,Object> hashMap = new HashMap<>();
            hashMap.put("app.name", "充电器或 USB");
            hashMap.put("app.button", "是");
            AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", hashMap);
            failure();

        });

        // The negative button logs its events and shows a dialog naming USB; its OK button
        // restarts detection.
        binding.negativeButton.setOnClickListener(view -> {
            UsabilityLogger.eventLog("SPC8", "EPC189");
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("app.name", "充电器或 USB");
            hashMap.put("app.button", "否");
            AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", hashMap);

            String message = _context.getString(R.string.diagnostic_connect_try_again, _context.getString(R.string.diagnostic_usb));
            new AlertDialog.Builder(_context)
                    .setTitle(R.string.diagnostic_connection_required)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        // Re-runs the full scan, so a cable plugged in while the dialog was open
                        // is found at once.
                        init();
                    })
                    .create().show();
        });

        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        // ACTION_BATTERY_CHANGED is sticky, so this registration also delivers the current battery
        // state to _batteryReceiver soon after onStart().
        _context.registerReceiver(_batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        _context.registerReceiver(_usbAccReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Both receivers are unregistered in one try block, and any exception is only logged, so
        // onStop() still goes on to stop the timer.
        try {
            _context.unregisterReceiver(_batteryReceiver);
            _context.unregisterReceiver(_usbAccReceiver);
        } catch (Exception e) {
            SCareLog.e(_TAG, e.getMessage(), e);
        }
        unsetTimer();
        // Clears the result text only if it still shows the processing string, so a finished
        // result stays visible after stopping.
        if (Objects.equals(_context.getString(R.string.diagnostic_processing), String.valueOf(_resultTextView.getText()))) {
            _resultTextView.setText(null);
        }
    }

    private void initIcon() {
        if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.lineIcon.setVisibility(View.GONE);
        } else {
            binding.lineIcon.setAnimation(R.raw.interactive_checks_13_charger);
            binding.lineIcon.setOnClickListener(view -> binding.lineIcon.playAnimation());
        }
    }


    @Override
    protected void init() {
        // The base init() runs first; the two checks below then set _isPluggedIn and _usbType
        // before the choice between success and the initial layout.
        super.init();
        checkUsbDevices();
        // Passing a null intent makes checkBatteryStatus read the last battery broadcast itself.
        checkBatteryStatus(_context, null);
        if (_isPluggedIn) {
            success();
        } else {
            initLayout();
        }
    }

    @Override
    protected void success() {
        super.success();
        // Every type except fast, including the initial 0, shows the chargeable text.
        if (_usbType != CHARGE_STATUS_FAST) {
            binding.plugResultTextView.setText(R.string.diagnostic_chargeable);
        } else {
            binding.plugResultTextView.setText(R.string.diagnostic_usb_fast_charger);
        }
    }

    @Override
    protected void failure() {
        super.failure();
        binding.failGuideLayout.failText.setText(R.string.diagnostic_connect_charger_usb_fail_result);
    }

    /**
     * Returns without changing any state when there is no context or no USB service, leaving the
     * battery check to decide.
     */
    private void checkUsbDevices() {
        if (_context == null) {
            return;
        }
        UsbManager manager = (UsbManager) _context.getSystemService(Context.USB_SERVICE);
        if (manager == null) {
            return;
        }

        // Null lists are replaced by empty ones, so the count checks below need no null handling.
        UsbAccessory[] usbAccessories = (manager.getAccessoryList() != null) ? manager.getAccessoryList() : new UsbAccessory[0];
        HashMap<String, android.hardware.usb.UsbDevice> deviceList = (manager.getDeviceList() != null) ? manager.getDeviceList() : new HashMap<>(0);

        // Drops the built-in device, which would otherwise make every scan report a connection.
        deviceList = removePredefinedDevice(deviceList);

        // Only sets state, never clears it, so a connection found earlier is kept even when
        // nothing is attached now.
        if (usbAccessories.length > 0 || !deviceList.isEmpty()) {
            _isPluggedIn = true;
            _usbType = CHARGE_STATUS_USB;
        }
    }

    /**
     * Either argument may be null: a null context falls back to _context, and a null intent is
     * replaced by the sticky battery broadcast. A status other than charging or full leaves all
     * state unchanged.
     */
    private void checkBatteryStatus(Context context, Intent intent) {
        if (context == null) {
            context = _context;

            if (context == null) {
                return;
            }
        }

        if (intent == null) {
            // Registering a null receiver for a sticky action only returns the last broadcast;
            // nothing is registered, so nothing needs unregistering.
            intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (intent == null) {
                return;
            }
        }

        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {

            // Saved so that wireless charging can undo the plugged flag set on the next line.
            boolean wasPluggedIn = _isPluggedIn;
            _isPluggedIn = true;

            // A missing EXTRA_PLUGGED defaults to AC, which falls to the normal type. For example,
            // an AC charge with hv_charger true becomes NORMAL, then FAST below, while a USB
            // charge stays USB whatever the extras say.
            switch (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)) {
                default:
                    _usbType = CHARGE_STATUS_NORMAL;
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    _usbType = CHARGE_STATUS_USB;
                    break;
                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    // Wireless charging does not count as a plug and leaves _usbType unchanged, so
                    // the earlier plugged state and type both stand.
                    _isPluggedIn = wasPluggedIn;
                    break;
            }

            // Both upgrades below apply only to NORMAL, so USB or wireless results are never
            // relabelled fast.
            boolean supported = intent.getBooleanExtra(EXTRA_HIGHVOLTAGE_CHARGER, false);
            if (_usbType == CHARGE_STATUS_NORMAL && supported) {
                _usbType = CHARGE_STATUS_FAST;
            }

            int chargingType = intent.getIntExtra(EXTRA_CHARGER_TYPE, BATTERY_CHARGER_TYPE_NORMAL);

            if (chargingType == BATTERY_CHARGER_TYPE_FAST ||
                    chargingType == BATTERY_CHARGER_TYPE_FAST_12V ||
                    chargingType == BATTERY_CHARGER_TYPE_FAST_SUPER) {
                if (_usbType == CHARGE_STATUS_NORMAL) {
                    _usbType = CHARGE_STATUS_FAST;
                }
            }

            // Shows the fast result right away with its result colour; other types leave the text
            // for success() to set.
            if (_usbType == CHARGE_STATUS_FAST) {
                binding.plugResultTextView.setTextColor(DiagnosisResults.getResultColor(binding.plugResultTextView, true));
                binding.plugResultTextView.setText(R.string.diagnostic_usb_fast_charger);
            }

        }
    }

    /**
     * Unlike the USB receiver, this one does not check _isFinished, so each charging broadcast
     * after a connection calls success() again.
     */
    protected final BroadcastReceiver _batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkBatteryStatus(context, intent);
            if (_isPluggedIn) {
                success();
            }
        }
    };

    /**
     * Ignores attach events once the diagnosis is finished, so success() is not repeated.
     */
    private final BroadcastReceiver _usbAccReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (_isFinished) {
                return;
            }

            // A null action becomes an empty string, because switching on a null String throws.
            String action = (intent.getAction() == null) ? "" : intent.getAction();
            switch (action) {
                case UsbManager.ACTION_USB_ACCESSORY_ATTACHED:
                case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                    _isPluggedIn = true;
                    _usbType = CHARGE_STATUS_USB;
                    success();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Edits the given map in place and returns that same map. The entry at the fixed path is
     * removed only when its product ID, vendor ID, manufacturer name and product name all match; a
     * device at that path with any other value still counts as attached.
     */
    HashMap<String, android.hardware.usb.UsbDevice> removePredefinedDevice(HashMap<String, android.hardware.usb.UsbDevice> deviceList) {
        if (deviceList.containsKey(DEVICE_NAME)) {
            android.hardware.usb.UsbDevice device = deviceList.get(DEVICE_NAME);

            if (device.getProductId() == PRODUCT_ID &&
                    device.getVendorId() == VENDOR_ID &&
                    MANUFACTURE_NAME.equals(device.getManufacturerName()) &&
                    PRODUCT_NAME.equals(device.getProductName())) {
                deviceList.remove(DEVICE_NAME);
            }
        }
        return deviceList;
    }

}
