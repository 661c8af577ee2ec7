package com.samsung.android.voc.libnetwork.v2.network

import okhttp3.Request

/**
 * Supplies extra query parameters for each request. Names already in the URL are not replaced.
 */
public fun interface RequestQueries {
    /**
     * Returns query key-value pairs by the given [request] that it contains.
     */
    public fun queries(request: Request): Map<String, String?>
}
