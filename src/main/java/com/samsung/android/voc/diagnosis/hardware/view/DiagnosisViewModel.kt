/*
 * Stores and reads per-device wearable diagnosis data through the repository: summary results by
 * test name, detail results and per-test timeouts. Every method runs inside runBlocking on the
 * injected dispatcher (IO by default), so each call blocks its caller until the repository call or
 * first flow emission completes. Readers take only the first emitted value and fall back to a
 * default when nothing arrives.
 */
package com.samsung.android.voc.diagnosis.hardware.view

import androidx.lifecycle.ViewModel
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDeviceRepository
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDeviceRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

class DiagnosisViewModel(
    val wearableDeviceRepository: WearableDeviceRepository = WearableDeviceRepositoryImpl.getInstance(),
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {


    fun updateWearableResult(deviceId: String, type: DiagnosisType, result: Int): Unit = runBlocking(dispatcher) {
        wearableDeviceRepository.updateDeviceDiagnosisResult(deviceId, type.testName, result)
    }

    fun getWearableResult(deviceId: String, type: DiagnosisType): Int = runBlocking(dispatcher) {
        // Yields 0 when the flow emits nothing or when the stored status has no entry for this
        // test name.
        wearableDeviceRepository.getDeviceDiagnosisResult(deviceId).firstOrNull()?.getDiagnosisStatusOrDefault(type.testName, 0) ?: 0
    }

    fun updateWearableDetailResult(deviceId: String, detailMap: Map<DiagnosisDetailResultType, String?>): Unit = runBlocking(dispatcher) {
        // Drops null values and turns enum keys into their names, so {A to "x", B to null} becomes
        // {"A" to "x"}, matching the non-null String map cast below.
        val map = detailMap.filter { it.value != null }.mapKeys { it.key.name }
        wearableDeviceRepository.updateDeviceDiagnosisDetailResult(deviceId, map as Map<String, String>)
    }

    fun getWearableDetailResult(deviceId: String): Map<DiagnosisDetailResultType, String?> = runBlocking(dispatcher) {
        try {
            // Only keep stored entries whose key is a known detail result type
            val lst = DiagnosisDetailResultType.values().map { it.name }
            // Filtering keys against known names first keeps valueOf from throwing on unknown
            // stored keys.
            wearableDeviceRepository.getDeviceDiagnosisDetailResult(deviceId)
                .firstOrNull()
                ?.diagnosisDetailStatusMap
                ?.filterKeys { it in lst }
                ?.mapKeys { DiagnosisDetailResultType.valueOf(it.key) } ?: emptyMap()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception during the read or mapping gives an empty map instead of propagating.
            emptyMap()
        }
    }

    fun getWearableTestTimeout(deviceId: String, type: DiagnosisType): Int = runBlocking(dispatcher) {
        // Yields -1 when no capability list is cached or no item matches the test name.
        wearableDeviceRepository.getCachedDeviceTestCapability(deviceId)
            .firstOrNull()
            ?.find { it.testItem == type.testName }
            ?.timeout ?: -1
    }
}
