/*
 * Extension checks for whether an OkHttp request already has a header or a query parameter.
 */
package com.samsung.android.voc.common.libnetwork.v2.network

import okhttp3.Request

fun Request.containHeader(key: String): Boolean {
    return header(key) != null
}

fun Request.containQuery(name: String): Boolean {
    return url.queryParameter(name) != null
}
