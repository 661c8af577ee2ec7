package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import com.samsung.android.voc.libnetwork.v2.network.ErrorBody

/**
 * The body is null when the error response could not be parsed.
 */
class UnKnownException(private val errorBody: ErrorBody?) : AuthTokenException()
