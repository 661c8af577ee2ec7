/*
 * Runs an API call on the given dispatcher and turns its outcome into a ResultWrapper instead of
 * throwing. A returned value becomes Success, an HTTP error response becomes ServerError with its
 * status code and parsed body, and any other Throwable becomes Error carrying the exception.
 */
package com.samsung.android.voc.libnetwork.v2.network

import com.samsung.android.voc.libnetwork.v2.network.api.ResultWrapper
import com.samsung.android.voc.libnetwork.v2.network.config.toUsErrorBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException

internal suspend fun <T : Any> safeApiCall(
    dispatcher: CoroutineDispatcher,
    apiCall: suspend () -> T,
): ResultWrapper<T> {
    return withContext(dispatcher) {
        try {
            ResultWrapper.Success(apiCall())
        } catch (ex: Throwable) {
            when (ex) {
                is HttpException -> {
                    ResultWrapper.ServerError(
                        code = ex.code(),
                        errorBody = ex.toUsErrorBody(),
                    )
                }
                else -> ResultWrapper.Error(ex)
            }
        }
    }
}
