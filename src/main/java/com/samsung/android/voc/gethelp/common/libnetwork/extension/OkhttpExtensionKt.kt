/*
 * Extension functions that cut an okhttp HttpUrl's host, path segments and query pairs down to
 * short prefixes. Each piece is clipped with min, so any part shorter than the limit is kept
 * whole.
 */
@file:JvmName("OkhttpExtensionKt")

package com.samsung.android.voc.gethelp.common.libnetwork.extension

import kotlin.math.min
import okhttp3.HttpUrl

/**
 * Example: host "example.com" with 4 gives "exam". A negative length makes substring throw.
 */
fun HttpUrl.simpleHost(hostLength: Int): String =
        host.substring(0, min(hostLength, host.length))

/**
 * Segments are joined with "/" and no leading slash. Example: /support/faq/list with 3 gives
 * "sup/faq/lis".
 */
fun HttpUrl.simplePath(pathLength: Int = 3): String {
    val pathSegments = pathSegments
    val path = StringBuilder()
    pathSegments.forEachIndexed { index, segment ->
        path.append(segment.substring(0, min(pathLength, segment.length)))
        if (index < pathSegments.size - 1) {
            path.append("/")
        }
    }
    return path.toString()
}

/**
 * Example: "?lang=english&page=12" with 2 and 3 gives "la=eng&pa=12". Only the first value of a
 * repeated name is used.
 */
fun HttpUrl.simpleQuery(queryNameLength: Int, queryValueLength: Int): String {
    val queryParameterNames = queryParameterNames
    val query = StringBuilder()
    queryParameterNames.forEachIndexed { index, queryName ->
        val queryValue = queryParameter(queryName)
        queryValue?.let {
            // Checking that the builder is not empty keeps a leading "&" out when earlier names
            // had no value and were skipped.
            if (index > 0 && query.isNotEmpty()) {
                query.append("&")
            }
            query.append(queryName.substring(0, min(queryNameLength, queryName.length)))
            query.append("=")
            query.append(it.substring(0, min(queryValueLength, it.length)))
        }
    }
    return query.toString()
}
