/*
 * Hook for extra request and response observers, where both callbacks default to doing nothing.
 */
package com.samsung.android.voc.libnetwork.v2.network.logger

interface RestApiLogger {
    fun onRequest(request: RestApiRequestInfo) {}
    fun onResponse(response: RestApiResponseInfo) {}
}
