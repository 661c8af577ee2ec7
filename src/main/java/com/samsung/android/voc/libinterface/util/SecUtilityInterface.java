package com.samsung.android.voc.libinterface.util;

import android.content.Context;

/**
 * Device and platform queries that are kept behind an interface so callers do not link against
 * platform classes.
 */
public interface SecUtilityInterface {
    /**
     * Check feature folder type device
     */
    boolean hasFolderTypeFeature(Context context);

    /**
     * Check device has mobile keyboard
     */
    boolean hasMobileKeyboard(Context context);

    /**
     * Check accessibility button shape
     */
    boolean checkAccessibilityButtonShape(Context context);

    /**
     * Check whether the MDM policy allows the camera
     */
    boolean isMdmCameraEnabled(Context context);

    /**
     * Check SEM Dex Mode
     */
    boolean isDexMode(Context context);

    /**
     * Check JP Device
     */
    boolean isJPDevice();

    /**
     * Check QuickWirelessCharging is Supported
     */
    boolean isQuickWirelessChargingSupported();
    String getCSC();
    String getProductCode();
    String getDeviceSerialNo();

    String getSystemProperties(String key, String defaultValue);

    String getFloatingFeature(String key, String defaultValue);

    /**
     * Takes no default; SepUtility returns an empty string for a missing key.
     */
    String getCSCFeature(String key);

    int getCscIntFeature(String key, int defaultValue);
}
