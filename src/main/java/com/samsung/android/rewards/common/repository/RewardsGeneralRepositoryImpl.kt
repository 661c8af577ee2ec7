/*
 * Fetches the service country and the list of supported countries from the network and stores each
 * result in the shared rewards preferences. Each public call wraps a callback-based ApiManager
 * request in a cancellable coroutine, so the listener's success or failure becomes a resumed value
 * or exception, and then turns the outcome into a Result. Storing happens only after a successful,
 * fully parsed response. Coroutine cancellation both cancels the network request and is rethrown
 * rather than wrapped.
 */
package com.samsung.android.rewards.common.repository

import android.text.TextUtils
import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.samsung.android.rewards.common.model.general.CountryResponse
import com.samsung.android.rewards.common.model.general.SupportCountryResponse
import com.samsung.android.voc.data.util.AutoValueGsonFactory
import com.samsung.android.voc.libnetwork.network.api.ApiManager
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import unnamed.RawResponse
import unnamed.RequestFailedException
import unnamed.RewardsGeneralRepository
import unnamed.RewardsLog
import unnamed.RewardsPreferences

class RewardsGeneralRepositoryImpl(private val apiManager: ApiManager) :
    RewardsGeneralRepository {

    /**
     * Preference store obtained through getInstance; the save methods write the country code and
     * the supported list into it.
     */
    private val countryStore: RewardsPreferences = RewardsPreferences.getInstance()

    /**
     * Returns success only when the request succeeds, the body parses and the code is saved;
     * request errors, parse errors and any exception from saveCountry come back as a failure
     * Result.
     */
    override suspend fun getCountry(): Result<CountryResponse> {
        return try {
            val response = suspendCancellableCoroutine<CountryResponse> { continuation ->
                val requestId = apiManager.request(object : VocEngine.RequestListener {
                    override fun onFail(
                        requestId: Int,
                        requestType: RequestType?,
                        transactionId: Int,
                        errorCode: Int,
                        errorMessage: String?
                    ) {
                        // A server or transport failure resumes the coroutine with a
                        // RequestFailedException carrying every callback field, so callers can
                        // inspect the error code.
                        Log.e("ApiManagerExtension", "requestSuspend() errorCode: $errorCode errorMessage: $errorMessage")
                        continuation.resumeWith(
                            Result.failure(RequestFailedException(requestId, requestType, transactionId, errorCode, errorMessage))
                        )
                    }

                    override fun onUploadProgress(requestId: Int, current: Long, total: Long) {}

                    override fun onDownloadProgress(requestId: Int, current: Long, total: Long) {}

                    override fun onSuccess(requestId: Int, requestType: RequestType?, transactionId: Int, list: List<*>?) {
                        // The body is fetched from ApiManager by request id; the listener's list
                        // argument is ignored.
                        val body = apiManager.getResponseBody(requestId)
                        try {
                            // Raw responses are passed through, everything else is parsed as JSON
                            val result = if (CountryResponse::class.java.isAssignableFrom(RawResponse::class.java)) {
                                RawResponse(requestId, requestType, transactionId, body) as Any as CountryResponse
                            } else {
                                GsonBuilder().registerTypeAdapterFactory(AutoValueGsonFactory.create()).create()
                                    .fromJson<CountryResponse>(body, object : TypeToken<CountryResponse>() {}.type)
                            }
                            continuation.resumeWith(Result.success(result))
                        } catch (e: Exception) {
                            Log.e("ApiManagerExtension", "requestSuspend() parsing error: $e")
                            // Any parsing exception, such as Gson's JsonSyntaxException, fails the
                            // coroutine instead of escaping the callback.
                            continuation.resumeWith(Result.failure(e))
                        }
                    }
                }, RequestType.GET_SERVICE_COUNTRY, null, false)
                // Cancelling the waiting coroutine also cancels the in-flight request, using the
                // id returned by request.
                continuation.invokeOnCancellation { apiManager.cancel(requestId) }
            }
            saveCountry(response)
            Result.success(response)
        } catch (e: CancellationException) {
            Log.e("ErrorResponse", "runSuspendCatching() CancellationException")
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Same request, parse and result flow as getCountry, but for the supported-country list, which
     * is stored through saveSupportedCountries before success is returned.
     */
    override suspend fun getSupportedCountry(): Result<SupportCountryResponse> {
        RewardsLog.debug(TAG, "getSupportedCountry()")
        return try {
            val response = suspendCancellableCoroutine<SupportCountryResponse> { continuation ->
                val requestId = apiManager.request(object : VocEngine.RequestListener {
                    override fun onFail(
                        requestId: Int,
                        requestType: RequestType?,
                        transactionId: Int,
                        errorCode: Int,
                        errorMessage: String?
                    ) {
                        Log.e("ApiManagerExtension", "requestSuspend() errorCode: $errorCode errorMessage: $errorMessage")
                        continuation.resumeWith(
                            Result.failure(RequestFailedException(requestId, requestType, transactionId, errorCode, errorMessage))
                        )
                    }

                    override fun onUploadProgress(requestId: Int, current: Long, total: Long) {}

                    override fun onDownloadProgress(requestId: Int, current: Long, total: Long) {}

                    override fun onSuccess(requestId: Int, requestType: RequestType?, transactionId: Int, list: List<*>?) {
                        val body = apiManager.getResponseBody(requestId)
                        try {
                            // Raw responses are passed through, everything else is parsed as JSON
                            val result = if (SupportCountryResponse::class.java.isAssignableFrom(RawResponse::class.java)) {
                                RawResponse(requestId, requestType, transactionId, body) as Any as SupportCountryResponse
                            } else {
                                GsonBuilder().registerTypeAdapterFactory(AutoValueGsonFactory.create()).create()
                                    .fromJson<SupportCountryResponse>(body, object : TypeToken<SupportCountryResponse>() {}.type)
                            }
                            continuation.resumeWith(Result.success(result))
                        } catch (e: Exception) {
                            Log.e("ApiManagerExtension", "requestSuspend() parsing error: $e")
                            continuation.resumeWith(Result.failure(e))
                        }
                    }
                }, RequestType.GET_SUPPORTED_COUNTRIES, null, false)
                continuation.invokeOnCancellation { apiManager.cancel(requestId) }
            }
            // Runs only after the coroutine has resumed with a parsed list; an exception while
            // storing becomes a failure Result through the Throwable catch.
            saveSupportedCountries(response)
            Result.success(response)
        } catch (e: CancellationException) {
            Log.e("ErrorResponse", "runSuspendCatching() CancellationException")
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    fun saveCountry(response: CountryResponse) {
        countryStore.setCountryCode(response.countryCode)
    }

    /**
     * Stores the countries as one comma-separated string, so ["KR", "US"] becomes "KR,US"; an
     * empty list stores the fixed marker "ZZ" instead of an empty string.
     */
    fun saveSupportedCountries(response: SupportCountryResponse) {
        val savedCountries = when (response.countries.isEmpty()) {
            true -> "ZZ"
            false -> TextUtils.join(",", response.countries)
        }
        countryStore.setSupportedCountries(savedCountries)
    }

    companion object {
        private const val TAG = "RewardsGeneralRepositoryImpl"
    }
}
