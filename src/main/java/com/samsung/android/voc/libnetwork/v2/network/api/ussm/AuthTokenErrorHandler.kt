/*
 * Turns an HTTP error body from the US server into an exception so the failed call ends with an
 * error. Error code 1102 becomes InvalidUserException, and any other parsed body, or a body that
 * fails to parse, becomes UnKnownException. The response itself is passed on untouched.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import android.content.Context
import android.util.Log
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.v2.network.RestApiHttpErrorRetryHandler
import com.samsung.android.voc.libnetwork.v2.network.config.toUsServerErrorBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthTokenErrorHandler(private val context: Context) : RestApiHttpErrorRetryHandler {

    private val logger by lazy { Logger().apply { tag = "OkHttp"; preLog = "AuthTokenErrorHandler" } }

    @Throws(AuthTokenException::class)
    override fun onError(code: Int, errBody: String?) {
        // With no body there is nothing to parse, so this returns without throwing.
        if (errBody == null)
            return

        val usError = errBody.toUsServerErrorBody()
        Log.e(logger.tagInfo, "${logger.preLog}[$code] $usError ")
        // usError is null when parsing fails; that null falls to the else branch and becomes
        // UnKnownException(null).
        when (usError?.errorCode) {
            1102 -> throw InvalidUserException(usError)
            else -> throw UnKnownException(usError)
        }
    }

    /**
     * Returns the response unchanged; this handler acts only through what onError throws.
     */
    override fun createResponse(chain: Interceptor.Chain, request: Request, response: Response): Response = response
}
