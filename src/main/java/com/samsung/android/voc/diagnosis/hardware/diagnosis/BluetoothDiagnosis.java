/*
 * Runs a Bluetooth hardware check. It starts discovery and counts a found device, or a discovery
 * that finishes with Bluetooth and location still on, as a pass; a refused startDiscovery, or an
 * adapter still off 10 seconds after enable, counts as a fail. onViewCreated either restores a
 * saved device count and shows the stored result, or registers a broadcast receiver, checks
 * location and Bluetooth through dialogs, and starts a scan. The receiver reacts to location
 * changes, adapter state changes, found devices and finished discovery by rescanning, resetting or
 * showing the result. deviceCount and foundAddresses are shared by the scan and the receiver;
 * saveResult persists the count and loadDeviceCount reads it back.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.configmode.DiagnosticsConfig;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import unnamed.AnalyticsLogger;
import unnamed.BluetoothDiagnosisBinding;
import unnamed.DeviceUtil;
import unnamed.DiagnosisUtil;
import unnamed.PermissionUtil;

/**
 * Relies on DiagnosisBase for context, handler, the checking animation and layout helpers, and the
 * completion state checked through isCompleted.
 */
public class BluetoothDiagnosis extends DiagnosisBase {
    /**
     * Non-null only while registered: registerReceiver uses it to avoid registering twice, and
     * onDestroy uses it to unregister once.
     */
    public BroadcastReceiver receiver;
    /**
     * Created in onCreateView; every method that touches views assumes it is already set.
     */
    public BluetoothDiagnosisBinding binding;
    /**
     * Reset to 0 at each scan start and when Bluetooth turns off; set from foundAddresses when
     * discovery finishes, and saved as a string by saveResult.
     */
    public int deviceCount;
    /**
     * A set, so a device reported several times counts once; for example, three ACTION_FOUND
     * broadcasts for one address still give size 1.
     */
    public final HashSet<String> foundAddresses = new HashSet<>();

    /**
     * Each dialog is built on its first show and reused afterwards, so at most one of each exists.
     */
    public AlertDialog enableDialog, locationDialog;

    /**
     * Pushed into the binding to pick the visible layout; showResult uses SUCCESS only when
     * deviceCount is above 0, and SUCCESS_WITH_NO_ITEM for a pass with no device counted.
     */
    public enum BluetoothStatus {
        NONE,
        CHECKING,
        SUCCESS,
        SUCCESS_WITH_NO_ITEM,
        FAIL,
    }


    public BluetoothDiagnosis(Context context) {
        super(context, context.getString(R.string.bluetooth), R.raw.diagnostics_checking_blutooth, DiagnosisType.BLUETOOTH);
        analyticsId = "EDG29";
        prePermissions = new ArrayList<>();
        // From Android 12 (S) scanning needs the Bluetooth runtime permission; earlier versions
        // need location permission for discovery results, so one prerequisite is requested per
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            prePermissions.add(DiagnosisPrePermission.BLUETOOTH_PERMISSION);
        } else {
            prePermissions.add(DiagnosisPrePermission.LOCATION_PERMISSION);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        binding.setStatus(BluetoothStatus.NONE);
        // A diagnosis that is already completed shows its stored outcome and never scans again.
        if (isCompleted()) {
            loadDeviceCount();
            showResult(isPassed());
        } else {
            // Registered before any dialog or scan, so turning Bluetooth or location on later is
            // seen and restarts the scan.
            registerReceiver();
            // True means a dialog was shown; the scan then waits for a broadcast or a dialog
            // button.
            if (checkPrerequisites()) {
                return;
            }
            startScan();
            startCheckingAnimation(binding.checkingLayout, null);
        }
    }

    public void loadDeviceCount() {
        // Reads the string written by saveResult: "3" sets deviceCount to 3, while "0" leaves it
        // unchanged. A non-numeric value would make parseInt throw NumberFormatException.
        String scanResult = (String) getDetailResult().get(DiagnosisDetailResultType.BLUETOOTH_CONNECTIBLE_DEVICE_COUNT);
        if (scanResult != null && !TextUtils.isEmpty(scanResult)) {
            if (Integer.parseInt(scanResult) > 0) {
                deviceCount = Integer.parseInt(scanResult);
            }
        }
    }

