/*
 * Logs HTTP error bodies from the US server and, for token error codes 1101 and 1102, has
 * UsAuthDataRemote request a new token. Unlike AuthTokenErrorHandler it never throws, so the
 * response is passed on unchanged.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import android.content.Context
import android.util.Log
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.data.UsAuthDataRemote
import com.samsung.android.voc.libnetwork.v2.network.RestApiHttpErrorRetryHandler
import com.samsung.android.voc.libnetwork.v2.network.config.toUsServerErrorBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UsTokenErrorHandler(private val context: Context) : RestApiHttpErrorRetryHandler {

    private val logger by lazy { Logger().apply { tag = "OkHttp"; preLog = "UsTokenErrorHandler" } }

    override fun onError(code: Int, errBody: String?) {
        if (errBody == null)
            return
        // The body is parsed once for this log line and again below, and a null parse result logs
        // as an empty string.
        Log.e(logger.tagInfo, "${logger.preLog}[$code] ${errBody.toUsServerErrorBody() ?: ""}")
        val usError = errBody.toUsServerErrorBody()
        when (usError?.errorCode) {
            // Both 1101 and 1102 trigger a token request with the stored context.
            1101, 1102 -> {
                Log.e(logger.tagInfo, "${logger.preLog}Invalid Token")
                UsAuthDataRemote.getInstance().requestToken(context)
            }
            // Code 1301 is only logged; any other code, or an unparsable body, does nothing.
            1301 -> Log.e(logger.tagInfo, "${logger.preLog}[HTTP_FORBIDDEN] 403")
        }
    }

    /**
     * Returns the response as is, with no retry of the request.
     */
    override fun createResponse(chain: Interceptor.Chain, request: Request, response: Response): Response = response
}
