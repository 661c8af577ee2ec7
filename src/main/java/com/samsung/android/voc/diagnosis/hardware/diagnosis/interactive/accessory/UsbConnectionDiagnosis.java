/*
 * Runs an interactive USB connection check: onStart resets state, starts a countdown and, two
 * seconds later, registers receivers for battery and USB broadcasts. A USB state broadcast with
 * both connected and configured set, or a device or accessory attach broadcast, passes the test; a
 * loose-insertion battery event or a water reading from sysfs fails it. Each outcome goes through
 * showResult, which sets finished so later broadcasts are ignored, cancels the timer and shows the
 * result, the support actions and the USB version read from sysfs. If the countdown runs out
 * outside auto test mode, the receivers are removed and the user either fails the test or goes
 * back. A debug option can force a failing state, and an item that was already tested shows its
 * saved result and version again.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.accessory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.voc.common.util.ReceiverUtil;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisDetailBindingBase;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import types.DiagnosisType;

import strings.StringUtil;

import res.StringRes;

import common.DebugFlags;
import common.DetailResultKey;
import common.FunctionAction;

import debug.DebugOption;

import logger.AppLogger;

import viewutil.ViewUtil;

/**
 * The diagnosis item for checking the USB connection<br>
 */
public class UsbConnectionDiagnosis extends DiagnosisBase {
    private static final String TAG = "UsbConnectionDiagnosis";
    /**
     * Together with devicePath, productId, productName and vendorId, this picks out the single
     * device entry that removeQualcommDevice drops from the attached-device map, so that entry
     * alone never marks a cable as plugged.
     */
    private final String manufacturer = "Qualcomm, Incorporated";
    private final String devicePath = "/dev/bus/usb/001/002";
    private final int productId = 0x909E;
    private final String productName = "Qualcomm CDMA Technologies MSM";
    private final int vendorId = 0x05C6;

    /**
     * Error state read from a debug option in onCreate. onStart fails the test at once for 1, with
     * a water toast, and for 2 or 3; any other value, including the default 0, runs the normal
     * check.
     */
    private int state = 0;

    /**
     * Set by showResult. While it is true, both receivers and startCountDown return early, so only
     * the first outcome is reported.
     */
    private Boolean finished = false;
    private Boolean plugged = false;

    /**
     * Bundle keys under which onSaveInstanceStateDetail stores plugged and finished, for onStart
     * to read back.
     */
    private String pluggedKey = "usb_isPlugged";
    private String finishedKey = "usb_isFinished";

    /**
     * Last connected and configured extras of a USB state broadcast; checkConnectedState passes
     * the test only when both are true.
     */
    private boolean connected;
    private boolean configured;
    /**
     * Version text such as 2.0. It is read in showResult or restored in showUsbVersion, saved by
     * saveDiagnosisResultDetail, and empty when it can't be read.
     */
    private String usbVersion;

    private DiagnosisDetailBindingBase binding;
    private DiagnosisPausableCountDownTimer timer;

    /**
     * Fails the test when a battery-changed broadcast carries the loose-insertion flag; every
     * other battery broadcast is ignored.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ((finished) || (!isLooseInsertionCheck(intent))) {
                return;
            }
            showResult(false);
        }
    };

    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (finished) {
                return;
            }
            // The water check runs before the action switch and fails the test, so the action
            // below is not handled for this same intent.
            if (isWaterDetected()) {
                showResult(false);
                return;
            }
            // A null action becomes empty, so the string switch cannot throw and the intent falls
            // through to the default branch.
            String action = intent.getAction() == null ? "" : intent.getAction();
            switch (action) {
                case "android.hardware.usb.action.USB_STATE":
                    configured = intent.getBooleanExtra("configured", false);
                    connected = intent.getBooleanExtra("connected", false);
                    checkConnectedState();
                    break;
                // Either attach action passes the test straight away, without looking at the
                // connected and configured extras.
                case "android.hardware.usb.action.USB_DEVICE_ATTACHED":
                case "android.hardware.usb.action.USB_ACCESSORY_ATTACHED":
                    plugged = true;
                    showResult(true);
                    break;
                default:
                    break;
            }
        }
    };


    public UsbConnectionDiagnosis(Context context) {
        super(context, context.getString(StringRes.usb_connection), DiagnosisType.USB_CONNECTION);
    }

    /**
     * Gives the pausable base timer a countdown that draws into the detail view's timer label, so
     * binding must already be inflated when a timer is created.
     */
    private class CountDownTimerImpl extends DiagnosisPausableCountDownTimer {
        @Override
        public DiagnosisEventCountDownTimer createTimer(int millis) {
            return new UsbEventCountDownTimer(millis, binding.timerCountDown);
        }
    }

