/*
 * Snapshot of one HTTP request for logging; timeMs is the baseline that response timing subtracts
 * from.
 */
package com.samsung.android.voc.libnetwork.v2.network.logger

import androidx.annotation.Keep
import okhttp3.HttpUrl

@Keep
data class RestApiRequestInfo(
    val method: String,
    val url: HttpUrl,
    val headers: Map<String, String> = emptyMap(),
    val body: String? = null,
    val protocol: String?,
    val timeMs: Long,
)
