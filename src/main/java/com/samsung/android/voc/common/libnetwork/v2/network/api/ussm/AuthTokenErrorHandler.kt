/*
 * Turns HTTP error bodies from the server into thrown exceptions under the retry handler contract,
 * and passes responses through unchanged. onError parses the body and logs the status code with
 * the parsed result. It then throws InvalidUserException for error code 1102, or UnKnownException
 * for any other code or a null parse result.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

import android.content.Context
import android.util.Log
import com.samsung.android.voc.common.libnetwork.Logger
import com.samsung.android.voc.common.libnetwork.v2.network.RestApiHttpErrorRetryHandler
import com.samsung.android.voc.common.libnetwork.v2.network.config.usServerErrorBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthTokenErrorHandler(private val context: Context) : RestApiHttpErrorRetryHandler {

    /**
     * Created on first use, with tag "OkHttp" and the class's simple name as a prefix on each
     * logged message.
     */
    private val logger: Logger by lazy { Logger().apply { this.tag = "OkHttp"
        this.preLog = AuthTokenErrorHandler::class.java.simpleName}}

    override fun onError(code: Int, errBody: String?) {
        // A null body skips parsing and logging and returns normally without throwing.
        if(errBody != null) {
            val t = usServerErrorBody(errBody)

            Log.e(logger.tagInfo, logger.preLog + "[$code] $t ")

            when (t?.errorCode) {
                // invalid user
                1102 -> {
                    throw InvalidUserException(t)
                }
                else -> {
                    throw UnKnownException(t)
                }
            }
        }
    }

    /**
     * Builds no new request and returns the incoming response as it is.
     */
    override fun createResponse(chain: Interceptor.Chain, request: Request, response: Response): Response {
        return response
    }
}
