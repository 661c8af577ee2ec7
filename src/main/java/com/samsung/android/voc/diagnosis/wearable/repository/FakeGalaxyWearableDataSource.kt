package com.samsung.android.voc.diagnosis.wearable.repository

/**
 * This source is work as wearable result, no check from Galaxy wearable app.
 */
class FakeGalaxyWearableDataSource : GalaxyWearableDataSource {
    /**
     * timeoutMillis is ignored; a fresh list is built and returned at once.
     */
    override suspend fun getDevices(timeoutMillis: Long): List<WearableDevice> {
        return FakeWearableDevice().createFakeDeviceList()
    }
}
