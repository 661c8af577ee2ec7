/*
 * Names eight permission kinds as enum constants, from camera and microphone to Bluetooth connect
 * and phone modification.
 */
package com.samsung.android.voc.diagnosis.hardware.common

enum class DiagnosisPrePermission {
    CAMERA_PERMISSION,
    MIC_PERMISSION,
    LOCATION_PERMISSION,
    BODY_SENSOR_PERMISSION,
    GPS_PERMISSION,
    BLUETOOTH_PERMISSION,
    BLUETOOTH_CONNECT_PERMISSION,
    MODIFY_PHONE_PERMISSION
}