    private class UsbEventCountDownTimer extends DiagnosisEventCountDownTimer {
        UsbEventCountDownTimer(int millis, TextView timerLabel) {
            super(millis, timerLabel);
        }

        /**
         * In auto test mode the base class decides what expiry does; otherwise expiry switches the
         * screen to the timeout choice.
         */
        @Override
        public void onFinish() {
            if (DebugFlags.autoTestMode) {
                super.onFinish();
            } else {
                onTimeout();
            }
        }
    }

    /**
     * Sets plugged when the system already lists an accessory or any attached device left after
     * removeQualcommDevice. It only raises the flag and shows no result. A missing context or USB
     * service leaves plugged unchanged.
     */
    private void checkConnectedDevices() {
        if (_context == null) {
            return;
        }
        UsbManager manager = (UsbManager) _context.getSystemService(Context.USB_SERVICE);
        if (manager == null) {
            return;
        }

        // Null lists from UsbManager become empty ones, so the emptiness checks below never see
        // null.
        UsbAccessory[] accessories = manager.getAccessoryList() == null ? new UsbAccessory[0] : manager.getAccessoryList();
        HashMap<String, UsbDevice> devices = removeQualcommDevice(manager.getDeviceList() == null ? new HashMap<>(0) : manager.getDeviceList());
        if (accessories.length > 0 || !devices.isEmpty()) {
            plugged = true;
        }
    }

