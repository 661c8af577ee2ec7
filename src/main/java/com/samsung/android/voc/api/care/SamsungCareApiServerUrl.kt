/*
 * Builds an HttpUrl from a scheme and the Samsung Care server's url as host. active holds the URL
 * requests use and must be set before it is read.
 */
package com.samsung.android.voc.api.care

import okhttp3.HttpUrl

class SamsungCareApiServerUrl(private val scheme: String, val server: SamsungCareServer) {
    val url: HttpUrl by lazy { HttpUrl.Builder().apply {
        scheme(this@SamsungCareApiServerUrl.scheme)
        host(this@SamsungCareApiServerUrl.server.url)
    }.build() }

    lateinit var active: HttpUrl
        internal set
}
