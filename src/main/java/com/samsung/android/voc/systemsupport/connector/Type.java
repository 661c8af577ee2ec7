/*
 * Keys of the data maps models send: battery readings, RAM and storage sizes, the unused app list
 * and the recommended-setting count.
 */
package com.samsung.android.voc.systemsupport.connector;

public enum Type {
    //Battery
    BATTERY_INFO_LAST_PLUGGED,
    BATTERY_INFO_LAST_REMAINED,
    BATTERY_INFO_LAST_HEALTH,
    BATTERY_INFO_LAST_TEMPERATURE,

    //RAM_STORAGE
    RAM_STORAGE_RAM_TOTAL,
    RAM_STORAGE_RAM_AVAILABLE,
    RAM_STORAGE_STORAGE_TOTAL,
    RAM_STORAGE_STORAGE_AVAILABLE,
    UNUSED_APP_LIST,
    RECOMMENDED_SETTING_NEED_OR_NOT,
}
