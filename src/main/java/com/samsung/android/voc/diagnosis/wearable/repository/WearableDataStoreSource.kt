/*
 * Declares per-device storage for wearable diagnostics, all keyed by device id: per-test results
 * and detail results, last diagnosis times, cached test capabilities and model full numbers. Reads
 * return Flows, while writes and clearing are suspend functions.
 */
package com.samsung.android.voc.diagnosis.wearable.repository

import com.samsung.android.voc.WearableDiagnosticsResult
import com.samsung.android.voc.WearableDiagnosticsResultDetail
import com.samsung.android.voc.WearableTestCapabilityItem

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.Flow

interface WearableDataStoreSource {
    suspend fun getDeviceDiagnosisResult(
        deviceId: String,
        maximumPeriod: Long = DEFAULT_RESULT_CLEAR_PERIOD
    ): Flow<WearableDiagnosticsResult>

    fun getAllLastDiagnosisTimes(): Flow<Map<String, Long>>

    fun getLastDiagnosisTime(deviceId: String): Flow<Long>

    fun getDeviceDiagnosisDetailResult(deviceId: String): Flow<WearableDiagnosticsResultDetail?>

    suspend fun updateDeviceDiagnosisResult(deviceId: String, test: String, result: Int)

    suspend fun updateDeviceDiagnosisDetailResult(deviceId: String, resultMap: Map<String, String>)

    suspend fun clearDeviceData(deviceId: String)

    suspend fun updateDeviceTestCapability(deviceId: String, capability: List<WearableTestCapabilityItem>)

    fun getCachedDeviceTestCapability(deviceId: String): Flow<List<WearableTestCapabilityItem>>

    fun getCachedModelFullNumber(deviceId: String): Flow<String>

    suspend fun updateModelFullNumber(deviceId: String, modelFullNumber: String)

    companion object {
        // Seven days in milliseconds (604,800,000). It is also the default age for
        // clearOldDevicesData in WearableDeviceRepository.
        val DEFAULT_RESULT_CLEAR_PERIOD = TimeUnit.DAYS.toMillis(7) // 7 days
    }
}
