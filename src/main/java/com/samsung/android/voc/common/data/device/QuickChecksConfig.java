/*
 * Key names that DeviceInfo.getQuickChecksConfig looks up, by constant name, in the quick-checks
 * JSON.
 */
package com.samsung.android.voc.common.data.device;

public enum QuickChecksConfig {
    PhoneUsage,
    RunningApps,
    Settings,
    Sensors,
    RunningSpeed,
    SoftwareStatus,
    RebootStatus,
    Battery,
    MemoryUsage,
    ApnSetting,
    Fota,
    NetworkChipset
}
