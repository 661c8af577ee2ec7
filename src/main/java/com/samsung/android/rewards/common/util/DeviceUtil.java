package com.samsung.android.rewards.common.util;

import com.samsung.android.rewards.common.log.LogUtil;

public class DeviceUtil {
    private static String TAG = "DeviceUtil";

    /**
     * Reads android.os.SystemProperties through reflection, with s as the key and s1 as the
     * default. The static get ignores the invoke target. Any failure returns s1.
     */
    public static String getSystemPropertiesString(String s, String s1) {
        LogUtil.d(TAG, "SystemProperties_get");
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            return (String) systemProperties.getMethod("get", new Class[]{String.class, String.class}).invoke(systemProperties, new Object[]{s, s1});
        } catch (Exception e) {
            LogUtil.d(TAG, "SystemProperties_get : " + e.getMessage());
            e.printStackTrace();
            return s1;
        }
    }
}
