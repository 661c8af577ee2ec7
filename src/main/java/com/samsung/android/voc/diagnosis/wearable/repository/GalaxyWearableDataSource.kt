/*
 * Abstracts fetching wearable devices within a caller-supplied timeout in milliseconds.
 */
package com.samsung.android.voc.diagnosis.wearable.repository

interface GalaxyWearableDataSource {
    suspend fun getDevices(timeoutMillis: Long): List<WearableDevice>
}
