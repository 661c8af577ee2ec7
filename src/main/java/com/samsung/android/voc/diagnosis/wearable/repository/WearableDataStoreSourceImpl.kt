/*
 * Stores per-device wearable diagnosis data in one DataStore of WearableDiagnosticsData, where the
 * model number, test capability, result status, detail status and last update time are each map
 * entries keyed by deviceId. Each writer goes through updateData, which rebuilds the whole message
 * with the changed entry, then logs and swallows any exception, so callers never see a write
 * failure. Each reader maps the shared wearableDataFlow to the one entry it needs, with an empty
 * or zero default for an unknown device. The last update time joins the two sides: result writes
 * set it, and getDeviceDiagnosisResult uses it to hide stale results.
 */
package com.samsung.android.voc.diagnosis.wearable.repository

import androidx.datastore.core.DataStore
import com.samsung.android.voc.WearableDiagnosticsData
import com.samsung.android.voc.WearableDiagnosticsResult
import com.samsung.android.voc.WearableDiagnosticsResultDetail
import com.samsung.android.voc.WearableTestCapability
import com.samsung.android.voc.WearableTestCapabilityItem
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.diagnosis.wearable.datastore.wearableDeviceDataStore
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * The default store comes from the app context held by CommonData, and a caller can pass another
 * DataStore instead.
 */
