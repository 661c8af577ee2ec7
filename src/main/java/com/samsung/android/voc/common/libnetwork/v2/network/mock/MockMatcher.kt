package com.samsung.android.voc.common.libnetwork.v2.network.mock

/**
 * Decides whether a mocked response applies to a request URL.
 */
interface MockMatcher {
    /**
     * Returns true if the URL given by the Request matches.
     */
    fun match(url: String): Boolean
}
