/*
 * Authentication token exception that privately keeps the Samsung Care error body it was created
 * with.
 */
package com.samsung.android.voc.api.care

import com.samsung.android.voc.libnetwork.v2.network.ErrorBody
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.AuthTokenException

class SamsungCareException(private val errorBody: ErrorBody) : AuthTokenException()
