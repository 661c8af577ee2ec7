/*
 * Runs a USB connection check that passes as soon as a USB device, a USB accessory or a charging
 * source is seen. init() checks the current state directly: attached devices and accessories
 * through UsbManager, then the last battery broadcast. While started, two receivers watch for
 * battery changes and USB attach events; either one sets _isPluggedIn and calls success() unless
 * the run is already finished. _usbType records whether the link is USB, a normal charger or a
 * fast charger, and success() picks the result text from it. The user can also report failure, or
 * reopen a dialog that reruns init().
 */
package com.samsung.android.voc.diagnosis.hardware.view;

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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;

import java.util.HashMap;
import java.util.Objects;
import java.util.Optional;

public class UsbDiagnosis extends PlugBaseDiagnosis {
    private static final String _TAG = UsbDiagnosis.class.getSimpleName();
    /**
     * Receives each battery change while started; checkBatteryStatus updates _isPluggedIn and
     * _usbType first, and the _isFinished check stops a repeated success() after the run has
     * ended.
     */
    protected final BroadcastReceiver _batteryReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            checkBatteryStatus(context, intent);

            if (_isPluggedIn && !_isFinished) {
                success();
            }
        }
    };
    /**
     * The three values _usbType can be given; success() only tells FAST apart from the rest.
     */
    private final int CHARGE_STATUS_NORMAL = 1;
    private final int CHARGE_STATUS_FAST = 2;
    private final int CHARGE_STATUS_USB = 3;
    /**
     * Any attach event counts as a pass, whatever was attached. An intent with no action becomes
     * "" and so matches no case.
     */
    private final BroadcastReceiver _usbAccReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (_isFinished) return;

            switch(Optional.ofNullable(intent.getAction()).orElse("")) {
                case UsbManager.ACTION_USB_ACCESSORY_ATTACHED:
                case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                    _isPluggedIn = true;
                    _usbType =  CHARGE_STATUS_USB;
                    success();
                    break;
            }
        }
    };
    /**
     * Together these describe one device entry that removePredefinedDevice drops from the device
     * list, so its presence alone does not count as a USB connection.
     */
    private final String MANUFACTURE_NAME = "Qualcomm, Incorporated";
    private final String DEVICE_NAME = "/dev/bus/usb/001/002";
    private final int PRODUCT_ID = 37022;
    private final String PRODUCT_NAME = "Qualcomm CDMA Technologies MSM";
    private final int VENDOR_ID = 1478;
    /**
     * Starts at 0, which matches none of the charge constants, so success() then shows the plain
     * inserted text.
     */
    private int _usbType;

    public UsbDiagnosis(Context context) {
        super(context, context.getString(R.string.str_usb_diagnosis), R.drawable.cardview_icon_usb, "Usb_isPlugged", "Usb_isFinished");
        setSkipLogTable("EPC187");
        eventId = "EPC114";
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        super.onCreateDetailView(parent);
        binding.titleText.setText(R.string.str_usb_check);
        initIcon();
        binding.plugTextView.setText(R.string.str_not_inserted_usb);
        binding.plugCheckTextView.setText(R.string.str_usb_plug_check_description);
        binding.plugResultNameView.setText(R.string.str_plugged_usb);
        // Logs the click and ends the check as failed.
        binding.positiveButton.setOnClickListener(view -> {
            UsabilityLogger.eventLog("SPC8", "EPC188");
            failure();
        });
        // Logs the click and shows a dialog; confirming it calls init(), which re-reads the
        // current USB and battery state and either passes or resets the layout.
        binding.negativeButton.setOnClickListener(view -> {
            UsabilityLogger.eventLog("SPC8", "EPC189");
            String message = _context.getString(R.string.str_no_status_description);
            new AlertDialog.Builder(_context)
                    .setTitle(R.string.str_no_status_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            init();
                        }
                    }).create().show();
        });
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle args) {
        super.onStart(args);

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver also gets the current
        // battery state right after registering and can pass at once if a charger is already
        // connected.
        _context.registerReceiver(_batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        _context.registerReceiver(_usbAccReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The error is logged and onStop carries on to stop the timer.
        try {
            _context.unregisterReceiver(_batteryReceiver);
            _context.unregisterReceiver(_usbAccReceiver);
        } catch (Exception ex) {
            Log.e(_TAG, ex.getMessage(), ex);
        }

        unsetTimer();

        // Clears the in-progress text only when it is still shown, so a stop in mid-run does not
        // leave it displayed.
        if (Objects.equals(_context.getString(R.string.str_in_progress), String.valueOf(_resultTextView.getText()))) {
            _resultTextView.setText(null);
        }
    }

    private void initIcon() {
        // In landscape the icon is hidden. Otherwise it gets its animation, which plays each time
        // it is tapped.
        if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.lineIcon.setVisibility(View.GONE);
        } else {
            binding.lineIcon.setAnimation(R.raw.cardview_usb);
            binding.lineIcon.setOnClickListener(view -> binding.lineIcon.playAnimation());
        }
    }

    @Override
    protected void init() {
        super.init();
        // The device check runs before the battery check, so the battery check can overwrite
        // _usbType. For example, a found device sets USB (3), AC charging then falls to the
        // default and sets NORMAL (1), and the hv_charger extra then raises it to FAST (2).
        checkUsbDevices();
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

        // Every value other than FAST, including the unset 0, shows the generic inserted text.
        if (_usbType != CHARGE_STATUS_FAST) {
            binding.plugResultTextView.setText(R.string.str_inserted_usb);
        } else {
            binding.plugResultTextView.setText(R.string.str_inserted_fast);
        }
    }

    @Override
    protected void failure() {
        super.failure();
        binding.failGuideLayout.failText.setText(R.string.str_not_inserted_usb_fail_description);
    }


    /**
     * Only ever sets _isPluggedIn to true; if nothing is attached the flag is left as it was. A
     * null accessory array or device map is treated as empty.
     */
    private void checkUsbDevices() {
        if (null == _context) {
            return;
        }

        UsbManager usbManager = UsbManager.class.cast(_context.getSystemService(Context.USB_SERVICE));

        if (null == usbManager) {
            return;
        }

        UsbAccessory[] usbAccessoryList = Optional.ofNullable(usbManager.getAccessoryList())
                .orElse(new UsbAccessory[0]);
        HashMap<String, UsbDevice> usbDeviceList = Optional.ofNullable(usbManager.getDeviceList())
                .orElse(new HashMap<>(0));

        usbDeviceList = removePredefinedDevice(usbDeviceList);
        if (usbAccessoryList.length > 0 || !usbDeviceList.isEmpty()) {
            _isPluggedIn = true;
            _usbType = CHARGE_STATUS_USB;
        }
    }

    /**
     * When called from init() with null arguments, it falls back to _context. It then reads the
     * sticky battery intent by calling registerReceiver with a null receiver, which returns the
     * intent without registering anything.
     */
    private void checkBatteryStatus(Context context, Intent intent) {
        if (null == context) {
            context = _context;
            if (null == context) {
                return;
            }
        }

        if (null == intent) {
            intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (null == intent) {
                return;
            }
        }

        int charging = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // Any status other than charging or full returns early, leaving _isPluggedIn and _usbType
        // untouched.
        if (charging != BatteryManager.BATTERY_STATUS_CHARGING && charging != BatteryManager.BATTERY_STATUS_FULL) {
            return;
        }

        // Kept so the wireless case can undo the true set on the next line.
        boolean wasPluggedIn = _isPluggedIn;
        _isPluggedIn = true;
        int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_STATUS_UNKNOWN);

        switch (chargePlug) {
            case BatteryManager.BATTERY_PLUGGED_USB:
                _usbType = CHARGE_STATUS_USB;
                break;

            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                // Wireless charging is not a USB connection, so it doesn't pass by itself; a USB
                // device found earlier still counts. _usbType keeps its previous value.
                _isPluggedIn = wasPluggedIn;
                break;

            default:
                _usbType = CHARGE_STATUS_NORMAL;
                break;
        }

        boolean samsungTa = intent.getBooleanExtra("hv_charger", false);
        if (_usbType == CHARGE_STATUS_NORMAL && samsungTa) {
            _usbType = CHARGE_STATUS_FAST;
        }

        // A reported charger type of 1 to 3 upgrades a normal charger to fast charging
        int chargeFast = intent.getIntExtra("charger_type", 0);
        if (chargeFast == 1 || chargeFast == 2 || chargeFast == 3) {
            if (_usbType == CHARGE_STATUS_NORMAL) {
                _usbType = CHARGE_STATUS_FAST;
            }
        }

        // A fast charger also updates the result text right away, coloured as a pass, without
        // waiting for success().
        if (_usbType == CHARGE_STATUS_FAST) {
            binding.plugResultTextView.setTextColor(DiagnosisResults.getResultColor(binding.plugResultTextView, true));
            binding.plugResultTextView.setText(R.string.str_inserted_fast);
        }
    }

    /**
     * Changes and returns the same map. The entry under DEVICE_NAME is removed only when its
     * product id, vendor id, manufacturer name and product name all match; any mismatch leaves it
     * in place.
     */
    HashMap<String, UsbDevice> removePredefinedDevice(HashMap<String, UsbDevice> usbDeviceList) {
        if (usbDeviceList.containsKey(DEVICE_NAME)) {
            UsbDevice dev = usbDeviceList.get(DEVICE_NAME);
            if (dev.getProductId() == PRODUCT_ID && dev.getVendorId() == VENDOR_ID && MANUFACTURE_NAME.equals(dev.getManufacturerName()) && PRODUCT_NAME.equals(dev.getProductName())) {
                usbDeviceList.remove(DEVICE_NAME);
            }
        }
        return usbDeviceList;
    }
}
