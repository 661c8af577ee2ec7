/*
 * Lazily builds a scheme-plus-host HttpUrl for a global server and holds the active URL.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.config

import okhttp3.HttpUrl

class GlobalApiServerUrl(private val scheme: String, val server: GlobalServer) {
    val url: HttpUrl by lazy {
        HttpUrl.Builder().apply {
            scheme(scheme)
            host(server.url)
        }.build()
    }

    /**
     * Reading this before it is assigned throws, and GLOBAL_API_SERVER assigns it on creation.
     */
    lateinit var active: HttpUrl
        internal set
}
