/*
 * Auth token exception that privately keeps the parsed server error body; the handler throws it
 * for error code 1102.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

import com.samsung.android.voc.common.libnetwork.v2.network.ErrorBody

class InvalidUserException(private val errorBody: ErrorBody) : AuthTokenException()
