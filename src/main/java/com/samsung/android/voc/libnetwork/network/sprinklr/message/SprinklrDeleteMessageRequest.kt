/*
 * Identifies the message to delete solely by its objectId.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrDeleteMessageRequest(
    val objectId: String,
)
