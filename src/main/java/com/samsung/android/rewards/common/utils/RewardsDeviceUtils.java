/*
 * Reads an Android system property through reflection on the hidden SystemProperties class,
 * falling back to the given default.
 */
package com.samsung.android.rewards.common.utils;

import com.samsung.android.rewards.common.log.LogUtil;

import java.lang.reflect.Method;

public class RewardsDeviceUtils {
    private static String TAG = "DeviceUtil";
    public static String getSystemPropertiesString(String key, String defaultValue) {
        LogUtil.d(TAG, "SystemProperties_get");
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // The get method is static, so the receiver passed to invoke is ignored; any lookup or
            // call failure returns defaultValue.
            return (String)get.invoke(c, key, defaultValue);
        } catch (Exception ex) {
            LogUtil.d(TAG, "SystemProperties_get : " + ex.getMessage());
            ex.printStackTrace();
        }
        return defaultValue;
    }

}
