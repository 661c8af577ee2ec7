/*
 * Scores up to seven device settings against fixed optimized values and counts how many miss.
 * check resets the counter and runs the auto-rotate, auto-sync, Bluetooth, brightness and
 * screen-timeout checks. It runs the NFC and smart-stay checks only where the device supports
 * them. Each false result increments notOptimizedItems. The item passes only when every step is
 * true, and getAdditionalInfo reports the count from the most recent check.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.util.Log;

import com.samsung.android.voc.libwrapper.NfcAdapterWrapper;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.concurrent.TimeUnit;

public class Settings implements AutoCheckup.Item, AutoCheckup.AdditionalInfoProvider {

    /**
     * 30 seconds in milliseconds (30000), the highest screen-off timeout that still passes.
     */
    private static final int DEFAULT_MILLI = (int) TimeUnit.SECONDS.toMillis(30);
    private static String TAG = "Settings";
    private Context mContext;
    /**
     * Zero until check runs, and reset at the start of each check, so the count never carries over
     * between runs.
     */
    private int notOptimizedItems = 0;

    @Override
    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.SETTINGS;
    }

    @Override
    public int getAdditionalInfo() {
        return notOptimizedItems;
    }

    @Override
    public boolean check(Context context) {
        mContext = context;
        notOptimizedItems = 0;
        boolean autoRotate = autoRotate();
        if (!autoRotate) {
            notOptimizedItems++;
        }
        Log.i(TAG, "autoRotate check result = " + autoRotate);

        boolean autoSync = autoSync();
        if (!autoSync) {
            notOptimizedItems++;
        }
        Log.i(TAG, "autoSync check result = " + autoSync);

        boolean bluetooth = bluetooth();
        if (!bluetooth) {
            notOptimizedItems++;
        }
        Log.i(TAG, "bluetooth check result = " + bluetooth);

        boolean brightness = brightness();
        if (!brightness) {
            notOptimizedItems++;
        }
        Log.i(TAG, "brightness check result = " + brightness);

        // Starts true, so a device without NFC passes this step and adds nothing to the count.
        boolean nfc = true;
        if (isSupportDeviceNFC()) {
            nfc = nfc();
            if (!nfc) {
                notOptimizedItems++;
            }
        }
        Log.i(TAG, "nfc check result = " + nfc);

        boolean screenTimeOut = screenTimeOut();
        if (!screenTimeOut) {
            notOptimizedItems++;
        }
        Log.i(TAG, "screenTimeOut check result = " + screenTimeOut);

        // Same pattern as NFC: without the feature, this step passes.
        boolean smartStay = true;
        if (isSupportDeviceSmartStay()) {
            smartStay = smartStay();
            if (!smartStay) {
                notOptimizedItems++;
            }
        }
        Log.i(TAG, "smartStay check result = " + smartStay);

        // A non-short-circuit & of values already computed. For example, auto-rotate on and
        // Bluetooth on give false, with notOptimizedItems at 2.
        return autoRotate & autoSync & bluetooth & brightness & nfc & screenTimeOut & smartStay;
    }

    private boolean autoRotate() {
        int current = android.provider.Settings.System.getInt(mContext.getContentResolver(), android.provider.Settings.System.ACCELEROMETER_ROTATION, 0);
        // Passes only when rotation is off. A missing setting defaults to 0 and so passes.
        Boolean result = current != 1;
        Log.i(TAG, "current value " + current);
        return result;
    }

    private boolean autoSync() {
        // Passes when account-wide automatic sync is turned off.
        return !ContentResolver.getMasterSyncAutomatically();
    }

    private boolean bluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // No adapter is treated as off, so devices without Bluetooth pass.
        int state = bluetoothAdapter != null ? bluetoothAdapter.getState() : BluetoothAdapter.STATE_OFF;

        // Only STATE_ON and STATE_TURNING_ON fail; turning off and off both pass.
        boolean result = state != BluetoothAdapter.STATE_TURNING_ON && state != BluetoothAdapter.STATE_ON;
        return result;
    }

    private boolean brightness() {
        boolean result = true;
        try {
            int bright = android.provider.Settings.System.getInt(mContext.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
            // Passes at 134 or below and fails at 135. If the setting can't be read, the exception
            // is logged and the step passes.
            result = bright <= 134;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private boolean nfc() {
        NfcAdapter nfAdapter = NfcAdapter.getDefaultAdapter(mContext);
        int state = NfcAdapterWrapper.getAdapterState(nfAdapter);

        boolean result;
        // Only the states listed here fail. When isJPDevice is false, the raw states 5, 12 and 13
        // also fail.
        if (SecUtilityWrapper.isJPDevice()) {
            result = state != NfcAdapter.STATE_ON && state != NfcAdapter.STATE_TURNING_ON;
        } else {
            result = state != NfcAdapter.STATE_ON && state != NfcAdapter.STATE_TURNING_ON && state != 5 && state != 12 && state != 13;
        }
        return result;
    }

    private boolean isSupportDeviceNFC() {
        NfcManager nfcManager = (NfcManager) mContext.getSystemService(Context.NFC_SERVICE);
        // A null default adapter makes isSupportDeviceNFC false, so check skips the NFC step.
        NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
        return nfcAdapter != null;
    }

    private boolean screenTimeOut() {
        int current = android.provider.Settings.System.getInt(mContext.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 0);

        // The limit is inclusive: exactly 30000 ms passes and 60000 ms fails. A missing setting
        // reads as 0 and passes.
        return current <= DEFAULT_MILLI;
    }

    private boolean smartStay() {
        boolean result = true;
        try {
            int current = android.provider.Settings.System.getInt(mContext.getContentResolver(), "intelligent_sleep_mode");
            // Passes unless the value is 1. A missing setting throws, the exception is logged and
            // the step passes.
            result = current != 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private boolean isSupportDeviceSmartStay() {
        // On Android P and later the smart-stay step is always skipped; earlier versions ask for
        // the feature flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return false;
        } else {
            return mContext.getPackageManager().hasSystemFeature("com.sec.android.smartface.smart_stay");
        }
    }

    @Override
    public boolean isSupportDevice(Context context) {
        return true;  // 모든 단말에서 수행
    }
}
