/*
 * Builds user-facing battery capacity text from two sources: a floating-feature string on Android
 * N and earlier, and the hidden PowerProfile class read through reflection.
 * getBatteryCapacityString prefers the typical capacity and falls back to the rated capacity.
 * getBatteryDisclaimerString adds a note with the rated value only when a typical value exists.
 * Reflection and parse failures are logged and turned into 0 or null rather than thrown to
 * callers.
 */
package com.samsung.android.voc.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.feature.SemCscFeature;
import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

public class DeviceUtil {

    /**
     * True when the rated-value floating feature is present and non-empty; the value itself is
     * never parsed.
     */
    public static boolean isBatteryEmbededModel() {
        String ratedValue = SecUtilityWrapper.getFloatingFeature("SEC_FLOATING_FEATURE_SETTINGS_CONFIG_ELECTRIC_RATED_VALUE", "");
        return !TextUtils.isEmpty(ratedValue);
    }

    public static String getBatteryCapacityString(Context context) {
        int typicalCapacity = getBatteryTypicalCapacity(context);
        // A typical capacity of 0 means unknown or a failed lookup, so the rated capacity is shown
        // instead, and that can itself be 0.
        if (typicalCapacity == 0) {
            return context.getString(R.string.product_battery_content, getBatteryCapacity(context));
        } else {
            return context.getString(R.string.product_battery_typical_capacity, typicalCapacity);
        }
    }

    /**
     * Builds a new PowerProfile on every call and reads getAveragePower for the given key,
     * truncating the double toward zero, e.g. 4000.9 becomes 4000. Any reflection failure, or a
     * null result at unboxing, reaches the caller as the thrown exception.
     */
    private static int callPowerProfileMethod(Context context, String powerProfileArg) throws Exception {
        Object powerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);
        return (int) ((Double) Class.forName("com.android.internal.os.PowerProfile").getMethod("getAveragePower", String.class).invoke(powerProfile, powerProfileArg)).doubleValue();
    }

    private static int getBatteryCapacity(Context context) {
        // Up to Android N a floating-feature string such as "4000 mAh" is tried first; a value
        // that fails to parse after stripping " mAh" is logged and the PowerProfile path is used.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            String featureValue = SecUtilityWrapper.getFloatingFeature("SEC_FLOATING_FEATURE_SETTINGS_CONFIG_BATTERY_CAPACITY", "");
            if (!TextUtils.isEmpty(featureValue)) {
                try {
                    return Integer.valueOf(featureValue.replace(" mAh", ""));
                } catch (NumberFormatException e) {
                    Log.debug("Floating Feature : " + featureValue, e);
                }
            }
        }
        try {
            return callPowerProfileMethod(context, "battery.capacity");
        } catch (Exception e) {
            Log.error("Battery Capacity ", e);
        }
        return 0;
    }

    private static int getBatteryTypicalCapacity(Context context) {
        try {
            int typicalCapacity = callPowerProfileMethod(context, "battery.typical.capacity");
            if (typicalCapacity != 0) {
                return typicalCapacity;
            }
            Log.debug("typical capacity is unknown");
        } catch (Exception e) {
            Log.error("Battery Capacity ", e);
        }
        return 0;
    }

    /**
     * Returns null when the typical capacity is 0 or any lookup throws; otherwise the CSC flag,
     * defaulting to true, picks which of two strings formats the rated capacity.
     */
    public static String getBatteryDisclaimerString(Context context) {
        try {
            if (callPowerProfileMethod(context, "battery.typical.capacity") == 0) {
                Log.debug("typical capacity is unknown");
                return null;
            }
            int batteryCapacity = callPowerProfileMethod(context, "battery.capacity");
            return SemCscFeature.getInstance().getBoolean("CscFeature_Setting_SupportBatteryCapacityTypicalDesc", true)
                    ? context.getString(R.string.product_battery_content_typical_capacity_description, batteryCapacity)
                    : context.getString(R.string.product_battery_content_typical_capacity_description_no_identifier, batteryCapacity);
        } catch (Exception e) {
            Log.error("Battery Capacity ", e);
            return null;
        }
    }
}
