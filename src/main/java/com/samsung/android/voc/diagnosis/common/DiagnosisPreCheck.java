/*
 * Fixed set of diagnosis pre-check kinds, including NONE.
 */
package com.samsung.android.voc.diagnosis.common;

public enum DiagnosisPreCheck {
    NONE,
    CAMERA_MDM,
    VIBRATION_INTENSITY,
    TALKBACK,
    GPS_PERMISSION
}
