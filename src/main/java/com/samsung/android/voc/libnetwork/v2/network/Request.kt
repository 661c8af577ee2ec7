/*
 * Presence checks on an OkHttp request, where a header or query parameter counts as present only
 * when it has a non-null value.
 */
package com.samsung.android.voc.libnetwork.v2.network

import okhttp3.Request

internal fun Request.containHeader(key: String): Boolean {
    return header(key) != null
}

internal fun Request.containQuery(name: String): Boolean {
    return url.queryParameter(name) != null
}
