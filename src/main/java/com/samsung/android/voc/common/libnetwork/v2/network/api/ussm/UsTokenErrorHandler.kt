/*
 * Handles HTTP errors for the US API client. onError only logs the parsed server error body, and
 * only when the status is 403 and a body exists. createResponse returns the response it receives
 * unchanged, so no replacement request or response is built here.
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

class UsTokenErrorHandler(private val context: Context) : RestApiHttpErrorRetryHandler {
    /**
     * Created on the first 403 log, with its tag and prefix set only once.
     */
    private val logger: Logger by lazy {
        Logger().apply {
            tag = "OkHttp"
            preLog = "UsTokenErrorHandler"
        }
    }

    override fun onError(code: Int, errBody: String?) {
        if (errBody != null) {
            if (code == 403) {
                val body = usServerErrorBody(errBody)
                logger.apply {
                    // The prefix comes straight before the bracketed code, so a 403 logs as
                    // UsTokenErrorHandler[403] followed by the parsed body.
                    Log.e(tagInfo, preLog + "[$code] $body")
                }
            }
        }
    }

    override fun createResponse(chain: Interceptor.Chain, request: Request, response: Response): Response? {
        return response
    }
}
