/*
 * Holds one capability entry from a response, a test name with an optional timeout, and builds a
 * WearableTestCapabilityItem from it.
 */
package com.samsung.android.voc.diagnosis.wearable.repository

import androidx.annotation.Keep

import com.samsung.android.voc.WearableTestCapabilityItem

@Keep
data class WearableTestCapabilityItemResp(
    val testItem: String,
    val timeout: Int?
) {
    /**
     * A null timeout becomes -1.
     */
    fun toWearableTestCapabilityItem(): WearableTestCapabilityItem {
        return WearableTestCapabilityItem.newBuilder()
            .setTestItem(testItem)
            .setTimeout(timeout ?: -1)
            .build()
    }
}
