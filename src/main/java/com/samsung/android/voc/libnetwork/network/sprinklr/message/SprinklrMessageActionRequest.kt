/*
 * Names the object a message action targets, using only its objectId.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrMessageActionRequest(
    val objectId: String,
)
