/*
 * Token error thrown for error code 1102, holding the parsed error body privately.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm

import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.ErrorBody

class InvalidUserException(private val errorBody: ErrorBody) : AuthTokenException()
