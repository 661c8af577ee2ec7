/*
 * Result of an awaited HTTP call: Okay holds the parsed body plus the raw OkHttp response, and
 * Error holds a NetworkError. Error extends HttpResult<Nothing>, so through the out variance it
 * fits any HttpResult<T>.
 */
package com.samsung.android.voc.gethelp.common.network.retrofit

import okhttp3.Response

sealed class HttpResult<out T> {

    class Okay<T>(val value: T, val response: Response) : HttpResult<T>() {
        override fun toString(): String {
            return "HttpResult.Okay{value=$value, response=$response}"
        }
    }
    class Error(val error: NetworkError) : HttpResult<Nothing>() {
        override fun toString(): String {
            return "HttpResult.Error{error=$error}"
        }
    }
}
