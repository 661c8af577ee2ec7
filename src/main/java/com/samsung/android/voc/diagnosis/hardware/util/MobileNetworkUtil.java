/*
 * Reports the newest network generation allowed by the device's preferred network type bitmask,
 * which it reads through reflection on TelephonyManager. getHiddenMethod finds the method by name,
 * and getPreferredNetwork invokes it and tests fixed masks from 5G down to 2G. Below Android Q,
 * when the method is missing or the call fails, or when no mask matches, the result is
 * TYPE_UNKNOWN.
 */
package com.samsung.android.voc.diagnosis.hardware.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.samsung.android.voc.common.log.SCareLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MobileNetworkUtil {
    private static final String TAG = MobileNetworkUtil.class.getSimpleName();

    /**
     * getStringType gives "0" for TYPE_UNKNOWN, not a generation label.
     */
    public enum NetworkType {
        TYPE_2G("2G"),
        TYPE_3G("3G"),
        TYPE_4G("4G"),
        TYPE_5G("5G"),
        TYPE_UNKNOWN("0");

        String type;

        NetworkType(String type) {
            this.type = type;
        }

        public String getStringType() {
            return type;
        }
    }

    public static NetworkType getPreferredNetwork(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return NetworkType.TYPE_UNKNOWN;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The negative starting value survives when the method is missing or the call fails, and
        // the check below turns it into TYPE_UNKNOWN.
        long type = -1000L;
        Method getPreferredNetworkTypeBitmask = getHiddenMethod("getPreferredNetworkTypeBitmask", TelephonyManager.class, null);
        if (getPreferredNetworkTypeBitmask != null) {
            try {
                type = (long) getPreferredNetworkTypeBitmask.invoke(telephonyManager);
            } catch (IllegalAccessException | InvocationTargetException e) {
                SCareLog.e(TAG, e.getMessage(), e);
            }
        } else {
            Log.e(TAG, "can't find getPreferredNetworkTypeBitmask method");
        }

        // The first matching mask decides the answer, so a bitmask with bits in both the 4G and 3G
        // masks, such as 0x41000 | 0x4, returns TYPE_4G.
        if (type < 0) {
            return NetworkType.TYPE_UNKNOWN;
        }

        // check the preferred network type bitmask from the newest generation down
        if ((type & 0x80000L) > 0) {
            return NetworkType.TYPE_5G;
        } else if ((type & 0x41000L) > 0) {
            return NetworkType.TYPE_4G;
        } else if ((type & 0x6bb4L) > 0) {
            return NetworkType.TYPE_3G;
        } else if ((type & 0x804bL) > 0) {
            return NetworkType.TYPE_2G;
        }
        return NetworkType.TYPE_UNKNOWN;
    }

    /**
     * Returns null when the class or method is not found; a null parameters array is treated by
     * getMethod as no parameters.
     */
    public static Method getHiddenMethod(final String methodName, Class telephonyManagerClass, Class[] parameters) {
        Method method = null;
        try {
            Class classType = Class.forName(telephonyManagerClass.getName());
            // getMethod finds public methods only, inherited ones included.
            method = classType.getMethod(methodName, parameters);
            method.setAccessible(true);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }

        return method;
    }
}
