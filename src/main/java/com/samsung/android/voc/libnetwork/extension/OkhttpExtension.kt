/*
 * Extension functions shorten an OkHttp URL's host, path segments and query parameters to fixed
 * prefix lengths and join them into compact strings. Each piece is cut with minOf, so pieces
 * shorter than the limit pass through whole.
 */
package com.samsung.android.voc.libnetwork.extension

import okhttp3.HttpUrl

fun HttpUrl.simpleHost(hostLength: Int): String {
    return host.substring(0, minOf(hostLength, host.length))
}

fun HttpUrl.simplePath(pathLength: Int = 3): String {
    val buf = StringBuilder()
    pathSegments.forEachIndexed { index, element ->
        buf.append(element.substring(0, minOf(pathLength, element.length)))
        // Separators go only between segments: segments ["users","profile"] with length 3 give
        // "use/pro".
        if (index < pathSegments.size - 1) buf.append("/")
    }
    return buf.toString()
}

fun HttpUrl.simpleQuery(queryNameLength: Int, queryValueLength: Int): String {
    val buf = StringBuilder()
    queryParameterNames.forEach { name ->
        queryParameter(name)?.let { value ->
            if (buf.isNotEmpty()) buf.append("&")
            buf.append(name.substring(0, minOf(queryNameLength, name.length)))
                .append("=")
                .append(value.substring(0, minOf(queryValueLength, value.length)))
        }
    }
    return buf.toString()
}
