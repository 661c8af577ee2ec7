/*
 * Returns extra query parameters; RequestInterceptor adds each name the URL lacks.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network

import okhttp3.Request

interface RequestQueries {
    fun queries(request: Request): Map<String, String>
}
