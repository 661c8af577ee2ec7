/*
 * Supplies the query parameters to add, given the request about to be sent.
 */
package com.samsung.android.voc.common.libnetwork.v2.network

import okhttp3.Request

interface RequestQueries {

    fun queries(request: Request): Map<String, String>

}
