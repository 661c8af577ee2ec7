/*
 * Caches one diagnostics repository per wearable device id and creates it on first request through
 * a pluggable creator. The default creator returns fake repositories for watches or buds when the
 * matching flag is on, and the real implementation otherwise. getRepository checks the cache
 * before createStore builds and stores an entry, so later calls for the same id return the same
 * instance.
 */
package com.samsung.android.voc.diagnosis.entry

import android.util.Log
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType
import com.samsung.android.voc.diagnosis.wearable.repository.FakeWearableDiagnosticsRepository
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDiagnosticsRepository
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDiagnosticsRepositoryImpl

/**
 * Repository store for wearable diagnostics, keyed by device id
 */
class WearableDiagnosticsRepositoryStore(
    private val repositoryCreator: (
        deviceType: DiagnosisDeviceType
    ) -> WearableDiagnosticsRepository = { deviceType ->
        if (ENABLE_FAKE_WATCH && deviceType == DiagnosisDeviceType.WATCH) {
            FakeWearableDiagnosticsRepository(deviceType)
        } else if (ENABLE_FAKE_BUDS && deviceType == DiagnosisDeviceType.BUDS) {
            FakeWearableDiagnosticsRepository(deviceType)
        } else {
            WearableDiagnosticsRepositoryImpl(deviceType)
        }
    }
) {
    private val store = LinkedHashMap<String, WearableDiagnosticsRepository>()
    private fun createStore(device: WearableDevice): WearableDiagnosticsRepository {
        if (!store.containsKey(device.deviceId) || store[device.deviceId] == null) {
            if (Logger.ENABLED) {
                Log.d(
                    Logger.buildTag("WearableDiagnosticsRepositoryStore"),
                    "create WearableDiagnosticsRepository of ${device.deviceId}"
                )
            }
            // The type comes from the first device seen with this id; later requests with that id
            // reuse it whatever their type.
            store[device.deviceId] = repositoryCreator(device.deviceType)
        }
        return store[device.deviceId]!!
    }

    fun getRepository(device: WearableDevice): WearableDiagnosticsRepository =
        store[device.deviceId] ?: createStore(device)

    fun changeStatus() {
        // Only fake repositories advance their status and other entries are skipped, so with the
        // default creator and both flags off nothing changes.
        store.forEach { (_, repo) ->
            (repo as? FakeWearableDiagnosticsRepository)?.changeNextStatus()
        }
    }
}
