package com.samsung.android.voc.libwrapper.util;

import android.os.Build;

/**
 * Tells which platform the app runs on: the wrappers pick the Sep implementation on a device
 * whose platform carries the Sem extension and the plain Android one elsewhere.
 */
public final class PlatformUtils {
    private static Boolean semDevice;

    private PlatformUtils() {
    }

    /**
     * True when Build.VERSION carries the platform's SEM_PLATFORM_INT field. Looked up once.
     */
    public static synchronized boolean isSemDevice() {
        if (semDevice == null) {
            boolean found;
            try {
                found = Build.VERSION.class.getField("SEM_PLATFORM_INT").getInt(null) > 0;
            } catch (ReflectiveOperationException | RuntimeException e) {
                found = false;
            }
            semDevice = found;
        }
        return semDevice;
    }

    /**
     * True when the device's maker is Samsung.
     */
    public static boolean isSamsungDevice() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * True where the maker's account service comes with the device: on the maker's devices.
     */
    public static boolean isSamsungAccountSupported() {
        return isSamsungDevice();
    }

    /**
     * True where the maker's platform services (its account, store and settings search) come with the device.
     */
    public static boolean isSupported() {
        return isSamsungDevice();
    }

    /**
     * True where the maker's app store comes with the device: on the maker's devices.
     */
    public static boolean isStoreSupported() {
        return isSamsungDevice();
    }

    /**
     * True on the maker's newer platform releases (SEM_PLATFORM_INT 140000, One UI 5, and later);
     * false on a plain device, which has no such version.
     */
    public static boolean isNewPlatformVersion() {
        try {
            return Build.VERSION.class.getField("SEM_PLATFORM_INT").getInt(null) >= 140000;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }

    /**
     * True on a device sold outside China (its CSC country is not CN): the global version.
     */
    public static boolean isGlobalVersion() {
        return !"CN".equalsIgnoreCase(SecUtilityWrapper.getCountryISO());
    }
}
