/*
 * Builds an HttpUrl from a scheme and the server's url as host. active holds the URL used for
 * requests and must be set before it is read.
 */
package com.samsung.android.voc.api.care

import okhttp3.HttpUrl

class CareApiServerUrl(private val scheme: String, val server: CareServer) {
    val url: HttpUrl by lazy { HttpUrl.Builder().apply {
        scheme(this@CareApiServerUrl.scheme)
        host(this@CareApiServerUrl.server.url)
    }.build() }

    lateinit var active: HttpUrl
        internal set
}
