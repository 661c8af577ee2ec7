/*
 * Auto-checkup item offered on every device that runs the storage check, then the battery check,
 * and passes only when both return true.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.content.Context;
import android.util.Log;

public class PhoneUsage implements AutoCheckup.Item {
    private static String TAG = "PhoneUsage";

    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.PHONE_USAGE;
    }

    public boolean isSupportDevice(Context context) {
        return true;
    }

    public boolean check(Context context) {
        PhoneUsageStorage phoneUsageStorage = new PhoneUsageStorage();
        PhoneUsageBattery phoneUsageBattery = new PhoneUsageBattery();
        boolean startDiagnosisStorageUsage = phoneUsageStorage.check(context);
        Log.i(TAG, "storage check result = " + startDiagnosisStorageUsage);
        // "& true" leaves the storage result unchanged, and the non-short-circuit & below still
        // runs the battery check after a storage failure.
        boolean z = startDiagnosisStorageUsage & true;
        boolean checkBatteryUsage = phoneUsageBattery.check(context);
        Log.i(TAG, "battery check result = " + checkBatteryUsage);
        boolean z2 = z & checkBatteryUsage;
        return z2;
    }
}
