/*
 * Returns the production server URL object as the API server.
 */
package com.samsung.android.voc.libnetwork.v2.network.config

object GlobalApiProperties {
    val apiServer: GlobalApiServerUrl
        get() = GLOBAL_API_SERVER
}
