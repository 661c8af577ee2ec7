/*
 * Models a network call's outcome as one of four states: a value, an HTTP failure, a thrown error
 * or in progress; being sealed, a `when` such as toString can cover every case without an else.
 */
package com.samsung.android.voc.libnetwork.v2.network.api

import androidx.annotation.Keep
import com.samsung.android.voc.libnetwork.v2.network.ErrorBody

@Keep
sealed class ResultWrapper<out T> {
    @Keep
    data class Success<T>(val value: T) : ResultWrapper<T>()

    @Keep
    // what safeApiCall gives for an HTTP failure: its status and the US server's error body
    data class ServerError<T>(val code: Int? = null, val errorBody: ErrorBody? = null) : ResultWrapper<T>()

    @Keep
    data class Error<T>(val throwable: Throwable) : ResultWrapper<T>()

    /**
     * Loading is a single object typed `ResultWrapper<Nothing>`, and because T is declared `out`,
     * it fits any `ResultWrapper<T>`.
     */
    @Keep
    object Loading : ResultWrapper<Nothing>()

    override fun toString() = when (this) {
        is Success -> "Success[$value]"
        is Error -> "Error[${throwable.message}]"
        is ServerError -> "ServerError[$code, $errorBody]"
        Loading -> "Loading"
    }
}
