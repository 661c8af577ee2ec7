/*
 * Turns a server error reply into an exception: a non-null error body is parsed, logged with its
 * HTTP code and always ends in a throw, while createResponse hands back the response unchanged.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm

import android.content.Context
import android.util.Log
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.RestApiHttpErrorRetryHandler
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.config.usServerErrorBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthTokenErrorHandler(private val context: Context) : RestApiHttpErrorRetryHandler {
    private val logger: Logger by lazy {
        Logger().apply {
            tag = "OkHttp"
            preLog = AuthTokenErrorHandler::class.java.simpleName
        }
    }

    @Throws(AuthTokenException::class)
    override fun onError(code: Int, errBody: String?) {
        // A null body returns quietly and throws nothing.
        errBody ?: return

        val body = errBody.usServerErrorBody()
        Log.e(logger.tagInfo, logger.preLog + "[$code] $body ")

        // Only code 1102 in a parsed body picks InvalidUserException; a null parse or any other
        // code falls through.
        if (null != body && body.errorCode == 1102) {
            throw InvalidUserException(body)
        }
        throw UnKnownException(body)
    }

    override fun createResponse(
        chain: Interceptor.Chain,
        request: Request,
        response: Response
    ): Response {
        return response
    }

}
