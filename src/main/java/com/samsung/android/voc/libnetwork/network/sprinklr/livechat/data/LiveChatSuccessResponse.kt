package com.samsung.android.voc.libnetwork.network.sprinklr.livechat.data

import androidx.annotation.Keep

/**
 * Generic boolean-result response.
 */
@Keep
internal data class LiveChatSuccessResponse(
    val success: Boolean = false,
)
