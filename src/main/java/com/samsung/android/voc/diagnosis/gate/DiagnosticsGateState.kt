/*
 * Sealed base for gate states: diagnosis total, success and failure counts, and last-check time.
 */
package com.samsung.android.voc.diagnosis.gate

import androidx.annotation.Keep

@Keep
sealed class DiagnosticsGateState(
    open val totalNumberOfDiagnoses: Int,
    open val successCount: Int,
    open val failureCount: Int,
    open val lastCheckedTime: Long
)
