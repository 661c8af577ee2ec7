/*
 * Names nine camera positions, each carrying a lowercase module string such as rear_tele for
 * REAR_TELE; the companion object is empty.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.auto

enum class CameraType(val module: String) {
    FRONT_WIDE("front_wide"),
    FRONT_ULTRA_WIDE("front_ultra_wide"),
    REAR_WIDE("rear_wide"),
    REAR_ULTRA_WIDE("rear_ultra_wide"),
    REAR_TELE("rear_tele"),
    REAR_SUPER_TELE("rear_super_tele"),
    REAR_MACRO("rear_macro"),
    REAR_DEPTH("rear_depth"),
    INNER("inner");

    companion object {
    }
}
