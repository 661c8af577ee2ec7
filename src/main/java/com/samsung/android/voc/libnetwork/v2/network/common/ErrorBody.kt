/*
 * Error payload with a code and an optional message; statusCode defaults to -1.
 */
package com.samsung.android.voc.libnetwork.v2.network.common

import androidx.annotation.Keep

@Keep
data class ErrorBody(
    val errorCode: Int,
    val message: String?,
    val statusCode: Int = -1,
)
