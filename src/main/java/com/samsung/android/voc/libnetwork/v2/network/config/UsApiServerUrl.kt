/*
 * Builds a server's HttpUrl lazily from the scheme and host. The active URL can be written only
 * inside the module and must be assigned before it is read.
 */
package com.samsung.android.voc.libnetwork.v2.network.config

import okhttp3.HttpUrl

class UsApiServerUrl(private val scheme: String, val server: UsServer) {
    lateinit var active: HttpUrl
        internal set

    val url: HttpUrl by lazy {
        HttpUrl.Builder()
            .scheme(scheme)
            .host(server.url)
            .build()
    }
}
