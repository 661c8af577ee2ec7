/*
 * Logged response paired with its request, from which success and elapsed time are derived.
 */
package com.samsung.android.voc.libnetwork.v2.network.logger

import androidx.annotation.Keep

@Keep
data class RestApiResponseInfo(
    val request: RestApiRequestInfo,
    val headers: Map<String, String> = emptyMap(),
    val code: Int = 0,
    val networkCode: Int = 0,
    val body: String? = null,
    val bodySize: Long = 0,
    val error: Throwable? = null,
    val timeMs: Long,
) {
    /**
     * Only 2xx codes count as success, so the default code 0 fails.
     */
    fun isSuccessful() = code in 200..299

    /**
     * Response time minus request time, e.g. 1500 - 1200 = 300 ms.
     */
    fun takeTimeMs() = timeMs - request.timeMs
}