    /**
     * Reads the first line of the water sysfs node. A missing node, an IO error or an empty line
     * counts as no water.
     */
    private boolean isWaterDetected() {
        boolean ret;
        String data = null;

        try (FileInputStream fis = new FileInputStream("/sys/class/sec/ccic/water")) {
            InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
            BufferedReader reader = new BufferedReader(isr, 1);
            data = reader.readLine();
        } catch (IOException ignore) {
        }

        if (StringUtil.isEmpty(data)) {
            return false;
        }
        // Only the exact text 1 counts as water and shows a toast worded for auto test or manual
        // mode; any other text returns false silently.
        ret = data.equals("1");
        if (ret) {
            AppLogger.info("Water detected.");
            if (DebugFlags.autoTestMode) {
                ToastUtil.showToast(_context, StringRes.water_detected_auto_test, Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToast(_context, StringRes.water_detected, Toast.LENGTH_LONG);
            }
        }
        return ret;
    }

    /**
     * Removes the entry at devicePath only when product id, vendor id, manufacturer and product
     * name all match. A different device at that path is kept, and the map passed in is changed in
     * place and returned.
     */
    public HashMap<String, UsbDevice> removeQualcommDevice(HashMap<String, UsbDevice> devices) {
        if (devices.containsKey(devicePath)) {
            UsbDevice usbDevice = devices.get(devicePath);
            if (usbDevice != null && usbDevice.getProductId() == productId
                    && usbDevice.getVendorId() == vendorId
                    && manufacturer.equals(usbDevice.getManufacturerName())
                    && productName.equals(usbDevice.getProductName())) {
                devices.remove(devicePath);
            }
        }
        return devices;
    }

    /**
     * Called for each USB state broadcast. Until both flags are true it only logs, so the
     * countdown keeps running.
     */
    private void checkConnectedState() {
        AppLogger.debug("USB state / configured : " + configured + ", connected : " + connected);
        if (connected && configured) {
            plugged = true;
            showResult(true);
        }
    }

    /**
     * Safe before onStart has created a timer, since a null timer is skipped.
     */
    private void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * A missing misc_event extra falls back to 0, so an intent without that extra does not count
     * as loose insertion.
     */
    private boolean isLooseInsertionCheck(Intent intent) {
        // bit 4 of the misc_event extra marks a loosely inserted plug
        boolean looseInsertion = (intent.getIntExtra("misc_event", 0) & 4) != 0;
        if (looseInsertion) {
            AppLogger.info("Loosely inserted.");
        }
        return looseInsertion;
    }

    /**
     * Restores the version saved by saveDiagnosisResultDetail into usbVersion and the label. An
     * empty or missing saved value leaves the label untouched.
     */
    public void showUsbVersion() {
        Map<DetailResultKey, String> resultMap = getDiagnosisDetailResult();
        usbVersion = resultMap.get(DetailResultKey.USB_CONNECTION_VERSION);
        if (StringUtil.isEmpty(usbVersion)) {
            return;
        }
        binding.usbVersion.setText(_context.getString(StringRes.usb_version_format, usbVersion));
    }

    /**
     * Reads the bcdUSB value from the first node and falls back to the second node only when the
     * first gives nothing. It maps the major digit to a version string and returns empty when
     * neither node can be read or the digit is not 1, 2 or 3.
     */
    private String readUsbVersion() {
        String data = null;
        char usbVer;

        try (FileInputStream fis = new FileInputStream("/sys/class/android_usb/android0/bcdUSB")) {
            InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
            BufferedReader reader = new BufferedReader(isr, 1);
            data = reader.readLine();
        } catch (IOException e) {
            AppLogger.warn(TAG, "Fail to get usb version on the path : " + e.getMessage());
        }

        if (StringUtil.isEmpty(data)) {
            try (FileInputStream fis = new FileInputStream("/config/usb_gadget/g1/bcdUSB")) {
                InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
                BufferedReader reader = new BufferedReader(isr, 1);
                data = reader.readLine();
            } catch (IOException e) {
                AppLogger.warn(TAG, "Fail to get usb version on the path : " + e.getMessage());
            }
        }

        if (StringUtil.isEmpty(data)) {
            return "";
        }

        // The major digit follows the 0x prefix when there is one: 0x0200 gives charAt(3) = 2 and
        // 0200 gives charAt(1) = 2, and both return 2.0.
        if (data.contains("0x")) {
            usbVer = data.charAt(3);
        } else {
            usbVer = data.charAt(1);
        }

        // Digit 3 is reported as 3.2, whatever the minor digits are.
        if (usbVer == '1') {
            return "1.0";
        } else if (usbVer == '2') {
            return "2.0";
        } else if (usbVer == '3') {
            return "3.2";
        } else {
            return "";
        }
    }

    /**
     * Clears the outcome flags and then rechecks the device lists, so a cable that is already
     * present leaves plugged true.
     */
    private void resetState() {
        plugged = finished = false;
        connected = false;
        configured = false;
        checkConnectedDevices();
    }

    /**
     * The battery receiver watches for loose insertion; the USB filter includes the hidden
     * USB_STATE action as a literal string, because that broadcast carries the connected and
     * configured extras.
     */
    private void registerReceivers() {
        ReceiverUtil.registerReceiver(_context, batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        IntentFilter filter = new IntentFilter();

        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction("android.hardware.usb.action.USB_STATE");
        ReceiverUtil.registerReceiver(_context, usbReceiver, filter);
    }

    /**
     * Waiting layout: the result and settings views are hidden and only the plug guide shows.
     */
    private void showPlugView() {
        setResultView(binding.elementStatusText);
        binding.resultFunctionLayout.getRoot().setVisibility(View.GONE);
        binding.goToSetting.setVisibility(View.GONE);
        binding.plugTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    /**
     * Outside auto test mode this returns true at once. In auto test it pauses the timer and shows
     * the skip or stop dialog, whose callback resumes the countdown.
     */
    @Override
    public boolean onBackPressed() {
        if (!DebugFlags.autoTestMode) {
            return true;
        }
        if (timer != null) {
            timer.pauseTimer();
        }
        showSkipStopDialog(this::resumeCountDown);
        return false;
    }

    /**
     * In debug mode the forced error state replaces the default before onStart reads it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (DebugOption.DEBUG_MODE.isEnabled(_context)) {
            AppLogger.debug("Debug mode. " + state);
            state = DebugOption.USB_CONNECTION_ERROR.getValue(_context);
        }
    }

    @Override
    public View onCreateDetailView(ViewGroup container) {
        binding = DiagnosisDetailBindingBase.inflate(LayoutInflater.from(_context), container, false);

        showPlugView();
        binding.plugTextView.setText(StringRes.usb_plug_guide);

        ViewUtil.applyTitleStyle(binding.titleText);

        setMarginTwoButton(binding.positiveButton, binding.negativeButton);

        return binding.getRoot();
    }

    /**
     * Does nothing once a result is shown or before onStart has created the timer; otherwise it
     * shows the countdown label and a skip button that can pause it.
     */
    private void startCountDown() {
        if ((finished) || (timer == null)) {
            return;
        }
        timer.start();
        binding.timerCountDown.setVisibility(View.VISIBLE);
        showSkipButtonClickPausableTimer(binding.skipBtn, timer, binding.buttonLayout);
    }

    /**
     * Turns the waiting screen into a choice: the positive button records a failure and the
     * negative one returns to the main screen.
     */
    private void onTimeout() {
        binding.timerCountDown.setVisibility(View.GONE);
        binding.buttonLayout.setVisibility(View.VISIBLE);
        binding.positiveButton.setVisibility(View.VISIBLE);
        binding.negativeButton.setVisibility(View.VISIBLE);

        binding.positiveButton.setOnClickListener(view -> onPositiveClick(view));
        binding.negativeButton.setOnClickListener(view -> onNegativeClick(view));

        AppLogger.info("Time out");
        binding.plugTextView.setText(_context.getString(StringRes.usb_timeout_message));
        // After this, a cable plugged in can no longer change the result. A later unregister in
        // onStop or onDestroy then throws, which those methods catch.
        _context.unregisterReceiver(batteryReceiver);
        _context.unregisterReceiver(usbReceiver);
    }

    private void resumeCountDown(DialogInterface dialog) {
        if (timer != null) {
            timer.resumeTimer();
        }
    }

    /**
     * Common end point for every outcome. It stores the result, sets finished, cancels the
     * countdown and, outside auto test mode, builds the result layout.
     */
    private void showResult(boolean isPassed) {
        updateTestResult(isPassed);
        setResultText(isPassed ? StringRes.result_no_issue : StringRes.usb_connection_failed);
        binding.skipBtn.setVisibility(View.GONE);

        finished = true;
        cancelCountDown();
        binding.timerCountDown.setVisibility(View.GONE);
        binding.skipBtn.setVisibility(View.GONE);

        // Auto test moves straight to the next item and skips the version and action views.
        if (DebugFlags.autoTestMode) {
            binding.plugTextView.setVisibility(View.GONE);
            goNextTest();
            return;
        }

        binding.plugTextView.setVisibility(View.GONE);

        if (isPassed) {
            binding.resultFunctionLayout.getRoot().setVisibility(View.GONE);
            binding.buttonLayout.setVisibility(View.GONE);
            binding.positiveButton.setVisibility(View.GONE);
            binding.negativeButton.setVisibility(View.GONE);
        } else {
            binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
        }

        // The version is read fresh from sysfs here, so saveDiagnosisResultDetail later stores
        // what this call found; an empty result hides the label.
        usbVersion = readUsbVersion();
        if (!StringUtil.isEmpty(usbVersion)) {
            binding.usbVersion.setText(_context.getString(StringRes.usb_version_format, usbVersion));
        } else {
            binding.usbVersion.setVisibility(View.GONE);
        }

        binding.setDetailMessage(!isPassed);
        binding.detailNotice.setVisibility(isPassed ? View.GONE : View.VISIBLE);
        String usbMessage = _context.getString(StringRes.usb_detail_notice);
        binding.detailNotice.setText(usbMessage);

        showRetryButtonClick(binding.retryBtn, binding.buttonLayout);

        // A pass offers only the pass FAQ; a failure adds the fail FAQ, chat, call and service
        // centre actions.
        ArrayList<FunctionAction> actionList = new ArrayList<>();
        if (isPassed) {
            if (!StringUtil.isEmpty(usbVersion)) {
                binding.usbVersion.setVisibility(View.VISIBLE);
            }
            actionList.add(FunctionAction.VIEW_RELATED_FAQ_PASS);
        } else {
            actionList.add(FunctionAction.VIEW_RELATED_FAQ_FAIL);
            actionList.add(FunctionAction.TEXT_CHAT);
            actionList.add(FunctionAction.CALL_US);
            actionList.add(FunctionAction.FIND_A_SERVICE_CENTER);
        }

        setResultFunctionView(binding.resultFunctionLayout, actionList);
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that is not registered throws, for example after onTimeout or
        // before the delayed registration ran, so the exception is caught and logged.
        try {
            _context.unregisterReceiver(batteryReceiver);
            _context.unregisterReceiver(usbReceiver);
        } catch (Exception e) {
            AppLogger.error(TAG, "unregisterReceiver exception occurred");
        }
    }

    /**
     * Only plugged and finished are saved; connected, configured and usbVersion are not.
     */
    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        outState.putBoolean(pluggedKey, plugged);
        outState.putBoolean(finishedKey, finished);
    }

    /**
     * The countdown starts before the saved flags are restored, so a restored finished value
     * doesn't stop a countdown already running; showResult cancels it if a result follows.
     */
    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        resetState();
        timer = new CountDownTimerImpl();
        startCountDown();

        if (savedInstanceState != null) {
            plugged = savedInstanceState.getBoolean(pluggedKey, false);
            finished = savedInstanceState.getBoolean(finishedKey, false);
        }

        // The debug state wins over a saved result: 1 and 2 or 3 fail immediately and never
        // register receivers.
        if (state == 1) {
            if (DebugFlags.autoTestMode) {
                ToastUtil.showToast(_context, StringRes.water_detected_auto_test, Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToast(_context, StringRes.water_detected, Toast.LENGTH_LONG);
            }
            showResult(false);
        } else if (state == 2 || state == 3) {
            showResult(false);
        } else {
            // An item already tested shows its saved outcome and version instead of waiting for a
            // new cable event.
            if (isTested()) {
                showUsbVersion();
                showResult(isSavedResultSuccess());
            } else {
                // Receivers are registered two seconds later, so broadcasts in that window are not
                // seen; checkConnectedDevices has already recorded devices present at start.
                _handler.postDelayed(this::registerReceivers, 2000);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the timer here keeps it from expiring while the screen is hidden.
        cancelCountDown();

        try {
            _context.unregisterReceiver(batteryReceiver);
            _context.unregisterReceiver(usbReceiver);
        } catch (Exception e) {
            AppLogger.error(TAG, "unregisterReceiver exception occurred");
        }
    }

    /**
     * Stores the last version text under the USB version key; it may be null or empty if
     * showResult never read one.
     */
    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DetailResultKey, String> result = new HashMap<>();
        result.put(DetailResultKey.USB_CONNECTION_VERSION, usbVersion);
        updateDetailResult(result);
    }

    /**
     * Hides the timeout choice and records the test as failed.
     */
    @SensorsDataInstrumented
    private void onPositiveClick(View view) {
        binding.buttonLayout.setVisibility(View.GONE);
        binding.positiveButton.setVisibility(View.GONE);
        binding.negativeButton.setVisibility(View.GONE);
        showResult(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Hides the timeout choice and leaves the test without recording a result here.
     */
    @SensorsDataInstrumented
    private void onNegativeClick(View view) {
        binding.buttonLayout.setVisibility(View.GONE);
        binding.positiveButton.setVisibility(View.GONE);
        binding.negativeButton.setVisibility(View.GONE);
        backToMain();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
