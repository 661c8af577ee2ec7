/*
 * Declares suspending per-device queries for test capabilities, with a 30-second default timeout,
 * and for the full model number.
 */
package com.samsung.android.voc.diagnosis.wearable.repository

import com.samsung.android.voc.WearableTestCapabilityItem

interface PluginDataSource {
    suspend fun getTestCapability(
        device: WearableDevice,
        timeoutMillis: Long = 30000L
    ): List<WearableTestCapabilityItem>

    suspend fun getModelFullNumber(device: WearableDevice, timeoutMillis: Long): String
}
