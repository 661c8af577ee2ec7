/*
 * Runs a Bluetooth hardware check by starting a device discovery scan and judging the outcome from
 * the broadcasts the system sends back. Lifecycle callbacks register a receiver and check that
 * location (on some Android versions) and Bluetooth are on, prompting with dialogs if they are
 * not. Once both are on, discovery starts after a one-second delay. The receiver keeps found
 * device addresses in a set whose size becomes the device count. A found device or the end of
 * discovery marks success, while a failed discovery start or Bluetooth not turning on within ten
 * seconds marks failure. The count is saved to and restored from the detail-result map as a
 * decimal string.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.auto;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.common.configmode.DiagnosticsConfig;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailBluetoothBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.util.DiagnosisDialogUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class BluetoothDiagnosis extends DiagnosisBase {
    private static final String TAG = BluetoothDiagnosis.class.getSimpleName();
    /**
     * Distinct addresses reported during the current scan, so a device reported twice counts once;
     * cleared by startScan and when Bluetooth turns off.
     */
    private final HashSet<String> connectibleDeviceAddressSet = new HashSet<>();
    /**
     * Registered once by initBroadCastReceiver and unregistered in onDestroy; null means no
     * receiver is currently registered.
     */
    private BroadcastReceiver bluetoothFoundReceiver;
    /**
     * Copied from the address set's size, or restored from a saved result; a value above zero
     * selects SUCCESS over SUCCESS_WITH_NO_ITEM in updateResult.
     */
    private int bluetoothConnectibleDeviceCount;

    /**
     * Set in onCreateDetailView; onStart returns early while it is null, and the other methods
     * dereference it, so they rely on the view having been created.
     */
    private DiagnosisViewDiagnosisDetailBluetoothBinding mBinding;

    /**
     * Both dialogs are built lazily on first need and then reused; closeAllPopup dismisses
     * whichever one is showing.
     */
    private AlertDialog turnOnBluetoothDialog;
    private AlertDialog locationSettingsDialog;

    public BluetoothDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_bluetooth), R.raw.diagnosis_checking_blutooth,
                DiagnosisType.BLUETOOTH);
        // From Android 12 (S) discovery needs BLUETOOTH_CONNECT, while earlier versions need
        // location permission to receive discovery results.
        _prePermissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            _prePermissionList.add(DiagnosisPrePermission.BLUETOOTH_CONNECT_PERMISSION);
        } else {
            _prePermissionList.add(DiagnosisPrePermission.LOCATION_PERMISSION);
        }
    }

    /**
     * UI state pushed to the binding; SUCCESS_WITH_NO_ITEM means the check passed but no device
     * was found.
     */
    public enum BluetoothStatus {
        NONE, CHECKING, SUCCESS, SUCCESS_WITH_NO_ITEM, FAIL
    }

    @Override
    public boolean onBackPressed() {
        // Outside a one-stop run this returns true without stopping the scan or showing a dialog.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }

        // Both discovery and the pending delayed tasks (the one-second discovery start and the
        // ten-second turn-on check) are stopped before the dialog appears; cancelling the dialog
        // starts a fresh scan.
        stopScan();
        _handler.removeCallbacksAndMessages(null);

        showSkipStopDialog(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                startScan();
            }
        });

        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * The isShowing guard stops the same dialog from being shown twice when repeated prerequisite
     * checks call this method.
     */
    private void showLocationSettingsPopup() {
        if (locationSettingsDialog == null) {
            locationSettingsDialog = createBluetoothDiagnosisDialog(_context, this, true);
        }
        if (!locationSettingsDialog.isShowing()) {
            locationSettingsDialog.show();
        }
    }

    private void showTurnOnBluetoothPopup() {
        if (turnOnBluetoothDialog == null) {
            turnOnBluetoothDialog = createBluetoothDiagnosisDialog(_context, this, false);
        }
        if (!turnOnBluetoothDialog.isShowing()) {
            turnOnBluetoothDialog.show();
        }
    }

    /**
     * Builds either the location-settings dialog or the turn-on-Bluetooth dialog; both share the
     * negative button and cancel handling, which go to DiagnosisDialogUtil.skipOrExit.
     */
    private AlertDialog createBluetoothDiagnosisDialog(Context context, DiagnosisBase diagnosisBase, boolean isLocationPopup) {

        String message;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        if (isLocationPopup) {
            // The tablet or phone wording is filled with the feature name and the location
            // permission name.
            message = _context.getString(
                    SecUtilityWrapper.isTabletDevice() ?
                            R.string.diagnosis_to_check_your_diagnosis_need_settings_popup_body_tablet
                            : R.string.diagnosis_to_check_your_diagnosis_need_settings_popup_body_phone,
                    _context.getString(R.string.diagnosis_bluetooth),
                    _context.getString(R.string.permission_location));

            alertDialogBuilder.setPositiveButton(R.string.go_to_settings, (dialog, which) -> {
                UsabilityLogger.eventLog("SDG2", "EDG36", diagnosisBase.getDiagnosisType().name());

                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
                // context; with CLEAR_TASK the settings screen opens in a fresh task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                _context.startActivity(intent);
            });

        } else {
            message = _context.getString(
                    SecUtilityWrapper.isTabletDevice() ?
                            R.string.diagnosis_bluetooth_popup_turn_on_body_tablet
                            : R.string.diagnosis_bluetooth_popup_turn_on_body);

            alertDialogBuilder.setPositiveButton(R.string.diagnosis_bluetooth_popup_turn_on_button, (dialog, which) -> {
                UsabilityLogger.eventLog("SDG2", "EDG56", diagnosisBase.getDiagnosisType().name());
                turnOnBluetooth();
            });
        }

        // Because the dialog is cancelable, dismissing it by back or an outside touch takes the
        // same skip-or-exit path as the negative button.
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton(DiagnosisDialogUtil.getNegativeButtonMessage(), (dialog, which) -> {
                    DiagnosisDialogUtil.skipOrExit(diagnosisBase);
                })
                .setOnCancelListener(dialog -> DiagnosisDialogUtil.skipOrExit(diagnosisBase));

        return alertDialogBuilder.create();
    }

    @SuppressLint("MissingPermission")
    private void turnOnBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return;
        }

        if (!isBluetoothScanPermissionGranted()) {
            return;
        }

        bluetoothAdapter.enable();

        mBinding.setStatusType(BluetoothStatus.CHECKING);
        animationHelper.startCheckAnimation(mBinding.checkingAnimation, mBinding.checking);

        // Bluetooth must be enabled within 10 seconds, otherwise the test fails
        _handler.postDelayed(() -> {
            // If the diagnostics config sets BLUETOOTH_TURN_ON_TEST to 1, the check fails whatever
            // the adapter state. Otherwise it fails only when the adapter is still off after 10000
            // ms. The passing branch only logs, and the result comes from the scan.
            if (DiagnosticsConfig.Companion.isDiagnosticsConfigEnabled(_context)
                    && DiagnosticsConfig.BLUETOOTH_TURN_ON_TEST.getValue(_context) == 1) {
                updateResult(false);
            } else if (bluetoothAdapter.isEnabled()) {
                SCareLog.d(TAG, "turn on bluetooth test passed (enabled in 10 seconds)");
            } else {
                updateResult(false);
            }
        }, 10000L);

        startScan();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        // The detail view has not been inflated yet, so there is nothing to update.
        if (mBinding == null) {
            return;
        }

        mBinding.setStatusType(BluetoothStatus.NONE);
        // An already tested step restores the saved count and shows the stored result without
        // scanning.
        if (isTested()) {
            getSavedDetailResult();

            boolean result = isSavedResultSuccess();
            updateResult(result);
        } else {
            initBroadCastReceiver();

            // While a prerequisite dialog is showing, neither the scan nor the skip button starts
            // here; the receiver's STATE_ON or providers-changed handling starts the scan later.
            if (checkWifiAndLocationAreNotEnabled()) {
                return;
            }
            startScan();

            showSkipButtonClick(mBinding.skipBtn, null);
        }
    }

    private void initBroadCastReceiver() {
        // With no adapter no receiver is registered, and the null check keeps repeated onStart
        // calls from registering a second one.
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            return;
        }

        if (bluetoothFoundReceiver != null) {
            return;
        }
        bluetoothFoundReceiver = new BroadcastReceiver() {

            public void onReceive(Context context, Intent intent) {
                // Once a result is stored, later broadcasts are ignored.
                if (isTested()) {
                    return;
                }
                String action = intent.getAction();
                switch (action) {
                    case BluetoothDevice.ACTION_FOUND:

                        // A device without an address is skipped, since the set is keyed by
                        // address.
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (device == null || device.getAddress() == null) {
                            break;
                        }

                        connectibleDeviceAddressSet.add(device.getAddress());
                        bluetoothConnectibleDeviceCount = connectibleDeviceAddressSet.size();

                        // One device is enough to pass, so a running discovery is cancelled early
                        // rather than waiting for it to finish.
                        if (isBluetoothDiscovering()) {
                            cancelBluetooth();
                        }
                        updateResult(true);
                        break;
                    case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                        // Finishing with nothing found still passes when Bluetooth and location
                        // are on; for example, no ACTION_FOUND gives count 0 and
                        // SUCCESS_WITH_NO_ITEM.
                        if (BluetoothAdapter.getDefaultAdapter().isEnabled() && isLocationEnabled()) {
                            bluetoothConnectibleDeviceCount = connectibleDeviceAddressSet.size();
                            updateResult(true);
                            SCareLog.d(TAG, "Discovery finished");
                        }
                        break;
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        mBinding.setStatusType(BluetoothStatus.NONE);

                        // A missing state extra defaults to ERROR and is handled like STATE_OFF.
                        int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                        if (bluetoothState == BluetoothAdapter.ERROR
                                || bluetoothState == BluetoothAdapter.STATE_OFF) {
                            // When Bluetooth turns off, the found devices and count are dropped
                            // and the prerequisite check runs again, which shows the location or
                            // turn-on prompt.
                            closeAllPopup();

                            connectibleDeviceAddressSet.clear();
                            bluetoothConnectibleDeviceCount = 0;

                            checkWifiAndLocationAreNotEnabled();
                        } else if (bluetoothState == BluetoothAdapter.STATE_ON) {
                            SCareLog.i(TAG, "Bluetooth turned on");
                            startScan();
                        }
                        break;
                    // A location toggle re-evaluates the prerequisites in the same order as
                    // checkWifiAndLocationAreNotEnabled, and cancels a running discovery if
                    // location went off.
                    case LocationManager.PROVIDERS_CHANGED_ACTION:
                        closeAllPopup();
                        mBinding.setStatusType(BluetoothStatus.NONE);

                        if (!isLocationEnabled()) {
                            if (isBluetoothDiscovering()) {
                                cancelBluetooth();
                            }
                            showLocationSettingsPopup();
                        } else if (!isBluetoothEnabled()) {
                            showTurnOnBluetoothPopup();
                        } else {
                            startScan();
                        }
                        break;

                    default:
                        break;
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        // This is registered from Android 10 onward, while isLocationEnabled only checks GPS on 10
        // and 11, so from 12 onward the broadcast falls through to the Bluetooth check or a new
        // scan.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }

        _context.registerReceiver(bluetoothFoundReceiver, filter);
    }

    /**
     * Reads the string written by saveDiagnosisResultDetail; only a positive value replaces the
     * current count, so null, empty or "0" leave it as is. "3" gives 3, and a non-numeric string
     * makes parseInt throw NumberFormatException.
     */
    public void getSavedDetailResult() {
        String bluetoothConnectibleDeviceCountString = (String) getDiagnosisDetailResult().get(DiagnosisDetailResultType.BLUETOOTH_CONNECTIBLE_DEVICE_COUNT);
        if (bluetoothConnectibleDeviceCountString != null) {

            if (!TextUtils.isEmpty(bluetoothConnectibleDeviceCountString)) {
                int count = Integer.parseInt(bluetoothConnectibleDeviceCountString);
                if (count > 0) {
                    bluetoothConnectibleDeviceCount = Integer.parseInt(bluetoothConnectibleDeviceCountString);
                }
            }
        }
    }

    /**
     * Ends the checking state. In a one-stop run it plays the checked animation and moves on;
     * otherwise it shows the status and follow-up actions and offers a retry.
     */
    private void updateResult(boolean isSuccess) {
        animationHelper.hideCheckAnimation();

        mBinding.skipBtn.setVisibility(View.GONE);
        updateTestResultMessage(isSuccess ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);

        if (DiagnosisOneStop.startOneStopDiagnosis) {
            animationHelper.animateChecked(mBinding.checkedAnimation, mBinding.checking);
            goNextTest();
        } else {
            mBinding.elementStatusText.setVisibility(View.VISIBLE);
            ArrayList<DiagnosisFunctionType> resultFunctionList = new ArrayList<>();
            if (isSuccess) {
                // On success, a count above zero adds the available-device action; for example, a
                // count of 2 gives SUCCESS, while 0 gives SUCCESS_WITH_NO_ITEM. Both add the pass
                // FAQ.
                if (bluetoothConnectibleDeviceCount > 0) {
                    mBinding.setStatusType(BluetoothStatus.SUCCESS);
                    resultFunctionList.add(DiagnosisFunctionType.VIEW_AVAILABLE_DEVICE);
                } else {
                    mBinding.setStatusType(BluetoothStatus.SUCCESS_WITH_NO_ITEM);
                }
                resultFunctionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
            } else {

                // Failure shows two notice strings joined by a newline, plus the fail FAQ and four
                // support actions.
                mBinding.setStatusType(BluetoothStatus.FAIL);
                String description = _context.getString(R.string.diagnosis_bluetooth_fail_notice_description)
                        + "\n" + _context.getString(R.string.diagnosis_faq_persists_visit_samsung_center);
                mBinding.failNotice.setText(description);

                resultFunctionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
                resultFunctionList.add(DiagnosisFunctionType.TEXT_CHAT);
                resultFunctionList.add(DiagnosisFunctionType.CALL_US);
                resultFunctionList.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
                resultFunctionList.add(DiagnosisFunctionType.REQUEST_SERVICE);
            }

            setResultFunctionView(mBinding.resultFunctionLayout, resultFunctionList);
            mBinding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);

            showRetryButtonClick(mBinding.retryBtn);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Discovery is only stopped when scanning is permitted, but pending delayed tasks are
        // always cleared, so neither the delayed discovery start nor the ten-second check runs
        // after stop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(_context, Manifest.permission.BLUETOOTH_SCAN)
                != PackageManager.PERMISSION_GRANTED) {
            SCareLog.d(TAG, "BLUETOOTH_SCAN permission is not granted");
        } else {
            stopScan();
        }

        _handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        // An untested step checks the prerequisites again and restarts the scan before
        // super.onResume runs; startScan discards devices from the earlier scan.
        if (!isTested()) {
            if (checkWifiAndLocationAreNotEnabled()) {
                return;
            }
            startScan();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling is a no-op without scan permission; the pending delayed tasks are removed in
        // either case.
        cancelBluetooth();
        _handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        // Nulling the field after unregistering lets initBroadCastReceiver register a new receiver
        // later.
        if (bluetoothFoundReceiver != null) {
            _context.unregisterReceiver(bluetoothFoundReceiver);
            bluetoothFoundReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        // Inflated without attaching to the parent; the caller attaches the returned root.
        mBinding = DiagnosisViewDiagnosisDetailBluetoothBinding.inflate(LayoutInflater.from(_context), parent, false);
        setResultView(mBinding.elementStatusText);
        TextUtility.setFontScaleLarge(mBinding.titleText);
        animationHelper.animateIcon(mBinding.lineIcon);
        return mBinding.getRoot();
    }

    @Override
    public boolean isSupported() {
        // With no PackageManager the feature is assumed present, but an adapter is still required.
        PackageManager packageManager = _context.getPackageManager();
        boolean isFeatureBluetooth = true;

        if (packageManager != null) {
            isFeatureBluetooth = packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
        }
        return isFeatureBluetooth && BluetoothAdapter.getDefaultAdapter() != null;
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> diagnosisResultMap = new HashMap<>();
        // The count is stored as a decimal string, so 2 becomes "2", which getSavedDetailResult
        // parses back.
        diagnosisResultMap.put(DiagnosisDetailResultType.BLUETOOTH_CONNECTIBLE_DEVICE_COUNT, String.valueOf(bluetoothConnectibleDeviceCount));
        updateDetailResult(diagnosisResultMap);
    }

    private boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter.isEnabled();
    }

    private boolean isLocationEnabled() {
        // Only Android 10 and 11 require the GPS provider to be on; every other version counts as
        // enabled, so location never blocks the scan there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            LocationManager locationManager = (LocationManager) _context.getSystemService(Context.LOCATION_SERVICE);
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return true;
    }

    private void closeAllPopup() {
        if (turnOnBluetoothDialog != null && turnOnBluetoothDialog.isShowing()) {
            turnOnBluetoothDialog.dismiss();
        }

        if (locationSettingsDialog != null && locationSettingsDialog.isShowing()) {
            locationSettingsDialog.dismiss();
        }
    }

    private boolean checkWifiAndLocationAreNotEnabled() {
        // Location is checked before Bluetooth, so with both off only the location dialog is
        // shown; returning true means a dialog was shown and the caller should not scan.
        if (!isLocationEnabled()) {
            showLocationSettingsPopup();
            return true;
        } else if (!isBluetoothEnabled()) {
            showTurnOnBluetoothPopup();
            return true;
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    private void startScan() {
        // The count and set are reset first, so a scan blocked by a missing prerequisite leaves
        // the count at 0.
        closeAllPopup();
        bluetoothConnectibleDeviceCount = 0;
        connectibleDeviceAddressSet.clear();

        if (checkWifiAndLocationAreNotEnabled()) {
            return;
        }

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A discovery that is already running is left alone, without switching to the checking
        // state.
        if (isBluetoothDiscovering()) {
            return;
        }

        mBinding.setStatusType(BluetoothStatus.CHECKING);
        animationHelper.startCheckAnimation(mBinding.checkingAnimation, mBinding.checking);

        // Discovery starts after 1000 ms; a false return from startDiscovery fails the test, while
        // missing scan permission leaves it in the checking state.
        _handler.postDelayed(() -> {
            if (isBluetoothScanPermissionGranted()) {
                if (!bluetoothAdapter.startDiscovery()) {
                    Log.e(TAG, "Bluetooth scan failed");
                    updateResult(false);
                }
            }
        }, 1000);

    }

    private void stopScan() {
        if (isBluetoothDiscovering()) {
            cancelBluetooth();
        }
    }

    private boolean isBluetoothScanPermissionGranted() {
        // Before Android 12 there is no runtime BLUETOOTH_SCAN permission, so this returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(_context, Manifest.permission.BLUETOOTH_SCAN)
                != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "BLUETOOTH_SCAN permission is not granted");
            return false;
        }
        return true;
    }

    @SuppressLint("MissingPermission")
    private boolean isBluetoothDiscovering() {
        // Missing scan permission is reported as not discovering, so callers skip cancelling.
        if (!isBluetoothScanPermissionGranted()) {
            Log.d(TAG, "BLUETOOTH_SCAN permission is not granted");
            return false;
        }
        return BluetoothAdapter.getDefaultAdapter().isDiscovering();
    }

    @SuppressLint("MissingPermission")
    private void cancelBluetooth() {
        if (!isBluetoothScanPermissionGranted()) {
            Log.d(TAG, "BLUETOOTH_SCAN permission is not granted");
            return;
        }
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
    }
}
