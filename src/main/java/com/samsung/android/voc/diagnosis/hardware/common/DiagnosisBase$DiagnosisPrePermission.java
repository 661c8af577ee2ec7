/*
 * Lists the permission groups a hardware diagnosis may need to request before it starts.
 */
package com.samsung.android.voc.diagnosis.hardware.common;

public enum DiagnosisBase$DiagnosisPrePermission {
    CAMERA_PERMISSION,
    MIC_PERMISSION,
    LOCATION_PERMISSION,
    BODY_SENSOR_PERMISSION,
    GPS_PERMISSION,
    BLUETOOTH_PERMISSION,
    BLUETOOTH_CONNECT_PERMISSION,
    MODIFY_PHONE_PERMISSION
}
