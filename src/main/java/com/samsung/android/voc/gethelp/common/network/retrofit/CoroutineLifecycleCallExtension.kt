/*
 * Coroutine bridges for CoroutineLifecycleCall. awaitResult suspends until the callback fires and
 * maps each outcome (a successful body, a null body, an HTTP error status or a failure) to an
 * HttpResult value. suspendAwaitTimeout runs awaitResult on the IO dispatcher after an optional
 * delay. Above a small threshold it also applies a timeout that cancels the call and yields an
 * Error.
 */
package com.samsung.android.voc.gethelp.common.network.retrofit

import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.HttpException
import retrofit2.Response

suspend fun <T> CoroutineLifecycleCall<T>.awaitResult(): HttpResult<T> {
    return suspendCancellableCoroutine { coroutine ->
        coroutine.invokeOnCancellation {
            if (coroutine.isCancelled) {
                cancel()
            }
        }
        enqueue(object : CoroutineLifecycleCallback<T> {
            override fun onSuccess(statusCode: Int, response: Response<T>) {
                // With runCatching, an exception thrown while building the result resumes the
                // coroutine with that exception instead of escaping on the callback thread.
                val result = runCatching {
                    if (response.isSuccessful) {
                        // A successful status with a null body, such as 204, becomes an Error that
                        // carries a NullPointerException.
                        response.body()?.let {
                            HttpResult.Okay(it, response.raw())
                        } ?: HttpResult.Error(
                            NetworkError(
                                response.code(),
                                response.message(),
                                NullPointerException("Response body is null")
                            )
                        )
                    } else {
                        // A status outside 200–299 becomes an Error; the HttpException keeps the
                        // Response for callers that need the error body.
                        HttpResult.Error(
                            NetworkError(
                                response.code(), response.message(), HttpException(response)
                            )
                        )
                    }
                }
                coroutine.resumeWith(result)
            }

            override fun onFail(statusCode: Int, throwable: Throwable) {
                // A failure that arrives after cancellation is dropped, because the coroutine has
                // already ended with a CancellationException.
                if (coroutine.isCancelled) {
                    return
                }
                coroutine.resumeWith(
                    Result.success(
                        HttpResult.Error(
                            NetworkError(
                                statusCode, throwable.message, Exception(throwable)
                            )
                        )
                    )
                )
            }
        })
    }
}

suspend fun <T> CoroutineLifecycleCall<T>.suspendAwaitTimeout(
    delayMillis: Long, timeoutMillis: Long
): HttpResult<T> {
    return withContext(Dispatchers.IO) {
        if (delayMillis > 0) {
            delay(delayMillis)
        }
        // A timeout of 100 ms or less means no timeout at all: with 0 the call waits indefinitely,
        // while 5000 wraps it in withTimeoutOrNull.
        val result = if (timeoutMillis <= 100) {
            awaitResult()
        } else {
            withTimeoutOrNull(timeoutMillis)  {
                awaitResult()
            }
        } ?: run {
            // Reached only when withTimeoutOrNull gave null; the call is cancelled, and code 0 is
            // used because no HTTP status was received.
            cancel()
            HttpResult.Error(NetworkError(
                0, "Timeout: no response within  $timeoutMillis millis", TimeoutException(
                "Timeout: no response within  $timeoutMillis")))
        }
        result
    }
}
