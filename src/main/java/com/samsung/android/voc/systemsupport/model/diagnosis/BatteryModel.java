/*
 * Collects battery facts when gathering is switched on: design capacity through the hidden
 * PowerProfile class, the charge cycle count from a sysfs file, and battery-change broadcasts when
 * a receiver is set. Switching off unregisters that receiver.
 */
package com.samsung.android.voc.systemsupport.model.diagnosis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.samsung.android.voc.systemsupport.model.SystemSupportModel;

import java.io.BufferedReader;
import java.io.FileReader;

public class BatteryModel extends SystemSupportModel {
    private String TAG;

    private static final String FILE1 = "/sys/class/power_supply/battery/fg_cycle";

    protected int _capacity;
    protected int _cycle;
    protected int _asoc;

    protected BroadcastReceiver _batteryChangedReceiver;

    public void startDataGathering(boolean on) {
        if (on) {
            try {
                // Any reflection failure is swallowed, leaving _capacity at its previous value,
                // which is 0 on the first run; a capacity such as 3000.0 becomes 3000.
                Object powerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(mContext);
                double batteryCapacity = (Double)Class.forName("com.android.internal.os.PowerProfile").getMethod("getAveragePower", String.class).invoke(powerProfile, "battery.capacity");
                _capacity = (int) batteryCapacity;
            } catch(Exception e) {}
            _cycle = readValue(FILE1);
            _asoc = -1;
            if (_batteryChangedReceiver != null) {
                mContext.registerReceiver(_batteryChangedReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            }
        } else {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which is logged rather than passed on.
            if (_batteryChangedReceiver != null && mContext != null) {
                try {
                    mContext.unregisterReceiver(_batteryChangedReceiver);
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, "BatteryChangedReceiver was not registered yet.");
                }
            }
        }
    }

    /**
     * Returns the file's first line parsed as an int, e.g. "412" gives 412; a missing file, an
     * empty file or non-numeric text is logged and gives -1.
     */
    protected int readValue(String value) {

        int tmp = -1;

        try(BufferedReader reader = new BufferedReader(new FileReader(value))) {
            tmp = Integer.parseInt(reader.readLine());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return tmp;
    }
}
