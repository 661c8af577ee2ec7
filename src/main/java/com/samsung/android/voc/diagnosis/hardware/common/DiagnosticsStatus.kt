/*
 * Names four diagnostic stages: INIT, PROCESS, RESULT and RESET.
 */
package com.samsung.android.voc.diagnosis.hardware.common

enum class DiagnosticsStatus {
    INIT,
    PROCESS,
    RESULT,
    RESET
}
