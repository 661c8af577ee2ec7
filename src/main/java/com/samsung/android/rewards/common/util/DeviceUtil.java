package com.samsung.android.rewards.common.util;

import com.samsung.android.rewards.common.log.LogUtil;

public class DeviceUtil {
    private static String TAG = "DeviceUtil";

    /**
     * Reads the system property key from android.os.SystemProperties through reflection, with
     * defaultValue as the default. The static get ignores the invoke target. Any failure returns
     * defaultValue.
     */
    public static String getSystemPropertiesString(String key, String defaultValue) {
        LogUtil.d(TAG, "SystemProperties_get");
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            return (String) systemProperties.getMethod("get", new Class[]{String.class, String.class}).invoke(systemProperties, new Object[]{key, defaultValue});
        } catch (Exception e) {
            LogUtil.d(TAG, "SystemProperties_get : " + e.getMessage());
            e.printStackTrace();
            return defaultValue;
        }
    }
}
