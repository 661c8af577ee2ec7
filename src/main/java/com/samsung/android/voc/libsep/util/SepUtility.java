/*
 * Answers device and build queries for SecUtilityInterface from several platform sources: package
 * manager features, Configuration fields read by reflection, a system setting, a content provider
 * query, SemCscFeature and SemFloatingFeature values, and system properties read through a
 * reflected SemSystemProperties.get. The private helpers look up the one-argument and two-argument
 * get methods afresh on each call and turn a NoClassDefFoundError into null. Several methods log
 * failures and fall back to false, null or the supplied default instead of throwing;
 * getSystemProperties throws for an over-long key.
 */
package com.samsung.android.voc.libsep.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.SemSystemProperties;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.feature.SemCscFeature;
import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.voc.libinterface.util.SecUtilityInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SepUtility implements SecUtilityInterface {
    private static final String TAG = "SepUtility";
    private static final String FEATURE_FOLDER_TYPE = "com.sec.feature.folder_type";

    private static final String QUICK_WIRELESS_CHARGING_SUPPORT = "SEC_FLOATING_FEATURE_BATTERY_SUPPORT_WIRELESS_HV";

    public SepUtility() {
    }

    @Override
    public boolean hasFolderTypeFeature(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            if (pm != null) {
                return pm.hasSystemFeature(FEATURE_FOLDER_TYPE);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public boolean hasMobileKeyboard(Context ctx) {
        if (ctx == null)
            return false;

        Configuration config = ctx.getResources().getConfiguration();
        boolean mobKeypad = false;
        try {
            // Only a field value of exactly 1 counts as a covering keyboard. Any Error or
            // Exception from the reflective read is logged and leaves false.
            mobKeypad = (Configuration.class.getField("semMobileKeyboardCovered").getInt(config) == 1);
        } catch (Error | Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return mobKeypad;
    }

    @Override
    public boolean checkAccessibilityButtonShape(Context ctx) {
        if (ctx == null)
            return false;

        // A null context, or any setting value of 0 or below, gives false; an absent setting
        // defaults to 0.
        return Settings.System.getInt(ctx.getContentResolver(), "show_button_background", 0) > 0;
    }

    @Override
    public boolean isMdmCameraEnabled(Context context) {
        Uri restrictionPolicy1 = Uri.parse("content://com.sec.knox.provider/RestrictionPolicy1");
        // Queries the Knox restriction provider, passing isCameraEnabled as the selection and
        // "true" as its argument.
        Cursor c = context.getContentResolver().query(restrictionPolicy1, null, "isCameraEnabled", new String[]{"true"}, null);

        // A null cursor or an empty result falls through to true. With a row, only a column value
        // exactly equal to "true" gives true; anything else, including null, gives false. Whenever
        // a cursor was returned, the finally block closes it.
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    String result = c.getString(c.getColumnIndex("isCameraEnabled"));
                    return "true".equals(result);
                }
            } finally {
                c.close();
            }
        }

        return true;
    }

    /**
     * Catching NoClassDefFoundError means a runtime without SemSystemProperties yields null
     * instead of crashing; callers check for null.
     */
    private static Method getSingleArgSemSysPropertiesMethod() {
        Method method = null;
        try {
            method = ReflectUtils.getMethod(android.os.SemSystemProperties.class, "get",
                    new Class[]{String.class});
        } catch (NoClassDefFoundError e) {
        }
        return method;
    }

    /**
     * This two-argument variant takes a key and a default, so the property call itself supplies
     * the fallback value.
     */
    private static Method getTwoArgsSemSysPropertiesMethod() {
        Method method = null;
        try {
            method = ReflectUtils.getMethod(android.os.SemSystemProperties.class, "get",
                    new Class[]{String.class, String.class});
        } catch (NoClassDefFoundError e) {
        }
        return method;
    }

    /**
     * The context must be non-null, since getPackageManager is called on it directly.
     */
    private static boolean isSupportSEM(Context activity) {
        PackageManager packageManager = activity.getPackageManager();
        return packageManager.hasSystemFeature("com.samsung.feature.samsung_experience_mobile");
    }

    @Override
    public boolean isDexMode(Context context) {
        // A device without the SEM feature returns false before any reflection is tried.
        boolean isSEM = isSupportSEM(context);
        if (!isSEM) {
            Log.i(TAG, "Non-SEM device");
            return false;
        }

        try {
            Configuration config = context.getResources().getConfiguration();
            // Builds without semDesktopModeEnabled throw NoSuchFieldException, which is logged and
            // falls through to false.
            return Configuration.class.getField("semDesktopModeEnabled").getInt(config) == 1;
        } catch (NoSuchFieldError | ReflectiveOperationException e) {
            Log.e(TAG, e.getMessage() + "");
        }

        return false;
    }

    @Override
    public boolean isJPDevice() {
        // Only the exact string "TRUE" counts. A null, empty or lower-case value gives false,
        // because TextUtils.equals is case-sensitive and handles null.
        String CscFeature_Common_ReplaceSecBrandAsGalaxy = SemCscFeature.getInstance().getString("CscFeature_Common_ReplaceSecBrandAsGalaxy");

        return TextUtils.equals(CscFeature_Common_ReplaceSecBrandAsGalaxy, "TRUE");
    }

    @Override
    public boolean isQuickWirelessChargingSupported() {
        // An absent feature key defaults to false.
        return SemFloatingFeature.getInstance().getBoolean(QUICK_WIRELESS_CHARGING_SUPPORT, false);
    }

    @Override
    public String getCSC() {
        // The value stays null if the method lookup or the invocation fails. A null or empty
        // result is only logged, so callers must handle both.
        String value = null;
        Method method = getSingleArgSemSysPropertiesMethod();
        if (method != null) {
            try {
                value = (String) method.invoke(null, "ro.csc.sales_code");
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        } else {
            Log.e(TAG, "SemSystemProperties get method null");
        }

        if (TextUtils.isEmpty(value)) {
            Log.e(TAG, "CSC is empty");
        }

        return value;
    }

    @Override
    public String getProductCode() {
        // Follows the same pattern as getCSC with the ril.product_code key, so it may also return
        // null or empty.
        String value = null;
        Method method = getSingleArgSemSysPropertiesMethod();
        if (method != null) {
            try {
                value = (String) method.invoke(null, "ril.product_code");
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        } else {
            Log.e(TAG, "SemSystemProperties get method null");
        }

        if (TextUtils.isEmpty(value)) {
            Log.e(TAG, "ProductCode is empty");
        }

        return value;
    }

    @SuppressLint({"MissingPermission", "ObsoleteSdkInt"})
    @Override
    public String getDeviceSerialNo() {
        String serialNo = null;
        Method twoArgsMethod = getTwoArgsSemSysPropertiesMethod();
        if (twoArgsMethod != null) {
            try {
                // The empty default makes an absent property come back as an empty string, which
                // the check below treats like a failure.
                serialNo = (String) twoArgsMethod.invoke(null, "ril.serialnumber", "");
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        } else {
            Log.e(TAG, "SemSystemProperties get method null");
        }

        // An empty result or the literal all-zero string triggers the Build.getSerial fallback. If
        // that throws SecurityException, serialNo keeps its earlier value, so the result can be
        // null, empty or the zero string.
        if (TextUtils.isEmpty(serialNo) || "00000000000".equals(serialNo)) {
            Log.e(TAG, "Device Serial Number is empty");
            try {
                serialNo = Build.getSerial();
            } catch (SecurityException e) {
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
            }
        }

        return serialNo;
    }

    /**
     * Returns the string value of the system property associated with key.
     * If it cannot be read, the default value is returned.
     *
     * @param key
     * @param defaultValue
     * @return String
     */
    @Override
    public String getSystemProperties(String key, String defaultValue) {
        //Max length of key is 31 byte.
        if (key.length() > 31) {
            // An over-long key fails fast with an exception instead of returning defaultValue,
            // unlike the reflection failures handled below.
            throw new IllegalArgumentException("key.length > 31");
        }

        // value never changes from defaultValue, because a successful invoke returns directly; the
        // empty-value log below fires only on the fallback path. Example: key "ro.x" with default
        // "" and no get method logs "ro.x is empty" and returns "".
        String value = defaultValue;
        Method twoArgsMethod = getTwoArgsSemSysPropertiesMethod();
        if (twoArgsMethod != null) {
            try {
                // The reflected result is returned as is, without the empty check.
                return (String) twoArgsMethod.invoke(null, key, defaultValue);
            } catch (NoClassDefFoundError | InvocationTargetException | IllegalAccessException e) {
                Log.e(TAG, "SystemProperties", e);
            }
        }

        if (TextUtils.isEmpty(value)) {
            Log.e(TAG, key + " is empty");
        }

        return value;
    }

    @Override
    public String getFloatingFeature(String key, String defaultValue) {
        return SemFloatingFeature.getInstance().getString(key, defaultValue);
    }

    @Override
    public String getCSCFeature(String key) {
        // An absent key yields an empty string rather than null.
        return SemCscFeature.getInstance().getString(key, "");
    }

    @Override
    public int getCscIntFeature(String key, int defaultValue) {
        return SemCscFeature.getInstance().getInt(key, defaultValue);
    }
}
