/*
 * The outcome of a call, holding either status, headers and body text or only an error, with
 * timeMs holding the end time.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.logger

data class RestApiResponseInfo(
    val request: RestApiRequestInfo,
    private val headers: Map<String, String> = emptyMap(),
    val code: Int = 0,
    private val networkCode: Int = 0,
    val body: String? = null,
    private val bodySize: Long = 0,
    val error: Throwable? = null,
    private val timeMs: Long
) {

    /**
     * Elapsed milliseconds, for example an end of 1500 minus a start of 1200 gives 300.
     */
    fun takeTimeMs(): Long = timeMs - request.timeMs

    fun isSuccessful(): Boolean {
        return code in 200..299
    }

}
