/*
 * Builds mock URL matchers from substring checks on a parsed URL's path and query, optionally
 * requiring an exact path segment count.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.mock

import android.net.Uri

object MockMatchers {
    fun contains(path: String, pathSize: Int? = null, query: String = ""): MockMatcher {
        return object : MockMatcher {
            override fun match(url: String): Boolean {
                val uri = Uri.parse(url)
                // A URL without a query matches only when query is empty.
                return if (uri.path!!.contains(path) && (uri.query?.contains(query)
                        ?: query.isEmpty())
                ) {
                    if (pathSize != null) uri.pathSegments.size == pathSize else true
                } else false
            }
        }
    }
}
