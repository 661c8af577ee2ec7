package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.config

import okhttp3.HttpUrl

class CareApiServerUrl(private val scheme: String, val server: CareServer) {
    /**
     * Must be assigned before it is read, and can only be set within this module.
     */
    lateinit var active: HttpUrl
        internal set

    val url: HttpUrl by lazy {
        HttpUrl.Builder()
            .scheme(scheme)
            .host(server.url)
            .build()
    }
}
