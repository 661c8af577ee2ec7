/*
 * Error hook for the REST client that reads failed response bodies and resets and finishes the app
 * for four rewards error codes. onError parses the body with parseRewardsError and acts only on
 * those codes. createResponse hands the response back unchanged, so this handler never rewrites or
 * retries a request itself.
 */
package com.samsung.android.rewards.common.retrofit.general

import android.content.Context
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.utils.RewardsResetUtils
import com.samsung.android.rewards.common.utils.parseRewardsError
import com.samsung.android.voc.libnetwork.v2.network.RestApiHttpErrorRetryHandler
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RewardsApiFinishErrorHandler(private val context: Context): RestApiHttpErrorRetryHandler {
    private val TAG = RewardsApiFinishErrorHandler::class.java.simpleName

    override fun onError(code: Int, errBody: String?) {
        // A null body returns before logging or parsing.
        errBody ?: return
        LogUtil.e(TAG, "[$code] errBody: $errBody")

        // Any code outside the four listed below is only logged.
        val errorCode = errBody.parseRewardsError().errorCode
        // These error codes reset the app and finish it
        when (errorCode) {
            "RWD0N3002",
            "RWD1N3001",
            "RWD1N3002",
            "CSIF5N9002" ->
                RewardsResetUtils.resetAndFinish(context)
        }
    }

    override fun createResponse(chain: Interceptor.Chain, request: Request, response: Response): Response {
        return response
    }
}
