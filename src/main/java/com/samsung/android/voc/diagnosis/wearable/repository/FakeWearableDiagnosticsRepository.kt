/*
 * Stands in for a wearable diagnostics repository using in-memory LiveData. Status starts at INIT
 * and the result count starts at (3, 2). Per-device results are always an empty map, and the
 * last-checked time is the current time when that LiveData becomes active. changeNextStatus steps
 * the status through INIT, PROCESS and RESULT; while in RESULT it counts down, then sets RESET,
 * and the next call returns to INIT.
 */
package com.samsung.android.voc.diagnosis.wearable.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType
import com.samsung.android.voc.diagnosis.common.DiagnosticsStatus
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType

class FakeWearableDiagnosticsRepository(type: DiagnosisDeviceType) : WearableDiagnosticsRepository {
    val diagnosisStatus = MutableLiveData(DiagnosticsStatus.INIT)
    val wearableResultCount = MutableLiveData(Pair(3, 2))

    override fun getDiagnosisStatus(): LiveData<DiagnosticsStatus> = diagnosisStatus

    override fun getWearableResultCount(): LiveData<Pair<Int, Int>> = wearableResultCount

    override fun getWearableResult(deviceId: String): LiveData<Map<DiagnosisType, Int>> {
        return liveData {
            emit(
                mutableMapOf<DiagnosisType, Int>()
            )
        }
    }

    override fun getLastChecked(deviceId: String): LiveData<Long?> {
        return liveData {
            emit(System.currentTimeMillis())
        }
    }

    /**
     * Updates go through postValue, so the values read here stay as they were until the main
     * thread applies the post, and two quick calls can both act on the same old state. Starting
     * from (3, 2) in RESULT, successive calls give (4, 1), then (5, 0), then (10, 3) with status
     * RESET, then INIT.
     */
    fun changeNextStatus() {
        when (diagnosisStatus.value) {
            DiagnosticsStatus.INIT -> {
                diagnosisStatus.postValue(DiagnosticsStatus.PROCESS)
            }
            DiagnosticsStatus.PROCESS -> {
                diagnosisStatus.postValue(DiagnosticsStatus.RESULT)
            }
            DiagnosticsStatus.RESULT -> {
                if (wearableResultCount.value?.second == 0) {
                    wearableResultCount.postValue(Pair(10, 3))
                    diagnosisStatus.postValue(DiagnosticsStatus.RESET)
                } else if (wearableResultCount.value?.second in 1..100){
                    wearableResultCount.postValue(
                        Pair(
                            (wearableResultCount.value?.first ?: 10) + 1,
                            (wearableResultCount.value?.second ?: 3) - 1
                        )
                    )
                }
            }
            DiagnosticsStatus.RESET -> {
                diagnosisStatus.postValue(DiagnosticsStatus.INIT)
            }
            else -> {

            }
        }
    }
}
