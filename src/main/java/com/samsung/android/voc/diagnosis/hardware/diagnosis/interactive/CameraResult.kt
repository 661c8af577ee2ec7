/*
 * A three-state camera test outcome, starting from NOT_TESTED before any pass or fail.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive

enum class CameraResult {
    NOT_TESTED,
    SUCCEED,
    FAILED
}
