/*
 * Runs an interactive USB-port check that passes when a USB device or accessory attaches, or when
 * a USB state broadcast reports the port both connected and configured. It fails on water detected
 * in the port, on a loose-insertion flag in battery broadcasts, or on a debug error code. onCreate
 * reads the debug code, and onStart then either stops on that code, replays a saved result, or
 * registers two receivers. Every outcome goes through updateResult, which reads the USB version
 * from sysfs and fills in the result view and follow-up actions. saveDiagnosisResultDetail stores
 * the last version read.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive;

import static com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType.CALL_US;
import static com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType.FIND_A_SERVICE_CENTER;
import static com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType.REQUEST_SERVICE;
import static com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType.TEXT_CHAT;
import static com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL;
import static com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.text.TextUtils;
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
import java.util.List;
import java.util.Optional;

public class UsbConnectionDiagnosis extends PlugBaseDiagnosis {
    private static final String TAG = UsbConnectionDiagnosis.class.getSimpleName();
    /**
     * Together these four identity values and the device path describe one device that
     * removePredefinedDevice drops from the attached-device list, so it alone does not count as a
     * plug-in.
     */
    private final String MANUFACTURE_NAME = "Qualcomm, Incorporated";
    private final String DEVICE_NAME = "/dev/bus/usb/001/002";
    private final int PRODUCT_ID = 37022;
    private final String PRODUCT_NAME = "Qualcomm CDMA Technologies MSM";
    private final int VENDOR_ID = 1478;
    /**
     * Debug error code, 0 unless diagnostics config mode supplies one in onCreate; onStart checks
     * it before any real test runs.
     */
    private int error = 0;

    private String usbVersion;
    /**
     * Filled from the extras of each ACTION_USB_STATE broadcast; checkResult passes only when both
     * are true, and init resets both to false.
     */
    private boolean isUsbConnected, isUsbConfigured;

    public UsbConnectionDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_usb_connection), R.raw.diagnosis_checking_connection, DiagnosisType.USB_CONNECTION, "usb_isPlugged", "usb_isFinished");
    }

    /**
     * Check whether is Water in port or not (only for ccic devices)
     * @return Water in port or not
     */
    private boolean checkWaterInPort() {
        // Stays null if the file is missing or unreadable, because the IOException is swallowed,
        // so a device without this file reports no water.
        String line = null;
        // With ccic devices, check if water is inserted in port or not.
        try (FileInputStream fileIs = new FileInputStream("/sys/class/sec/ccic/water");
             InputStreamReader streamReader = new InputStreamReader(fileIs, StandardCharsets.UTF_8);
             BufferedReader reader = new BufferedReader(streamReader, 1)
        ) {
            line = reader.readLine();
        } catch (IOException e) {
        }

        if (TextUtils.isEmpty(line)) {
            return false;
        }

        // Only the exact first line "1" counts as water; any other content, such as "0" or " 1",
        // reads as dry.
        boolean isWaterDetected = line.equals("1");
        if (isWaterDetected) {
            SCareLog.e("Water detected.");
            // The toast wording depends on the run mode: in a one-stop batch run the test is
            // reported skipped, otherwise stopped.
            if (DiagnosisOneStop.startOneStopDiagnosis) {
                ToastUtil.show(_context, R.string.diagnosis_test_skipped, Toast.LENGTH_LONG);
            } else {
                ToastUtil.show(_context, R.string.diagnosis_test_stopped, Toast.LENGTH_LONG);
            }
        }
        return isWaterDetected;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The stored debug code replaces the default 0 only when diagnostics config mode is on, so
        // normal runs always reach the real test path in onStart.
        if (DiagnosticsConfig.Companion.isDiagnosticsConfigEnabled(_context)) {
            SCareLog.d("Debug mode. " + error);
            error = DiagnosticsConfig.USB_CONNECTION_ERROR.getValue(_context);
        }
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        super.onCreateDetailView(parent);
        animationHelper.animateIcon(mPlugBinding.lineIcon);
        mPlugBinding.titleText.setText(R.string.diagnosis_usb_connection);
        mPlugBinding.plugTextView.setText(R.string.diagnosis_usb_connect_message);
        TextUtility.setFontScaleLarge(mPlugBinding.titleText);
        return mPlugBinding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        // Debug codes force a failure before any receiver is registered. Code 1 also shows the
        // water-style toast; codes 2 and 3 fail silently. Any other value falls through to the
        // normal test.
        switch (error) {
            case 1:
                if (DiagnosisOneStop.startOneStopDiagnosis) {
                    ToastUtil.show(_context, R.string.diagnosis_test_skipped, Toast.LENGTH_LONG);
                } else {
                    ToastUtil.show(_context, R.string.diagnosis_test_stopped, Toast.LENGTH_LONG);
                }
                updateResult(false);
                return;
            case 2:
            case 3:
                updateResult(false);
                return;
        }

        // A finished test shows its saved version and result instead of listening again. In that
        // case no receivers are registered, so the later unregister calls rely on their exception
        // handling.
        if (isTested()) {
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            // ACTION_BATTERY_CHANGED is sticky, so batteryReceiver also gets the current battery
            // state right after registering, not only later changes.
            _context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            IntentFilter usbIntentFilter = new IntentFilter();
            usbIntentFilter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
            usbIntentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            usbIntentFilter.addAction(UsbManager.ACTION_USB_STATE);
            _context.registerReceiver(usbActionReceiver, usbIntentFilter);
        }
    }

    @Override
    protected void init() {
        super.init();
        isUsbConnected = false;
        isUsbConfigured = false;
        checkUsbDevices();
    }

    protected final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent batteryIntent) {
            // Both receivers ignore broadcasts once the test is finished, so late events cannot
            // flip a reported result.
            if (_isFinished) {
                return;
            }

            if (checkLooselyInserted(batteryIntent)) {
                updateResult(false);
            }
        }
    };

    private boolean checkLooselyInserted(Intent batteryIntent) {
        // Tests bit 2 of the misc_event extra. For example, misc_event 5 (binary 101) gives 5 & 4
        // = 4, which means loose; misc_event 3 gives 0. A missing extra defaults to 0, which means
        // not loose.
        boolean loosely_inserted = (batteryIntent.getIntExtra("misc_event", 0) & (1 << 2)) != 0;
        if (loosely_inserted) {
            SCareLog.e("Loosely inserted.");
        }
        return loosely_inserted;
    }

    private final BroadcastReceiver usbActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (_isFinished) {
                return;
            }

            // Water is checked on every USB broadcast before its action, so a wet port fails even
            // when an attach event arrives.
            if (checkWaterInPort()) {
                updateResult(false);
                return;
            }
            // A null action is mapped to an empty string, which lands in the default branch
            // instead of throwing in the string switch.
            switch (Optional.ofNullable(intent.getAction()).orElse("")) {
                case UsbManager.ACTION_USB_ACCESSORY_ATTACHED:
                case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                    // Any device or accessory attach passes at once; a state broadcast passes only
                    // through checkResult.
                    _isPluggedIn = true;
                    updateResult(true);
                    break;
                case UsbManager.ACTION_USB_STATE:
                    // Both extras default to false, so a state broadcast without them cannot pass
                    // the test.
                    isUsbConfigured = intent.getBooleanExtra("configured", false);
                    isUsbConnected = intent.getBooleanExtra("connected", false);
                    checkResult();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only sets _isPluggedIn for hardware already attached; it never calls updateResult, and it
     * returns quietly when no context or UsbManager is available.
     */
    private void checkUsbDevices() {
        if (_context == null) {
            return;
        }
        UsbManager usbManager = UsbManager.class.cast(_context.getSystemService(Context.USB_SERVICE));
        if (usbManager == null) {
            return;
        }

        // Null lists from UsbManager are replaced by empty ones, so the length and isEmpty checks
        // below need no null guard.
        UsbAccessory[] usbAccessories = usbManager.getAccessoryList() == null ? new UsbAccessory[0] : usbManager.getAccessoryList();
        HashMap<String, UsbDevice> mUsbDevices = removePredefinedDevice(usbManager.getDeviceList() == null ? new HashMap<>(0) : usbManager.getDeviceList());

        // One accessory, or one device left after removePredefinedDevice, is enough to mark the
        // port as plugged in.
        if (usbAccessories.length > 0 || !mUsbDevices.isEmpty()) {
            _isPluggedIn = true;
        }
    }

    /**
     * Changes the map it receives and returns that same map. The entry at DEVICE_NAME is removed
     * only if product id, vendor id, manufacturer name and product name all match; any mismatch
     * keeps it.
     */
    HashMap<String, UsbDevice> removePredefinedDevice(HashMap<String, UsbDevice> usbDevices) {
        if (usbDevices.containsKey(DEVICE_NAME)) {
            UsbDevice usbDevice = usbDevices.get(DEVICE_NAME);
            if (usbDevice.getProductId() == PRODUCT_ID && usbDevice.getVendorId() == VENDOR_ID &&
                    MANUFACTURE_NAME.equals(usbDevice.getManufacturerName()) && PRODUCT_NAME.equals(usbDevice.getProductName())) {
                usbDevices.remove(DEVICE_NAME);
            }
        }
        return usbDevices;
    }

    /**
     * Does nothing until a state broadcast reports both flags true, and a later broadcast with
     * false flags does not undo a pass.
     */
    private void checkResult() {
        SCareLog.d("USB state / configured : " + isUsbConfigured + ", connected : " + isUsbConnected);
        if (isUsbConnected && isUsbConfigured) {
            _isPluggedIn = true;
            updateResult(true);
        }
    }

    /**
     * Restores the version saved by saveDiagnosisResultDetail and shows it only if non-empty;
     * visibility is left unchanged here.
     */
    public void getSavedDetailResult() {
        HashMap<DiagnosisDetailResultType, String> data = getDiagnosisDetailResult();
        usbVersion = data.get(DiagnosisDetailResultType.USB_CONNECTION_VERSION);

        if (!TextUtils.isEmpty(usbVersion)) {
            mPlugBinding.usbVersion.setText(_context.getString(R.string.diagnosis_usb_version, usbVersion));
        }
    }

    @Override
    protected void updateResult(boolean result) {
        super.updateResult(result);
        // The version is re-read from sysfs on every result, which overwrites any value restored
        // by getSavedDetailResult before saveDiagnosisResultDetail stores it.
        usbVersion = getUsbVersion();

        if (!TextUtils.isEmpty(usbVersion)) {
            mPlugBinding.usbVersion.setText(_context.getString(R.string.diagnosis_usb_version, usbVersion));
        } else {
            // A missing version hides its row. On a pass with a known version the row is made
            // visible again below, but on a fail it keeps its current visibility.
            mPlugBinding.usbVersion.setVisibility(View.GONE);
        }
        // In a one-stop batch run only the version row is updated; the pass/fail styling, notice,
        // retry button and action list are left to the batch flow.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            mPlugBinding.setTestResultSuccess(result);
            mPlugBinding.detailNotice.setVisibility(result ? View.GONE : View.VISIBLE);
            String noticeMessage = _context.getString(R.string.diagnosis_connect_charger_usb_fail_message);
            mPlugBinding.detailNotice.setText(noticeMessage);
            showRetryButtonClick(mPlugBinding.retryBtn);

            // A pass offers only the related FAQ; a fail offers the failure FAQ and four support
            // routes, in the order given here.
            ArrayList<DiagnosisFunctionType> result_result = new ArrayList<>();
            if (result) {
                if (!TextUtils.isEmpty(usbVersion)) {
                    mPlugBinding.usbVersion.setVisibility(View.VISIBLE);
                }
                result_result.add(VIEW_RELATED_FAQ_PASS);
            } else {
                result_result.add(VIEW_RELATED_FAQ_FAIL);
                result_result.add(TEXT_CHAT);
                result_result.add(CALL_US);
                result_result.add(FIND_A_SERVICE_CENTER);
                result_result.add(REQUEST_SERVICE);
            }
            setResultFunctionView(mPlugBinding.resultFunctionLayout, result_result);
            mPlugBinding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tries two bcdUSB sources in turn and maps the digit that follows the leading zero to a
     * version label. Returns "" when neither file gives a line or the digit is not 1, 2 or 3.
     */
    private String getUsbVersion() {
        String bcdUSB = null;
        try (FileInputStream fileIs = new FileInputStream("/sys/class/android_usb/android0/bcdUSB");
             InputStreamReader streamReader = new InputStreamReader(fileIs, StandardCharsets.UTF_8);
             BufferedReader reader = new BufferedReader(streamReader, 1)
        ) {
            bcdUSB = reader.readLine();
        } catch (IOException e) {
            Log.e(TAG, "Fail to get usb version on the path : " + e.getMessage());
        }

        // The second path is read only if the first gave nothing, so a readable first file always
        // wins.
        if (TextUtils.isEmpty(bcdUSB)) {
            try (FileInputStream fileIs = new FileInputStream("/config/usb_gadget/g1/bcdUSB");
                 InputStreamReader streamReader = new InputStreamReader(fileIs, StandardCharsets.UTF_8);
                 BufferedReader reader = new BufferedReader(streamReader, 1)
            ) {
                bcdUSB = reader.readLine();
            } catch (IOException e) {
                Log.e(TAG, "Fail to get usb version on the path : " + e.getMessage());
            }
        }

        if (TextUtils.isEmpty(bcdUSB)) {
            return "";
        }

        // With a hex prefix, "0x0200" gives charAt(3) = '2'. Without it, "0200" gives charAt(1) =
        // '2'. Both become "2.0".
        char index;
        if (bcdUSB.contains("0x")) {
            index = bcdUSB.charAt(3);
        } else {
            index = bcdUSB.charAt(1);
        }

        String version = "";
        switch (index) {
            case '1':
                version = "1.0";
                break;
            case '2':
                version = "2.0";
                break;
            // Any major digit 3 is labelled "3.2", so "0x0300" and "0x0310" both show as 3.2.
            case '3':
                version = "3.2";
                break;
            default:
                break;
        }
        return version;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {

    }

    @Override
    protected void timeoutLayout() {
        super.timeoutLayout();
        SCareLog.e("Time out");
        mPlugBinding.plugTextView.setText(_context.getString(R.string.diagnosis_connect_usb_time_out_message));
        // Unregistered here without a guard, which stops further broadcasts after the timeout
        // message is shown.
        _context.unregisterReceiver(batteryReceiver);
        _context.unregisterReceiver(usbActionReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Receivers may already be unregistered by timeoutLayout or never registered on the
        // saved-result path. unregisterReceiver then throws IllegalArgumentException, which is
        // caught and logged. Because both calls share one try, a failure on the first call also
        // skips the second.
        try {
            _context.unregisterReceiver(batteryReceiver);
            _context.unregisterReceiver(usbActionReceiver);
        } catch (Exception e) {
            Log.d(TAG, "unregisterReceiver exception occurred");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            _context.unregisterReceiver(batteryReceiver);
            _context.unregisterReceiver(usbActionReceiver);
        } catch (Exception e) {
            Log.d(TAG, "unregisterReceiver exception occurred");
        }
    }

    /**
     * Stores whatever usbVersion holds at this point, which can be null or "" if no version was
     * read.
     */
    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> data = new HashMap<>();
        data.put(DiagnosisDetailResultType.USB_CONNECTION_VERSION, usbVersion);
        updateDetailResult(data);
    }
}
