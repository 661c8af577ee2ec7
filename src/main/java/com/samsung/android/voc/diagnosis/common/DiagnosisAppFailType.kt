/*
 * Catalog of diagnostic failure cases, each binding an identifier code to a readable label. The
 * entries fall into three device groups: phone checks with ids starting "DIAG_", wearable checks
 * starting "DGS_W", and hearable checks starting "DGS_H". Every id ends in "_F" plus a number, and
 * only the wearable eSIM case has more than one variant (F1 to F3).
 */
package com.samsung.android.voc.diagnosis.common

/**
 * appId holds the code and appName the label. Both are constructor vals, so each constant's pair
 * is fixed once the enum is loaded.
 */
enum class DiagnosisAppFailType(val appId: String, val appName: String) {

    MOBILE_NETWORK_FAIL_1("DIAG_05_F1", "DIAG Network Fail"),
    SIM_CARD_FAIL_1("DIAG_07_F1", "DIAG SIM Fail"),
    MOBILE_SD_CARD_FAIL_1("DIAG_08_F1", "DIAG SD Fail"),
    CAMERA_FAIL_1("DIAG_18_F1", "DIAG Camera Fail"),
    MOBILE_WIRELESS_CHARGING_FAIL_1("DIAG_20_F1", "DIAG Wireless Charging Fail"),
    MOBILE_FINGER_PRINT_FAIL_1("DIAG_24_F1", "DIAG Finger Print Fail"),
    MOBILE_FACE_FAIL_1("DIAG_26_F1", "DIAG Face Fail"),
    MOBILE_GPS_FAIL_1("DIAG_28_F1", "DIAG GPS Fail"),

    WEARABLE_E_SIM_FAIL_1("DGS_W02_F1", "DIAG Wearable eSIM Fail"),
    WEARABLE_E_SIM_FAIL_2("DGS_W02_F2", "DIAG Wearable eSIM Fail2"),
    WEARABLE_E_SIM_FAIL_3("DGS_W02_F3", "DIAG Wearable eSIM Fail3"),

    WEARABLE_OFFICIAL_SOFTWARE_FAIL_1("DGS_W04_F1", "DIAG Wearable Official SW Fail"),
    WEARABLE_LATEST_SOFTWARE_FAIL_1("DGS_W05_F1", "DIAG Wearable Latest SW Fail"),
    WEARABLE_MOBILE_NETWORK_FAIL_1("DGS_W06_F1", "DIAG Wearable Network Fail"),
    WEARABLE_WIRELESS_CHARGING_FAIL_1("DGS_W16_F1", "DIAG Wearable Wireless Charging Fail"),
    WEARABLE_WRIST_DETECTION_FAIL_1("DGS_W17_F1", "DIAG Wearable Detection Fail"),
    WEARABLE_NOTIFICATIONS_FAIL_1("DGS_W18_F1", "DIAG Wearable Notification Fail"),

    HEARABLE_LATEST_SOFTWARE_FAIL_1("DGS_H01_F1", "DIAG Hearable Latest SW Fail"),
    HEARABLE_IN_EAR_DETECTION_FAIL_1("DGS_H02_F1", "DIAG Hearable Detection Fail"),
    HEARABLE_TOUCH_SENSOR_FAIL_1("DGS_H03_F1", "DIAG Hearable Touch Fail"),
    HEARABLE_SPEAKER_FAIL_1("DGS_H04_F1", "DIAG Hearable Speaker Fail"),
    HEARABLE_MIC_FAIL_1("DGS_H05_F1", "DIAG Hearable MIC Fail"),
    HEARABLE_WIRELESS_CHARGING_FAIL_1("DGS_H08_F1", "DIAG Hearable Wireless Charging Fail"),

}
