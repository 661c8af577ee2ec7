/*
 * Bundles a diagnostics gate state with a description string as one value.
 */
package com.samsung.android.voc.diagnosis.gate.compose

import androidx.annotation.Keep
import com.samsung.android.voc.diagnosis.gate.DiagnosticsGateState

@Keep
data class DiagnosticsGateStateUiModel(
    val diagnosticsGateState: DiagnosticsGateState,
    val description: String
)
