package com.samsung.android.voc.libnetwork.v2.network

import okhttp3.Request

/**
 * Supplies extra headers for each request. Null values are skipped.
 */
public fun interface RequestHeaders {

    /**
     * Returns header key-value pairs by the given [request] that it contains.
     */
    public fun headers(request: Request): Map<String, String?>
}
