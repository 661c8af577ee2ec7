package com.samsung.android.voc.common.libnetwork.v2.network.config

import okhttp3.HttpUrl

/**
 *
 * @property scheme url scheme. ex. "https". input when your url will be built.
 * @property server endpoint
 */
class UsApiServerUrl(private val scheme: String, val server: UsServer) {

    /**
     * @property active current [HttpUrl]
     */
    lateinit var active: HttpUrl
        internal set

    /**
     * @property url [HttpUrl] output url built by scheme and server url
     */
    val url: HttpUrl by lazy {
        // Built once on first access; a scheme other than http or https makes the builder throw.
        HttpUrl.Builder().scheme(scheme).host(server.url).build()
    }

}
