/*
 * Key names that DeviceInfo.getConfig looks up, by constant name, in its override JSON.
 */
package com.samsung.android.voc.common.data.device;

public enum Config {
    ModelName,
    CSC,
    OSVersion,
    IMEI,
    MCC,
    MNC,
    Beta,
    SubDomain,
    Serial
}
