/*
 * Returns extra headers for a request; RequestInterceptor adds each one the request lacks.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network

import okhttp3.Request

interface RequestHeaders {
    fun headers(request: Request): Map<String, String>
}
