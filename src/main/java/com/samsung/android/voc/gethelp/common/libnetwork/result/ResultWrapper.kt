/*
 * Represents a request outcome as one of four states: a value, a thrown error, a server failure
 * with optional code and body, or loading.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.result

import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.ErrorBody

sealed class ResultWrapper<out T> {
    data class Success<out T>(val data: T) : ResultWrapper<T>()

    data class Error(val t: Throwable) : ResultWrapper<Nothing>()

    data class ServerError(val code: Int? = null, val errorBody: ErrorBody? = null) : ResultWrapper<Nothing>()

    object Loading : ResultWrapper<Nothing>()

    /**
     * Because the class is sealed, the when needs no else branch; ServerError prints only its
     * code.
     */
    override fun toString(): String {
        return when (this) {
            is Success -> "Success[$data]"
            is Error -> "Error[${t.message}]"
            is ServerError -> "ServerError[$code]"
            Loading -> "Loading"
        }
    }
}
