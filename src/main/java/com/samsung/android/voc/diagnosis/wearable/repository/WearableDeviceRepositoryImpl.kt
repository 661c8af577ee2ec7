/*
 * Repository for diagnosing wearable devices (watch and buds), combining a device-discovery
 * source, a plugin source and a persistent data store. getDevices picks at most one watch and one
 * buds device: the first that supports diagnostics, or else the one with the latest stored
 * diagnosis time. isDiagnosticsReady first resolves the model full number, taking the cache before
 * the plugin and storing any non-empty plugin value. It then resolves the test capability list,
 * taking the plugin before the cache and storing a sorted copy of what the plugin returns. Most
 * other methods pass straight through to the data store.
 */
package com.samsung.android.voc.diagnosis.wearable.repository

import android.util.Log
import com.samsung.android.voc.WearableDiagnosticsResult
import com.samsung.android.voc.WearableDiagnosticsResultDetail
import com.samsung.android.voc.WearableTestCapabilityItem
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType
import com.samsung.android.voc.diagnosis.common.isFakeConfigDeviceEnabled
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlin.LazyThreadSafetyMode

/**
 * The discovery source defaults to a fake implementation when isFakeConfigDeviceEnabled() returns
 * true; the other sources can be injected the same way.
 */
class WearableDeviceRepositoryImpl(
    private val galaxyWearableDataSource: GalaxyWearableDataSource =
        if (isFakeConfigDeviceEnabled()) FakeGalaxyWearableDataSource() else GalaxyWearableDataSourceImpl(),
    val pluginDataSource: PluginDataSource = PluginDataSourceImpl(),
    val wearableDataStoreSource: WearableDataStoreSource = WearableDataStoreSourceImpl()
) : WearableDeviceRepository {
    /**
     * Created on first use, without synchronization on initialization.
     */
    private val logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger()
            .apply { tag = "WearableDeviceRepository" }
    }

    companion object {
        @Volatile
        private var instance: WearableDeviceRepositoryImpl? = null
        fun getInstance(): WearableDeviceRepositoryImpl {
            // The second null check inside the lock keeps two threads that both saw null from each
            // creating and publishing its own instance; @Volatile makes the published instance
            // visible to the unlocked first read.
            return instance ?: synchronized(this) {
                instance ?: WearableDeviceRepositoryImpl()
                    .also {
                        instance = it
                    }
            }
        }
    }

    override suspend fun clearOldDevicesData(maximumPeriod: Long) {
        // Only the first emission of the mapping is read; if the flow completes empty, nothing is
        // cleared.
        wearableDataStoreSource.getAllLastDiagnosisTimes().firstOrNull()?.let { diagnosisTimeMapping ->
            diagnosisTimeMapping.entries.forEach { (deviceId, time) ->
                Log.i(logger.tagInfo, "${logger.preLog}deviceId $deviceId last diagnosis time $time")
                // Each device whose stored time isDiagnosisTimeInvalid judges outside
                // maximumPeriod has all its stored data cleared.
                if (DiagnosisUtils.isDiagnosisTimeInvalid(time, maximumPeriod)) {
                    wearableDataStoreSource.clearDeviceData(deviceId)
                    Log.i(logger.tagInfo, "${logger.preLog}clearDeviceData finished")
                }
            }
        }
    }

    override fun getCachedModelFullNumber(deviceId: String): Flow<String> {
        return wearableDataStoreSource.getCachedModelFullNumber(deviceId)
    }

    override fun getCachedDeviceTestCapability(deviceId: String): Flow<List<WearableTestCapabilityItem>> {
        return wearableDataStoreSource.getCachedDeviceTestCapability(deviceId)
    }

    private suspend fun getLastDiagnosedDevice(devices: List<WearableDevice>): WearableDevice? {
        var maximumFlow: WearableDevice? = null
        // The threshold starts at 1, so a device whose stored time is 0 or 1 is never chosen; for
        // stored times 0, 5 and 3 the device with 5 wins, and with no time above 1 the result is
        // null.
        var maximumTime = 1L

        devices.forEach { device ->
            try {
                val diagnosisTime = wearableDataStoreSource.getLastDiagnosisTime(device.deviceId).first()
                if (diagnosisTime > maximumTime) {
                    maximumTime = diagnosisTime
                    maximumFlow = device
                }
            } catch (e: NoSuchElementException) {
                SCareLog.e("${device.deviceId} $e")
            }
        }
        return maximumFlow
    }

    private suspend fun getSupportedDevice(
        devices: List<WearableDevice>,
        type: DiagnosisDeviceType
    ): WearableDevice? {
        if (!type.isSupportFeature) return null
        val targetTypeDevices = devices.filter { it.deviceType == type }
        // List order decides among several devices that support diagnostics; the diagnosis time is
        // consulted only when none does.
        return targetTypeDevices.firstOrNull { it.isDiagnosticsSupported() } ?: getLastDiagnosedDevice(targetTypeDevices)
    }

    override suspend fun getDevices(timeoutMillis: Long): List<WearableDevice> {
        return galaxyWearableDataSource.getDevices(timeoutMillis).let { devices ->
            mutableListOf<WearableDevice>().apply {
                // The watch is added before the buds, so the list holds zero, one or two devices
                // in that order.
                getSupportedDevice(devices, DiagnosisDeviceType.WATCH)?.let {
                    add(it)
                }
                getSupportedDevice(devices, DiagnosisDeviceType.BUDS)?.let {
                    add(it)
                }
            }
        }
    }

    override suspend fun getModelFullNumber(
        device: WearableDevice,
        timeoutMillis: Long,
    ): String {
        // An empty number is returned but not written to the cache.
        return pluginDataSource.getModelFullNumber(device, timeoutMillis).also { fullNumber ->
            if (fullNumber.isNotEmpty()) {
                updateModelFullNumber(device.deviceId, fullNumber)
            }
        }
    }

    suspend fun updateModelFullNumber(
        deviceId: String,
        modelFullNumber: String,
    ) {
        return wearableDataStoreSource.updateModelFullNumber(deviceId, modelFullNumber)
    }

    /**
     * Each async is awaited at once, so the two steps run one after the other on the IO
     * dispatcher; an empty model number returns false before capabilities are fetched.
     */
    override suspend fun isDiagnosticsReady(device: WearableDevice) = withContext(Dispatchers.IO) {
        val getModelFullNumber = async {
            wearableDataStoreSource.getCachedModelFullNumber(device.deviceId).firstOrNull()
                ?.takeIf { it.isNotEmpty() }
                ?: getModelFullNumber(device)
        }
        val modelFullNumber = getModelFullNumber.await()
        if (modelFullNumber.isEmpty()) {
            return@withContext false
        }

        val getTestCapabilityItems = async {
            pluginDataSource.getTestCapability(device).takeIf { it.isNotEmpty() }?.let {
                    delivered ->
                delivered.sortedBy { DiagnosisType.getTypeByTestName(device.deviceType, it.testItem)?.ordinal ?: 0 }
                    .also { items ->
                        wearableDataStoreSource.updateDeviceTestCapability(
                            device.deviceId,
                            items
                        )
                    }
            } ?: wearableDataStoreSource.getCachedDeviceTestCapability(device.deviceId).firstOrNull() ?: emptyList()
        }
        val testCapabilityItems = getTestCapabilityItems.await()
        if (testCapabilityItems.isEmpty()) {
            return@withContext false
        }
        return@withContext true
    }

    override suspend fun updateDeviceDiagnosisResult(
        deviceId: String,
        test: String,
        result: Int
    ) {
        // Stores one test's result code for the device in the data store.
        wearableDataStoreSource.updateDeviceDiagnosisResult(deviceId, test, result)
    }

    override suspend fun getDeviceDiagnosisResult(deviceId: String): Flow<WearableDiagnosticsResult> {
        return wearableDataStoreSource.getDeviceDiagnosisResult(deviceId)
    }

    override suspend fun updateDeviceDiagnosisDetailResult(deviceId: String, resultMap: Map<String, String>) {
        wearableDataStoreSource.updateDeviceDiagnosisDetailResult(deviceId, resultMap)
    }

    override fun getDeviceDiagnosisDetailResult(deviceId: String): Flow<WearableDiagnosticsResultDetail?> {
        return wearableDataStoreSource.getDeviceDiagnosisDetailResult(deviceId)
    }

    override fun getLastDiagnosisTime(deviceId: String): Flow<Long> {
        return wearableDataStoreSource.getLastDiagnosisTime(deviceId)
    }
}
