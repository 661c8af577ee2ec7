/*
 * Handles HTTP errors from Rewards API calls by reading the error code in the body, synchronously
 * refreshing the server address, device id or tokens to match, and then answering with a retried
 * or original response. onError runs first and records in retryState what the following
 * createResponse should do. State 1 replays the request unchanged. State 2 replays it with a
 * rebuilt authorization header. Because the two calls share this one field, createResponse only
 * acts correctly right after the onError for the same failure.
 */
package com.samsung.android.rewards.common.retrofit.general

import android.content.Context
import android.text.TextUtils

import com.samsung.android.rewards.common.controller.RewardsRetrofitRequester
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.network.UrlManager
import com.samsung.android.rewards.common.samsungaccount.IAccountManager
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountHelper
import com.samsung.android.rewards.common.utils.RewardsDeviceIdUtils
import com.samsung.android.rewards.common.utils.parseRewardsError
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.common.utils.property.PropertyUtil
import com.samsung.android.voc.libnetwork.auth.common.AuthManager
import com.samsung.android.voc.libnetwork.v2.network.RestApiHttpErrorRetryHandler

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * The given Context is used for every preference store, account helper and requester the handler
 * calls.
 */
class RewardsApiRetryErrorHandler(private val context: Context) : RestApiHttpErrorRetryHandler {
    private val TAG: String = RewardsApiRetryErrorHandler::class.java.simpleName
    /**
     * RxJava retry(n) resubscribes up to n times after a failure, so a failing step here can run
     * up to four times in total.
     */
    private val ERROR_RETRY = 3L

    // 0: Default, 1: Retry, 2: Token update
    private var retryState = 0

    override fun onError(code: Int, errBody: String?) {
        retryState = 0
        errBody?.let { errBody ->
            LogUtil.e(TAG, "[$code] errBody: $errBody")

            // Only the errorCode of the parsed body picks a branch; unlisted codes change nothing
            // and leave retryState at 0.
            val error = errBody.parseRewardsError()
            when (error.errorCode) {
                "CSIF1N1045" -> {
                    // Fetches a fresh server address on the calling thread through blockingGet and
                    // joins the primary entry's address and port; for example, address "host" and
                    // port 8443 give "host:8443".
                    val newServerUrl = RewardsRetrofitRequester(context).getServerUrl()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .retry(ERROR_RETRY)
                            .blockingGet()
                            .pri.let { "${it.address}:${it.port}" }

                    LogUtil.i(TAG, "onError() Get newServerUrl: $newServerUrl")
                    // The new address is stored in the property store and passed to UrlManager
                    // before retryState is set, so the refresh is complete before createResponse
                    // replays the request.
                    PropertyPlainUtil.getInstance(context).serverUrl = newServerUrl
                    UrlManager.setUrl(newServerUrl)
                    retryState = 1
                }
                "RWD1N3008" -> {
                    // A regenerated device id is stored, then the same request is replayed with
                    // state 1.
                    PropertyPlainUtil.getInstance(context).deviceId = RewardsDeviceIdUtils.getInstance().getUniqueNumber(context)

                    LogUtil.i(TAG, "onError() Get new DeviceId")
                    retryState = 1
                }
                "RWD1N1001",
                "CSIF1N1010",
                "CSIF1N1017" -> {
                    // The account token is refreshed first, and Single.defer delays building the
                    // Rewards token request until that step completes, so
                    // requestRewardsTokenSingle reads the refreshed account token; retry
                    // resubscribes the whole chain, account step included.
                    requestSATokenCompletable()
                            .andThen(Single.defer { requestRewardsTokenSingle() }).retry(ERROR_RETRY)
                            .blockingGet()
                            .let {
                                LogUtil.i(TAG, "onError() Get RewardsAccessToken")
                                // An empty token leaves the stored token and expiry unchanged, but
                                // retryState still becomes 2, so createResponse builds the header
                                // from whatever token is already stored.
                                if (!TextUtils.isEmpty(it.accessToken)) {
                                    PropertyUtil.getInstance().setUserAuthAccessToken(context, it.accessToken)
                                    PropertyPlainUtil.getInstance(context).tokenExpiredTime = it.expireTimestamp
                                }
                            }

                    retryState = 2
                }
                "CSIF5N9001" -> {
                    // This is the same two-step refresh as above but without retry, so a single
                    // failure in either step makes blockingGet rethrow it out of onError.
                    requestSATokenCompletable()
                            .andThen(Single.defer { requestRewardsTokenSingle() })
                            .blockingGet()
                            .let {
                                LogUtil.i(TAG, "onError() Get RewardsAccessToken")
                                if (!TextUtils.isEmpty(it.accessToken)) {
                                    PropertyUtil.getInstance().setUserAuthAccessToken(context, it.accessToken)
                                    PropertyPlainUtil.getInstance(context).tokenExpiredTime = it.expireTimestamp
                                }
                            }

                    retryState = 2
                }
                else -> {
                }
            }
        }
    }

