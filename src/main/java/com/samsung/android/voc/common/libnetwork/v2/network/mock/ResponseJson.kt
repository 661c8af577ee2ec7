/*
 * Holds a status code, message, optional headers and a typed JSON payload.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.mock

private data class ResponseJson<T>(
        val statusCode: Int = 200,
        val message: String = "OK",
        val headers: Map<String, String>?,
        val responseJson: T
)
