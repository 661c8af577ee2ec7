/*
 * Defines request and response callbacks that both default to doing nothing.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.logger

interface RestApiLogger {

    fun onRequest(request: RestApiRequestInfo) {}
    fun onResponse(response: RestApiResponseInfo) {}

}
