/*
 * Separates Automatic diagnostics from Interactive ones as two enum constants.
 */
package com.samsung.android.voc.diagnosis.gate.state

enum class DiagnosticsType {
    Automatic,
    Interactive
}
