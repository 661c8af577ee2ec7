/*
 * Kinds of model a consumer can subscribe to; the delegator matches a model's type against these
 * by identity.
 */
package com.samsung.android.voc.systemsupport.connector;

public enum InterestType {
    NONE,
    BATTERY,
    BLUETOOTH,
    BUTTON,
    CAMERA,
    MIC,
    PLUG,
    SENSOR,
    SIM_CARD,
    SPEAKER,
    SPEN,
    TOUCH,
    VIBRATOR,
    WIFI,
    RAM_STORAGE,
    UNUSED_APPS,
    SETTING_OPTIMIZE,
    QUICK_CHECKS
}
