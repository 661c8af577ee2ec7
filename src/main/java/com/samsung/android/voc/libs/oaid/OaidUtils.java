/*
 * Reads the system setting allow_device_id and reports whether device IDs are allowed. Only the
 * value 1 counts as allowed; a missing setting counts as not allowed.
 */
package com.samsung.android.voc.libs.oaid;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.samsung.android.voc.common.log.SCareLog;

public class OaidUtils {
    public static boolean isDeviceIdAllowed(@NonNull Context context) {
        int deviceIdAllowed;
        try {
            deviceIdAllowed = Settings.System.getInt(context.getContentResolver(), "allow_device_id");
        } catch (Settings.SettingNotFoundException e) {
            SCareLog.d("OaidUtils", "Device ID setting not found");
            // Example: a stored value of 2, or no setting at all, gives false.
            deviceIdAllowed = 0;
        }
        SCareLog.d("OaidUtils", "Device ID allowed = " + (deviceIdAllowed == 1));
        return deviceIdAllowed == 1;
    }
}
