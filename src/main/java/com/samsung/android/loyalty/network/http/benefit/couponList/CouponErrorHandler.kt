/*
 * Handles HTTP errors from the coupon API by logging the parsed error body. For two specific error
 * codes it also requests a token refresh through SACompat, and createResponse hands back the
 * original response unchanged.
 */
package com.samsung.android.loyalty.network.http.benefit.couponList

import android.util.Log
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.data.SACompat
import com.samsung.android.voc.libnetwork.v2.network.RestApiHttpErrorRetryHandler
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CouponErrorHandler : RestApiHttpErrorRetryHandler {

    private val logger: Logger by lazy {
        Logger().apply {
            tag = "OkHttp"
            preLog = "CouponErrorHandler"
        }
    }
    override fun onError(code: Int, errBody: String?) {
        // A null body ends handling. A body that cannot be parsed is still logged with an empty
        // suffix, and then the when below is skipped.
        errBody ?: return
        Log.e(logger.tagInfo, logger.preLog + "[$code] ${errBody.couponErrorBody() ?: ""}")

        // Codes not listed here get no action beyond the log line above.
        when(errBody.couponErrorBody()?.errorCode ?: return) {
            "BNF.400.001" -> {
                Log.e(logger.tagInfo, logger.preLog + "Error")
            }
            "BNF.401.101" -> {
                SACompat.refreshToken(javaClass.name)
            }
            "BNF.403.021" -> {
                SACompat.refreshToken(javaClass.name)
            }
            "BNF.403.111" -> {
                Log.e(logger.tagInfo, logger.preLog + "Error")
            }
            "BNF.408.001" -> {
                Log.e(logger.tagInfo, logger.preLog + "Error")
            }
            "BNF.414.001" -> {
                Log.e(logger.tagInfo, logger.preLog + "Error")
            }
            "BNF.500.001" -> {
                Log.e(logger.tagInfo, logger.preLog + "Error")
            }
            "BNF.503.001" -> {
                Log.e(logger.tagInfo, logger.preLog + "Error")
            }
        }
    }

    override fun createResponse(chain: Interceptor.Chain, request: Request, response: Response): Response {
        // Returning the same response means this handler neither retries nor replaces the request.
        return response
    }
}
