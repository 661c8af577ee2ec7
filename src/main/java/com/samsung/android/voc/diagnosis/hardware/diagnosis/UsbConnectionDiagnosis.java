/*
 * Checks the USB port: the test passes when the system reports a USB power source or an attached
 * USB accessory or device, and fails when the port reports water or the battery broadcast flags a
 * loosely inserted plug. init pre-sets _isPluggedIn from devices already present, leaving out one
 * fixed built-in device entry. onStart either ends the test at once, from a configured error code
 * or a saved result, or registers two broadcast receivers, which onStop and onDestroy unregister
 * again. updateResult adds the USB version read from sysfs and, outside one-stop runs, the
 * standalone success or failure views; saveDiagnosisResultDetail stores that version.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.configmode.DiagnosticsConfig;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtil;
import com.samsung.android.voc.diagnosis.hardware.view.PlugBaseDiagnosis;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

public class UsbConnectionDiagnosis
        extends PlugBaseDiagnosis {
    /**
     * These five values identify one device entry that removePredefinedDevice leaves out of the
     * connection check.
     */
    private final String MANUFACTURE_NAME = "Qualcomm, Incorporated";
    private final String DEVICE_NAME = "/dev/bus/usb/001/002";
    private final int PRODUCT_ID = 37022;
    private final String PRODUCT_NAME = "Qualcomm CDMA Technologies MSM";
    private final int VENDOR_ID = 1478;
    private static final String TAG = UsbConnectionDiagnosis.class.getSimpleName();

    /**
     * Filled by updateResult or getSavedDetailResult, and saved by saveDiagnosisResultDetail; an
     * empty string means no version could be read.
     */
    private String usbVersion;

    private int error = 0; //0: normal, 1: fail with skipped/stopped toast, 2: fail

    // water in port or loosely inserted cable fails the test, a USB plug passes it
    protected final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        // Water and a loose insertion are checked before the plug type, so either of them fails
        // the test even when USB is plugged in. A plug type other than USB changes nothing and
        // waits for the next broadcast.
        public void onReceive(Context context, Intent batteryStatus) {
            if (_isFinished) {
                return;
            }
            if (checkWaterInPort() || checkLooselyInserted(batteryStatus)) {
                updateResult(false);
                return;
            }
            int plugged = batteryStatus.getIntExtra("plugged", BatteryManager.BATTERY_STATUS_UNKNOWN);
            if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
                _isPluggedIn = true;
                updateResult(true);
            }
        }
    };

    private final BroadcastReceiver usbAccReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The water check returns here, so an attach action in the same broadcast does not
            // reach the switch below.
            if (_isFinished) {
                return;
            }
            if (checkWaterInPort()) {
                updateResult(false);
                return;
            }

            // A null action becomes "" so the string switch cannot be given null. Any action other
            // than the two attach actions is ignored.
            String action = intent.getAction() == null ? "" : intent.getAction();
            switch (action) {
                case UsbManager.ACTION_ACCESSORY_ATTACHED:
                case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                    _isPluggedIn = true;
                    updateResult(true);
                    break;
            }
        }
    };

    public UsbConnectionDiagnosis(final Context context) {
        super(context, context.getString(R.string.diagnosis_usb_connection), R.raw.diagnostics_checking_connection, "usb_isPlugged", "usb_isFinished");
        eventId = "EDG22";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are registered only on the untested path of onStart, and onStop
        // unregisters them too, so unregistering here may fail; the catch absorbs that.
        try {
            _context.unregisterReceiver(batteryReceiver);
            _context.unregisterReceiver(usbAccReceiver);
        } catch(Exception e){
            Log.d(TAG, "unregisterReceiver exception occurred");
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> detailResult = new HashMap<>();
        detailResult.put(DiagnosisDetailResultType.USB_CONNECTION_VERSION, usbVersion);
        updateDetailResult(detailResult);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only with the diagnostics config enabled does the configured error code replace the
        // default 0.
        if (DiagnosticsConfig.Companion.isDiagnosticsConfigEnabled()) {
            error = DiagnosticsConfig.USB_CONNECTION_ERROR.getValue();
        }
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        super.onCreateDetailView(parent);
        animationIcon(binding.lineIcon);
        binding.title.setText(R.string.diagnosis_usb_connection);
        binding.plugTextView.setText(R.string.diagnosis_usb_connect_message);
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // Error 1 shows the skipped or stopped toast and fails; error 2 fails with no toast. Both
        // return before any receiver is registered, so a saved result is never consulted.
        if (error == 1) {
            if (DiagnosisUtil.startOneStopDiagnosis) {
                ToastUtil.show(_context, R.string.diagnosis_test_skipped, Toast.LENGTH_LONG);
            } else {
                ToastUtil.show(_context, R.string.diagnosis_test_stopped, Toast.LENGTH_LONG);
            }
            updateResult(false);
            return;
        } else if (error == 2) {
            updateResult(false);
            return;
        }

        if (isTested()) {
            getSavedDetailResult();
            boolean isSavedSuccess = isSavedResultSuccess();
            updateResult(isSavedSuccess);
        } else {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so batteryReceiver runs right after
            // registration with the current charging state as well as on later changes.
            _context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            IntentFilter filter = new IntentFilter();
            filter.addAction(UsbManager.ACTION_ACCESSORY_ATTACHED);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            _context.registerReceiver(usbAccReceiver, filter);
        }
    }

    @Override
    public boolean isSupported() {
        // Unlike TouchDiagnosis, this does not fall back to the base class check; only the API
        // level decides.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.M;
    }

    @Override
    protected void init() {
        super.init();
        // Runs after the base init, so a device already connected at start sets _isPluggedIn
        // before any broadcast arrives.
        checkUsbDevices();
    }

    private boolean checkLooselyInserted(Intent intent) {
        final int MISC_EVENT_TYPE_LOOSELY_DEVICE = 0x0004;
        // Tests bit 0x0004 of the misc_event extra, for example misc 6 gives 6 & 4 = 4 and reports
        // a loose insertion, while a missing extra reads as 0 and reports none.
        int misc = intent.getIntExtra("misc_event", 0);
        return((misc & MISC_EVENT_TYPE_LOOSELY_DEVICE) != 0);
    }

    private void checkUsbDevices() {
        if(_context == null)
            return;

        // Null manager or null lists count as nothing connected; _isPluggedIn is only ever set to
        // true here, never cleared.
        UsbManager usbManager = UsbManager.class.cast(_context.getSystemService(Context.USB_SERVICE));
        if(usbManager == null)
            return;

        UsbAccessory[] accessories;
        if(usbManager.getAccessoryList() == null)
            accessories = new UsbAccessory[0];
        else
            accessories = usbManager.getAccessoryList();

        HashMap<String, UsbDevice> deviceList;
        if(usbManager.getDeviceList() == null)
            deviceList = new HashMap<>(0);
        else
            deviceList = usbManager.getDeviceList();

        // One accessory, or one device left after the fixed entry is dropped, is enough to count
        // as plugged in.
        HashMap<String, UsbDevice> list = removePredefinedDevice(deviceList);
        if(accessories.length > 0 || !list.isEmpty())
            _isPluggedIn = true;
    }

    HashMap<String, UsbDevice> removePredefinedDevice(HashMap<String, UsbDevice> devices) {
        // The entry is dropped only when the path key and all four fields match, and the map given
        // in is changed in place and returned.
        if(devices.containsKey(DEVICE_NAME)) {
            UsbDevice d = devices.get(DEVICE_NAME);
            if(d.getProductId() == PRODUCT_ID
                    && d.getVendorId() == VENDOR_ID
                    && MANUFACTURE_NAME.equals(d.getManufacturerName())
                    && PRODUCT_NAME.equals(d.getProductName())) {
                devices.remove(DEVICE_NAME);
            }
        }
        return devices;
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {

    }

    /**
     * Restores the stored version text for a saved result; updateResult, called right after in
     * onStart, then reads the version again from sysfs and overwrites it.
     */
    public void getSavedDetailResult() {
        HashMap<DiagnosisDetailResultType, String> saveDetailResultMap = getDiagnosisDetailResult();
        usbVersion = saveDetailResultMap.get(DiagnosisDetailResultType.USB_CONNECTION_VERSION);
        if (!TextUtils.isEmpty(usbVersion)) {
            binding.usbVersion.setText(_context.getString(R.string.diagnosis_usb_version, usbVersion));
        }
    }

    /**
     * Only the first line of the sysfs file is used. A missing or unreadable file, or an empty
     * line, means no water, and only an exact "1" means water, in which case the skipped or
     * stopped toast is shown here as a side effect.
     */
    private boolean checkWaterInPort() {
        String waterPortChecker = null;
        File stateFile = new File("/sys/class/sec/ccic/water");
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(stateFile), StandardCharsets.UTF_8)) {
            BufferedReader bufferedReader = new BufferedReader(reader, 1);
            waterPortChecker = bufferedReader.readLine();
        } catch (IOException e) {
            // Do nothing.
        }
        if (TextUtils.isEmpty(waterPortChecker)) {
            return false;
        }

        boolean isWater = waterPortChecker.equals("1");
        if (isWater) {
            if (DiagnosisUtil.startOneStopDiagnosis) {
                ToastUtil.show(_context, R.string.diagnosis_test_skipped, Toast.LENGTH_LONG);
            } else {
                ToastUtil.show(_context, R.string.diagnosis_test_stopped, Toast.LENGTH_LONG);
            }
        }
        return isWater;
    }

    @Override
    protected void updateResult(boolean isSuccess) {
        // The base update runs first, then the version is read fresh, and the version line is
        // hidden when none could be read.
        super.updateResult(isSuccess);
        usbVersion = getUsbVersion();
        if (!TextUtils.isEmpty(usbVersion)) {
            binding.usbVersion.setText(_context.getString(R.string.diagnosis_usb_version, usbVersion));
        } else {
            binding.usbVersion.setVisibility(View.GONE);
        }

        // Standalone runs only: one-stop runs get nothing beyond the base update and the version
        // line.
        if (!DiagnosisUtil.startOneStopDiagnosis) {
            String successText = _context.getString(R.string.diagnosis_action_status_success, _context.getString(R.string.diagnosis_usb_connection));
            String failText = _context.getString(R.string.diagnosis_action_status_fail, _context.getString(R.string.diagnosis_usb_connection));
            binding.actionStatus.setText(isSuccess ? successText : failText);
            binding.actionStatus.setVisibility(View.VISIBLE);
            binding.failNotice.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
            binding.detailNotice.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
            binding.detailNotice.setText(String.format("%s\n\n%s", _context.getString(R.string.connect_charger_usb_fail_message_1),
                    _context.getString(R.string.connect_charger_usb_fail_message_2)));
            binding.successNotice.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
            if (isSuccess) {
                // On success the version line is made visible again only if a version was read,
                // since the earlier branch may have hidden it.
                if (!TextUtils.isEmpty(usbVersion)) {
                    binding.usbVersion.setVisibility(View.VISIBLE);
                }
                showFaqClick(binding.actionFaq);
            }
            showRetryButtonClick(binding.retryBtn);

            final ArrayList<DiagnosisFunctionType> failButtonList = new ArrayList<>();
            failButtonList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
            failButtonList.add(DiagnosisFunctionType.CALL_US);
            failButtonList.add(DiagnosisFunctionType.VISIT_US);

            setFailFunctionView(binding.failLayout, failButtonList);
            binding.failLayout.getRoot().setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        }
    }

    private String getUsbVersion() {
        // The android_usb path is tried first and the usb_gadget path only when the first yields
        // nothing; if both fail the result is "".
        String usbVer = null;
        File stateFile = new File("/sys/class/android_usb/android0/bcdUSB");
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(stateFile), StandardCharsets.UTF_8)) {
            BufferedReader bufferedReader = new BufferedReader(reader, 1);
            usbVer = bufferedReader.readLine();
        } catch (Exception e) {
            Log.e(TAG, "Fail to get usb version on the path (/sys/class/android_usb/android0/bcdUSB)");
        }
        if (TextUtils.isEmpty(usbVer)) {
            stateFile = new File("/config/usb_gadget/g1/bcdUSB");
            try (InputStreamReader reader = new InputStreamReader(new FileInputStream(stateFile), StandardCharsets.UTF_8)) {
                BufferedReader bufferedReader = new BufferedReader(reader, 1);
                usbVer = bufferedReader.readLine();
            } catch (Exception e) {
                Log.e(TAG, "Fail to get usb version on the path (/config/usb_gadget/g1/bcdUSB)");
            }
        }
        if (TextUtils.isEmpty(usbVer)) {
            return "";
        }

        char usbMajorVer;
        // The major digit sits after any "0x" prefix, for example "0x0200" gives charAt(3) = '2'
        // and "2.0", while "0310" gives charAt(1) = '3' and "3.2"; any other digit gives "".
        if (usbVer.contains("0x")) {
            usbMajorVer = usbVer.charAt(3);
        } else {
            usbMajorVer = usbVer.charAt(1);
        }

        String version = "";
        switch (usbMajorVer) {
            case '1':
                version = "1.0";
                break;
            case '2':
                version = "2.0";
                break;
            case '3':
                version = "3.2";
                break;
        }

        return version;
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Unregistering here means the second attempt in onDestroy fails and is absorbed by
            // its own catch.
            _context.unregisterReceiver(batteryReceiver);
            _context.unregisterReceiver(usbAccReceiver);
        } catch(Exception e){
            Log.d(TAG, "unregisterReceiver exception occurred");
        }
    }
}
