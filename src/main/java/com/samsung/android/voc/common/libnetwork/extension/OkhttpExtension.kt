/*
 * Builds shortened forms of an OkHttp URL's host, path and query by cutting each part to a given
 * length.
 */
package com.samsung.android.voc.common.libnetwork.extension

import okhttp3.HttpUrl

fun HttpUrl.simpleHost(hostLength: Int): String {
    return host.substring(0, Math.min(hostLength, host.length))
}

fun HttpUrl.simplePath(pathLength: Int = 3): String {
    val builder = StringBuilder()
    // With a length of 3, the segments api, v1 and users give api/v1/use.
    pathSegments.forEachIndexed { index, s ->
        builder.append(s.substring(0, Math.min(pathLength, s.length)))
        if (index < pathSegments.size - 1) {
            builder.append("/")
        }
    }
    return builder.toString()
}

fun HttpUrl.simpleQuery(queryNameLength: Int, queryValueLength: Int): String {
    val builder = StringBuilder()
    // Parameters whose first value is null are skipped, so a name given without a value never
    // appears.
    queryParameterNames.forEach { s ->
        queryParameter(s)?.run {
            if (builder.isNotEmpty()) {
                builder.append("&")
            }
            builder.append(s.substring(0, Math.min(queryNameLength, s.length)))
            builder.append("=")
            builder.append(substring(0, Math.min(queryValueLength, length)))
        }
    }
    return builder.toString()
}
