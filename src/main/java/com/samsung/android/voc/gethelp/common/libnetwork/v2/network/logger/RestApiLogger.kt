/*
 * Listener contract for request and response records; both callbacks default to doing nothing.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.logger

interface RestApiLogger {
    fun onRequest(request: RestApiRequestInfo) {}
    fun onResponse(response: RestApiResponseInfo) {}
}
