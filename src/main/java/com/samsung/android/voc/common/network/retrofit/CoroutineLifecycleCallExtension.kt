/*
 * Turns the callback-based CoroutineLifecycleCall into suspending functions that return HttpResult
 * instead of throwing on HTTP or network failure. awaitResult bridges the enqueue callbacks into a
 * cancellable continuation and cancels the call when the coroutine is cancelled.
 * suspendAwaitTimeout runs on Dispatchers.IO, optionally waits first, and turns a timeout into an
 * HttpResult.Error with code 0.
 */
package com.samsung.android.voc.common.network.retrofit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.HttpException
import retrofit2.Response
import java.util.concurrent.TimeoutException

/**
 * API 요청의 결과를 받아오는 Method
 *
 * API 요청은 suspendCancellableCoroutine 로 감싸져서, enqueue 로 전달된 Callback으로부터 responseBody 를 수기로 생성한다.
 */
suspend fun <T> CoroutineLifecycleCall<T>.awaitResult(): HttpResult<T> {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            if (continuation.isCancelled) {
                cancel()
            }
        }
        enqueue(object : CoroutineLifecycleCallback<T> {
            override fun onSuccess(statusCode: Int, response: Response<T>) {
                // If building the result throws, runCatching resumes the coroutine with that
                // exception instead of a result.
                continuation.resumeWith(runCatching {
                    if (response.isSuccessful) {
                        // A successful status with a null body, such as 204, becomes an Error
                        // carrying the response code and a NullPointerException, not Okay.
                        response.body()?.let {
                            HttpResult.Okay(it, response.raw())
                        }
                        ?: run {
                            HttpResult.Error(
                                NetworkError(
                                    errorCode = response.code(),
                                    errorMessage = response.message(),
                                    exception = NullPointerException("Response body is null")
                                )
                            )
                        }
                    } else {
                        // A non-success status, such as 404, becomes an Error that holds the code,
                        // the message and an HttpException.
                        HttpResult.Error(
                            NetworkError(
                                errorCode = response.code(),
                                errorMessage = response.message(),
                                exception = HttpException(response)
                            )
                        )
                    }
                })
            }

            override fun onFail(statusCode: Int, throwable: Throwable) {
                // Nothing is resumed once the coroutine is cancelled. Otherwise the callback's
                // statusCode becomes errorCode and the throwable is wrapped in an Exception.
                if (continuation.isCancelled) return
                continuation.resumeWith(
                    Result.success(
                        HttpResult.Error(
                            error = NetworkError(
                                errorCode = statusCode,
                                errorMessage = throwable.message,
                                exception = Exception(throwable)
                            )
                        )
                    )
                )
            }
        })
    }
}

/**
 * Awaits the call on the IO dispatcher after an optional delay, giving up after the timeout.
 */
suspend fun <T> CoroutineLifecycleCall<T>.suspendAwaitTimeout(delayMillis: Long, timeoutMillis: Long): HttpResult<T> {
    return withContext(Dispatchers.IO) {
        if (delayMillis > 0) delay(delayMillis)
        // A timeout of 100 ms or less means wait with no limit: 100 waits indefinitely, while 101
        // is enforced.
        if (timeoutMillis <= 100) return@withContext awaitResult() // no timeout
        // withTimeoutOrNull yields null when time runs out. Its cancellation also reaches
        // invokeOnCancellation in awaitResult, and cancel() is called again below.
        withTimeoutOrNull(timeoutMillis) {
            awaitResult()
        }
        // timeout(null) or the result which is not null
        ?: run {
            cancel()
            HttpResult.Error(NetworkError(0, "Timeout: no response within  $timeoutMillis millis", TimeoutException("Timeout: no response within  $timeoutMillis")))
        }
    }
}
