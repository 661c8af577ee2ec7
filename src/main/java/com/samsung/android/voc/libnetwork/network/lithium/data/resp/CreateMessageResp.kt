/*
 * Holds an error text, id and status; omitted values default to null or 0.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class CreateMessageResp(
    val error: String? = null,
    @JvmField val id: Int = 0,
    @JvmField val status: String? = null
)
