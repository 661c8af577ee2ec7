/*
 * Describes the outcome of one logged request: either a reply with headers, status code, body text
 * and buffered size, or a failure held in error with the other fields left at their defaults. It
 * embeds the matching RestApiRequestInfo so that durations can be derived.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.logger

class RestApiResponseInfo (
    val request: RestApiRequestInfo,
    private val headers: Map<String, String> = emptyMap(),
    val code: Int = 0,
    private val networkCode: Int = 0,
    val body: String? = null,
    private val bodySize: Long = 0L,
    val error: Throwable? = null,
    private val timeMs: Long
) {
    /**
     * Elapsed time from request start to this record: a request at 1200 ms and a response at 1500
     * ms give 300; for a failure record it is the time until the error.
     */
    fun takeTimeMs(): Long = timeMs - request.timeMs

    /**
     * Only 2xx counts as success; a failure record keeps the default code 0 and so returns false.
     */
    fun isSuccessful() = code in 200..299

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RestApiResponseInfo) return false

        if (request != other.request) return false
        if (headers != other.headers) return false
        if (code != other.code) return false
        if (networkCode != other.networkCode) return false
        if (body != other.body) return false
        if (bodySize != other.bodySize) return false
        if (error != other.error) return false
        if (timeMs != other.timeMs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = request.hashCode()
        result = 31 * result + headers.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + networkCode.hashCode()
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + bodySize.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + timeMs.hashCode()
        return result
    }

    override fun toString(): String {
        return "RestApiResponseInfo(request=$request, headers=$headers, code=$code, networkCode=$networkCode, body=$body, bodySize=$bodySize, error=$error, timeMs=$timeMs)"
    }
}
