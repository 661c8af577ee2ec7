/*
 * Resolves the localized display name of a quick-check type from string resources, using tablet or
 * phone wording for phone usage.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.content.Context;

import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

public class AutoItemUtils {
    public static String getItemName(Context context, AutoCheckup.ItemType type) {
        // The generic quick-checks title stays only when the switch has no case for the type;
        // every current ItemType value has one.
        int resId = R.string.diagnostic_quick_checks;
        boolean isTablet = SecUtilityWrapper.isTabletDevice();
        // A null type throws NullPointerException when switched on.
        switch (type) {
            case BATTERY:
                resId = R.string.diagnostic_product_battery;
                break;
            case APN_SETTING:
                resId = R.string.diagnostic_quick_checks_apn;
                break;
            case NETWORK_CHIPSET:
                resId = R.string.diagnostic_quick_checks_network_chipset;
                break;
            case MEMORY_USAGE:
                resId = R.string.diagnostic_quick_checks_memory_usage;
                break;
            case SETTINGS:
                resId = R.string.diagnostic_quick_checks_settings;
                break;
            case REBOOT_STATUS:
                resId = R.string.diagnostic_quick_checks_last_reboot;
                break;
            case RUNNING_SPEED:
                resId = R.string.diagnostic_quick_checks_performance;
                break;
            case PHONE_USAGE:
                // PHONE_USAGE is the only type whose name depends on the form factor, which
                // SecUtilityWrapper reports on each call.
                resId = isTablet ? R.string.diagnostic_quick_checks_tablet_usage : R.string.diagnostic_quick_checks_phone_usage;
                break;
            case RUNNING_APPS:
                resId = R.string.diagnostic_quick_checks_running_apps;
                break;
            case SOFTWARE_STATUS:
                resId = R.string.diagnostic_quick_checks_software_status;
                break;
            case SENSORS:
                resId = R.string.diagnostic_quick_checks_sensors;
                break;
        }

        return context.getString(resId);
    }
}
