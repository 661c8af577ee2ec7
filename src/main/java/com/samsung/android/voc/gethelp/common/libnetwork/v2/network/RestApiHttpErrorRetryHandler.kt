/*
 * Callback pair for HTTP errors: onError gets the status and body text, then createResponse
 * returns the response to use.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

interface RestApiHttpErrorRetryHandler {
    fun onError(code: Int, errBody: String?)
    fun createResponse(chain: Interceptor.Chain, request: Request, response: Response): Response
}
