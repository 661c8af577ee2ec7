package com.samsung.android.voc.libnetwork.v2.network.mock

import android.net.Uri

/**
 * Matcher for MockServer
 */
object MockMatchers {

    /**
     * Return true if url contains needed path
     *
     * @param path required path
     * @param pathSize optional path segments size
     * @param query optional query
     */
    fun contains(path: String, pathSize: Int? = null, query: String = ""): MockMatcher {
        return object : MockMatcher {
            override fun match(url: String): Boolean {
                val parse = Uri.parse(url)
                // Path is matched as a substring, not by equality. An empty query matches both a
                // missing query and any query string.
                if (parse.path!!.contains(path) && (parse.query?.contains(query) ?: query.isEmpty())) {
                    // When given, pathSize must equal the segment count exactly; for example,
                    // /a/b/c has 3.
                    if (pathSize != null && parse.pathSegments.size != pathSize) return false
                    return true
                }
                return false
            }
        }
    }

    /**
     * Always return true
     */
    fun matchAll(): MockMatcher {
        return object : MockMatcher {
            override fun match(url: String): Boolean {
                return true
            }
        }
    }
}
