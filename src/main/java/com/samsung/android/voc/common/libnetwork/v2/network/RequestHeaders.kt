/*
 * Contract for deriving header name-value pairs from an outgoing OkHttp request.
 */
package com.samsung.android.voc.common.libnetwork.v2.network

import okhttp3.Request

interface RequestHeaders {
    fun headers(request: Request): Map<String, String>
}
