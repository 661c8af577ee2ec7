/*
 * Combines the storage and battery checks into one PHONE_USAGE item that reports itself supported
 * on every device. check runs storage first, then battery, and logs each result. The
 * non-short-circuit & makes both run, and the item passes only when both do.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.content.Context;

import com.samsung.android.voc.common.log.SCareLog;

public class PhoneUsage implements AutoCheckup.Item {
    private static String TAG = "PhoneUsage";

    @Override
    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.PHONE_USAGE;
    }

    @Override
    public boolean check(Context context) {
        PhoneUsageStorage storage = new PhoneUsageStorage();
        PhoneUsageBattery battery = new PhoneUsageBattery();
        boolean storageResult = storage.check(context);
        SCareLog.d(TAG, "storage check result = " + storageResult);
        boolean batteryResult = battery.check(context);
        SCareLog.d(TAG, "battery check result = " + batteryResult);
        return batteryResult & storageResult;
    }

    @Override
    public boolean isSupportDevice(Context context) {
        return true;
    }
}
