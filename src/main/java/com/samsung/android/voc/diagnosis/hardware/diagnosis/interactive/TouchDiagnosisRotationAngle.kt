/*
 * Enumerates the four quarter-turn rotation angles, each holding its value in degrees.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive

enum class TouchDiagnosisRotationAngle(val degrees: Int) {
    DEG_0(0),
    DEG_90(90),
    DEG_180(180),
    DEG_270(270);

    companion object {}
}
