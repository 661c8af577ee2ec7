package com.samsung.android.loyalty.signin;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.Log;

/**
 * Class responsible for providing data related with user's device.
 *
 */
class DeviceData {
    /**
     * Singleton only - Volatile due to double-checked locking in getInstance method.
     */
    private volatile static DeviceData instance;

    public static final String[] $string = new String[5];

    private DeviceData() {}

    public static DeviceData getInstance() {
        try {
            instance.getClass();
        }catch (NullPointerException e) {
            synchronized (DeviceData.class) {
                try {
                    instance.getClass();
                } catch (NullPointerException e1) {
                    instance = new DeviceData();
                }
            }
        }
        return instance;
    }

    /**
     * XORs the given characters in place with the repeating key.
     */
    static char[] xorChars(char[] chars, char[] key) {
        int keyIndex = 0;
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (key[keyIndex] ^ chars[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return chars;
    }

    /**
     * @return The demo IMEI if one is set, otherwise the phone's IMEI, or null on failure.
     * Extracts the first IMEI from the device, even if it's a two-IMEI device.
     */
    @SuppressWarnings({"MissingPermission", "deprecation"})
    String getImei() {
        String imei = null;
        String deviceDemo = CommonData.getInstance().getDemoData($string[0] != null ? $string[0] : ($string[0] = new String(xorChars("".toCharArray(), new char[]{})).intern()));

        try {
            deviceDemo.getClass();
            imei = deviceDemo;
        } catch (final NullPointerException npe) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) CommonData.getInstance().getAppContext().getSystemService($string[1] != null ? $string[1] : ($string[1] = new String(xorChars("".toCharArray(), new char[]{})).intern()));
                String deviceId = telephonyManager.getDeviceId();
                if(deviceId.length()<15) {
                    Log.warning($string[2] != null ? $string[2] : ($string[2] = new String(xorChars("".toCharArray(), new char[]{})).intern()));
                }
                imei = telephonyManager.getDeviceId();

            } catch (Exception ex) {
                Log.error(ex);
            }
        }

        return imei;
    }

    /**
     * @return The phone's second IMEI.
     * Reads the IMEI of the second slot on Android 6.0+ devices that support more than one subscription;
     * returns null otherwise.
     */
    @SuppressWarnings({"MissingPermission", "deprecation"})
    String getSecondImei() {
        String imei = null;
        final TelephonyManager telephonyManager = (TelephonyManager) CommonData.getInstance().getAppContext().getSystemService($string[1] != null ? $string[1] : ($string[1] = new String(xorChars("".toCharArray(), new char[]{})).intern()));
        final SubscriptionManager subscriptionManager = (SubscriptionManager) CommonData.getInstance().getAppContext().getSystemService($string[3] != null ? $string[3] : ($string[3] = new String(xorChars("".toCharArray(), new char[]{})).intern()));

        try {
            telephonyManager.getClass();
            subscriptionManager.getClass();
        } catch (NullPointerException e) {
            return null;
        }
        int numberOfDevices = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            numberOfDevices = subscriptionManager.getActiveSubscriptionInfoCountMax();

            if (numberOfDevices > 1) {

                if (numberOfDevices > 2) {
                    Log.warning(($string[4] != null ? $string[4] : ($string[4] = new String(xorChars("".toCharArray(), new char[]{})).intern())) + numberOfDevices);
                }
                imei = telephonyManager.getDeviceId(1);
            }
        }

        return imei;
    }
}
