/*
 * Static checks that decide whether an OAID can be requested from the device ID service. OAID
 * fetching is treated as supported only on Android 10 or later with the service package installed.
 * A separate check reads the system setting that allows device ID access.
 */
package com.samsung.android.voc.common.data.device;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;

public class OaidUtils {

    private static final String TAG = "OaidUtils";
    private static final String DEVICE_ID_SERVICE_PKG = "com.samsung.android.deviceidservice";
    /**
     * Key in Settings.System; only the value 1 counts as allowed.
     */
    private static final String OAID_ENABLED_KEY = "allow_device_id";

    // if OAID is not supported, return androidId
    public static boolean isSupportedOAID(Context context) {
        boolean supported = false;
        // Below Android 10 this returns false without looking for the package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (isDeviceIdServiceInstalled(context)) {
                supported = true;
            } else {
                SCareLog.e(TAG, "DeviceIdService is not installed");
            }
        } else {
            SCareLog.d(TAG, "OAID is supported since Q OS");
        }
        return supported;
    }


    public static boolean isDeviceIdServiceInstalled(Context context) {
        boolean isInstalled = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is the
            // only signal used here. Flags 0 request no extra package details.
            packageManager.getPackageInfo(DEVICE_ID_SERVICE_PKG, 0);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * 系统设置中是否允许获取设备ID
     *
     * @return 设置值为1时返回true
     */
    public static boolean isDeviceIdEnabled() {
        // Reads through the application-wide context from BaseApplication, not through a context
        // passed by the caller.
        ContentResolver contentResolver = BaseApplication.Companion.getInstance().getContentResolver();
        int oaidSetting = 0;
        try {
            // A missing setting leaves oaidSetting at 0, so it reports false. Any value other than
            // exactly 1 is also false, so 2 gives false.
            oaidSetting = Settings.System.getInt(contentResolver, OAID_ENABLED_KEY);
        } catch (Settings.SettingNotFoundException e) {
            SCareLog.d(TAG, "Device ID setting not found");
        }
        SCareLog.d(TAG, "Device ID allowed = " + (oaidSetting == 1));
        return oaidSetting == 1;
    }
}