    public final void registerReceiver() {

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter nothing is registered and receiver stays null.
        if (bluetoothAdapter == null)
            return;

        if (receiver != null)
            return;

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts that arrive after completion are ignored, so they cannot overwrite
                // the shown result.
                if (isCompleted())
                    return;
                switch (intent.getAction()) {
                    case LocationManager.PROVIDERS_CHANGED_ACTION:
                        dismissDialogs();
                        binding.setStatus(BluetoothStatus.NONE);
                        // Location switched off stops any running discovery and asks for location;
                        // location on with Bluetooth off asks to enable Bluetooth; otherwise the
                        // scan restarts.
                        if (!isLocationEnabled()) {
                            if (bluetoothAdapter.isDiscovering()) {
                                bluetoothAdapter.cancelDiscovery();
                            }
                            showLocationDialog();
                        } else if (!isBluetoothEnabled()) {
                            showEnableDialog();
                        } else {
                            startScan();
                        }
                        break;
                    case BluetoothAdapter.ACTION_STATE_CHANGED: {
                        binding.setStatus(BluetoothStatus.NONE);
                        // ERROR is the default, so a broadcast without the extra is handled like
                        // Bluetooth turning off.
                        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                        switch (state) {
                            case BluetoothAdapter.STATE_ON:
                                Log.i("BluetoothDiagnosis", "Bluetooth turned on");
                                // start scan if turned on
                                startScan();
                                break;
                            case BluetoothAdapter.STATE_OFF:
                            // Turning off clears this scan's results so a later scan starts from
                            // zero; checkPrerequisites then shows the location or enable dialog,
                            // and both outcomes just break.
                            case BluetoothAdapter.ERROR:
                                dismissDialogs();
                                foundAddresses.clear();
                                deviceCount = 0;
                                if (checkPrerequisites()) {
                                    break;
                                }
                                break;
                        }
                    }
                    break;
                    case BluetoothDevice.ACTION_FOUND:
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        // The first device found ends the check as a pass. Cancelling discovery
                        // normally leads to ACTION_DISCOVERY_FINISHED, where deviceCount is taken
                        // from foundAddresses unless the diagnosis is already complete.
                        if (device != null && device.getAddress() != null) {
                            foundAddresses.add(device.getAddress());
                            if (bluetoothAdapter.isDiscovering()) {
                                bluetoothAdapter.cancelDiscovery();
                            }
                            showResult(true);
                        }
                        break;
                    case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                        // Discovery also ends when Bluetooth or location is switched off, so the
                        // result only counts while both are still on.
                        if (bluetoothAdapter.isEnabled() && isLocationEnabled()) {
                            deviceCount = foundAddresses.size();
                            showResult(true);
                            Log.d("BluetoothDiagnosis", "Discovery finished");
                        }
                        break;
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Location changes are only listened for above Android 9 (P); isLocationEnabled likewise
        // only checks GPS on API 29 and 30.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }
        context.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // From Android 12, discovery calls need BLUETOOTH_SCAN and throw SecurityException without
        // it, so discovery is only stopped when the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                PermissionUtil.checkSelfPermission(context, android.Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            Log.d("BluetoothDiagnosis", "BLUETOOTH_SCAN permission is not granted");
        } else {
            stopDiscovery();
        }
        // Drops the pending delayed discovery start and the 10-second enable check, so neither
        // fires while paused.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Location is checked before Bluetooth, so when both are off only the location dialog appears.
     * Returns true when a dialog was shown.
     */
    public final boolean checkPrerequisites() {
        if (!isLocationEnabled()) {
            showLocationDialog();
            return true;
        }
        if (!isBluetoothEnabled()) {
            showEnableDialog();
            return true;
        }
        return false;
    }

    public final void startScan() {
        dismissDialogs();
        // Counts are reset before the checks, so a rescan never mixes in devices from an earlier
        // run.
        deviceCount = 0;
        foundAddresses.clear();
        if (checkPrerequisites()) {
            return;
        }

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A discovery that is already running is left alone; its ACTION_FOUND or
        // ACTION_DISCOVERY_FINISHED broadcast ends the check.
        if (bluetoothAdapter.isDiscovering()) {
            return;
        }

        binding.setStatus(BluetoothStatus.CHECKING);
        showCheckingViews(binding.checkingIcon, binding.iconLayout);
        // Discovery starts one second after the checking views appear; onPause, onStop and
        // onBackPressed drop this pending start through the handler.
        handler.postDelayed(() -> startDiscovery(bluetoothAdapter), 1000);
    }

    public final void stopDiscovery() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
    }

