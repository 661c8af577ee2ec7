/*
 * Static helpers for device and build queries. Most calls go to one shared SepUtility instance,
 * often as system-property lookups with fixed keys. Two calls reach the hidden window manager by
 * reflection: one fetches the system binder, turns it into an IWindowManager, then calls a named
 * method, and logs any failure and falls back. Several checks ask PlatformUtils.isSamsungDevice
 * first and return false elsewhere without querying the delegate.
 */
package com.samsung.android.voc.libwrapper.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import androidx.annotation.NonNull;

import com.samsung.android.voc.libinterface.util.SecUtilityInterface;
import com.samsung.android.voc.libsep.util.SepUtility;

import java.lang.reflect.Method;

public class SecUtilityWrapper {
    private static final String TAG = SecUtilityWrapper.class.getSimpleName();
    /**
     * Built once when the class loads, so every static helper shares this delegate.
     */
    private static final SecUtilityInterface INSTANCE = new SepUtility();

    public static String getSystemProperties(String key, String defValue) {
        return INSTANCE.getSystemProperties(key, defValue);
    }

    public static boolean isTabletDevice() {
        // Substring match, so a characteristics value such as "tablet,nosdcard" also counts as a
        // tablet.
        return INSTANCE.getSystemProperties("ro.build.characteristics", "").contains("tablet");
    }

    public static boolean isUnifiedCscModel() {
        // Only the exact string "true" passes. "TRUE" or a missing property ("false" default)
        // gives false.
        return "true".equals(getSystemProperties("mdc.unified", "false"));
    }

    public static String getCountryISO() {
        // Passes null, not an empty string, as the default, so callers should check for null.
        return INSTANCE.getSystemProperties("ro.csc.countryiso_code", null);
    }

    public static String getSerialNumber() {
        return INSTANCE.getDeviceSerialNo();
    }

    public static String getPropKeySimLastSubCmdId() {
        return INSTANCE.getSystemProperties("ril.sim.lastSubCmdId", null);
    }

    public static boolean hasFolderTypeFeature(Context context) {
        return INSTANCE.hasFolderTypeFeature(context);
    }

    public static boolean hasMobileKeyboard(Context context) {
        return INSTANCE.hasMobileKeyboard(context);
    }

    public static boolean checkAccessibilityButtonShape(Context context) {
        return INSTANCE.checkAccessibilityButtonShape(context);
    }

    public static boolean isWifiOnlyDevice() {
        return getSystemProperties("ro.carrier", "").contains("wifi-only");
    }

    public static boolean requestSystemKeyEvent(Context context, String clsName, int keyCode, boolean forDispatch) {
        boolean result = false;
        try {
            // Step one of three that must run in order: the binder for the "window" service, then
            // its IWindowManager proxy, then the method lookup. Each step uses the result of the
            // one before.
            IBinder b = (IBinder) Class.forName("android.os.ServiceManager").getMethod("getService", String.class).invoke(null, "window");
            Object mWM =  Class.forName("android.view.IWindowManager$Stub").getMethod("asInterface", IBinder.class).invoke(null, b);
            Method RequestSystemKeyEvent = Class.forName("android.view.IWindowManager").getMethod("requestSystemKeyEvent", int.class, ComponentName.class, boolean.class);
            // The result is unboxed from the reflective call. Any failure here or above, including
            // a missing class or method, lands in the catch.
            result = (Boolean) RequestSystemKeyEvent.invoke(mWM, keyCode, new ComponentName(context.getPackageName(), clsName), forDispatch);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
        // Stays false unless the reflective call finished and returned true.
        return result;
    }

    public static boolean isMdmCameraEnabled(Context context) {
        return INSTANCE.isMdmCameraEnabled(context);
    }

    public static boolean isBetaBinary() {
        // Beta builds carry a 'Z' at index 9 or fourth from the end of the PDA version
        String pdaVersion = getSystemProperties("ro.build.PDA", "");
        // The length check keeps charAt(9) in range. For a 10-character version both tests look
        // inside it: index 9, and index 6 (10 - 4).
        return pdaVersion != null && pdaVersion.length() >= 10
                && (pdaVersion.charAt(9) == 'Z' || pdaVersion.charAt(pdaVersion.length() - 4) == 'Z');
    }

    public static boolean isDexMode(Context context) {
        return INSTANCE.isDexMode(context);
    }

    public static boolean isJPDevice() {
        boolean isJPDevice = false;
        // Non-Samsung devices get false without asking the delegate.
        if (PlatformUtils.isSamsungDevice()) {
            isJPDevice = INSTANCE.isJPDevice();
        }
        return isJPDevice;
    }

    public static boolean isQuickWirelessChargingSupported() {
        try {
            // Any exception from the delegate is printed and reported as not supported.
            return INSTANCE.isQuickWirelessChargingSupported();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getCSC() {
        return INSTANCE.getCSC();
    }

    public static String getProductCode() {
        return INSTANCE.getProductCode();
    }

    public static String getDeviceSerialNo() {
        return INSTANCE.getDeviceSerialNo();
    }

    public static String getFloatingFeature(String rawString, String feauturedDefaultString) {
        return INSTANCE.getFloatingFeature(rawString, feauturedDefaultString);
    }

    public static String getCSCFeature(String featureKey) {
        // A null or empty key returns "" and never reaches the delegate.
        if (TextUtils.isEmpty(featureKey)) {
            return "";
        }
        return INSTANCE.getCSCFeature(featureKey);
    }

    public static boolean isFoldDevice() {
        if (!PlatformUtils.isSamsungDevice()) {
            return false;
        }
        // Above Android Q (API 29) the fold-type feature decides. On Q and earlier the
        // display-switch feature is used instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // Lowercasing before contains lets "TRUE" or "True" match as well.
            return getFloatingFeature("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD", "").toLowerCase().contains("true");
        } else {
            return getFloatingFeature("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH", "").toLowerCase().contains("true");
        }
    }

    /** Whether the device folds as a flip (the fold-type feature names a flip). */
    public static boolean isFlipDevice() {
        // Same gate as isFoldDevice: non-Samsung devices never reach the floating-feature lookup.
        if (!PlatformUtils.isSamsungDevice()) {
            return false;
        }
        return getFloatingFeature("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FLIP", "").toLowerCase().contains("true");
    }

    public static int getCscIntFeature(@NonNull String key, int defValue) {
        return INSTANCE.getCscIntFeature(key, defValue);
    }

    /**
     * The display's own size in pixels, before any size the user set; the window manager reports
     * it here, and Resources gives the current size if that query fails.
     */
    public static void getInitialDisplaySize(Point point) {
        try {
            IBinder b = (IBinder) Class.forName("android.os.ServiceManager").getMethod("getService", String.class).invoke(null, "window");
            Object mWM = Class.forName("android.view.IWindowManager$Stub").getMethod("asInterface", IBinder.class).invoke(null, b);
            // Asks only about the default display and writes the size straight into the caller's
            // Point.
            Class.forName("android.view.IWindowManager").getMethod("getInitialDisplaySize", int.class, Point.class).invoke(mWM, Display.DEFAULT_DISPLAY, point);
            // Returning here skips the fallback, so the window manager's values in point are kept.
            return;
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The fallback overwrites point with the system Resources metrics.
        point.set(metrics.widthPixels, metrics.heightPixels);
    }
}
