/*
 * Four states of a diagnostic run; ordinals follow declaration order.
 */
package com.samsung.android.voc.diagnosis.common

enum class DiagnosticsStatus {
    INIT,
    PROCESS,
    RESULT,
    RESET
}
