/*
 * Names the keys that DeviceInfo.getConfig looks up in the tester JSON, each by its constant name.
 */
package com.samsung.android.voc.common.util.device;

public enum Config {
    ModelName, CSC, OSVersion, IMEI, MCC, MNC, Beta, SubDomain, Serial
}
