/*
 * Names the pre-checks a diagnosis may need, with NONE meaning no pre-check.
 */
package com.samsung.android.voc.diagnosis.hardware.common;

public enum DiagnosisPreCheck {
    NONE, CAMERA_MDM, VIBRATION_INTENSITY, TALKBACK, SPEAKER_STATE, MIC_STATE, GPS_PERMISSION
}
