package com.samsung.android.voc.libnetwork.v2.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * One interceptor wraps each handler. For every code outside 0..399, onError runs before
 * createResponse, and if either throws, the response from the first proceed is returned.
 */
interface RestApiHttpErrorRetryHandler {
    /**
     * Handles an HTTP error response based on the status [code] and error body [errBody].
     *
     * Application logic should determine internally whether to retry or recover,
     * depending on the [code] and [errBody], and manage the retry workflow accordingly.
     */
    fun onError(code: Int, errBody: String?)

    /**
     * This is called after intercepting a response with an error (HTTP status code >= 400)
     *
     * The client-side application logic that implements this should implement the following:
     *  - Set [Request] & [Response] to [Interceptor.Chain].
     *  - Call [Interceptor.Chain.proceed] as many times as necessary to retry.
     *
     * @param chain [Interceptor.Chain] to process request.
     * @param request [Request] set initially.
     * @param response [Response] set initially.
     * @return [Response] to override its response.
     */
    fun createResponse(chain: Interceptor.Chain, request: Request, response: Response): Response
}
