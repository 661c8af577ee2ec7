package com.samsung.android.voc.common.network.retrofit

import okhttp3.Response

/**
 * Network 요청 결과
 */
sealed class HttpResult<out T> {
    /**
     * OkHttp 에서 받은 Response 객체 하나 들고 있어서, Raw 데이터를 꺼내 파싱할 수 있다.
     */
    class Okay<T : Any>(val value: T, val response: Response) :
        HttpResult<T>() {
        /**
         * Prints the OkHttp Response too, so the status and URL appear beside the parsed value.
         */
        override fun toString(): String {
            return "HttpResult.Okay{" +
                    "value=" + value +
                    ", response=" + response +
                    '}'
        }
    }

    /**
     * API 실행시 예외 상황이 발생해서 요청에 대해 명확한 상태가 결정되지 않은 상황에 대한 모델
     */
    class Error(val error: NetworkError) : HttpResult<Nothing>() {
        /**
         * Error extends HttpResult<Nothing>, so by covariance one instance fits any HttpResult<T>.
         */
        override fun toString(): String {
            return "HttpResult.Error{" +
                    "error=" + error +
                    '}'
        }
    }
}
