/*
 * Holds one request as the logging interceptor captured it: method, URL, a lower-cased header map,
 * the decoded body, the protocol string and the start time in milliseconds. Equality, hashing and
 * text output are written out by hand over all six fields.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.logger

import okhttp3.HttpUrl

class RestApiRequestInfo (
    val method: String,
    val url: HttpUrl,
    private val headers: Map<String, String>,
    private val body: String?,
    val protocol: String?,
    val timeMs: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RestApiRequestInfo) return false

        if (method != other.method) return false
        if (url != other.url) return false
        if (headers != other.headers) return false
        if (body != other.body) return false
        if (protocol != other.protocol) return false
        if (timeMs != other.timeMs) return false

        return true
    }

    /**
     * Folds all six fields with multiplier 31 and counts a null body or protocol as 0, so objects
     * that are equal under equals share a hash.
     */
    override fun hashCode(): Int {
        var result = method.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + headers.hashCode()
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (protocol?.hashCode() ?: 0)
        result = 31 * result + timeMs.hashCode()
        return result
    }

    override fun toString(): String {
        return "RestApiRequestInfo(method=$method, url=$url, headers=$headers, body=$body, protocol=$protocol, timeMs=$timeMs)"
    }
}
