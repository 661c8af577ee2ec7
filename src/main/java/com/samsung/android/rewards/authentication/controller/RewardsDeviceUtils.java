/*
 * Reads an Android system property by reflection on android.os.SystemProperties.get(String,
 * String), and returns the caller's default when the lookup fails.
 */
package com.samsung.android.rewards.authentication.controller;

import com.samsung.android.rewards.common.log.LogUtil;

import java.lang.reflect.Method;

public class RewardsDeviceUtils {
    private static final String TAG = "DeviceUtil";
    public static String getSystemPropertiesString(String prop, String defaultValue) {
        LogUtil.d(TAG,"SystemProperties_get");
        try {
            Class<?> SystemPropertiesString = Class.forName("android.os.SystemProperties");
            Method mSystemPropertiesString = SystemPropertiesString.getMethod("get", String.class, String.class);
            // get is static, so the receiver passed to invoke is ignored; defaultValue is
            // overwritten only when the call returns normally.
            defaultValue = (String) mSystemPropertiesString.invoke(SystemPropertiesString, prop, defaultValue);
        } catch (Exception e) {
            LogUtil.d(TAG,"SystemProperties_get : " + e.getMessage());
            e.printStackTrace();
        }
        return defaultValue;
    }
}
