/*
 * Names four states a diagnostics flow can be in: INIT, PROCESS, RESULT, RESET.
 */
package com.samsung.android.voc.diagnosis.hardware

enum class DiagnosticsStatus {
    INIT,
    PROCESS,
    RESULT,
    RESET,
}
