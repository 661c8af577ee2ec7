/*
 * Eleven constants for quick-check configuration, kept in a fixed declaration order.
 */
package com.samsung.android.voc.data.device;

public enum QuickChecksConfig {
    PhoneUsage,
    RunningApps,
    Settings,
    Sensors,
    SoftwareStatus,
    RebootStatus,
    Battery,
    ApnSetting,
    Fota,
    NetworkChipset,
    RebootElapsedMinute
}