class WearableDataStoreSourceImpl(
    private val wearableDataStore: DataStore<WearableDiagnosticsData> =
        CommonData.getInstance().appContext.wearableDeviceDataStore
) : WearableDataStoreSource {

    // Read errors fall back to an empty store; anything else is rethrown
    private val wearableDataFlow: Flow<WearableDiagnosticsData> =
        wearableDataStore.data.catch { exception ->
            SCareLog.e("wearable data source exception $exception")
            if (exception is IOException) {
                // Emitting the default instance leaves every map empty, so the getters return
                // their fallbacks ("", an empty list, 0L) instead of failing.
                emit(WearableDiagnosticsData.getDefaultInstance())
            } else {
                throw exception
            }
        }

    // Model Full Number Information
    override suspend fun updateModelFullNumber(deviceId: String, modelFullNumber: String) {
        try {
            // If the transform throws, DataStore keeps the previous contents, and the catch below
            // only logs the error.
            wearableDataStore.updateData { data ->
                val updatedData =
                    data.toBuilder().putModelFullNumber(deviceId, modelFullNumber)
                // Stamp the device with the current time if it has no diagnosis time yet
                val lastUpdateTime = getLastDiagnosisTime(deviceId).firstOrNull()
                // getLastDiagnosisTime yields 0L for a device with no entry, so only a device seen
                // for the first time gets stamped. A device that already has a time keeps it, and
                // a null from an empty flow also skips the stamp.
                if (lastUpdateTime != null && lastUpdateTime == 0L) {
                    updatedData.putLastUpdateTime(
                        deviceId,
                        System.currentTimeMillis()
                    )
                }
                updatedData.build()
            }
        } catch (e: Exception) {
            SCareLog.e(e.message)
        }
    }

    override fun getCachedModelFullNumber(deviceId: String): Flow<String> {
        return wearableDataFlow.map { data ->
            data.getModelFullNumberOrDefault(deviceId, "")
        }
    }

    override suspend fun updateDeviceTestCapability(
        deviceId: String,
        capability: List<WearableTestCapabilityItem>
    ) {
        try {
            wearableDataStore.updateData { data ->
                val updatedData = WearableTestCapability.newBuilder()
                    .addAllTestCapability(capability)
                    .build()
                // This replaces the device's whole capability list rather than appending to it.
                data.toBuilder()
                    .putWearableTestCapability(deviceId, updatedData)
                    .build()
            }
        } catch (e: Exception) {
            SCareLog.e(e.message)
        }
    }

    override fun getCachedDeviceTestCapability(deviceId: String): Flow<List<WearableTestCapabilityItem>> {
        val defaultItem = listOf<WearableTestCapabilityItem>()
        // For an unknown device this yields the empty defaultItem list.
        return wearableDataFlow.map { data ->
            data.getWearableTestCapabilityOrDefault(
                deviceId,
                WearableTestCapability.newBuilder().addAllTestCapability(defaultItem).build()
            ).testCapabilityList
        }
    }

    override suspend fun updateDeviceDiagnosisResult(deviceId: String, test: String, result: Int) {
        try {
            wearableDataStore.updateData { data ->
                val diagnosticsResult =
                    data.getWearableDeviceResultOrDefault(
                        deviceId,
                        WearableDiagnosticsResult.getDefaultInstance()
                    )
                        .toBuilder()
                        .putDiagnosisStatus(test, result)
                        .build()
                // putDiagnosisStatus overwrites an earlier status for the same test and keeps the
                // other tests. The refreshed last update time is what restarts the freshness
                // window that getDeviceDiagnosisResult checks.
                data.toBuilder()
                    .putWearableDeviceResult(deviceId, diagnosticsResult)
                    .putLastUpdateTime(
                        deviceId,
                        System.currentTimeMillis()
                    ).build()
            }
        } catch (e: Exception) {
            SCareLog.e(e.message)
        }
    }

    override fun getAllLastDiagnosisTimes(): Flow<Map<String, Long>> {
        // Keys are device ids and values are the millisecond timestamps written with
        // System.currentTimeMillis().
        return wearableDataFlow.map { data ->
            data.lastUpdateTimeMap
        }
    }

    override fun getDeviceDiagnosisDetailResult(deviceId: String): Flow<WearableDiagnosticsResultDetail?> {
        // A missing device yields the default instance, so this flow never emits null despite the
        // nullable type.
        return wearableDataFlow.map { data ->
            data.getWearableDeviceResultDetailOrDefault(
                deviceId,
                WearableDiagnosticsResultDetail.getDefaultInstance()
            )
        }
    }

    override suspend fun getDeviceDiagnosisResult(deviceId: String, maximumPeriod: Long): Flow<WearableDiagnosticsResult> {
        // An unknown device, or a result older than maximumPeriod, yields a result with an empty
        // status map.
        return wearableDataFlow.map { data ->
            val lastUpdateTime = data.getLastUpdateTimeOrDefault(deviceId, 0L)
            // Example: with maximumPeriod 86400000 (one day), an unknown device has lastUpdateTime
            // 0, so the elapsed time exceeds the period and an empty result is returned. A result
            // written one hour ago is 3600000 old, which is not over the limit, so the stored
            // result is returned. An age exactly equal to the period still counts as fresh.
            if (System.currentTimeMillis() - lastUpdateTime > maximumPeriod) {
                WearableDiagnosticsResult.newBuilder().clearDiagnosisStatus().build()
            } else {
                data.getWearableDeviceResultOrDefault(
                    deviceId,
                    WearableDiagnosticsResult.newBuilder().clearDiagnosisStatus().build()
                )
            }
        }
    }

    override fun getLastDiagnosisTime(deviceId: String): Flow<Long> {
        // 0L means that no time has been recorded for the device.
        return wearableDataFlow.map { data ->
            data.getLastUpdateTimeOrDefault(deviceId, 0L)
        }
    }

    override suspend fun updateDeviceDiagnosisDetailResult(
        deviceId: String,
        resultMap: Map<String, String>
    ) {
        try {
            // putAllDiagnosisDetailStatus merges, so keys in resultMap replace stored ones and all
            // other keys stay. Unlike the status write, this does not touch the last update time.
            wearableDataStore.updateData { data ->
                val diagnosticsResult =
                    data.getWearableDeviceResultDetailOrDefault(
                        deviceId,
                        WearableDiagnosticsResultDetail.getDefaultInstance()
                    )
                        .toBuilder()
                        .putAllDiagnosisDetailStatus(resultMap)
                        .build()
                data.toBuilder()
                    .putWearableDeviceResultDetail(deviceId, diagnosticsResult)
                    .build()
            }
        } catch (e: Exception) {
            SCareLog.e(e.message)
        }
    }

    override suspend fun clearDeviceData(deviceId: String) {
        try {
            // All five per-device maps drop the key, so every getter falls back to its default for
            // this device afterwards.
            wearableDataStore.updateData { data ->
                val updatedData =
                    data.toBuilder()
                        .removeWearableDeviceResult(deviceId)
                        .removeWearableDeviceResultDetail(deviceId)
                        .removeLastUpdateTime(deviceId)
                        .removeModelFullNumber(deviceId)
                        .removeWearableTestCapability(deviceId)
                        .build()
                updatedData
            }
        } catch (e: Exception) {
            SCareLog.e(e.message)
        }
    }
}
