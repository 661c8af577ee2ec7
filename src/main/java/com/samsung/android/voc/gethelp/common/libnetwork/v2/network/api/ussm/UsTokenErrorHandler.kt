/*
 * Watches HTTP errors without changing traffic. createResponse hands back the response it was
 * given, and onError logs 403 failures after converting the body with usServerErrorBody.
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

class UsTokenErrorHandler(private val context: Context) : RestApiHttpErrorRetryHandler {
    /**
     * Built on first use; tagInfo and preLog supply the Log.e tag and message prefix.
     */
    private val logger by lazy {
        Logger().apply {
            tag = "OkHttp"
            preLog = "UsTokenErrorHandler"
        }
    }

    override fun createResponse(chain: Interceptor.Chain, request: Request, response: Response): Response {
        //不执行操作，只监听错误信息
        return response
    }

    override fun onError(code: Int, errBody: String?) {
        // A null body ends the call, so a 403 without a body is not logged.
        if(null == errBody){
            return
        }
        // Every other status code is ignored.
        if (code == 403) {
            val errorBody = errBody.usServerErrorBody()
            // For a 403, the logged message is preLog followed by "[403]" and the converted body.
            Log.e(logger.tagInfo, logger.preLog + "[$code] $errorBody")
        }
    }
}