    public final void dismissDialogs() {
        if (enableDialog != null && enableDialog.isShowing()) {
            enableDialog.dismiss();
        }
        if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
        }
    }

    public final void enableBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            // enable() only requests the change, so the scan normally starts later from the
            // STATE_ON broadcast; the direct startScan below covers an adapter already on. The
            // delayed check fails the diagnosis if the adapter is still off after 10 seconds.
            bluetoothAdapter.enable();
            binding.setStatus(BluetoothStatus.CHECKING);
            showCheckingViews(binding.checkingIcon, binding.iconLayout);
            handler.postDelayed(() -> checkBluetoothEnabled(bluetoothAdapter), 10000);
            if (bluetoothAdapter.isEnabled()) {
                startScan();
            }
        }
    }

    private void startDiscovery(BluetoothAdapter bluetoothAdapter) {
        // A refused discovery fails the diagnosis at once, without waiting for any broadcast.
        if (!bluetoothAdapter.startDiscovery()) {
            Log.e("BluetoothDiagnosis", "Bluetooth scan failed");
            showResult(false);
        }
    }

    private void checkBluetoothEnabled(BluetoothAdapter bluetoothAdapter) {
        // With config mode on and BLUETOOTH_TURN_ON_TEST set to 1, the turn-on test reports
        // failure whatever the adapter state. If the adapter is on, nothing is shown here and the
        // scan started by the state broadcast gives the result.
        if (DiagnosticsConfig.Companion.isEnabled() && DiagnosticsConfig.BLUETOOTH_TURN_ON_TEST.getValue() == 1) {
            showResult(false);
        } else if (bluetoothAdapter.isEnabled()) {
            Log.d("BluetoothDiagnosis", "turn on bluetooth test passed (enabled in 10 seconds)");
        } else {
            showResult(false);
        }
    }

    public final boolean isLocationEnabled() {
        // Only API 29 and 30 require the GPS provider; every other version returns true, so
        // location never blocks the scan there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return ((LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return true;
    }

    public final boolean isBluetoothEnabled() {
        // getDefaultAdapter returns null on devices without Bluetooth, which isSupported reports
        // as unsupported.
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    public final void showResult(boolean success) {
        stopCheckingAnimation();
        binding.checkingLayout.setVisibility(View.GONE);
        setResultText(success ? R.string.normal : R.string.need_to_inspection_btn);
        // In auto test mode the compact result is shown and finishDiagnosis runs at once, skipping
        // the success and fail layouts.
        if (DiagnosisUtil.isAutoTestMode) {
            showAutoTestResult(binding.resultIcon, binding.iconLayout);
            finishDiagnosis();
            return;
        }
        binding.resultLayout.setVisibility(View.VISIBLE);
        if (success) {
            // The settings link is bound only when at least one device was counted.
            if (deviceCount > 0) {
                binding.setStatus(BluetoothStatus.SUCCESS);
                bindSettingsLink();
            } else {
                binding.setStatus(BluetoothStatus.SUCCESS_WITH_NO_ITEM);
            }
            showSuccessLayout(binding.successLayout);
        } else {
            binding.setStatus(BluetoothStatus.FAIL);
            String contents = context.getString(R.string.diagnosis_bluetooth_fail_notice_description);
            binding.failDescription.setText(contents);
            // On failure the FAQ, call and visit buttons are offered in that order.
            ArrayList<DiagnosisFunctionType> functionList = new ArrayList<>();
            functionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
            functionList.add(DiagnosisFunctionType.CALL_US);
            functionList.add(DiagnosisFunctionType.VISIT_US);
            setFunctionButtons(binding.functionLayout, functionList);
        }
        showBottomLayout(binding.bottomLayout);
    }

    public final void bindSettingsLink() {
        // ORs in the underline flag, so the paint flags already set are kept.
        binding.settingsLink.setPaintFlags(binding.settingsLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.settingsLink.setOnClickListener(this::onSettingsLinkClick);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Not attached to parent here; the returned root is added by the caller, and the binding
        // must exist before onViewCreated.
        binding = BluetoothDiagnosisBinding.inflate(LayoutInflater.from(context), parent, false);
        setResultView(binding.resultLayout);
        setHeaderView(binding.headerLayout);
        return binding.getRoot();
    }

    @Override
    public boolean isSupported() {
        PackageManager pm = context.getPackageManager();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null PackageManager does not rule Bluetooth out; the adapter must still exist.
        boolean ret = (pm == null || pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH));
        return ret && bluetoothAdapter != null;
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            // Unregistering twice would throw IllegalArgumentException, so receiver is cleared and
            // a second onDestroy skips this.
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Uses the same permission guard as onPause; before Android 12 cancelDiscovery is called
        // without checking whether discovery is running.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                PermissionUtil.checkSelfPermission(context, android.Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
            bluetoothAdapter.cancelDiscovery();
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRetry() {
        // An incomplete diagnosis rescans unless a prerequisite dialog is needed; the base retry
        // runs in every case.
        if (!isCompleted()) {
            if (checkPrerequisites()) {
                return;
            }
            startScan();
        }
        super.onRetry();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // In auto test mode, back stops discovery and pending work and asks whether to stop.
        // Cancelling that dialog restarts the scan from zero. Returns false in this mode and true
        // otherwise.
        if (DiagnosisUtil.isAutoTestMode) {
            stopDiscovery();
            handler.removeCallbacksAndMessages(null);
            showStopDialog(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    startScan();
                }
            });
            return false;
        }
        return true;
    }

    @Override
    public void saveResult() {
        HashMap<DiagnosisDetailResultType, String> scanResult = new HashMap<>();
        // Stores the count as a decimal string, which loadDeviceCount parses back.
        scanResult.put(DiagnosisDetailResultType.BLUETOOTH_CONNECTIBLE_DEVICE_COUNT, String.valueOf(deviceCount));
        setDetailResult(scanResult);
    }


    private void onLocationSettingsClick(DiagnosisBase base, DialogInterface dialog, int which) {
        AnalyticsLogger.logEvent("SDG2", "EDG36", base.getDiagnosisType().name());
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        // Opens the system location settings as a new task; on return, a changed setting arrives
        // as PROVIDERS_CHANGED_ACTION.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private void onEnableBluetoothClick(DiagnosisBase base, DialogInterface dialog, int which) {
        AnalyticsLogger.logEvent("SDG2", "EDG56", base.getDiagnosisType().name());
        enableBluetooth();
    }

    private void onSettingsLinkClick(View view) {
        AnalyticsLogger.logEvent("SDG3", "EDG59");
        // Goes through ActionUri.GENERAL with the in-app URI for the Bluetooth settings type.
        ActionUri.GENERAL.perform(context, "voc://activity/setting?type=BLUETOOTH", null);
    }

    public final void showLocationDialog() {
        // Reuses the cached dialog and skips show when it is already visible, so repeated
        // broadcasts do not stack dialogs.
        if (locationDialog == null) {
            locationDialog = createDialog(context, this, true);
        }
        if (!locationDialog.isShowing()) {
            locationDialog.show();
        }
    }

    public final void showEnableDialog() {
        if (enableDialog == null) {
            enableDialog = createDialog(context, this, false);
        }
        if (!enableDialog.isShowing()) {
            enableDialog.show();
        }
    }

    /**
     * Builds either the location-settings prompt or the turn-on prompt. Both cancel the diagnosis
     * from the negative button or when the dialog is cancelled, which setCancelable(true) allows
     * with back.
     */
    public final AlertDialog createDialog(Context context, DiagnosisBase base, boolean isLocationSettings) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String body;
        if (isLocationSettings) {
            // The location text has a tablet and a phone variant, each filled with the Bluetooth
            // and location permission names.
            body = this.context.getString(DeviceUtil.isTablet() ? R.string.diagnosis_to_check_your_diagnosis_need_settings_popup_body_tablet
                    : R.string.diagnosis_to_check_your_diagnosis_need_settings_popup_body_phone,
                    this.context.getString(R.string.bluetooth), this.context.getString(R.string.permission_location));
            builder.setPositiveButton(R.string.go_to_settings,
                    (dialog, which) -> onLocationSettingsClick(base, dialog, which));
        } else {
            body = this.context.getString(R.string.diagnosis_bluetooth_popup_turn_on_body);
            builder.setPositiveButton(R.string.diagnosis_bluetooth_popup_turn_on_button,
                    (dialog, which) -> onEnableBluetoothClick(base, dialog, which));
        }
        builder.setMessage(body).setCancelable(true)
                .setNegativeButton(DiagnosisUtil.getCancelText(), (dialog, which) -> DiagnosisUtil.cancelDiagnosis(base))
                .setOnCancelListener(dialog -> DiagnosisUtil.cancelDiagnosis(base));
        return builder.create();
    }
}
