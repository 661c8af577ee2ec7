/*
 * Collects battery facts when the module is created: the design capacity from the platform power
 * profile and a charge cycle count read from a sysfs file. The other lifecycle calls pass straight
 * to the base class. Nothing here calls setResult or writes detail, so returning true from
 * isSupported only lets the module run.
 */
package com.samsung.android.voc.diagnosis.hardware.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;

public class BatteryModule extends DiagnosisModuleBase {

    private static final String TAG = BatteryModule.class.getSimpleName();
    private int mCapacity;
    private int mCycle;
    private int mAsoc;

    private BroadcastReceiver _batteryChangedReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // PowerProfile is a hidden class, so it is reached through reflection
            Object powerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(getContext());
            // getAveragePower returns a double, and the cast below truncates it, so 3000.0 becomes
            // 3000; if any reflective step throws, mCapacity keeps its default 0.
            double batteryCapacity = (double) Class.forName("com.android.internal.os.PowerProfile").getMethod("getAveragePower", java.lang.String.class).invoke(powerProfile, "battery.capacity");
            mCapacity = (int) batteryCapacity;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        mCycle = readValue("/sys/class/power_supply/battery/fg_cycle");

        mAsoc = -1;
        getContext().registerReceiver(_batteryChangedReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();

        try {
            getContext().unregisterReceiver(_batteryChangedReceiver);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {

    }

    @Override
    public boolean isSupported() {
        return true;
    }

    /**
     * Parses only the first line as a decimal int: a file holding 450 and a newline yields 450,
     * while a missing file, an empty file (readLine gives null) or text like 450 mAh throws, is
     * logged and yields -1.
     */
    private int readValue(String fileName) {
        int value = -1;
        try (
                FileReader fr = new FileReader(fileName);
                BufferedReader br = new BufferedReader(fr);
        ) {
            String line = br.readLine();
            value = Integer.parseInt(line);

        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return value;
    }

}
