/*
 * Pairs a diagnostics gate state with a description string for display.
 */
package com.samsung.android.voc.diagnosis.gate

import androidx.annotation.Keep

@Keep
internal data class DiagnosticsGateStateUiModel(val diagnosticsGateState: DiagnosticsGateState, val description: String)
