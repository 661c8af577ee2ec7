/*
 * Holds one process-wide mutable flag, false until something sets it.
 */
package com.samsung.android.voc.diagnosis.common

object DiagnosisOneStop {
    @JvmField
    var startOneStopDiagnosis = false
}
