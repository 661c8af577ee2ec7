/*
 * Holds a test-capability message: its id, its type and an optional list of items.
 */
package com.samsung.android.voc.diagnosis.wearable.repository

import androidx.annotation.Keep

@Keep
data class WearableTestCapabilityResp(
    val msgId: String,
    val msgType: Int,
    val testCapability: List<WearableTestCapabilityItemResp>?
)
