package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm

import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.ErrorBody

/**
 * Wraps an optional ErrorBody; errorBody is private, so callers cannot read it back.
 */
class UnKnownException(private val errorBody: ErrorBody?) : AuthTokenException()
