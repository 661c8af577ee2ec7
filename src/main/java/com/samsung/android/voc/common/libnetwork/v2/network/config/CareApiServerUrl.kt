package com.samsung.android.voc.common.libnetwork.v2.network.config

import okhttp3.HttpUrl

class CareApiServerUrl(private val scheme: String, val server: CareServer) {
    /**
     * Built once on first access from scheme and host only, with no path.
     */
    val url: HttpUrl by lazy {
        HttpUrl.Builder().apply {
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
