/*
 * Holds an error code, an optional message and a status code that defaults to -1.
 */
package com.samsung.android.voc.common.libnetwork.v2.network

data class ErrorBody(
    val errorCode: Int,
    val message: String?,
    val statusCode: Int = -1
)
