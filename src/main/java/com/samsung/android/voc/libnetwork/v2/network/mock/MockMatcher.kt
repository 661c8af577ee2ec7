package com.samsung.android.voc.libnetwork.v2.network.mock

/**
 * Decides for each request URL whether a registered mock response applies.
 */
abstract interface MockMatcher {

    /**
     * Returns true if mock server should return response defined in #whenGet#thenReturn
     */
    fun match(url: String): Boolean
}
