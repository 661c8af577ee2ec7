/*
 * Defines an AuthTokenException subtype that keeps its ErrorBody in a private field.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

import com.samsung.android.voc.common.libnetwork.v2.network.ErrorBody

class UnKnownException(private val errorBody: ErrorBody) : AuthTokenException()
