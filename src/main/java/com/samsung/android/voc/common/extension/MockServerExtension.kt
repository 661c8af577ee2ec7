/*
 * Extensions on MockServer.MockRequester that queue a canned string response.
 * thenErrorResponseBadRequest fixes the status at 400 "Bad Request" and defaults to one reply with
 * delay 500.
 */
package com.samsung.android.voc.common.extension

import com.samsung.android.voc.libnetwork.v2.network.mock.MockServer
import com.samsung.android.voc.libnetwork.v2.network.mock.StringBaseResponseFactory

fun MockServer.MockRequester.thenErrorResponseBadRequest(json: String, times: Int = 1, delay: Long = 500L) {
    thenResponse(400, "Bad Request", json, times, delay)
}

fun MockServer.MockRequester.thenResponse(code: Int, message: String, json: String, times: Int, delay: Long) {
    // Argument order changes here: this function takes times before delay, but thenReturn receives
    // delay first, then times.
    thenReturn(StringBaseResponseFactory(json, code, message), delay, times)
}
