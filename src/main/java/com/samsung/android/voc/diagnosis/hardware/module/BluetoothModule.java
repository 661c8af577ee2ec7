/*
 * Runs the Bluetooth check: start sorts the adapter into connected, off or able to scan, starting
 * discovery when needed. updateView turns that case into a numeric result, records it with
 * setResult and sends it to the view. saveDiagnosisResultDetail reads the live adapter state again
 * at save time rather than reusing what start saw. The private helpers call getDefaultAdapter
 * without a null check, so they rely on an adapter existing, which isSupported checks.
 */
package com.samsung.android.voc.diagnosis.hardware.module;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BluetoothModule extends DiagnosisModuleBase {

    private static final String TAG = BluetoothModule.class.getSimpleName();

    /**
     * Limits updateView's first argument to the five constants below, though start can still pass
     * 0, which reaches the switch default.
     */
    @IntDef({BLUETOOTH_CONNECTED_STATE, BLUETOOTH_SCAN_COMPLETED,
            BLUETOOTH_OFF_STATE, BLUETOOTH_SCAN_COMPLETED_FAIL, BLUETOOTH_SCAN_STATE})
    @interface BluetoothStateType {}

    private static final int BLUETOOTH_CONNECTED_STATE = 0x1;
    private static final int BLUETOOTH_SCAN_COMPLETED = 0x2;
    private static final int BLUETOOTH_OFF_STATE = 0x3;
    private static final int BLUETOOTH_SCAN_COMPLETED_FAIL = 0x4;
    private static final int BLUETOOTH_SCAN_STATE = 0x5;

    private BroadcastReceiver _bluetoothFoundReceiver;

    /**
     * Reset to 0 on each start and reported as connectableDeviceCount, both in the view result for
     * a completed scan and in the saved detail when not connected.
     */
    private int _bluetoothDeviceCount;

    private List<String> _connectableDeviceAddressList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        getContext().registerReceiver(_bluetoothFoundReceiver, intentFilter);

    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @Override
    public void start() {
        super.start();

        _bluetoothDeviceCount = 0;
        _connectableDeviceAddressList.clear();

        // Stays 0 when discovery starts or is already running, so updateView takes its default
        // case, reports diagnosisResult 0 and calls setResult(0), and the base class then saves
        // nothing on cancel.
        int bluetoothStateType = 0;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // A connected profile takes precedence, so no scan starts while a headset, health or A2DP
        // device is connected.
        if (isConnected()) {
            bluetoothStateType = BLUETOOTH_CONNECTED_STATE;
        } else if (isBluetoothEnabled()) {
            if (!bluetoothAdapter.isDiscovering()) {
                if (!bluetoothAdapter.startDiscovery()) {
                    Log.e(TAG, "Bluetooth scan failed");
                    bluetoothStateType = BLUETOOTH_SCAN_COMPLETED_FAIL;
                }
            }
        } else {
            bluetoothStateType = BLUETOOTH_OFF_STATE;
        }

        updateView(bluetoothStateType, null);
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Only a scan in progress is cancelled; the base class has already saved any result by
        // this point.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();

        // The null check skips an unset receiver, and any exception from unregisterReceiver, such
        // as for a receiver never registered, is logged rather than thrown.
        if (_bluetoothFoundReceiver != null) {
            try {
                getContext().unregisterReceiver(_bluetoothFoundReceiver);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {
        Map<String, Object> bluetoothResultMap = new HashMap<>();
        // Example: adapter on with no listed profile connected gives bluetoothState on plus
        // connectableDeviceCount; isBluetoothConnected and connectableDeviceCount never appear
        // together.
        if (isBluetoothEnabled()) {
            bluetoothResultMap.put("bluetoothState", "on");

            if (isConnected()) {
                bluetoothResultMap.put("isBluetoothConnected", true);
            } else {
                bluetoothResultMap.put("connectableDeviceCount", _bluetoothDeviceCount);
            }
        } else {
            bluetoothResultMap.put("bluetoothState", "off");
        }
        getDiagnosisResultMap().put("diagnosisResultDetail", bluetoothResultMap);
    }

    @Override
    public boolean isSupported() {
        PackageManager pm = getContext().getPackageManager();
        if(pm != null) {
            return (pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)
                    && BluetoothAdapter.getDefaultAdapter() != null);
        } else {
            return false;
        }
    }

    private boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter.isEnabled();
    }

    private boolean isConnected() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // True only when the adapter is on and at least one of the headset, health or A2DP
        // profiles reports STATE_CONNECTED; other profiles are not checked.
        return  bluetoothAdapter.isEnabled() && ((BluetoothProfile.STATE_CONNECTED == bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)) ||
                (BluetoothProfile.STATE_CONNECTED == bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH)) ||
                (BluetoothProfile.STATE_CONNECTED == bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP)));
    }

    private void updateView(@BluetoothStateType int bluetoothStateType, @Nullable Map<String, Object> resultMap) {
        // With no view nothing happens, including setResult, so mResultType keeps its earlier
        // value.
        if (getDiagnosisView() != null) {
            int diagnosisResult = 0;

            if (resultMap == null) {
                resultMap = new HashMap<>();
            }

            // Connected and completed scan give 1, saved by the base class as true; off, failed
            // scan and scan state give 2 with an errorMessageRes entry; any other value keeps 0.
            switch (bluetoothStateType) {
                case BLUETOOTH_OFF_STATE:
                    diagnosisResult = 2;
                    resultMap.put("errorMessageRes", 2131361875);
                    break;
                case BLUETOOTH_CONNECTED_STATE:
                    diagnosisResult = 1;
                    break;
                case BLUETOOTH_SCAN_COMPLETED:
                    diagnosisResult = 1;
                    resultMap.put("connectableDeviceCount", _bluetoothDeviceCount);
                    break;
                case BLUETOOTH_SCAN_COMPLETED_FAIL:
                    diagnosisResult = 2;
                    resultMap.put("errorMessageRes", 2131361882);
                    break;
                case BLUETOOTH_SCAN_STATE:
                    diagnosisResult = 2;
                    resultMap.put("errorMessageRes", 2131361883);
                    break;
                default:
                    break;
            }
            resultMap.put("diagnosisResult", diagnosisResult);
            setResult(diagnosisResult);
            getDiagnosisView().onUpdated(resultMap);
        }
    }
}
