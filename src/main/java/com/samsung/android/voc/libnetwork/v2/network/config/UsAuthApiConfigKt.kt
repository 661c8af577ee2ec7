/*
 * Declares a tagged logger and the USSM server URLs: production over HTTPS and staging over HTTP.
 * Each URL object starts with active set to its own URL.
 */
@file:JvmName("UsAuthApiConfigKt")
@file:JvmMultifileClass

package com.samsung.android.voc.libnetwork.v2.network.config

import com.samsung.android.voc.data.util.Logger

private val logger by lazy {
    Logger().apply {
        tag = "UsAuthApiConfig"
    }
}
val US_SERVER_API_SERVER = UsApiServerUrl("https", UsServer.PROD).apply {
    // Reading url here forces the lazy URL to be built as soon as this value is initialized.
    active = url
}
val STG_US_SERVER_API_SERVER = UsApiServerUrl("http", UsServer.STG).apply {
    active = url
}
