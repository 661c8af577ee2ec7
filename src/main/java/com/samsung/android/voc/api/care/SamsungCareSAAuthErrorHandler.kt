/*
 * Handles error responses from the care server and retries requests with a fresh Authorization
 * header. onError parses the error body and either refreshes the access token, throws a
 * SamsungCareException for a fixed set of error codes, or only logs. createResponse rebuilds the
 * request with the current authorization and sends it through the same chain. One refresh is
 * allowed per handler instance, tracked by retryCounter under a lock.
 */
package com.samsung.android.voc.api.care

import android.util.Log

import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.gethelp.common.libnetwork.data.SACompat
import com.samsung.android.voc.libnetwork.v2.network.ErrorBody
import com.samsung.android.voc.libnetwork.v2.network.RestApiHttpErrorRetryHandler

import io.reactivex.SingleSource
import io.reactivex.functions.Function

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class SamsungCareSAAuthErrorHandler : RestApiHttpErrorRetryHandler {

    /**
     * Counts token refreshes; nothing here lowers or resets it, so after one ASE-I1001 refresh
     * every later ASE-I1001 error on this instance throws RefreshTokenException.
     */
    private var retryCounter = 0

    private val logger: Logger by lazy {
        Logger().also {
            it.tag = "OkHttp"
            it.preLog = "SamsungCareSAAuthErrorHandler"
        }
    }

    override fun onError(code: Int, errBody: String?) {
        // A null body returns without logging or throwing.
        if (errBody == null) return
        // The parse can yield null (see the ?: below); then the error is only logged and nothing
        // is thrown.
        val serverErrorBody = errBody.SamsungCareServerErrorBody()

        Log.e(logger.tagInfo, logger.preLog + "[$code] ${serverErrorBody ?: ""}")

        serverErrorBody?.let {
            when (it.errorCode) {
                // Refresh the access token once; a later failure gives up
                "ASE-I1001" -> {
                    // blockingGet holds the calling thread until the refresh finishes or 30
                    // seconds pass; a timeout or refresh error becomes RefreshTokenException
                    // carrying the original code and body.
                    val refreshToken = SACompat.refreshTokenSingleResult(javaClass.name)
                        .timeout(30, TimeUnit.SECONDS)
                        .onErrorResumeNext(Function<Throwable, SingleSource<out Boolean>> { throwable ->
                            Log.e(logger.tagInfo, logger.preLog + "refreshToken error $throwable")
                            throw RefreshTokenException(ErrorBody(code, errBody))
                        }).blockingGet()
                    // The counter is checked only after the refresh has run, so two threads can
                    // both refresh; whichever takes the lock second throws.
                    synchronized(this) {
                        if (retryCounter > 0) {
                            throw RefreshTokenException(ErrorBody(code, errBody))
                        } else {
                            retryCounter++
                            if (Logger.ENABLED) {
                                Log.d(logger.tagInfo, logger.preLog + "get refreshToken $refreshToken")
                            }
                        }
                    }
                }
                "MED-B0003",
                "USR-A0002",
                "USR-B1008",
                "USR-B1010" -> {
                    Log.e(logger.tagInfo, logger.preLog + "SamsungCare Server Error")
                    // Each of these four codes ends the request with this exception instead of a
                    // retry.
                    throw SamsungCareException(ErrorBody(code, errBody))
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun createResponse(chain: Interceptor.Chain, request: Request, response: Response): Response {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "createResponse")
        }
        // The authorization may be null, which selects the branch that keeps the old response.
        val authorization = SAAuthorization().authorization()
        return authorization?.let {
            val builder = request.newBuilder()
            builder.header("Authorization", it)
            val newRequest = builder.build()
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "update header")
            }
            // The rebuilt request differs from the original only in its Authorization header.
            val newProceed = chain.proceed(newRequest)
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "update response $newProceed")
            }
            newProceed
        } ?: run {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "return prev $response")
            }
            // With no authorization available, the original failed response is returned unchanged.
            response
        }
    }
}
