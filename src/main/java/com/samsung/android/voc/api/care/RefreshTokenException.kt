/*
 * Authentication token exception that privately keeps the server error body it was created with.
 */
package com.samsung.android.voc.api.care

import com.samsung.android.voc.libnetwork.v2.network.ErrorBody
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.AuthTokenException

class RefreshTokenException(private val errorBody: ErrorBody) : AuthTokenException()
