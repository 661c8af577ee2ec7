/*
 * Identifies the object to flag by its objectId, with an optional reason.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrFlagRequest(
    val objectId: String,
    val reason: String? = null,
)
