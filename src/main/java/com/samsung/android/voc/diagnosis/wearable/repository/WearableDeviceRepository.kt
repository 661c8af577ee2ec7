/*
 * Declares the repository that callers use to discover wearable devices, check a device's
 * readiness, and fetch its model number, with timeouts, and to read or update stored diagnosis
 * results. Unlike WearableDataStoreSource, the last diagnosis time and the cached model number may
 * be null. Old data is cleared across devices by age rather than by device id.
 */
package com.samsung.android.voc.diagnosis.wearable.repository

import com.samsung.android.voc.WearableDiagnosticsResult
import com.samsung.android.voc.WearableDiagnosticsResultDetail
import com.samsung.android.voc.WearableTestCapabilityItem

import kotlinx.coroutines.flow.Flow

interface WearableDeviceRepository {
    suspend fun getDevices(timeoutMillis: Long): List<WearableDevice>
    suspend fun isDiagnosticsReady(device: WearableDevice): Boolean
    /**
     * The default timeout is 10,000 ms, or ten seconds.
     */
    suspend fun getModelFullNumber(device: WearableDevice, timeoutMillis: Long = 10_000): String
    fun getDeviceDiagnosisDetailResult(deviceId: String): Flow<WearableDiagnosticsResultDetail?>
    suspend fun getDeviceDiagnosisResult(deviceId: String): Flow<WearableDiagnosticsResult>
    fun getLastDiagnosisTime(deviceId: String): Flow<Long?>
    fun getCachedDeviceTestCapability(deviceId: String): Flow<List<WearableTestCapabilityItem>>
    fun getCachedModelFullNumber(deviceId: String): Flow<String?>
    suspend fun updateDeviceDiagnosisDetailResult(deviceId: String, resultMap: Map<String, String>)
    suspend fun updateDeviceDiagnosisResult(deviceId: String, test: String, result: Int)
    suspend fun clearOldDevicesData(maximumPeriod: Long = WearableDataStoreSource.DEFAULT_RESULT_CLEAR_PERIOD)
}
