package com.samsung.android.voc.common.libnetwork.v2.network.config

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class CareApiServerUrl(private val scheme: String, val server: CareServer) {
    /**
     * Built once on first access from scheme and host only, with no path. The system property
     * voc.server, where set, names the server (the stand-in) instead.
     */
    val url: HttpUrl by lazy {
        System.getProperty("voc.server")?.toHttpUrl() ?: HttpUrl.Builder().apply {
            scheme(scheme)
            host(server.url)
        }.build()
    }

    /**
     * Must be set before the first read.
     */
    lateinit var active: HttpUrl
        internal set
}
