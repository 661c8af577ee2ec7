/*
 * Thrown by AuthTokenErrorHandler for error code 1102, keeping the parsed error body.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import com.samsung.android.voc.libnetwork.v2.network.ErrorBody

class InvalidUserException(private val errorBody: ErrorBody) : AuthTokenException()
