/*
 * A snapshot of an outgoing call passed to the extra loggers, where timeMs is the start time that
 * takeTimeMs subtracts.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.logger

import okhttp3.HttpUrl

data class RestApiRequestInfo(
    val method: String,
    val url: HttpUrl,
    private val headers: Map<String, String> = emptyMap(),
    private val body: String? = null,
    val protocol: String?,
    val timeMs: Long,
)