    /**
     * Acts on the state left by the preceding onError and makes at most one extra network call;
     * any state other than 1 or 2 returns the failed response as it is.
     */
    @Throws(IOException::class)
    override fun createResponse(chain: Interceptor.Chain, request: Request, response: Response): Response {
        LogUtil.d(TAG, "createResponse() Previous response: $response")

        return when(retryState) {
            1 -> {
                // Do retry
                LogUtil.d(TAG, "createResponse() Do retry")
                chain.proceed(request)
            }
            2 -> {
                // Update authorization header
                val authorization = RewardsApiConfig.RewardsAuthorization(context).authorization()
                // If RewardsAuthorization yields null, no second call is made and the original
                // failed response is returned.
                authorization?.let {
                    val newRequest = request.newBuilder().apply {
                        // OkHttp's header() replaces any existing authorization value instead of
                        // adding a second one.
                        header("authorization", it)
                    }.build()
                    LogUtil.i(TAG, "createResponse() Update header")
                    val newResponse = chain.proceed(newRequest)
                    LogUtil.d(TAG, "createResponse() Updated response $newResponse")
                    newResponse
                } ?: run { response }
            }
            else -> response
        }
    }

    /**
     * Waits for AuthManager to report, then fails with code RWD1N1001 if the account has changed
     * or the AIDL refresh reports an error, and completes otherwise; the value from
     * awaitTokenValid is only logged and does not change the steps.
     */
    private fun requestSATokenCompletable(): Completable {
        LogUtil.i(TAG, "requestSATokenCompletable()")
        return Completable.create { emitter ->
            AuthManager.getInstance().awaitTokenValid().subscribe {
                LogUtil.i(TAG, "requestSATokenCompletable() isValidToken from members : $it")
                with(SamsungAccountHelper.getInstance(context)) {
                    if (!checkSAAccountChanged(context)) {
                        requestAccessTokenUsingAidl(PropertyUtil.getInstance(context).getAccessToken(context), object : IAccountManager.OnSATokenUsingAidlCallback {
                            override fun onSuccess() {
                                emitter.onComplete()
                            }
                            override fun onError(error: Int) {
                                emitter.onError(ErrorResponse("RWD1N1001", "RWD1N1001"))
                            }
                        })
                    } else {
                        emitter.onError(ErrorResponse("RWD1N1001", "RWD1N1001"))
                    }
                }
            }
        }
    }

    /**
     * Reads the stored account access token and account API server prefix when called; callers
     * wrap this in Single.defer so those values are read after the account refresh.
     */
    private fun requestRewardsTokenSingle() = RewardsRetrofitRequester(context).let {
        it.getAccessToken(
                PropertyUtil.getInstance(context).getAccessToken(context),
                PropertyPlainUtil.getInstance(context).prefixSAApiServerUrl)
    }

    companion object
}
