/*
 * Carries a posted message's id with optional status and error text.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class PostingMessageResp(
    val id: Int,
    val status: String?,
    val error: String?
)
