package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.config

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class CareApiServerUrl(private val scheme: String, val server: CareServer) {
    /**
     * Must be assigned before it is read, and can only be set within this module.
     */
    lateinit var active: HttpUrl
        internal set

    // The system property voc.server, where set, names the server (the stand-in) instead.
    val url: HttpUrl by lazy {
        System.getProperty("voc.server")?.toHttpUrl() ?: HttpUrl.Builder()
            .scheme(scheme)
            .host(server.url)
            .build()
    }
}
