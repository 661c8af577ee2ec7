/*
 * Three GPS states: ENABLED, DISABLED or NEED_ACCURACY.
 */
package com.samsung.android.voc.diagnosis.hardware.util;

public enum GpsPermission {
   ENABLED,
   DISABLED,
   NEED_ACCURACY;
}
