/*
 * A video response envelope: status, message, HTTP code, a nullable VideoData payload and an
 * untyped metadata map.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class VideoResp(
        val status: String?,
        val message: String?,
        val http_code: Int?,
        val data: VideoData?,
        val metadata: Map<String, Any>?
)
