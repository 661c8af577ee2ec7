/*
 * Builds a server's base HttpUrl lazily from scheme and host, and holds an active URL that this
 * module sets and that must be assigned before it is read.
 */
package com.samsung.android.voc.libnetwork.v2.network.config

import okhttp3.HttpUrl

class GlobalApiServerUrl(private val scheme: String, val server: GlobalServer) {
    val url: HttpUrl by lazy {
        HttpUrl.Builder()
            .scheme(scheme)
            .host(server.url)
            .build()
    }

    lateinit var active : HttpUrl
        internal set
}
