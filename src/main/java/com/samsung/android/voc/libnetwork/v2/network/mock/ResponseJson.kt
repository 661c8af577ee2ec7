/*
 * Holds a status code, message, optional headers and an optional typed payload.
 */
package com.samsung.android.voc.libnetwork.v2.network.mock

import androidx.annotation.Keep

@Keep
private data class ResponseJson<T>(
    val statusCode: Int = 200,
    val message: String = "OK",
    val headers: Map<String, String>?,
    val responseJson: T?
)
