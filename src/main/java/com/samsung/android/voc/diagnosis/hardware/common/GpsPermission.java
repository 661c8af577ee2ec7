/*
 * Three GPS permission states: enabled, disabled, or needing accuracy.
 */
package com.samsung.android.voc.diagnosis.hardware.common;

public enum GpsPermission {
    ENABLED, DISABLED, NEED_ACCURACY
}
