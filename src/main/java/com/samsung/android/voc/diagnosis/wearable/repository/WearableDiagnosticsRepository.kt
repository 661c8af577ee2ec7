/*
 * Declares the LiveData view of wearable diagnostics: overall status, a pair of result counts, and
 * each device's last-checked time and its results keyed by diagnosis type.
 */
package com.samsung.android.voc.diagnosis.wearable.repository

import androidx.lifecycle.LiveData

import com.samsung.android.voc.diagnosis.common.DiagnosticsStatus
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType

interface WearableDiagnosticsRepository {
    fun getDiagnosisStatus(): LiveData<DiagnosticsStatus>
    fun getWearableResultCount(): LiveData<Pair<Int, Int>>

    fun getLastChecked(deviceId: String): LiveData<Long?>

    fun getWearableResult(deviceId: String): LiveData<Map<DiagnosisType, Int>>
}
